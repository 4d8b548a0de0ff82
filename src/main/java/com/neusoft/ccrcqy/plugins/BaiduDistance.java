/*
 * A Cordova plugin that answers the "distance" action with the distance between two
 * latitude/longitude pairs, computed by the Baidu distance utility. Success sends err_code 1 with
 * dist. Failures send err_code -1 for an unknown action, -2 for a ClassCastException, or -3 for
 * bad JSON.
 */
package com.neusoft.ccrcqy.plugins;

import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaiduDistance extends CordovaPlugin {
	private static final String DIST = "dist";
	private static final String ERR_CODE = "err_code";
	private static final String ERR_MSG = "err_msg";

	/**
	 * Reads lat1, lng1, lat2 and lng2; a missing or non-numeric key throws JSONException, which
	 * execute turns into err_code -3.
	 */
	private double getDistance(JSONObject point) throws JSONException {
		double lat1 = point.getDouble("lat1");
		double lng1 = point.getDouble("lng1");
		double lat2 = point.getDouble("lat2");
		double lng2 = point.getDouble("lng2");

		// GeoPoint takes whole microdegrees, so degrees are scaled by 1E6 and truncated; for
		// example, 39.915 becomes 39915000.
		GeoPoint p1 = new GeoPoint((int) (lat1 * 1E6), (int) (lng1 * 1E6));
		GeoPoint p2 = new GeoPoint((int) (lat2 * 1E6), (int) (lng2 * 1E6));
		return DistanceUtil.getDistance(p1, p2);
	}

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		boolean result = false;
		JSONObject stepObj = new JSONObject();
		if ("distance".equals(action)) {
			try {
				double dist = getDistance(args.getJSONObject(0));
				stepObj.put(ERR_CODE, 1);
				stepObj.put(DIST, dist);
				callbackContext.success(stepObj);
				result = true;
			} catch (ClassCastException cce) {
				stepObj.put(ERR_CODE, -2);
				stepObj.put(ERR_MSG, "数据类型有误");
			} catch (JSONException je) {
				stepObj.put(ERR_CODE, -3);
				stepObj.put(ERR_MSG, "json数据不正确");
			}
		} else {
			stepObj.put(ERR_CODE, -1);
			stepObj.put(ERR_MSG, "action有误");
		}
		// Every failure path reaches this point with result still false, so the callback receives
		// the error object once.
		if (!result)
			callbackContext.error(stepObj);
		return result;
	}
}
