/*
 * Drills down a parent/child table in MyDatabase: each show call loads the children of one code
 * into nodes and the list, and a tap either shows the tapped node's children or ends the screen
 * with it. level counts the lists shown so far and size caps it, so size 1 returns a first-list
 * row at once. Subclasses fix only the table and the starting parent code.
 */
package com.neusoft.ccrcqy.ui.tree;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.neusoft.ccrcqy.ui.tree.region.MyDatabase;
import com.neusoft.ccrcqy.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the children of the current node of a tree in MyDatabase. A node with children opens while
 * fewer than the extra "size" levels are open; any other node is picked and returned as the extras
 * code and name. The back key cancels.
 */
public abstract class TreeActivity extends ListActivity {
	private final String table;
	private final String root;
	private MyDatabase db;
	/**
	 * Most lists that may be shown; read once in onCreate.
	 */
	private int size;
	/**
	 * Number of lists shown so far, raised by each show call and never lowered.
	 */
	private int level = 0;
	/**
	 * Rows of the list now shown, each {code, name, child count as text}.
	 */
	private final List<String[]> nodes = new ArrayList<String[]>();

	protected TreeActivity(String table, String root) {
		this.table = table;
		this.root = root;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		db = new MyDatabase(this);
		// Defaults to 1, so without the extra the first list is the only one.
		size = getIntent().getIntExtra("size", 1);
		String name = getIntent().getStringExtra("name");
		if (StringUtils.isNotBlank(name))
			setTitle(name);
		show(root);
	}

	private void show(String parent) {
		level++;
		// Rebuilt with each list so that positions from onListItemClick index the rows now shown.
		nodes.clear();
		List<String> names = new ArrayList<String>();
		Cursor cursor = db.getChildren(table, parent);
		while (cursor.moveToNext()) {
			// The third column is getChildren's count of children, kept as text.
			nodes.add(new String[] { cursor.getString(0), cursor.getString(1), cursor.getString(2) });
			names.add(cursor.getString(1));
		}
		cursor.close();
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		String[] node = nodes.get(position);
		// A node opens only if its child count is not "0" and fewer than size lists have been
		// shown; with size 2, a tap on a province in the first list opens its cities, and a tap
		// there returns the city even if it has counties.
		if (!"0".equals(node[2]) && level < size) {
			show(node[0]);
		} else {
			setResult(RESULT_OK, new Intent().putExtra("code", node[0]).putExtra("name", node[1]));
			finish();
		}
	}
}
