package com.fleeksoft.futurefactory.networkbutler.database.module;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.text.TextUtils;

import com.fleeksoft.futurefactory.networkbutler.helper.DateHelper;
import com.fleeksoft.futurefactory.networkbutler.mapping.DatabaseMapping;
import com.fleeksoft.futurefactory.networkbutler.model.TeamModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the team table. The team whose shortcut is "2000001" is the Network-Butler team
 * that addButlerTeam creates. Batch imports handle it separately from the other teams.
 */
public class Team extends ModuleBase {
	public Team(SQLiteDatabase database) {
		super(database);

		TABLE = "team";
	}

	public long insert(TeamModel model) {
		ContentValues eventValues = DatabaseMapping.get(model);

		return getDatabase().insert("team", null, eventValues);
	}

	/**
	 * Insert a list of teams to database. Teams that already exist only get
	 * their shortcut, name and record id updated
	 * 
	 * @param teams
	 *            A list of teams to insert
	 */
	public void insertBatch(List<TeamModel> teams) {
		// This must run before excludeNetworkButlerTeam, because that call removes the
		// Network-Butler entry from this same list.
		handleNetworkButlerTeam(teams);
		//exclude the Network-Butler team because it is handled in handleNetworkButlerTeam
		List<TeamModel> teamsWithoutNetWorkButler = excludeNetworkButlerTeam(teams);
		boolean insert;
		// Stored teams are read only once, before the loop. A new team that appears twice in the
		// incoming list is therefore inserted twice.
		List<TeamModel> list = getAll();
		ContentValues eventValues;
		for (int i = 0; i < teamsWithoutNetWorkButler.size(); i++) {
			insert = false;

			// Membership is decided by TeamModel.equals, not by a query on record_id.
			if (list.contains(teamsWithoutNetWorkButler.get(i))) {
				ContentValues values = new ContentValues();
				//Only update the shortcut, the name and the server's record id. Otherwise custom values of the user would be overridden here. 
				values.put("shortcut", teamsWithoutNetWorkButler.get(i).getShortcut());
				values.put("name", teamsWithoutNetWorkButler.get(i).getName());
				values.put("record_id", teamsWithoutNetWorkButler.get(i).getRecordId());
				getDatabase().update("team", values,
						"shortcut =? ",
						new String[] { teamsWithoutNetWorkButler.get(i).getShortcut() });
			} else {
				insert = true;
			}
			if (insert) {
				eventValues = DatabaseMapping.get(teamsWithoutNetWorkButler.get(i));
				getDatabase().insert("team", null, eventValues);
			}
		}
	}

	/**
	 * Insert a team if it(record id) is not already in db otherwise updates
	 */
	public void insertOrUpdate(TeamModel team) {
		ContentValues eventValues = DatabaseMapping.get(team);
		Cursor cursor = getDatabase().query("team", null,
				"record_id =? ", new String[] { team.getRecordId() }, null, null, null);
		// When a row with this record_id exists, every mapped column is overwritten, including
		// values the user changed locally.
		if (cursor.getCount() > 0) {
			getDatabase().update("team", eventValues,
					"record_id =? ", new String[] { team.getRecordId() });
		} else {
			try {
				// Any exception from the insert is passed on to the caller after the cursor is
				// closed.
				getDatabase().insertOrThrow("team", null, eventValues);
			} catch (Exception e) {
				cursor.close();
				throw e;
			}
		}
		cursor.close();
	}

	public int deleteById(long id) {
		return getDatabase().delete("team",
				"_id=?", new String[] { String.valueOf(id) });
	}

	/**
	 * Returns null when no row has this record_id.
	 */
	public TeamModel getByRecordId(String recordId) {
		TeamModel teamModel = null;

		Cursor cursor = getDatabase().query("team", null,
				"record_id =? ", new String[] { recordId }, null, null, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				teamModel = DatabaseMapping.getTeamModel(cursor);
			}
		}
		cursor.close();

		return teamModel;
	}

	public List<TeamModel> getUpdated() {
		List<TeamModel> lsTeams = new ArrayList<TeamModel>();

		// Define 'where' part of query.
		String selection = "is_updated=1";

		Cursor cursor = getDatabase().query("team", null, selection, null, null, null,
				"record_id ASC");

		while (cursor.moveToNext()) {
			lsTeams.add(DatabaseMapping.getTeamModel(cursor));
		}
		cursor.close();

		return lsTeams;
	}

	/**
	 * Unlike getByRecordId, this returns an empty TeamModel rather than null when the id is not
	 * found.
	 */
	public TeamModel getById(long id) {
		TeamModel teamModel = new TeamModel();

		Cursor cursor = getDatabase().query("team", null,
				"_id =? ", new String[] { String.valueOf(id) }, null, null, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				teamModel = DatabaseMapping.getTeamModel(cursor);
			}
		}
		cursor.close();

		return teamModel;
	}

	/**
	 * Returns null when no row has this shortcut. If several rows match, the first one returned is
	 * used.
	 */
	public TeamModel getByTeamShortcut(String shortcut) {
		TeamModel teamModel = null;

		Cursor cursor = getDatabase().query("team", null,
				"shortcut =? ", new String[] { shortcut }, null, null, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				teamModel = DatabaseMapping.getTeamModel(cursor);
			}
		}
		cursor.close();

		return teamModel;
	}

	/**
	 * This also marks the caller's model as updated, so getUpdated picks the row up for the next
	 * push. justLocalupdateById changes the row without queueing it.
	 */
	public int updateById(TeamModel model, long id) {
		// set the model updated status to true for the next push to the server
		model.setUpdated(true);
		ContentValues values = DatabaseMapping.get(model);

		return getDatabase().update("team", values,
				"_id =? ", new String[] { String.valueOf(id) });
	}

	public int justLocalupdateById(TeamModel model, long id) {
		ContentValues values = DatabaseMapping.get(model);

		return getDatabase().update("team", values,
				"_id =? ", new String[] { String.valueOf(id) });
	}

	/**
	 * The boolean is stored as 1 or 0, which is what the is_updated=1 filter in getUpdated
	 * matches.
	 */
	public int setIsUpdated(long id, boolean updated) {
		ContentValues values = new ContentValues();
		values.put("is_updated", updated);

		return getDatabase().update("team", values,
				"_id =? ", new String[] { String.valueOf(id) });
	}

	public List<TeamModel> getAll() {
		List<TeamModel> teamModels = new ArrayList<TeamModel>();
		Cursor cursor = getDatabase().query("team", null, null, null, null, null,
				"name");
		while (cursor.moveToNext()) {
			teamModels.add(DatabaseMapping.getTeamModel(cursor));
		}
		cursor.close();

		return teamModels;
	}

	/**
	 * Weekly rollover for every team whose trigger date is today or earlier. date('now') yields
	 * the UTC date as YYYY-MM-DD and is compared as text with next_trigger_date.
	 */
	public void ensureTeamsGoalsTrigger() {

		// select all teams where next trigger date is smaller or equal
		// than today's date
		Cursor cursor = getDatabase().rawQuery(
				"SELECT * FROM team WHERE next_trigger_date <= date('now');", null);
		while (cursor.moveToNext()) {
			// store the team to the model, in order to update and set
			// trigger
			TeamModel teamModel = DatabaseMapping.getTeamModel(cursor);
			// Moving the trigger to next Monday stops a second call on the same day from rolling
			// the week over again.
			teamModel.setNextTriggerDate(DateHelper.getNextMondayDate());
			// Last-week values must be copied before the actual-week counters are zeroed. For
			// example, 5 new contacts this week becomes 5 for last week and 0 for this week.
			teamModel.setLastWeekNewContacts(teamModel.getActualWeekNewContacts());
			teamModel.setLastWeekConversation(teamModel.getActualWeekConversation());
			teamModel.setLastWeekMessages(teamModel.getActualWeekMessages());
			teamModel.setLastWeekNewAppointments(teamModel.getActualWeekNewAppointments());
			teamModel.setLastWeekSaleNo(teamModel.getActualWeekSaleNo());
			teamModel.setLastWeekSaleAmount(teamModel.getActualWeekSaleAmount());
			teamModel.setActualWeekNewContacts(0);
			teamModel.setActualWeekConversation(0);
			teamModel.setActualWeekMessages(0);
			teamModel.setActualWeekNewAppointments(0);
			teamModel.setActualWeekSaleNo(0);
			teamModel.setActualWeekSaleAmount(0.0);
			getDatabase().update("team", DatabaseMapping.get(teamModel),
					"_id = " + teamModel.getId(), null);
		}
		cursor.close();
	}

	public int deleteAll() {
		return getDatabase().delete("team", null, null);
	}

	/**
	 * There is no WHERE clause, so this increments the counter on every team row.
	 */
	public void incrementWeekNewContacts(){
		getDatabase().execSQL("update team set actual_week_new_contacts = actual_week_new_contacts+ 1;");
	}

	public void incrementWeekNewConversation(TeamModel teamModel){
		// Only the given team's row, matched by its _id, is incremented.
		getDatabase().execSQL("update team set actual_week_conversation = actual_week_conversation + 1 where _id = " + teamModel.getId() + ";");
	}

	public void incrementWeekNewMessages(TeamModel teamModel){
		getDatabase().execSQL("update team set actual_week_messages = actual_week_messages+ 1 where _id = " + teamModel.getId() + ";");
	}

	public void incrementWeekNewAppointment(TeamModel teamModel){
		getDatabase().execSQL("update team set actual_week_new_appointments = actual_week_new_appointments+ 1 where _id = " + teamModel.getId() + ";");
	}

	public void incrementWeekNewSales(TeamModel teamModel){
		getDatabase().execSQL("update team set actual_week_sales_no = actual_week_sales_no+ 1 where _id = " + teamModel.getId() + ";");
	}

	public void incrementWeekNewSalesAmount(TeamModel teamModel, double saleAmount){
		// String.valueOf gives, for example, "12.5" for 12.5. SQLite adds that to the stored
		// amount.
		String number = String.valueOf(saleAmount);

		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables("team");

		getDatabase().execSQL("update team set actual_week_sale_amount = actual_week_sale_amount+ " + number + " where _id = " + teamModel.getId() + "; ");
	}

	/**
	 * Creates the Network-Butler team only once. If a row with its shortcut already exists,
	 * nothing is written.
	 */
	public void addButlerTeam(){
		TeamModel teamModel = new TeamModel();
		teamModel.setName("Network-Butler");
		teamModel.setShortcut("2000001");
		teamModel.setNextTriggerDate(DateHelper.getNextMondayDate());
		ContentValues contentValues = DatabaseMapping.get(teamModel);

		SQLiteDatabase db = getDatabase();
		Cursor cursor = db.query(
				"team",                     // The table to query
				null,               // The array of columns to return (pass null to get all)
				"shortcut =? ",            // The columns for the WHERE clause
				new String[]{"2000001"},          // The values for the WHERE clause
				null,               // don't group the rows
				null,               // don't filter by row groups
				null                // The sort order
		);
		if (cursor.getCount() <= 0) {
			// Insert the team
			db.insert("team", null, contentValues);
		}
		cursor.close();
	}

	/**
	 * The NetworkButler RecordId shouldn't be changed for the NetworkButler
	 * team. Otherwise this will generate errors. Because the teams will
	 * replaced and new id's will be generated
	 */
	private void handleNetworkButlerTeam(List<TeamModel> teamModelList) {
		// Only the first list entry with the Network-Butler shortcut is handled, because of the
		// break below.
		for (TeamModel model : teamModelList) {
			if (!TextUtils.isEmpty(model.getShortcut()) && model.getShortcut().equals("2000001")) {
				ContentValues values = new ContentValues();
				// Only record_id is written to the existing row, so its other local values stay as
				// they are.
				values.put("record_id", model.getRecordId());
				int rowsAffected = getDatabase().update("team", values, "shortcut =? ",
						new String[]{model.getShortcut()});
				// No Network-Butler row is stored yet, so the full model is inserted.
				if (rowsAffected < 1) {
					ContentValues eventValues = DatabaseMapping.get(model);

					getDatabase().insert("team", null, eventValues);
				}
				break;
			}
		}
	}

	/**
	 * Removes the first Network-Butler entry from the list passed in and returns that same list,
	 * so the caller's list is changed.
	 */
	private List<TeamModel> excludeNetworkButlerTeam(List<TeamModel> teamModelList) {
		for (int i = 0; i < teamModelList.size(); i++) {
			if ("2000001".equals(teamModelList.get(i).getShortcut())) {
				teamModelList.remove(i);
				break;
			}
		}
		return teamModelList;
	}
}
