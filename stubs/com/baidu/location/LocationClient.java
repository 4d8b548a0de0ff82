// Stand-in for Baidu's location client: it takes Android's last known GPS fix and delivers it to
// its listeners through the main looper.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/**
	 * Only a flag is set here; Baidu's client starts its location service at this point.
	 */
	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	/** 0 when the request is made, 1 when the client is not started, 2 when no listener is registered */
	public int requestLocation() {
		if (!started)
			return 1;
		if (listeners.isEmpty())
			return 2;
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		final Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (fix != null)
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					for (BDLocationListener listener : listeners)
						listener.onReceiveLocation(new BDLocation(fix));
				}
			});
		return 0;
	}
}
