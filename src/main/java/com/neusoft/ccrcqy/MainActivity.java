/*
 * Starts the Cordova host and the one shared BdLocationManager from BeanFactory, which is given
 * this activity in init before start is called; the manager is stopped before the host itself is
 * destroyed.
 */
package com.neusoft.ccrcqy;

import android.os.Bundle;

import com.neusoft.ccrcqy.core.BeanFactory;
import com.neusoft.ccrcqy.map.BdLocationManager;

import org.apache.cordova.DroidGap;

/** The app's start: the host of the plug-ins, with the shared location manager running. */
public class MainActivity extends DroidGap {
	private BdLocationManager locationManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		locationManager = BeanFactory.getFactory().getBean(BdLocationManager.class);
		locationManager.init(this);
		locationManager.start();
	}

	@Override
	public void onDestroy() {
		locationManager.stop();
		super.onDestroy();
	}
}
