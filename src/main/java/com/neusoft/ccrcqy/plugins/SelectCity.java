/*
 * A Cordova plugin whose "open" action starts the city selection page with the region code from
 * the first argument, for example {"Regioncode":110100}. On an OK result it replies with the
 * chosen region's name, code, latitude and longitude. Other results leave the callback unanswered.
 */
package com.neusoft.ccrcqy.plugins;

import android.app.Activity;
import android.content.Intent;

import com.neusoft.ccrcqy.ui.city.gb2260.SelectCityInMainPageActivity;
import com.neusoft.ccrcqy.ui.city.gb2260.entity.Regioncode;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectCity extends CordovaPlugin {
	/**
	 * Used as the key in the incoming JSON and as the intent extra name in both directions.
	 */
	public static final String REGIONCODE = "Regioncode";
	public static final String NAME = "name";
	public static final String LNG = "lng";
	public static final String LAT = "lat";
	public static final String CODE = "code";
	private static final String OPEN = "open";
	private static final String TAG = SelectCity.class.getSimpleName();
	private CallbackContext callbackContext = null;
	/**
	 * A static request code of 1, matched in onActivityResult to pick out this plugin's result.
	 */
	private static final int requestCode = 1;

	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException {
		boolean result = false;
		this.callbackContext = callbackContext;
		if (OPEN.equals(action)) {
			// {"Regioncode":110100}
			JSONObject params = args.getJSONObject(0);
			openCitySelect(params);
			result = true;
		} else {
			callbackContext.error("打开方法出错");
		}
		return result;
	}

	private void openCitySelect(JSONObject params) {
		// 打开城市选择页面
		try {
			// The region code must be an int or a numeric string; otherwise the callback gets the
			// error and no page opens.
			int request = params.getInt(REGIONCODE);
			Intent intent = new Intent(this.cordova.getActivity(),
					SelectCityInMainPageActivity.class);
			intent.putExtra(REGIONCODE, request);
			this.cordova.startActivityForResult(this, intent,
					requestCode);
		} catch (JSONException e) {
			callbackContext.error(e.toString());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == Activity.RESULT_OK) {
			if (SelectCity.requestCode == requestCode) {
				// The result extra is cast to Regioncode, so the activity must put a Regioncode
				// object under this key.
				Regioncode regioncode = (Regioncode) intent.getExtras().get(
						REGIONCODE);
				JSONObject json = new JSONObject();
				try {
					// The reply takes its four fields from the returned Regioncode.
					json.put(NAME, regioncode.getName());
					json.put(CODE, regioncode.getCode());
					json.put(LAT, regioncode.getLatitude());
					json.put(LNG, regioncode.getLongitude());
					callbackContext.success(json);
				} catch (JSONException e) {
					callbackContext.error(e.getMessage());
				}
			}
		}
	}
}
