/*
 * A Cordova plugin whose "open" action starts the in-app browser activity with the url from the
 * first argument. When that activity returns OK, it reports success with an empty object.
 */
package com.neusoft.ccrcqy.plugins;

import android.app.Activity;
import android.content.Intent;

import com.neusoft.ccrcqy.ui.BrowserActivity;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Browser extends CordovaPlugin {
	/**
	 * The key is used to read the address and as the intent extra name.
	 */
	public static final String URL = "url";
	private static final String OPEN = "open";
	private static final String TAG = Browser.class.getSimpleName();
	private CallbackContext callbackContext = null;
	/**
	 * onActivityResult compares the returned request code with this value to recognise the
	 * browser's result.
	 */
	private static final int requestCode = 1;

	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException {
		boolean result = false;
		this.callbackContext = callbackContext;
		if (OPEN.equals(action)) {
			// If the first argument is missing or is not an object, the JSONException leaves
			// execute rather than going to the callback.
			JSONObject params = args.getJSONObject(0);
			openBrowser(params);
			result = true;
		} else {
			callbackContext.error("打开方法出错");
		}
		return result;
	}

	private void openBrowser(JSONObject params) {
		// 打开浏览器页面
		try {
			// A missing url key is reported to the callback as an error, and no activity starts.
			String request = params.getString(URL);
			Intent intent = new Intent(this.cordova.getActivity(),
					BrowserActivity.class);
			intent.putExtra(URL, request);
			this.cordova.startActivityForResult(this, intent, requestCode);
		} catch (JSONException e) {
			callbackContext.error(e.toString());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Results other than OK leave the callback unanswered.
		if (resultCode == Activity.RESULT_OK) {
			if (Browser.requestCode == requestCode) {
				JSONObject json = new JSONObject();
				callbackContext.success(json);
			}
		}
	}
}
