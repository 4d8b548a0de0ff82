/*
 * Reads a point, zoom, map type and title from the starting intent, centres and zooms a Baidu map
 * on that point and marks it with a single item in a PointTitleOverlay.
 */
package com.neusoft.ccrcqy.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.neusoft.ccrcqy.map.PointTitleOverlay;

/** A map centred on the extras' point at zoomLevel, satellite for mapType 2, the point titled formValue. */
public class WmadActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// Missing coordinates default to 0, giving the point (0, 0); degrees are scaled to
		// GeoPoint's integer microdegrees, 38.0428 becoming 38042800.
		GeoPoint point = new GeoPoint((int) (intent.getDoubleExtra("latitude", 0) * 1E6),
				(int) (intent.getDoubleExtra("longitude", 0) * 1E6));
		MapView mapView = new MapView(this);
		setContentView(mapView);
		mapView.getController().setCenter(point);
		// Zoom defaults to 12 when the extra is absent.
		mapView.getController().setZoom(intent.getIntExtra("zoomLevel", 12));
		// Only mapType 2 turns satellite on; a missing mapType counts as 1.
		mapView.setSatellite(intent.getIntExtra("mapType", 1) == 2);
		PointTitleOverlay overlay = new PointTitleOverlay(getDrawable(android.R.drawable.star_on), mapView, this);
		// The item has no snippet, and its title is null when formValue is missing.
		overlay.addItem(new OverlayItem(point, intent.getStringExtra("formValue"), null));
		mapView.getOverlays().add(overlay);
	}
}
