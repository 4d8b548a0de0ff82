/*
 * Tests BdLocationManager and the location and distance plug-ins through Example's helpers. Before
 * each test the manager's static cached fix is cleared by reflection so one test's fix cannot
 * reach the next, then the shared manager that MainActivity started is taken from BeanFactory.
 */
package com.neusoft.ccrcqy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.location.Location;
import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.neusoft.ccrcqy.core.BeanFactory;
import com.neusoft.ccrcqy.map.BdLocationManager;
import com.neusoft.ccrcqy.ui.tree.region.MyDatabase;

import org.apache.cordova.api.CallbackContext;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
	private static final String LOCATION = "com.neusoft.ccrcqy.plugins.BdLocatoin";
	private static final String DISTANCE = "com.neusoft.ccrcqy.plugins.BaiduDistance";
	private MainActivity main;
	private BdLocationManager manager;

	@Before
	public void setUp() throws Exception {
		// The field is static, so it is cleared with null as the target object.
		Field last = BdLocationManager.class.getDeclaredField("myLocation");
		last.setAccessible(true);
		last.set(null, null);
		main = Example.start();
		// The same instance MainActivity initialised and started, since BeanFactory caches one per
		// class.
		manager = BeanFactory.getFactory().getBean(BdLocationManager.class);
	}

	@Test
	public void locationAnswersTheFixWithItsRegionCode() throws Exception {
		// Collects every cursor getByName hands out so the test can check that the manager closed
		// it.
		final List<Cursor> cursors = new ArrayList<Cursor>();
		Field db = BdLocationManager.class.getDeclaredField("mydb");
		db.setAccessible(true);
		// Replaces the manager's private mydb with a MyDatabase that records each getByName cursor
		// before returning it.
		db.set(manager, new MyDatabase(main) {
			public Cursor getByName(String name) {
				cursors.add(super.getByName(name));
				return cursors.get(cursors.size() - 1);
			}
		});
		// The fix carries the city name in its extras; the lookup by that name gives region code
		// 130100.
		Example.fix(38.04, 114.51, "石家庄市");
		// The answer is a JSON object with code, city, latitude and longitude.
		JSONObject fix = (JSONObject) Example.exec(main, LOCATION, "localtion", "[]").getMessage();
		assertEquals("130100", fix.getString("code"));
		assertEquals("石家庄市", fix.getString("city"));
		assertEquals(38.04, fix.getDouble("latitude"), 1e-9);
		assertEquals(114.51, fix.getDouble("longitude"), 1e-9);
		// the cached fix is replayed to the same plug-in, which re-registered after its removal
		assertEquals(fix.toString(), Example.exec(main, LOCATION, "localtion", "[]").getMessage().toString());
		// Any other action answers the number 0.
		assertEquals(0, Example.exec(main, LOCATION, "other", "[]").getMessage());
		// The cursor of the first lookup has been closed after reading.
		assertTrue(cursors.get(0).isClosed());
	}

	@Test
	public void unknownOrMissingCityGivesMinusOne() throws Exception {
		// With no fix received yet the code is "-1".
		assertEquals("-1", manager.getLocationCode());
		// A city absent from the region table also gives "-1".
		Example.fix(35.68, 139.69, "东京都");
		assertEquals("-1", ((JSONObject) Example.exec(main, LOCATION, "localtion", "[]").getMessage()).get("code"));
		// A fix without extras has a null city, which again gives "-1".
		manager.onReceiveLocation(new BDLocation(new Location("gps")));
		assertEquals("-1", manager.getLocationCode());
	}

	@Test
	public void removalIsDeferredAndUndoneByAdd() {
		final List<BDLocation> got = new ArrayList<BDLocation>();
		// The receiver removes itself while being notified, so it must get the first fix but not
		// the second.
		BdLocationManager.LocationReceiver receiver = new BdLocationManager.LocationReceiver() {
			public void onLocationReceive(BDLocation location) {
				got.add(location);
				manager.removeReceiver(this);
			}
		};
		manager.addReceiver(receiver);
		manager.onReceiveLocation(new BDLocation(new Location("gps")));
		manager.onReceiveLocation(new BDLocation(new Location("gps")));
		assertEquals(1, got.size());
		// Adding, removing and adding again before any delivery leaves the receiver registered, so
		// the next delivery reaches it.
		manager.addReceiver(receiver);
		manager.removeReceiver(receiver);
		manager.addReceiver(receiver);
		// locate delivers before returning, since got has already grown from 1 to 2 on the next
		// line.
		assertTrue(manager.locate());
		assertEquals(2, got.size());
	}

	@Test
	public void distanceIsTheGreatCircleDistance() throws Exception {
		// Points one degree of latitude apart on one meridian, so the expected distance is one
		// degree of arc on a sphere of radius 6371008.8 m: 6371008.8 × π / 180 ≈ 111195.1 m.
		JSONObject answer = (JSONObject) Example.exec(main, DISTANCE, "distance",
				"[{lat1:38,lng1:114,lat2:39,lng2:114}]").getMessage();
		// err_code 1 marks a computed distance.
		assertEquals(1, answer.getInt("err_code"));
		assertEquals(6371008.8 * Math.PI / 180, answer.getDouble("dist"), 1e-3);
		// A missing lng2 gives err_code -3.
		CallbackContext missing = Example.exec(main, DISTANCE, "distance", "[{lat1:38,lng1:114,lat2:39}]");
		assertEquals(-3, ((JSONObject) missing.getMessage()).getInt("err_code"));
		CallbackContext other = Example.exec(main, DISTANCE, "other", "[]");
		assertEquals(-1, ((JSONObject) other.getMessage()).getInt("err_code"));
		// The unknown action's answer is sent as an error, so getSuccess is false.
		assertEquals(Boolean.FALSE, other.getSuccess());
	}
}
