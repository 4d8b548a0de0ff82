/*
 * A Cordova plugin whose "open" action passes size, code and name from the first argument to the
 * region selection activity, then replies with the code and name that activity returns. All three
 * parameters are read before the activity starts, so a missing key produces an error and no screen
 * opens.
 */
package com.neusoft.ccrcqy.plugins;

import android.app.Activity;
import android.content.Intent;

import com.neusoft.ccrcqy.ui.tree.region.SelectRegionActivity;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegionTree extends CordovaPlugin {
	public static final String SIZE = "size";
	public static final String CODE = "code";
	public static final String NAME = "name";
	private static final String OPEN = "open";
	private static final String TAG = RegionTree.class.getSimpleName();
	private CallbackContext callbackContext = null;
	/**
	 * A static request code of 1, matched in onActivityResult to pick out this plugin's result.
	 */
	private static final int requestCode = 1;

	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException {
		boolean result = false;
		this.callbackContext = callbackContext;
		if (OPEN.equals(action)) {
			// args下标为0，将json传进去
			JSONObject params = args.getJSONObject(0);
			openRegionTree(params);
			result = true;
		} else {
			// 系统报错返回到callbackContext
			callbackContext.error("打开方法出错");
		}
		return result;
	}

	private void openRegionTree(JSONObject params) {
		try {
			// 读取传进来的参数
			int size = params.getInt(SIZE);
			String code = params.getString(CODE);
			String name = params.getString(NAME);
			// 根据配置参数启动显示树页面
			Intent intent = new Intent(this.cordova.getActivity(),
					SelectRegionActivity.class);
			intent.putExtra(SIZE, size);
			intent.putExtra(CODE, code);
			intent.putExtra(NAME, name);
			this.cordova.startActivityForResult(this, intent,
					requestCode);
		} catch (JSONException e) {
			callbackContext.error(e.toString());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Results other than OK, such as a cancelled selection, leave the callback unanswered.
		super.onActivityResult(requestCode, resultCode, intent);
		// 判断获取结果是否正常
		if (resultCode == Activity.RESULT_OK) {
			// 跳转树页面后返回的请求码，一致则完成这个回调
			if (RegionTree.requestCode == requestCode) {
				// code and name are read from the result extras under the same keys used to send
				// them, and the result is passed back unchanged.
				String code = intent.getExtras().getString(CODE);
				String name = intent.getExtras().getString(NAME);
				JSONObject json = new JSONObject();
				try {
					json.put(CODE, code);
					json.put(NAME, name);
					callbackContext.success(json);
				} catch (JSONException e) {
					callbackContext.error(e.getMessage());
				}
			}
		}
	}
}
