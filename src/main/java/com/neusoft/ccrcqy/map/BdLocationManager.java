/*
 * Wraps the Baidu location client so several receivers can share one position fix. init must run
 * first: it configures the client, registers this object as the client's listener, and creates the
 * receiver lists and the region database. locate either asks the client for a fix and shows a
 * toast with the request status, or, once a fix is cached in the static myLocation, passes that
 * fix to the receivers at once. Receivers queued by removeReceiver are dropped only at the next
 * dispatch, so a receiver can remove itself while it is being notified without changing the list
 * being iterated.
 */
package com.neusoft.ccrcqy.map;

import android.content.Context;
import android.database.Cursor;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.neusoft.ccrcqy.ui.tree.region.MyDatabase;
import com.neusoft.ccrcqy.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BdLocationManager implements BDLocationListener {
	/**
	 * getLocationCode returns this when there is no cached fix, no database, a blank city name, or
	 * no matching row.
	 */
	public static final String ERROR_LOCATION_CODE = "-1";
	private static final String TAG = BdLocationManager.class.getSimpleName();
	/**
	 * These lists are static, so every instance shares them, and each call to init replaces them
	 * with empty lists.
	 */
	private static List<LocationReceiver> receivers = null;
	private static List<LocationReceiver> removeReceivers = null;
	private LocationClient locClient;
	private Context context = null;
	private MyDatabase mydb = null;
	private static BDLocation myLocation = null;

	/**
	 * 百度定位初始化
	 * 
	 * @param context
	 */
	public void init(Context context) {
		this.context = context;
		locClient = new LocationClient(context);
		LocationClientOption param = new LocationClientOption();
		param.disableCache(false);
		param.setOpenGps(true);
		param.setAddrType("all");
		param.setCoorType("bd09ll");
		param.setProdName("hbjy_droid");
		param.setPriority(1);
		locClient.setLocOption(param);
		locClient.registerLocationListener(this);
		receivers = new ArrayList<LocationReceiver>(1);
		removeReceivers = new ArrayList<LocationReceiver>(0);
		mydb = new MyDatabase(this.context);
	}

	/**
	 * 开始百度定位
	 */
	public void start() {
		locClient.start();
	}

	/**
	 * 结束百度定位
	 */
	public void stop() {
		locClient.stop();
	}

	/**
	 * 添加注册的定位接收器
	 * 
	 * @param receiver
	 */
	public void addReceiver(LocationReceiver receiver) {
		// A duplicate add is ignored, and adding a receiver again cancels any removal that
		// removeReceiver has queued for it.
		if (!receivers.contains(receiver))
			receivers.add(receiver);
		if (removeReceivers.contains(receiver))
			removeReceivers.remove(receiver);
	}

	/**
	 * 移除指定的定位接收器
	 * 
	 * @param receiver
	 */
	public void removeReceiver(LocationReceiver receiver) {
		// This only queues the removal; resetReceivers applies it at the start of the next
		// dispatch.
		removeReceivers.add(receiver);
	}

	/**
	 * 开始地图定位
	 */
	public boolean locate() {
		// myLocation is never cleared, so after the first fix later calls request no new fix and
		// hand the cached fix straight to the receivers.
		if (myLocation == null) {
			boolean result = true;
			int code = locClient.requestLocation();
			String message = "定位失敗！";
			// Codes 0, 1, 2 and 6 each get their own message, and any other code keeps the generic
			// failure text; only code 0 returns true.
			switch (code) {
			case 0:
				message = "请求定位成功，正在定位……";
				break;
			case 1:
				message = "定位服务没有正常启动！";
				result = false;
				break;
			case 2:
				message = "无定位监听函数！！";
				result = false;
				break;
			case 6:
				message = "定位请求时间间隔过短，请稍后再试！";
				result = false;
				break;
			default:
				result = false;
				break;
			}
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			return result;
		} else {
			sendReceiveLocation();
			return true;
		}
	}

	private void resetReceivers() {
		receivers.removeAll(removeReceivers);
		removeReceivers.clear();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// myLocation is static, so the newest fix is shared by every instance.
		myLocation = location;
		sendReceiveLocation();
	}

	private void sendReceiveLocation() {
		// Removals are applied before the loop, so receivers removed since the last dispatch are
		// not notified.
		resetReceivers();
		if (receivers != null) {
			Iterator<LocationReceiver> iter = receivers.iterator();
			while (iter.hasNext()) {
				LocationReceiver receiver = iter.next();
				if (receiver != null) {
					receiver.onLocationReceive(myLocation);
				}
			}
		}
	}

	@Override
	public void onReceivePoi(BDLocation location) {
	}

	public interface LocationReceiver {
		/**
		 * 百度地图接收自己的逻辑处理
		 * 
		 * @param location
		 *            百度的定位对象
		 */
		public void onLocationReceive(BDLocation location);
	}
	/**
	 * Looks up the cached fix's city name in the local region database and returns column 0 of the
	 * result when at least one row matches; otherwise it returns ERROR_LOCATION_CODE.
	 */
	public String getLocationCode(){
		String code = BdLocationManager.ERROR_LOCATION_CODE;
		if(myLocation!=null&&mydb!=null){
			String cityName = myLocation.getCity();
			if(StringUtils.isNotBlank(cityName)){
				Cursor cursor = mydb.getByName(cityName);
				if(cursor.getCount()>0)
					code = cursor.getString(0);
				cursor.close();
			}
		}
		return code;
	}
}
