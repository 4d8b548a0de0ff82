/*
 * Tests the tree and city pickers by running each plug-in's open action, tapping rows on the
 * screen it starts, handing the result back and checking the JSON answer. The expected codes and
 * names rest on the row order of the region and worktype assets.
 */
package com.neusoft.ccrcqy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.ListActivity;

import org.apache.cordova.api.CallbackContext;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private static final String PLUGINS = "com.neusoft.ccrcqy.plugins.";
	private MainActivity main;

	@Before
	public void setUp() {
		main = Example.start();
	}

	/** execs "open", taps the rows given on the screen that opens and hands its result back */
	private JSONObject pick(String plugin, String args, int... taps) throws Exception {
		CallbackContext answer = Example.exec(main, PLUGINS + plugin, "open", args);
		Activity screen = Example.open(main);
		// Taps run in order, each on the list then shown, so a tap that ends the screen must come
		// last.
		for (int tap : taps)
			Example.tap(screen, tap);
		Example.close(main, screen);
		return (JSONObject) answer.getMessage();
	}

	@Test
	public void regionTreeOpensAsManyLevelsAsSizeAllows() throws Exception {
		// With size 1 the third root row is returned without being opened.
		JSONObject province = pick("RegionTree", "[{size:1,code:'',name:''}]", 2);
		assertEquals("130000", province.getString("code"));
		assertEquals("河北省", province.getString("name"));
		// With size 2 the same province opens and its first city is returned.
		JSONObject city = pick("RegionTree", "[{size:2,code:'',name:''}]", 2, 0);
		assertEquals("130100", city.getString("code"));
		assertEquals("石家庄市", city.getString("name"));
	}

	@Test
	public void hbRegionTreeStartsAtHebeisCities() throws Exception {
		// The first city opens, then its first county is returned in the second list because it
		// has no children, though size 3 would allow a third list.
		JSONObject county = pick("HBRegionTree", "[{size:3,code:'',name:''}]", 0, 0);
		assertEquals("130102", county.getString("code"));
		assertEquals("长安区", county.getString("name"));
	}

	@Test
	public void workTypeTreeAnswersTheDeepestPick() throws Exception {
		// The first two taps open lists; the third is returned because level has reached size 3.
		JSONObject type = pick("WorkTypeTree", "[{size:3,code:'',name:'工种'}]", 3, 2, 1);
		assertEquals("4-03-02", type.getString("code"));
		assertEquals("餐饮服务人员", type.getString("name"));
	}

	@Test
	public void selectCityMarksTheCurrentCityAndAnswersThePicked() throws Exception {
		// Opens the picker only to check which row is marked; 130100 is row 1.
		Example.exec(main, PLUGINS + "SelectCity", "open", "[{Regioncode:130100}]");
		ListActivity screen = (ListActivity) Example.open(main);
		assertEquals(1, screen.getListView().getCheckedItemPosition());
		// A fresh call picks row 0, answered with its code, name, lat and lng.
		JSONObject city = pick("SelectCity", "[{Regioncode:130100}]", 0);
		assertEquals("110100", city.getString("code"));
		assertEquals("北京市", city.getString("name"));
		assertEquals(39.9042, city.getDouble("lat"), 1e-9);
		assertEquals(116.4074, city.getDouble("lng"), 1e-9);
	}

	@Test
	public void cancelLeavesTheAnswerPendingAndUnknownActionsError() throws Exception {
		for (String plugin : new String[] { "RegionTree", "HBRegionTree", "WorkTypeTree", "SelectCity" }) {
			// With no taps back cancels the screen and the plug-in sends no answer, so the message
			// stays null.
			assertNull(pick(plugin, "[{size:2,code:'',name:'',Regioncode:110100}]"));
			CallbackContext other = Example.exec(main, PLUGINS + plugin, "close", "[]");
			// Any action other than open answers an error with this message.
			assertEquals("打开方法出错", other.getMessage());
		}
	}
}
