// Stand-in for Cordova 2.x's host interface: only the members that the project calls.
package org.apache.cordova.api;

import android.app.Activity;
import android.content.Intent;

public interface CordovaInterface {
	Activity getActivity();

	void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode);
}
