// Stand-in for Baidu's location fix: an Android GPS fix, with the city, address and city code that
// Baidu's service adds read from the fix's extras "city", "addr" and "citycode".
package com.baidu.location;

import android.location.Location;
import android.os.Bundle;

public class BDLocation {
	private final Location fix;

	public BDLocation(Location fix) {
		this.fix = fix;
	}

	public double getAltitude() {
		return fix.getAltitude();
	}

	public double getLatitude() {
		return fix.getLatitude();
	}

	public double getLongitude() {
		return fix.getLongitude();
	}

	public String getCity() {
		return extra("city");
	}

	public String getCityCode() {
		return extra("citycode");
	}

	public String getAddrStr() {
		return extra("addr");
	}

	private String extra(String key) {
		Bundle extras = fix.getExtras();
		return extras == null ? null : extras.getString(key);
	}
}
