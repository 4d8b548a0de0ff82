/*
 * Tests the browser, map and scanner screens end to end: each plug-in call is executed on
 * MainActivity, the screen it starts is built and driven through Example's helpers, and its result
 * is handed back so the plug-in's answer can be checked. PointTitleOverlay is also tested on its
 * own against a bare MapView.
 */
package com.neusoft.ccrcqy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.qrcode.QRCodeWriter;
import com.neusoft.ccrcqy.map.PointTitleOverlay;

import org.apache.cordova.api.CallbackContext;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MapTest {
	private static final String PLUGINS = "com.neusoft.ccrcqy.plugins.";
	private MainActivity main;

	@Before
	public void setUp() {
		main = Example.start();
	}

	@Test
	public void browserLoadsTheUrlAndAnswersOnBack() throws Exception {
		CallbackContext answer = Example.exec(main, PLUGINS + "Browser", "open", "[{url:'http://localhost/page'}]");
		Activity screen = Example.open(main);
		// The WebView's last loaded URL is the url argument passed unchanged.
		assertEquals("http://localhost/page", shadowOf((WebView) Example.content(screen)).getLastLoadedUrl());
		Example.close(main, screen);
		// The answer only arrives once close hands the screen's result back, and is an empty JSON
		// object.
		assertEquals("{}", answer.getMessage().toString());
	}

	@Test
	public void wmadMapShowsThePointAndItsTitle() throws Exception {
		Example.exec(main, PLUGINS + "WmadBMap", "openMap",
				"[{latitude:38.0428,longitude:114.5149,zoomLevel:12,mapType:2,formValue:'单位'}]");
		Activity screen = Example.open(main);
		MapView mapView = (MapView) Example.content(screen);
		OverlayItem item = mapView.getOverlays().get(0).getItem(0);
		// 38.0428 and 114.5149 become 38042800 and 114514900 microdegrees.
		assertEquals(new GeoPoint(38042800, 114514900), item.getPoint());
		// Tapping the item adds the popup as the map's first child, showing the formValue title.
		Example.tap(screen, 0);
		assertEquals("单位", ((Button) mapView.getChildAt(0)).getText().toString());
		// Without mapType, zoomLevel and formValue the plug-in answers with an error.
		CallbackContext missing = Example.exec(main, PLUGINS + "WmadBMap", "openMap", "[{latitude:38,longitude:114}]");
		assertEquals(Boolean.FALSE, missing.getSuccess());
	}

	@Test
	public void popupShowsOnItemTapAndHidesOnMapTapOrRemoval() {
		MapView mapView = new MapView(main);
		PointTitleOverlay overlay = new PointTitleOverlay(null, mapView, main);
		OverlayItem item = new OverlayItem(new GeoPoint(1, 1), "title", null);
		overlay.addItem(item);
		// Tapping the item's point returns false and adds one popup child, laid out at that point.
		assertEquals(false, overlay.onTap(item.getPoint(), mapView));
		assertEquals(1, mapView.getChildCount());
		assertEquals(item.getPoint(), ((MapView.LayoutParams) mapView.getChildAt(0).getLayoutParams()).point);
		// A tap away from the item removes the popup.
		overlay.onTap(new GeoPoint(2, 2), mapView);
		assertEquals(0, mapView.getChildCount());
		overlay.onTap(item.getPoint(), mapView);
		// Removing the item while its popup is open removes the popup too, and leaves the overlay
		// empty.
		overlay.removeItem(item);
		assertEquals(0, mapView.getChildCount());
		assertEquals(0, overlay.size());
	}

	@Test
	public void groupMapAnswersTheChosenItemsCode() throws Exception {
		CallbackContext answer = Example.exec(main, PLUGINS + "GroupMap", "openMap", "[]");
		Activity screen = Example.open(main);
		ItemizedOverlay<?> overlay = ((MapView) Example.content(screen)).getOverlays().get(0);
		// Item 1 is the second row of getCities, so this depends on the order of the region asset.
		assertEquals("石家庄市", overlay.getItem(1).getTitle());
		Example.tap(screen, 1);
		Example.close(main, screen);
		// return_page carries the tapped item's snippet, its city code.
		assertEquals("130100", ((JSONObject) answer.getMessage()).getString("return_page"));
		// With no tap the screen returns RESULT_CANCELED and the plug-in sends no answer, leaving
		// getSuccess null.
		CallbackContext none = Example.exec(main, PLUGINS + "GroupMap", "openMap", "[]");
		Example.close(main, Example.open(main));
		assertNull(none.getSuccess());
	}

	@Test
	public void scannerDecodesTheQrCodeOfThePicture() throws Exception {
		// Writes a 200 by 200 QR code of "ccrcqy" to a temporary PNG, named through scanner.image
		// for the capture screen to decode.
		File picture = File.createTempFile("scan", ".png");
		MatrixToImageWriter.writeToPath(new QRCodeWriter().encode("ccrcqy", BarcodeFormat.QR_CODE, 200, 200), "PNG",
				picture.toPath());
		System.setProperty("scanner.image", picture.getPath());
		try {
			CallbackContext answer = Example.exec(main, PLUGINS + "BarcodeScanner", "scan", "[]");
			Example.close(main, Example.open(main));
			assertEquals("{\"type\":\"QR_CODE\",\"data\":\"ccrcqy\"}", answer.getMessage().toString());
		} finally {
			System.clearProperty("scanner.image");
			picture.delete();
		}
	}

	@Test
	public void scannerErrors() throws Exception {
		// With no scanner.image the capture screen cancels, which is answered as "Scan Cancelled".
		CallbackContext cancelled = Example.exec(main, PLUGINS + "BarcodeScanner", "scan", "[]");
		Example.close(main, Example.open(main));
		assertEquals("Scan Cancelled", cancelled.getMessage());
		CallbackContext untyped = Example.exec(main, PLUGINS + "BarcodeScanner", "scan", "[]");
		// Hands back RESULT_OK with an empty intent, so no result type is present.
		Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
		shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent());
		assertEquals("Invalid Result Type", untyped.getMessage());
		// Any action other than scan answers "Invalid Action".
		assertEquals("Invalid Action", Example.exec(main, PLUGINS + "BarcodeScanner", "other", "[]").getMessage());
	}
}
