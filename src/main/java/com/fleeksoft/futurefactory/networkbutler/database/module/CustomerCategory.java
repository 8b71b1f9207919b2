/*
 * Reads and writes the customer_category table and converts between rows and CustomerCategoryModel
 * through DatabaseMapping. updateById marks the model as updated, and setDeleteStatus soft-deletes
 * a row and sets is_updated. getUpdated and getLocalToUpload then select rows by that flag and by
 * type 1. insertBatch and updateByIdForServer write incoming models, and updateTypeById rewrites a
 * row's type and record_id. Single-row lookups return an empty model rather than null when nothing
 * matches.
 */
package com.fleeksoft.futurefactory.networkbutler.database.module;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.fleeksoft.futurefactory.networkbutler.mapping.DatabaseMapping;
import com.fleeksoft.futurefactory.networkbutler.model.CustomerCategoryModel;

import java.util.ArrayList;
import java.util.List;

public class CustomerCategory extends ModuleBase {

    public CustomerCategory(SQLiteDatabase db) {
        super(db);
        // Sets the table name field inherited from ModuleBase; the queries below name the table
        // directly.
        TABLE = "customer_category";
    }

    /**
     * Upserts each model. A model equal to a stored row is updated by record_id, unless that row
     * is soft-deleted and so waits to upload its delete; any other model is inserted. Membership
     * depends on the model's equals().
     */
    public void insertBatch(List<CustomerCategoryModel> customerCategoryModels) {

        // Loads every stored row, soft-deleted ones included, so that indexOf below also finds
        // rows still waiting to upload their delete.
        List<CustomerCategoryModel> customerCategoryModels1 = new ArrayList<>();
        Cursor cursor = getDatabase().query("customer_category", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            customerCategoryModels1.add(DatabaseMapping.getCustomerCategory(cursor));
        }
        cursor.close();

        for (int i = 0; i < customerCategoryModels.size(); i++) {
            ContentValues values = DatabaseMapping.get(customerCategoryModels.get(i));

            // Example: stored A is live and stored B has deleted=1, and the incoming models are
            // A', B' and C, where A' equals A and B' equals B. A' updates the rows with its
            // record_id, B' is skipped and C is inserted. The update matches the incoming model's
            // record_id, not the stored row's _id.
            int stored = customerCategoryModels1.indexOf(customerCategoryModels.get(i));
            if (stored < 0) {
                getDatabase().insert("customer_category", null, values);
            } else if (!customerCategoryModels1.get(stored).isDeleted()) {
                getDatabase().update("customer_category", values, "record_id = ?",
                        new String[]{String.valueOf(customerCategoryModels.get(i).getRecordId())});
            }
        }

    }

    public List<CustomerCategoryModel> getAll() {
        List<CustomerCategoryModel> customerCategoryModels = new ArrayList<>();
        // Only rows with deleted = 0 are returned, so a row soft-deleted by setDeleteStatus
        // disappears here but is still listed by getUpdated.
        Cursor cursor = getDatabase().query("customer_category", null, "deleted = ?", new String[]{"0"}, null, null, "title ASC ");
        while (cursor.moveToNext()) {
            customerCategoryModels.add(DatabaseMapping.getCustomerCategory(cursor));
        }
        cursor.close();

        return customerCategoryModels;
    }

    public CustomerCategoryModel getById(long id) {
        CustomerCategoryModel category = new CustomerCategoryModel();
        // A missing _id returns the new empty model, never null, so callers such as updateTypeById
        // cannot detect a missing row by a null check.
        Cursor cursor = getDatabase().query("customer_category", null, "_id = " + id, null, null, null, null);
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            category = DatabaseMapping.getCustomerCategory(cursor);
        }
        cursor.close();
        return category;
    }

    public List<CustomerCategoryModel> getLocalToUpload() {
        List<CustomerCategoryModel> customerCategoryModels = new ArrayList<>();
        // Lists rows whose type column is 1, ordered by record_id; updateTypeById is what changes
        // both columns.
        Cursor cursor = getDatabase().query("customer_category", null, "type = 1", null, null, null, "record_id ASC");
        while (cursor.moveToNext()) {
            customerCategoryModels.add(DatabaseMapping.getCustomerCategory(cursor));
        }
        cursor.close();
        return customerCategoryModels;
    }

    public List<CustomerCategoryModel> getUpdated() {
        List<CustomerCategoryModel> customerCategoryModels = new ArrayList<>();
        // Lists rows with is_updated set, including soft-deleted ones, because no deleted filter
        // is applied.
        Cursor cursor = getDatabase().query("customer_category", null, "is_updated=1", null, null, null, "record_id ASC");
        while (cursor.moveToNext()) {
            customerCategoryModels.add(DatabaseMapping.getCustomerCategory(cursor));
        }
        cursor.close();
        return customerCategoryModels;
    }

    public int deleteById(long id) {
        // Removes the row permanently, unlike setDeleteStatus; returns the number of rows deleted,
        // 0 when the id is absent.
        return getDatabase().delete("customer_category", "_id=?", new String[]{String.valueOf(id)});
    }

    public int setIsUpdated(long id, boolean isUpdate) {
        ContentValues cv = new ContentValues();
        // The boolean is stored as 1 or 0, which is what the is_updated=1 filter in getUpdated
        // compares against.
        cv.put("is_updated", isUpdate);
        return getDatabase().update("customer_category", cv, "_id = " + id, null);
    }

    public int updateTypeById(long id, int type, String recordIdLocal) {
        // Reads the whole row, changes only type and record_id, and writes every mapped column
        // back. For a missing id, getById yields an empty model, the update matches nothing and 0
        // is returned.
        CustomerCategoryModel model = getById(id);
        model.setType(type);
        model.setRecordId(recordIdLocal);
        ContentValues values = DatabaseMapping.get(model);
        return getDatabase().update("customer_category", values, "_id = " + id, null);
    }

    public long insert(CustomerCategoryModel customerCategoryModel) {
        ContentValues values = DatabaseMapping.get(customerCategoryModel);
        // Returns the new row id, or -1 if the insert fails.
        return getDatabase().insert("customer_category", null, values);
    }


    public int updateById(CustomerCategoryModel customerCategoryModel, long id) {
        // Sets the updated flag on the caller's model before mapping, so the passed object is
        // changed too.
        customerCategoryModel.setUpdated(true);
        ContentValues values = DatabaseMapping.get(customerCategoryModel);
        return getDatabase().update("customer_category", values, "_id = " + id, null);
    }

    public int updateByIdForServer(CustomerCategoryModel customerCategoryModel, long id) {
        // Same write as updateById, but the model's updated flag is cleared first.
        customerCategoryModel.setUpdated(false);
        ContentValues values = DatabaseMapping.get(customerCategoryModel);
        return getDatabase().update("customer_category", values, "_id = " + id, null);
    }


    public int setDeleteStatus(long id, boolean statusValue) {
        ContentValues cv = new ContentValues();
        // Setting deleted hides the row from getAll, and setting is_updated puts it in getUpdated.
        // Passing false restores the row but still marks it updated.
        cv.put("deleted", statusValue);
        cv.put("is_updated", true);
        return getDatabase().update("customer_category", cv, "_id = " + id, null);
    }


    public int deleteAll() {
        // Empties the table, including soft-deleted and updated rows that getUpdated would still
        // list.
        return getDatabase().delete("customer_category", null, null);
    }

    public CustomerCategoryModel getByUuid(String uuid) {
        CustomerCategoryModel category = new CustomerCategoryModel();
        // TextUtils.isEmpty is true for null or an empty string; in that case no query runs and an
        // empty model is returned.
        if (!TextUtils.isEmpty(uuid)) {
            Cursor cursor = getDatabase().query("customer_category", null, "uuid =? ", new String[]{uuid}, null, null, null);
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                category = DatabaseMapping.getCustomerCategory(cursor);
            }
            cursor.close();
        }
        return category;
    }
    
    public CustomerCategoryModel getByTitle(String title) {
        CustomerCategoryModel category = new CustomerCategoryModel();
        // Exact title match; if several rows share a title, the first row the cursor yields is
        // used.
        Cursor cursor = getDatabase().query("customer_category", null, "title =? ", new String[]{title}, null, null, null);
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            category = DatabaseMapping.getCustomerCategory(cursor);
        }
        cursor.close();
        return category;
    }
}
