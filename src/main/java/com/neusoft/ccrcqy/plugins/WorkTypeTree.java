/*
 * Opens a native tree-selection screen from a JavaScript call and returns the chosen item to it.
 * For the "open" action, execute stores the callback, reads size, code and name from the first
 * argument, and starts SelectWorktypeActivity for a result. When that screen returns OK,
 * onActivityResult sends the returned code and name to the stored callback as a JSON object. The
 * callback is one shared field, so a second open before the first returns replaces it.
 */
package com.neusoft.ccrcqy.plugins;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.neusoft.ccrcqy.ui.tree.worktype.SelectWorktypeActivity;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 级别树选择
 * 
 * 使用时：
 * 
 *         require([ 'cordova!com.neusoft.ccrcqy.plugins.WorkTypeTree' ]);
 *         function openWorkTypeTree(progress) { try{
 *         WorkTypeTree.open(function(args){alert('name:' + args.name + '\ncode:' +
 *         args.code);},function(args){alert('错误：' + args);},{name : '', code :
 *         '', size : 3}); }catch(e){ alert(e); } }
 */
public class WorkTypeTree extends CordovaPlugin {
	public static final String CODE = "code";
	public static final String NAME = "name";
	public static final String SIZE = "size";

	private static final String TAG = "WorkTypeTree";
	private static final String OPEN = "open";
	/**
	 * Tags this plugin's launch so that onActivityResult can ignore results from other requests.
	 */
	private final static int requestCode = 1;

	private CallbackContext callbackContext = null;

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		// Stored so that the later result in onActivityResult reaches the same JavaScript
		// callback.
		this.callbackContext = callbackContext;
		boolean r = false;
		if (OPEN.equals(action)) {
			JSONObject params = args.getJSONObject(0);
			openWorkTypeTree(params);
			// Returning true only marks the action as handled, because the result arrives later
			// through the callback.
			r = true;
		} else {
			callbackContext.error("打开方法出错");
		}
		return r;
	}

	private void openWorkTypeTree(JSONObject params) {

		try {
			// All three keys are required: a missing or mistyped key throws JSONException, so the
			// error goes to the callback and the screen is not opened.
			int size = params.getInt(SIZE);
			String code = params.getString(CODE);
			String name = params.getString(NAME);
			Intent intent = new Intent(cordova.getActivity(), SelectWorktypeActivity.class);
			intent.putExtra(SIZE, size);
			intent.putExtra(CODE, code);
			intent.putExtra(NAME, name);
			cordova.startActivityForResult(this, intent, requestCode);
		} catch (JSONException e) {
			Log.e(TAG, "json类型错误", e);
			this.callbackContext.error(e.toString());
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A cancelled or mismatched result sends nothing, so the JavaScript callback is never
		// called for it.
		if (resultCode == Activity.RESULT_OK && requestCode == WorkTypeTree.requestCode) {
			String code = intent.getExtras().getString(CODE);
			String name = intent.getExtras().getString(NAME);
			JSONObject result = new JSONObject();
			try {
				result.put(CODE, code);
				result.put(NAME, name);
				callbackContext.success(result);
			} catch (JSONException e) {
				Log.e(TAG, "返回回调出错", e);
				callbackContext.error(e.getMessage());
			}
		}
	}
}
