// Stand-in for Baidu's map view: a FrameLayout that holds the map's state, its overlays and the
// views placed at points; Baidu's renderer is not rebuilt, so no tiles are drawn.
package com.baidu.mapapi.map;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
	private final MapController controller = new MapController();
	private final List<ItemizedOverlay<?>> overlays = new ArrayList<ItemizedOverlay<?>>();
	private boolean satellite;

	public MapView(Context context) {
		super(context);
	}

	public MapController getController() {
		return controller;
	}

	public void setSatellite(boolean satellite) {
		this.satellite = satellite;
	}

	public List<ItemizedOverlay<?>> getOverlays() {
		return overlays;
	}

	public static class LayoutParams extends FrameLayout.LayoutParams {
		public static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		public GeoPoint point;

		public LayoutParams(int width, int height, GeoPoint point, int x, int y, int alignment) {
			// The point, x and y do not place the view here, while Baidu's map puts it at the
			// point shifted by x and y.
			super(width, height, alignment);
			this.point = point;
		}
	}
}
