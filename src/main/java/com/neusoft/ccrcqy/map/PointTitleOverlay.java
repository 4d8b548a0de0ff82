/*
 * A map marker layer that shows a marker's title in a popup button above it when the marker is
 * tapped. Markers with no title show nothing. Tapping the popup, tapping elsewhere on the map, or
 * removing an item takes the popup off the map view.
 */
package com.neusoft.ccrcqy.map;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.neusoft.ccrcqy.R;

/****************************************************************
 * 点标题层
 ***************************************************************/
public class PointTitleOverlay extends ItemizedOverlay<OverlayItem> {
	private MapView mMapView = null;
	private Button button = null;

	public PointTitleOverlay(Drawable mark, MapView mapView, Activity activity) {
		super(mark, mapView);
		mMapView = mapView;
		// One button is reused to show every marker's title.
		button = new Button(activity);
		button.setBackgroundResource(R.drawable.popup);
		button.setTextSize(13);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mMapView.removeView(v);
			}
		});
	}

	protected boolean onTap(int i) {
		OverlayItem item = getItem(i);
		String title = item.getTitle();
		if (title != null && 0 != title.length()) {
			button.setText(title);
			// The popup is anchored at the marker's point with bottom-center alignment and offset
			// 32 pixels upward, so it sits above the marker icon.
			MapView.LayoutParams layoutParam = new MapView.LayoutParams(
					MapView.LayoutParams.WRAP_CONTENT,
					MapView.LayoutParams.WRAP_CONTENT, item.getPoint(), 0, -32,
					MapView.LayoutParams.BOTTOM_CENTER);
			mMapView.addView(button, layoutParam);
		}
		// This returns true even for untitled markers, so every marker tap counts as handled.
		return true;
	}

	public boolean onTap(GeoPoint pt, MapView mapView) {
		// Any map tap clears the popup first, and the method returns false whatever the superclass
		// returns.
		mMapView.removeView(button);
		super.onTap(pt, mapView);
		return false;
	}

	public boolean removeItem(OverlayItem item) {
		mMapView.removeView(button);
		return super.removeItem(item);
	}
}
