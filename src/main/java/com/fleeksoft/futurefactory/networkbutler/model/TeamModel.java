/*
 * Holds one team's record: its shortcut, name and sponsor id, three parallel sets of six activity
 * counters (goals, the actual week and last week), a next trigger date string and an updated flag,
 * on top of what it inherits from SyncModel. Each setter stores its argument as given, and each
 * string getter passes the stored value through Utils.getSafeString before returning it. Identity
 * rests on the shortcut alone, since equals and hashCode both read getShortcut, so id, name and
 * counters play no part in comparing teams.
 */
package com.fleeksoft.futurefactory.networkbutler.model;

import com.fleeksoft.futurefactory.networkbutler.common.Utils;

public class TeamModel extends SyncModel {

    private long id;
    public final String empty="";
    /**
     * The three identity strings start as empty strings rather than null, so a new model already
     * has a shortcut to compare and hash on; the setters accept any value, including null.
     */
    private String shortcut = "";
    private String name = "";
    private String sponserId = "";
    /**
     * Goal targets come first; each of the three counter groups tracks the same six measures in
     * the same order: new contacts, conversations, messages, new appointments, number of sales and
     * sale amount, and only the amount is a double.
     */
    private int goalNewContacts;
    private int goalConversation;
    private int goalMessages;
    private int goalNewAppointments;
    private int goalSaleNo;
    private double goalSaleAmount;
    /**
     * Counts for the actual week are kept apart from the goals, so the two can be compared field
     * by field.
     */
    private int actualWeekNewContacts;
    private int actualWeekConversation;
    private int actualWeekMessages;
    private int actualWeekNewAppointments;
    private int actualWeekSaleNo;
    private double actualWeekSaleAmount;
    /**
     * Nothing in this class moves values from the actual week to last week, so any weekly rollover
     * has to go through these setters.
     */
    private int lastWeekNewContacts;
    private int lastWeekConversation;
    private int lastWeekMessages;
    private int lastWeekNewAppointments;
    private int lastWeekSaleNo;
    private double lastWeekSaleAmount;
    /**
     * Unlike the other strings, this one has no initializer and stays null until it is set.
     */
    private String nextTriggerDate;
    /**
     * A plain boolean flag, whereas TemplateModel keeps its updated state as an int.
     */
    private boolean updated;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    public String getShortcut() {
        return Utils.getSafeString(shortcut);
    }

    public void setShortcut(String shortcut) {
        this.shortcut = shortcut;
    }

    public String getName() {
        return Utils.getSafeString(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGoalNewContacts() {
        return goalNewContacts;
    }

    public void setGoalNewContacts(int goalNewContacts) {
        this.goalNewContacts = goalNewContacts;
    }

    public int getGoalConversation() {
        return goalConversation;
    }

    public void setGoalConversation(int goalConversation) {
        this.goalConversation = goalConversation;
    }

    public int getGoalMessages() {
        return goalMessages;
    }

    public void setGoalMessages(int goalMessages) {
        this.goalMessages = goalMessages;
    }

    public int getGoalNewAppointments() {
        return goalNewAppointments;
    }

    public void setGoalNewAppointments(int goalNewAppointments) {
        this.goalNewAppointments = goalNewAppointments;
    }

    public int getGoalSaleNo() {
        return goalSaleNo;
    }

    public void setGoalSaleNo(int goalSaleNo) {
        this.goalSaleNo = goalSaleNo;
    }

    public double getGoalSaleAmount() {
        return goalSaleAmount;
    }

    public void setGoalSaleAmount(double goalSaleAmount) {
        this.goalSaleAmount = goalSaleAmount;
    }

    public int getActualWeekNewContacts() {
        return actualWeekNewContacts;
    }

    public void setActualWeekNewContacts(int actualWeekNewContacts) {
        this.actualWeekNewContacts = actualWeekNewContacts;
    }

    public int getActualWeekConversation() {
        return actualWeekConversation;
    }

    public void setActualWeekConversation(int actualWeekConversation) {
        this.actualWeekConversation = actualWeekConversation;
    }

    public int getActualWeekMessages() {
        return actualWeekMessages;
    }

    public void setActualWeekMessages(int actualWeekMessages) {
        this.actualWeekMessages = actualWeekMessages;
    }

    public int getActualWeekNewAppointments() {
        return actualWeekNewAppointments;
    }

    public void setActualWeekNewAppointments(int actualWeekNewAppointments) {
        this.actualWeekNewAppointments = actualWeekNewAppointments;
    }

    public int getActualWeekSaleNo() {
        return actualWeekSaleNo;
    }

    public void setActualWeekSaleNo(int actualWeekSaleNo) {
        this.actualWeekSaleNo = actualWeekSaleNo;
    }

    public double getActualWeekSaleAmount() {
        return actualWeekSaleAmount;
    }

    public void setActualWeekSaleAmount(double actualWeekSaleAmount) {
        this.actualWeekSaleAmount = actualWeekSaleAmount;
    }

    public int getLastWeekNewContacts() {
        return lastWeekNewContacts;
    }

    public void setLastWeekNewContacts(int lastWeekNewContacts) {
        this.lastWeekNewContacts = lastWeekNewContacts;
    }

    public int getLastWeekConversation() {
        return lastWeekConversation;
    }

    public void setLastWeekConversation(int lastWeekConversation) {
        this.lastWeekConversation = lastWeekConversation;
    }

    public int getLastWeekMessages() {
        return lastWeekMessages;
    }

    public void setLastWeekMessages(int lastWeekMessages) {
        this.lastWeekMessages = lastWeekMessages;
    }

    public int getLastWeekNewAppointments() {
        return lastWeekNewAppointments;
    }

    public void setLastWeekNewAppointments(int lastWeekNewAppointments) {
        this.lastWeekNewAppointments = lastWeekNewAppointments;
    }

    public int getLastWeekSaleNo() {
        return lastWeekSaleNo;
    }

    public void setLastWeekSaleNo(int lastWeekSaleNo) {
        this.lastWeekSaleNo = lastWeekSaleNo;
    }

    public double getLastWeekSaleAmount() {
        return lastWeekSaleAmount;
    }

    public void setLastWeekSaleAmount(double lastWeekSaleAmount) {
        this.lastWeekSaleAmount = lastWeekSaleAmount;
    }

    public String getNextTriggerDate() {
        return Utils.getSafeString(nextTriggerDate);
    }

    public void setNextTriggerDate(String nextTriggerDate) {
        this.nextTriggerDate = nextTriggerDate;
    }

    @Override
    public String toString() {
        // Returns the name, not the shortcut, so two teams that are equal under equals can still
        // print differently.
        return Utils.getSafeString(name);
    }

    public String getSponserId() {
        return Utils.getSafeString(sponserId);
    }

    public void setSponserId(String sponserId) {
        this.sponserId = sponserId;
    }

    @Override
    public boolean equals(Object obj) {
        // Two teams with shortcut "AB" but different ids and names count as equal, so adding both
        // to a HashSet keeps only the first.
        if (obj instanceof TeamModel) {
            TeamModel model = (TeamModel) obj;
            return getShortcut().equals(model.getShortcut());
        }
        // Any other kind of object falls back to the inherited equals.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Hashes the same value that equals compares, so teams that are equal by shortcut land in
        // the same hash bucket.
        return getShortcut().hashCode();
    }
}
