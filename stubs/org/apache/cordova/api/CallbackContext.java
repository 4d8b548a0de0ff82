// Stand-in for Cordova 2.x's callback to the JS side: it keeps the first answer for the host to read.
package org.apache.cordova.api;

import org.json.JSONObject;

public class CallbackContext {
	private Boolean success;
	private Object message;

	public void success(JSONObject message) {
		answer(true, message);
	}

	public void error(String message) {
		answer(false, message);
	}

	public void error(int message) {
		answer(false, message);
	}

	public void error(JSONObject message) {
		answer(false, message);
	}

	private void answer(boolean success, Object message) {
		if (this.success == null) {
			this.success = success;
			this.message = message;
		}
	}

	/** true or false once answered, null before */
	public Boolean getSuccess() {
		return success;
	}

	public Object getMessage() {
		return message;
	}

	public String toString() {
		return success == null ? "no answer" : (success ? "success: " : "error: ") + message;
	}
}
