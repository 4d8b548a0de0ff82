package com.neusoft.ccrcqy.plugins;

import android.app.Activity;
import android.content.Intent;

import com.neusoft.ccrcqy.ui.WmadActivity;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens WmadActivity; the callback is answered only with an error, when a parameter is missing,
 * so openMap never reports success.
 */
public class WmadBMap extends CordovaPlugin {

	private static final String LATITUDE = "latitude";
	private static final String LONGITUDE = "longitude";
	private static final String ZOOMLEVEL = "zoomLevel";
	private static final String MAPTYPE = "mapType";
	private static final String FORMVALUE = "formValue";
	private static final String OPEN = "openMap";
	private CallbackContext callbackContext = null;

	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException {
		boolean result = false;
		this.callbackContext = callbackContext;
		if (OPEN.equals(action)) {
			JSONObject params = args.getJSONObject(0);
			openMap(params);
			result = true;
		} else {
			callbackContext.error(0);
		}
		return result;
	}

	public void openMap(JSONObject params) {
		try {
			Intent i = new Intent(this.cordova.getActivity(),
					WmadActivity.class);
			// All five keys are required. If one is missing, no activity opens and the callback
			// gets the error.
			i.putExtra(LATITUDE, params.getDouble(LATITUDE));
			i.putExtra(LONGITUDE, params.getDouble(LONGITUDE));
			i.putExtra(ZOOMLEVEL, params.getInt(ZOOMLEVEL));
			i.putExtra(MAPTYPE, params.getInt(MAPTYPE));
			i.putExtra(FORMVALUE, params.getString(FORMVALUE));
			((Activity) this.cordova).startActivity(i);
		} catch (JSONException e) {
			e.printStackTrace();
			callbackContext.error(e.toString());
		}
	}

}
