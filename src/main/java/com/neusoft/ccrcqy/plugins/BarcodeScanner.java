/*
 * A Cordova plugin whose "scan" action opens the capture activity and answers the stored callback
 * later, when that activity returns. A successful result is sent as an object holding the scan
 * type and text. A cancelled scan, a null intent or a missing type is reported as an error.
 */
package com.neusoft.ccrcqy.plugins;

import android.app.Activity;
import android.content.Intent;

import cn.hugo.android.scanner.CaptureActivity;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BarcodeScanner extends CordovaPlugin {

	private static final String SCAN = "scan";
	/**
	 * Marks this plugin's request, so onActivityResult ignores results that carry other codes.
	 */
	public static final int REQUEST_CODE = 195543260;
	private static final String DATA = "data";
	private static final String TYPE = "type";

	/**
	 * Kept from execute until the scan result arrives; each new execute call replaces it.
	 */
	private CallbackContext cbContext;

	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
		boolean result = false;
		this.cbContext = callbackContext;
		if (action.equals(SCAN)) {
			scan();
			result = true;
		} else {
			callbackContext.error("Invalid Action");
		}
		return result;
	}

	public void scan() {
		Intent intentScan = new Intent(this.cordova.getActivity(), CaptureActivity.class);
		this.cordova.startActivityForResult(this, intentScan, REQUEST_CODE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == REQUEST_CODE) {
			// Result codes other than OK and CANCELED leave the callback unanswered.
			if (resultCode == Activity.RESULT_OK) {
				parseResult(intent);
			} else if (resultCode == Activity.RESULT_CANCELED) {
				cbContext.error("Scan Cancelled");
			}
		}
	}

	private void parseResult(Intent intent) {
		if (intent == null) {
			cbContext.error("Invalid Intent");
		} else {
			// The type is required, but the text is passed through even when it is null, and put
			// with a null value leaves the data key out.
			String type = intent.getStringExtra("SCAN_RESULT_TYPE");
			if (type == null) {
				cbContext.error("Invalid Result Type");
			} else {
				String dataValue = intent.getStringExtra("SCAN_RESULT_TEXT");
				JSONObject obj = new JSONObject();
				try {
					obj.put(TYPE, type);
					obj.put(DATA, dataValue);
					cbContext.success(obj);
				} catch (JSONException e) {
					e.printStackTrace();
					cbContext.error(e.getMessage());
				}
			}
		}
	}
}
