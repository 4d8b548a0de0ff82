/*
 * Fills a single-choice list from MyDatabase.getCities, keeping a Regioncode for each row in the
 * same order, so a row's position indexes both the shown names and cities.
 */
package com.neusoft.ccrcqy.ui.city.gb2260;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.neusoft.ccrcqy.plugins.SelectCity;
import com.neusoft.ccrcqy.ui.city.gb2260.entity.Regioncode;
import com.neusoft.ccrcqy.ui.tree.region.MyDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the cities that have coordinates, the one whose code is the extra "Regioncode" checked as
 * the current one. A tap returns the city as the extra "Regioncode".
 */
public class SelectCityInMainPageActivity extends ListActivity {
	private final List<Regioncode> cities = new ArrayList<Regioncode>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extra is read as an int and compared as text, so 130100 becomes "130100"; a missing
		// extra gives "0".
		String current = String.valueOf(getIntent().getIntExtra(SelectCity.REGIONCODE, 0));
		List<String> names = new ArrayList<String>();
		Cursor cursor = new MyDatabase(this).getCities();
		while (cursor.moveToNext()) {
			// Columns follow getCities: 0 code, 1 name, 2 latitude, 3 longitude; Regioncode takes
			// the name first.
			cities.add(new Regioncode(cursor.getString(1), cursor.getString(0), cursor.getDouble(2),
					cursor.getDouble(3)));
			names.add(cursor.getString(1));
		}
		cursor.close();
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, names));
		// Single-choice mode is what lets setItemChecked mark a row.
		getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Every matching row is checked in turn; in single-choice mode a later match replaces an
		// earlier one.
		for (int i = 0; i < cities.size(); i++)
			if (cities.get(i).getCode().equals(current))
				getListView().setItemChecked(i, true);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Regioncode is Serializable, so the whole city travels as the extra; position equals the
		// cities index because both lists were filled in one pass.
		setResult(RESULT_OK, new Intent().putExtra(SelectCity.REGIONCODE, cities.get(position)));
		finish();
	}
}
