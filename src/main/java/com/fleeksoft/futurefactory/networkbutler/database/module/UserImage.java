/*
 * Keeps images in the "images" table, with the file bytes held in a data blob column apart from
 * the metadata. insert writes the mapped row, puts the new row id on the model, then calls
 * updateImageData, which reads the file at the original path and writes its bytes into that row.
 * getById leaves the blob out, and getDataById reads only the blob.
 */
package com.fleeksoft.futurefactory.networkbutler.database.module;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;

import com.fleeksoft.futurefactory.networkbutler.mapping.DatabaseMapping;
import com.fleeksoft.futurefactory.networkbutler.model.ImageModel;
import com.fleeksoft.futurefactory.networkbutler.util.ImageUtils;

import java.io.File;
import java.io.IOException;

public class UserImage extends ModuleBase {

	public UserImage(SQLiteDatabase database) {
		super(database);

		TABLE = "images";
	}

	public long insert(ImageModel model) {
		ContentValues eventValues = DatabaseMapping.get(model);

		long id = getDatabase().insert("images", null, eventValues);
		// The id must be set before updateImageData, because that update finds the row by the
		// model's id; if insert fails it returns -1 and the update matches no row.
		model.setId(id);

		updateImageData(model);
		return id;
	}

	public void updateImageData(ImageModel image){
		File file = new File(image.getOriginalPath());
		// If the file is missing or can't be read, the row keeps no data and the error is only
		// printed.
		if (file.exists()) {
			try {
				byte[] imageData = ImageUtils.readFile(file);
				ContentValues eventValues = new ContentValues();
				eventValues.put("data", imageData);
				getDatabase().update("images", eventValues, "_id = ?", new String[] { String.valueOf(image.getId()) });
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public ImageModel getById(long id) {
		ImageModel imageModel = new ImageModel();

		// The column list leaves out data so that loading metadata doesn't pull the blob; an empty
		// ImageModel is returned when no row matches.
		Cursor cursor = getDatabase().query("images",
				new String[] { "_id", "filename", "mime_type",
						"original_path" }, "_id = " + id, null, null, null, null);

		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				imageModel = DatabaseMapping.getImage(cursor);
			}
		}
		cursor.close();

		return imageModel;
	}

	public int deleteById(long id) {
		return getDatabase().delete("images",
				"_id=?", new String[] { String.valueOf(id) });
	}

	public byte[] getDataById(long id) {
		// The result stays null when no row matches or when the query throws, for example
		// SQLiteBlobTooBigException for a blob too large for the cursor.
		byte[] imageData = null;
		Cursor cursor = null;
		try {

			cursor = getDatabase().query("images",
					new String[] { "_id", "data" }, "_id = " + id, null, null, null, null);

			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					imageData = cursor.getBlob(cursor.getColumnIndex("data"));
				}
			}
			cursor.close();
		}catch (SQLiteBlobTooBigException e){
e.printStackTrace();
		} catch (Exception e){
e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return imageData;
	}
}
