/*
 * Seeds two database tables from CSV files bundled in the app assets. startLoadingData checks each
 * table through DBManager and loads only a table that has no records, so repeat calls after a full
 * load read no files. A null context skips everything. Each loader reads its asset line by line in
 * ISO-8859-1, splits each line on commas and inserts the first two columns.
 */
package com.fleeksoft.futurefactory.networkbutler.helper;

import android.content.Context;
import android.util.Log;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class CSVHelper {

    public static void startLoadingData(Context context) {
        if (context != null) {
            DBManager dbManager = App.getDBManager();
            // Checking first keeps rows from being inserted a second time on later starts.
            if (!dbManager.givenName.isRecordExists()) {
                loadGivenNames(context, dbManager);
            }

            if (!dbManager.places.isRecordExists()) {
                loadPlaces(context, dbManager);
            }
        }
    }

    private static void loadGivenNames(Context context, DBManager dbManager) {

        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open("givennames.csv"), "ISO-8859-1"));
            String line;

            try {
                // read until end of file
                while ((line = reader.readLine()) != null) {
                    // The split is plain, with no quote handling; lines with fewer than two fields
                    // are skipped and any fields after the second are ignored.
                    String[] columns = line.split(",");
                    if (columns.length > 1) {
                        // The second column of this file is stored as an integer.
                        dbManager.givenName.insert(columns[0], Integer.valueOf(columns[1]));
                    }
                }
            } finally {
                // The finally block closes the reader even when a read or an insert throws.
                reader.close();
            }
        } catch (IOException ex) {
            Log.d("CSVHelper", "loadGivenNames: " + ex.getMessage());
        }
    }

    private static void loadPlaces(Context context, DBManager dbManager) {

        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open("places.csv"), "ISO-8859-1"));
            String line;

            try {
                // read until end of file
                while ((line = reader.readLine()) != null) {
                    String[] columns = line.split(",");

                    if (columns.length > 1) {
                        dbManager.places.insert(columns[0], columns[1]);
                    }
                }
            } finally {
                reader.close();
            }
        } catch (IOException ignored) {
            // read errors are ignored
        }
    }
}
