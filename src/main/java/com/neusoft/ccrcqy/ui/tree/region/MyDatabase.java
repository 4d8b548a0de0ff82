/*
 * Opens ccrcqy.db at version 1 through SQLiteOpenHelper. On first creation it builds both tables
 * with the same five columns and loads each from the asset file of the same name; the queries read
 * them afterwards. onUpgrade does nothing, so changed asset files have no effect on an existing
 * database while the version stays 1.
 */
package com.neusoft.ccrcqy.ui.tree.region;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

/**
 * The app's database: the region table (GB2260) and the worktype table, each filled on creation
 * from its file in the assets, a row a line: code,name,parent[,latitude,longitude]. Roots have
 * parent 0.
 */
public class MyDatabase extends SQLiteOpenHelper {
	/**
	 * Also the base name of the asset file that fills the table.
	 */
	public static final String REGION = "region";
	public static final String WORKTYPE = "worktype";
	private final Context context;

	public MyDatabase(Context context) {
		super(context, "ccrcqy.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String table : new String[] { REGION, WORKTYPE }) {
			db.execSQL("create table " + table
					+ " (code text primary key, name text, parent text, latitude real, longitude real)");
			try {
				// Reads the asset named after the table, for example region.txt, as UTF-8.
				BufferedReader in = new BufferedReader(new InputStreamReader(
						context.getAssets().open(table + ".txt"), "UTF-8"));
				// Arrays.copyOf pads a short line with nulls, so code,name,parent becomes five
				// values with null coordinates, which getCities then skips; a line with more than
				// five fields is cut to five. Values arrive as text, and the real columns'
				// affinity stores numeric text as numbers.
				for (String line; (line = in.readLine()) != null;)
					db.execSQL("insert into " + table + " values (?, ?, ?, ?, ?)",
							Arrays.copyOf(line.split(","), 5));
				in.close();
			} catch (IOException e) {
				// SQLiteOpenHelper runs onCreate in a transaction, so this failure leaves no
				// half-filled database and the next open tries again.
				throw new IllegalStateException(e);
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** the regions of that name, code in column 0, on the first row */
	public Cursor getByName(String name) {
		Cursor cursor = getReadableDatabase().rawQuery(
				"select code, name, parent, latitude, longitude from region where name = ?",
				new String[] { name });
		// Moved to its first row before it is returned so callers read it directly; with no such
		// name the cursor is empty. The caller must close it.
		cursor.moveToFirst();
		return cursor;
	}

	/** code, name and the number of children of each child of parent */
	public Cursor getChildren(String table, String parent) {
		// The table name is joined into the SQL, so it must be REGION or WORKTYPE. The correlated
		// subquery counts rows whose parent is each child's code, giving 0 for a leaf.
		return getReadableDatabase().rawQuery("select code, name, (select count(*) from " + table
				+ " c where c.parent = t.code) from " + table + " t where parent = ?",
				new String[] { parent });
	}

	/** code, name, latitude and longitude of the cities that have coordinates */
	public Cursor getCities() {
		// Rows loaded from lines without coordinates have a null latitude and are left out.
		return getReadableDatabase().rawQuery(
				"select code, name, latitude, longitude from region where latitude is not null", null);
	}
}
