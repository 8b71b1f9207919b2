/*
 * Stores tips into the "tip" table and reads them back, converting through DatabaseMapping.
 * insertBatch checks each incoming TipModel against a snapshot taken from getAll, inserting tips
 * not found there and overwriting matched rows by record_id.
 */
package com.fleeksoft.futurefactory.networkbutler.database.module;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fleeksoft.futurefactory.networkbutler.mapping.DatabaseMapping;
import com.fleeksoft.futurefactory.networkbutler.model.TipModel;

import java.util.ArrayList;
import java.util.List;

public class Tip extends ModuleBase {

	public Tip(SQLiteDatabase database) {
		super(database);

		TABLE = "tip";
	}

	/**
	 * Insert a list of Tips to database. Existing tips are updated
	 * 
	 * @param tipModelList
	 *            A list of Tips to insert
	 */
	public void insertBatch(List<TipModel> tipModelList) {
		List<TipModel> tipList = getAll();
		ContentValues eventValues;

		for (int i = 0; i < tipModelList.size(); i++) {
			eventValues = DatabaseMapping.get(tipModelList.get(i));

			if (!tipList.contains(tipModelList.get(i))) {
				getDatabase().insert("tip", null, eventValues);
			} else {
				// There is no is_edited condition here, so every column from the mapped model
				// replaces the stored value.
				getDatabase().update("tip", eventValues, "record_id = ?", new String[] { tipModelList.get(i).getRecordId() });
			}
		}
	}

	public List<TipModel> getAll() {
		List<TipModel> tipModelList = new ArrayList<TipModel>();
		// No sort order is given, so the list comes back in whatever order SQLite returns the
		// rows.
		Cursor cursor = getDatabase().query("tip", null, null, null, null, null, null);
		while (cursor.moveToNext()) {
			tipModelList.add(DatabaseMapping.getTip(cursor));
		}
		cursor.close();

		return tipModelList;
	}
}
