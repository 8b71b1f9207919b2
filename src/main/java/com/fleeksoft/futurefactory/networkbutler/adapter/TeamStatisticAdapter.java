/*
 * Fills an ArrayAdapter with one row per team, showing six weekly actual/goal pairs as text
 * colored by how each actual compares to its goal. The teams live in mTeamModels rather than in
 * the ArrayAdapter's own storage, so getCount, getItem and getItemId are overridden to read that
 * list, and update swaps it and redraws. Each stat goes through setStats, whose int or double
 * overload, chosen by the getter's type, calls the matching text and color helper.
 */
package com.fleeksoft.futurefactory.networkbutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.model.TeamModel;

import java.util.ArrayList;
import java.util.List;

public class TeamStatisticAdapter extends ArrayAdapter<TeamModel> {
    List<TeamModel> mTeamModels = new ArrayList<>();
    Context context;

    public TeamStatisticAdapter(Context context, List<TeamModel> mTeamModels) {
        // The layout resource is passed as -1; getView is overridden and inflates its own row
        // layout instead.
        super(context, -1);
        this.context = context;
        this.mTeamModels = mTeamModels;
    }

    @Override
    public int getCount() {
        return mTeamModels.size();
    }

    @Override
    public TeamModel getItem(int position) {
        return mTeamModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the team's id rather than from the position.
        return mTeamModels.get(position).getId();
    }

    public void update(List<TeamModel> teamModelList) {
        this.mTeamModels = teamModelList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A recycled row is reused as it is; the title and all six stats below are rewritten, so
        // no values from the previous team remain.
        View statLayout = convertView;
        if (statLayout == null)
            statLayout = LayoutInflater.from(context).inflate(R.layout.list_item_team_statistics, parent, false /* attachToRoot */);

        TeamModel teamModel = mTeamModels.get(position);

        ((TextView) statLayout.findViewById(R.id.text_team_title)).setText(teamModel.getName());

        setStats(statLayout, R.id.text_stats_contacts, teamModel.getActualWeekNewContacts(), teamModel.getGoalNewContacts());
        setStats(statLayout, R.id.text_stats_conversations, teamModel.getActualWeekConversation(), teamModel.getGoalConversation());
        setStats(statLayout, R.id.text_stats_messages, teamModel.getActualWeekMessages(), teamModel.getGoalMessages());
        setStats(statLayout, R.id.text_stats_visits, teamModel.getActualWeekNewAppointments(), teamModel.getGoalNewAppointments());
        setStats(statLayout, R.id.text_stats_sales, teamModel.getActualWeekSaleNo(), teamModel.getGoalSaleNo());
        setStats(statLayout, R.id.text_stats_sale_amount, teamModel.getActualWeekSaleAmount(), teamModel.getGoalSaleAmount());
        return statLayout;
    }

    /**
     * Example: an actual of 3 and a goal of 5 give 3/5, while the double overload turns the same
     * values into 3.0/5.0.
     */
    private String getStatsText(int actual, int goal) {
        return String.valueOf(actual) + "/" + String.valueOf(goal);
    }

    private String getStatsText(double actual, double goal) {
        return String.valueOf(actual) + "/" + String.valueOf(goal);
    }

    /**
     * Red when the actual is below the goal; otherwise black only when both are zero, and green
     * for any other actual at or above the goal. Example: 0/0 is black, 0/2 is red, and 2/2 and
     * 3/2 are green.
     */
    private int getColor(int actual, int goal) {
        if (actual < goal) {
            return ContextCompat.getColor(context, R.color.Red);
        } else {
            if (actual == 0 && goal == 0) {
                return ContextCompat.getColor(context, R.color.Black);
            } else {
                return ContextCompat.getColor(context, R.color.Green);
            }
        }
    }

    /**
     * Same rules with double comparisons; for example, 4.5 against 5.0 is red and 0.0 against 0.0
     * is black.
     */
    private int getColor(double actual, double goal) {
        if (actual < goal) {
            return ContextCompat.getColor(context, R.color.Red);
        } else {
            if (actual == 0 && goal == 0) {
                return ContextCompat.getColor(context, R.color.Black);
            } else {
                return ContextCompat.getColor(context, R.color.Green);
            }
        }
    }

    /**
     * The id is looked up inside the given row, so it has to exist in list_item_team_statistics.
     */
    private void setStats(View view, int viewId, int actual, int goal) {
        TextView statsText = ((TextView) view.findViewById(viewId));
        statsText.setText(getStatsText(actual, goal));
        statsText.setTextColor(getColor(actual, goal));
    }

    private void setStats(View view, int viewId, double actual, double goal) {
        TextView statsText = ((TextView) view.findViewById(viewId));
        statsText.setText(getStatsText(actual, goal));
        statsText.setTextColor(getColor(actual, goal));
    }
}
