/*
 * A Cordova plugin whose location action registers it with the shared location manager and calls
 * locate, then answers the callback from onLocationReceive. The reply combines the fix's
 * coordinates and address fields with the region code that the manager looks up for the city.
 */
package com.neusoft.ccrcqy.plugins;

import com.baidu.location.BDLocation;
import com.neusoft.ccrcqy.core.BeanFactory;
import com.neusoft.ccrcqy.map.BdLocationManager;

import org.apache.cordova.CordovaArgs;
import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONException;
import org.json.JSONObject;

public class BdLocatoin extends CordovaPlugin  implements BdLocationManager.LocationReceiver{
	/**
	 * The action must match this exact spelling.
	 */
	private static String LOCATION = "localtion";
	private static final String TAG = BdLocatoin.class.getSimpleName();
	private CallbackContext callbackContext = null;
	private BdLocationManager locationManager = null;
	
	@Override
	public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {
		boolean result = false;
		this.callbackContext = callbackContext;
		// The manager is fetched from the bean factory on every call.
		locationManager = BeanFactory.getFactory().getBean(BdLocationManager.class);
		if (LOCATION.equals(action)) {
			locationManager.addReceiver(this);
			locationManager.locate();
			result = true;
		} else {
			callbackContext.error(0);
		}
		return result;
	}
	/**
	 * 百度定位的接收后的逻辑处理
	 * @param location
	 */
	public void onLocationReceive(BDLocation location) {
		if(callbackContext != null){
			// The removal is only queued, so the manager's current dispatch loop is not changed,
			// and this plugin gets no further fixes until the next execute adds it again.
			locationManager.removeReceiver(this);
			
			JSONObject message = new JSONObject();
			// Any failure while filling the object is swallowed, so the reply may hold only the
			// fields put before the failure.
			try {
				message.put("altitude", location.getAltitude());
				message.put("latitude", location.getLatitude());
				message.put("longitude", location.getLongitude());
				message.put("city", location.getCity());
				message.put("code", locationManager.getLocationCode());
				message.put("citycode", location.getCityCode());
				message.put("addrstr", location.getAddrStr());
			} catch (Exception e) {
			}
			callbackContext.success(message);
		}
	}
}
