/*
 * A Cordova plugin whose "openMap" action launches the group map activity. When that activity
 * returns OK, the plugin replies with the return_page value the activity put in its result.
 */
package com.neusoft.ccrcqy.plugins;

import android.app.Activity;
import android.content.Intent;

import com.neusoft.ccrcqy.ui.GroupMapActivity;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupMap extends CordovaPlugin {
	public static final String RETURN_PAGE = "return_page";
	private static final String OPEN = "openMap";
	private static final String TAG = GroupMap.class.getSimpleName();

	/**
	 * Compared with the returned request code so that only this plugin's result is handled.
	 */
	private final int requestCode = 1;
	private CallbackContext callbackContext = null;

	public boolean execute(String action, JSONArray args,  CallbackContext callbackContext) throws JSONException {
		boolean result = false;
		this.callbackContext = callbackContext;
		if (OPEN.equals(action)) {
			openMap();
			result = true;
		} else {
			// An unknown action gets an error whose payload is the number 0.
			callbackContext.error(0);
		}
		return result;
	}

	private void openMap() {
		Intent intent = new Intent(this.cordova.getActivity(), GroupMapActivity.class);
		this.cordova.startActivityForResult(this, intent, requestCode);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Results other than OK leave the callback unanswered.
		if (resultCode == Activity.RESULT_OK) {
			// 页面跳转回来的情况
			if (this.requestCode == requestCode) {
				// If return_page is absent, put with a null value leaves the key out, so the reply
				// is an empty object.
				String backPage = intent.getExtras().getString(RETURN_PAGE);
				JSONObject message = new JSONObject();
				try {
					message.put(RETURN_PAGE, backPage);
					callbackContext.success(message);
				} catch (JSONException e) {
					callbackContext.error(e.getMessage());
				}
			}
		}
	}
}
