// Stand-in for Cordova 2.x's plug-in base class: only the members that the project calls.
package org.apache.cordova.api;

import android.content.Intent;

import org.apache.cordova.CordovaArgs;
import org.json.JSONArray;
import org.json.JSONException;

public class CordovaPlugin {
	public CordovaInterface cordova;

	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		return execute(action, new CordovaArgs(args), callbackContext);
	}

	public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {
		return false;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	}
}
