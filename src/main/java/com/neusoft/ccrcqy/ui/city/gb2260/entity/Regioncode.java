/*
 * Immutable value holding a region's name, code and coordinates in degrees, Serializable so that
 * it can travel in an Intent as an extra, as the city picker does.
 */
package com.neusoft.ccrcqy.ui.city.gb2260.entity;

import java.io.Serializable;

/** A GB2260 region with its coordinates. */
public class Regioncode implements Serializable {
	private final String name;
	private final String code;
	private final double latitude;
	private final double longitude;

	public Regioncode(String name, String code, double latitude, double longitude) {
		this.name = name;
		this.code = code;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
