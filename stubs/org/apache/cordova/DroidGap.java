// Stand-in for Cordova 2.x's host activity: it creates plug-ins by class name, runs their actions
// and hands the results of the screens that they start back to them.
package org.apache.cordova;

import android.app.Activity;
import android.content.Intent;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;

import java.util.HashMap;
import java.util.Map;

public class DroidGap extends Activity implements CordovaInterface {
	private final Map<String, CordovaPlugin> plugins = new HashMap<String, CordovaPlugin>();
	private CordovaPlugin activityResultCallback;

	public Activity getActivity() {
		return this;
	}

	public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
		activityResultCallback = command;
		super.startActivityForResult(intent, requestCode);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (activityResultCallback != null)
			activityResultCallback.onActivityResult(requestCode, resultCode, intent);
	}

	public boolean exec(String service, String action, JSONArray args, CallbackContext callbackContext) throws Exception {
		CordovaPlugin plugin = plugins.get(service);
		if (plugin == null) {
			// The service name is taken as a class name here, while Cordova looks the plug-in
			// class up in its configuration file.
			plugin = (CordovaPlugin) Class.forName(service).getDeclaredConstructor().newInstance();
			plugin.cordova = this;
			plugins.put(service, plugin);
		}
		return plugin.execute(action, args, callbackContext);
	}
}
