// Stand-in for Baidu's item layer over a map. The map's renderer is not rebuilt: whoever plays its
// part hands a tap on the map to onTap(GeoPoint, MapView).
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<T extends OverlayItem> {
	private final List<T> items = new ArrayList<T>();

	/**
	 * The marker and map view are ignored here, while Baidu draws the items with this marker.
	 */
	public ItemizedOverlay(Drawable mark, MapView mapView) {
	}

	public void addItem(T item) {
		items.add(item);
	}

	public T getItem(int i) {
		return items.get(i);
	}

	public int size() {
		return items.size();
	}

	public boolean removeItem(T item) {
		return items.remove(item);
	}

	protected boolean onTap(int i) {
		return false;
	}

	/** taps the item at the point, if any, and says whether one was hit */
	public boolean onTap(GeoPoint pt, MapView mapView) {
		for (int i = 0; i < items.size(); i++)
			if (items.get(i).getPoint().equals(pt)) {
				onTap(i);
				return true;
			}
		return false;
	}
}
