/*
 * Starts the region tree at parent 0, so its first list holds the root rows.
 */
package com.neusoft.ccrcqy.ui.tree.region;

import com.neusoft.ccrcqy.ui.tree.TreeActivity;

/** The region tree, from the provinces down. */
public class SelectRegionActivity extends TreeActivity {
	public SelectRegionActivity() {
		super(MyDatabase.REGION, "0");
	}
}
