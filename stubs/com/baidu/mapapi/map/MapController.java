// Stand-in for Baidu's map controller: it keeps the centre and zoom level for the map.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private GeoPoint center;
	private float zoom;

	/**
	 * The value is only stored here, while Baidu's controller moves the map.
	 */
	public void setCenter(GeoPoint center) {
		this.center = center;
	}

	public void setZoom(float zoom) {
		this.zoom = zoom;
	}
}
