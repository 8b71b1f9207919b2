/*
 * Reads and writes rows of the "template" table, with DatabaseMapping converting between
 * TemplateModel and ContentValues or Cursor rows. insertBatch merges an incoming list into the
 * stored rows but never overwrites a row whose is_edited is set. updateById flags the model as
 * updated so that getUpdated returns it later, and setIsUpdated sets or clears that flag. Lookups
 * return an empty TemplateModel rather than null when no row matches.
 */
package com.fleeksoft.futurefactory.networkbutler.database.module;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fleeksoft.futurefactory.networkbutler.mapping.DatabaseMapping;
import com.fleeksoft.futurefactory.networkbutler.model.TemplateModel;

import java.util.ArrayList;
import java.util.List;

public class Template extends ModuleBase {

	public Template(SQLiteDatabase database) {
		super(database);

		TABLE = "template";
	}

	public TemplateModel getById(long id) {
		TemplateModel result = new TemplateModel();

		// The long id is written straight into the selection text, and only the first matching row
		// is mapped.
		Cursor cursor = getDatabase().query("template", null, "_id = " + id,
				null, null, null, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				result = DatabaseMapping.getTemplate(cursor);
			}
		}
		cursor.close();

		return result;
	}

	public TemplateModel getByRecordId(String recordId) {
		// A blank model is returned, not null, when no row has this record id.
		TemplateModel result = new TemplateModel();

		Cursor cursor = getDatabase().query("template", null, "record_id =? ",
				new String[] { recordId }, null, null, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				result = DatabaseMapping.getTemplate(cursor);
			}
		}
		cursor.close();

		return result;
	}

	/**
	 * Insert a list of Templates to database. Existing templates are updated
	 * unless they were edited
	 *
	 * @param templateModelList
	 *            A list of Templates to insert
	 */
	public void insertBatch(List<TemplateModel> templateModelList) {
		// The stored rows are loaded once before the loop, and contains uses TemplateModel's
		// equals; rows inserted during the loop are not added to this list.
		List<TemplateModel> templateList = getAll();
		ContentValues eventValues;

		for (int i = 0; i < templateModelList.size(); i++) {
			eventValues = DatabaseMapping.get(templateModelList.get(i));

			if (!templateList.contains(templateModelList.get(i))) {
				getDatabase().insert("template", null, eventValues);
			} else {
				// The update only touches rows whose is_edited is 0. A matched template the user
				// edited therefore keeps its local values, and this call affects zero rows.
				getDatabase().update("template", eventValues,
						"record_id = ? and is_edited = 0", new String[] { templateModelList.get(i).getRecordId() });
			}
		}
	}

	public List<TemplateModel> getAll() {
		List<TemplateModel> templateModels = new ArrayList<TemplateModel>();
		Cursor cursor = getDatabase().query("template", null, null, null, null, null, "title");
		while (cursor.moveToNext()) {
			templateModels.add(DatabaseMapping.getTemplate(cursor));
		}
		cursor.close();

		return templateModels;
	}

	public int deleteAll() {
		return getDatabase().delete("template", null, null);
	}

	/**
	 * Edited templates are removed as well, unlike in deleteNonEditedByTeamShortcut; the return
	 * value is the number of deleted rows.
	 */
	public int deleteByTeamShortcut(String teamShortcut) {
		return getDatabase().delete("template", "team_shortcut = ? ", new String[] { teamShortcut });
	}

	/**
	 * delete from templates where team_shortcut = x and is_edited == 0
	 */
	public int deleteNonEditedByTeamShortcut(String teamShortcut) {
		return getDatabase().delete("template", "team_shortcut = ? and is_edited = 0", new String[] { teamShortcut });
	}

	public int updateById(TemplateModel model, long id) {
		// set the model updated status to true for the next push to the server
		model.setUpdated(1);
		ContentValues values = DatabaseMapping.get(model);

		return getDatabase().update("template", values, "_id = " + id, null);
	}

	/**
	 * Returns a list of Templates that are defined as updated
	 */
	public List<TemplateModel> getUpdated() {
		List<TemplateModel> result = new ArrayList<TemplateModel>();

		// Define 'where' part of query.
		String selection = "is_updated=1";

		Cursor cursor = getDatabase().query("template", null, selection, null, null, null, "record_id ASC");

		while (cursor.moveToNext()) {
			result.add(DatabaseMapping.getTemplate(cursor));
		}
		cursor.close();

		return result;
	}

	/**
	 * Sets whether the Template has been updated
	 */
	public int setIsUpdated(long id, boolean updated) {
		ContentValues values = new ContentValues();
		// ContentValues keeps a Boolean, which SQLite stores as 1 or 0, so rows set with true
		// match getUpdated's is_updated=1 filter.
		values.put("is_updated", updated);

		return getDatabase().update("template", values, "_id =? ", new String[] { String.valueOf(id) });
	}
}
