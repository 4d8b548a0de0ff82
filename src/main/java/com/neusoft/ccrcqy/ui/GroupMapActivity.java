/*
 * Builds a Baidu map overlay from the rows of MyDatabase.getCities and keeps the snippet of the
 * last tapped item as the pending answer. onBackPressed turns that choice into the activity
 * result, so the caller learns of a pick only when the screen is left with back.
 */
package com.neusoft.ccrcqy.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.neusoft.ccrcqy.map.PointTitleOverlay;
import com.neusoft.ccrcqy.plugins.GroupMap;
import com.neusoft.ccrcqy.ui.tree.region.MyDatabase;

/**
 * A map of the cities that have coordinates, each titled with its name and its code as snippet. A
 * tapped city is the chosen one; the back key returns its code as the extra return_page.
 */
public class GroupMapActivity extends Activity {
	private String chosen = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MapView mapView = new MapView(this);
		setContentView(mapView);
		PointTitleOverlay overlay = new PointTitleOverlay(getDrawable(android.R.drawable.star_on), mapView, this) {
			protected boolean onTap(int i) {
				// The snippet holds the city's code, so a later tap replaces an earlier choice;
				// the overlay's own tap handling still runs.
				chosen = getItem(i).getSnippet();
				return super.onTap(i);
			}
		};
		Cursor cursor = new MyDatabase(this).getCities();
		// Columns follow getCities: 0 code, 1 name, 2 latitude, 3 longitude. Degrees become
		// integer microdegrees for GeoPoint, so 38.0428 gives 38042800, and the cast drops
		// anything past six decimals.
		while (cursor.moveToNext())
			overlay.addItem(new OverlayItem(new GeoPoint((int) (cursor.getDouble(2) * 1E6),
					(int) (cursor.getDouble(3) * 1E6)), cursor.getString(1), cursor.getString(0)));
		cursor.close();
		mapView.getOverlays().add(overlay);
		// The first city centres the map only when there is one; an empty result leaves the map at
		// its default centre.
		if (overlay.size() > 0)
			mapView.getController().setCenter(overlay.getItem(0).getPoint());
	}

	@Override
	public void onBackPressed() {
		// Without any tap the caller gets RESULT_CANCELED and no intent.
		if (chosen == null)
			setResult(RESULT_CANCELED);
		else
			setResult(RESULT_OK, new Intent().putExtra(GroupMap.RETURN_PAGE, chosen));
		finish();
	}
}
