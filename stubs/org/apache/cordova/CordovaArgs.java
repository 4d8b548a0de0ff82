// Stand-in for Cordova's argument list: it wraps the JSONArray that the JS side sent.
package org.apache.cordova;

import org.json.JSONArray;

public class CordovaArgs {
	private final JSONArray baseArgs;

	public CordovaArgs(JSONArray args) {
		baseArgs = args;
	}
}
