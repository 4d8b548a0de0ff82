/*
 * Starts the region tree at the children of code 130000, so its first list holds the rows whose
 * parent is 130000.
 */
package com.neusoft.ccrcqy.ui.tree.region;

import com.neusoft.ccrcqy.ui.tree.TreeActivity;

/** The region tree of Hebei alone: its cities, then their counties. */
public class SelectHBRegionActivity extends TreeActivity {
	public SelectHBRegionActivity() {
		super(MyDatabase.REGION, "130000");
	}
}
