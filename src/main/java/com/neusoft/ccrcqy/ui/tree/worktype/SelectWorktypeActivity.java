/*
 * Starts a tree over the worktype table at parent 0, showing its root rows first and drilling down
 * as TreeActivity allows.
 */
package com.neusoft.ccrcqy.ui.tree.worktype;

import com.neusoft.ccrcqy.ui.tree.TreeActivity;
import com.neusoft.ccrcqy.ui.tree.region.MyDatabase;

/** The work type tree, from its top groups down. */
public class SelectWorktypeActivity extends TreeActivity {
	public SelectWorktypeActivity() {
		super(MyDatabase.WORKTYPE, "0");
	}
}
