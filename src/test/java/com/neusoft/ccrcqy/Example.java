/*
 * Drives one plug-in call end to end under Robolectric: start builds MainActivity, exec sends a
 * Cordova call and idles the main looper, open builds the activity that call started, tap acts as
 * the user, and close hands the screen's result back through receiveResult. The static request
 * carries the for-result intent from open to close, so the two must be called in that order for
 * each screen. The other tests reuse these helpers.
 */
package com.neusoft.ccrcqy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;

import org.apache.cordova.api.CallbackContext;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * The README's start: plays the JS side and the host around MainActivity. It execs the plug-in
 * -Dplugin (a class name) with -Daction and the JSON array -Dargs, opens the screen that the
 * plug-in starts, taps the list rows or map items of -Dtaps (say 2,0), prints the page or popup
 * shown, presses back while the screen is open, hands its result back and prints the plug-in's
 * answer. -Dcity (with -Dlat and -Dlng) sets a GPS fix first; -Dscanner.image names a picture.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
	/**
	 * Set by open and read by close; null when the screen was not started for a result, in which
	 * case close hands nothing back.
	 */
	private static Intent request;

	@Test
	public void run() throws Exception {
		MainActivity main = start();
		// Only -Dcity triggers a fix; a missing lat or lng defaults to 0.
		if (System.getProperty("city") != null)
			fix(Double.parseDouble(System.getProperty("lat", "0")), Double.parseDouble(System.getProperty("lng", "0")),
					System.getProperty("city"));
		// Without properties this runs BaiduDistance's distance action on two fixed points.
		CallbackContext answer = exec(main, System.getProperty("plugin", "com.neusoft.ccrcqy.plugins.BaiduDistance"),
				System.getProperty("action", "distance"),
				System.getProperty("args", "[{lat1:38.0428,lng1:114.5149,lat2:39.9042,lng2:116.4074}]"));
		Activity screen = open(main);
		if (screen != null) {
			// Blank entries, as from an empty -Dtaps, are skipped, and taps stop once a pick has
			// finished the screen.
			for (String tap : System.getProperty("taps", "").split(","))
				if (!tap.isEmpty() && !screen.isFinishing())
					tap(screen, Integer.parseInt(tap.trim()));
			View content = content(screen);
			if (content instanceof WebView)
				System.out.println("page: " + shadowOf((WebView) content).getLastLoadedUrl());
			// A map's first child is read as the popup button that an item tap adds.
			if (content instanceof MapView && ((MapView) content).getChildCount() > 0)
				System.out.println("popup: " + ((Button) ((MapView) content).getChildAt(0)).getText());
			close(main, screen);
		}
		// Printed only after close, so an answer that depends on the handed-back result has
		// arrived.
		System.out.println(answer);
	}

	static MainActivity start() {
		return Robolectric.setupActivity(MainActivity.class);
	}

	/** sets Android's last known GPS fix, with the city that Baidu's service would add */
	static void fix(double lat, double lng, String city) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		Bundle extras = new Bundle();
		extras.putString("city", city);
		location.setExtras(extras);
		Context context = RuntimeEnvironment.getApplication();
		// simulateLocation makes this the LocationManager's last known GPS fix.
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
	}

	static CallbackContext exec(MainActivity main, String plugin, String action, String args) throws Exception {
		CallbackContext answer = new CallbackContext();
		main.exec(plugin, action, new JSONArray(args), answer);
		// Idling the main looper runs work the plug-in posted, so a started activity or direct
		// answer is in place before exec returns.
		shadowOf(Looper.getMainLooper()).idle();
		return answer;
	}

	/** builds the screen that the plug-in started last, or null */
	static Activity open(MainActivity main) throws Exception {
		// A screen started for a result is preferred; otherwise a plain startActivity intent is
		// taken.
		IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
		request = forResult == null ? null : forResult.intent;
		Intent intent = forResult == null ? shadowOf(main).getNextStartedActivity() : forResult.intent;
		if (intent == null)
			return null;
		// The intent must name an explicit component that is an Activity subclass, or asSubclass
		// fails.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup takes the activity through create, start, resume and visible, so its views exist
		// when tap reads them.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** taps row i of a list screen, or item i of a map screen's overlay as the map would */
	static void tap(Activity screen, int i) {
		if (screen instanceof ListActivity) {
			// Clicking through the ListView makes the activity's onListItemClick run with that
			// position.
			shadowOf(((ListActivity) screen).getListView()).performItemClick(i);
		} else {
			MapView mapView = (MapView) content(screen);
			ItemizedOverlay<?> overlay = mapView.getOverlays().get(0);
			// The point-based onTap is called with the item's own point, as a touch there would
			// be; the first overlay must be the one holding the items.
			overlay.onTap(overlay.getItem(i).getPoint(), mapView);
		}
	}

	static View content(Activity screen) {
		// The screen's top view: the WebView or MapView that the screens here set as their
		// content.
		return ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** presses back while the screen is open, then hands its result to MainActivity */
	static void close(MainActivity main, Activity screen) {
		// A screen that already finished itself, as after a pick, is not pressed again, so the
		// result it set is kept.
		if (!screen.isFinishing())
			screen.onBackPressed();
		// The handed-back code and intent are whatever the screen set, RESULT_CANCELED with no
		// intent if it set nothing.
		if (request != null)
			shadowOf(main).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}
}
