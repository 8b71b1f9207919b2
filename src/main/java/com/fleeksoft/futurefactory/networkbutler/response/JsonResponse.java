/*
 * Holds one server reply: a success flag, an id, a message and many lists of ServerRecord for
 * contacts, tasks, ideas, goals, conversations and other kinds. Several kinds come as a main list
 * plus a separate list of deletes. There are no setters and no logic; callers only read.
 */
package com.fleeksoft.futurefactory.networkbutler.response;

import java.util.ArrayList;
import java.util.List;

public class JsonResponse {

    /**
     * These default to false, 0 and null when nothing writes them.
     */
    private boolean success;
    private long id;
    private String msg;
    /**
     * Each list starts as an empty ArrayList, so an instance nothing fills returns empty lists
     * rather than null.
     */
    private List<ServerRecord> contacts = new ArrayList<>();
    private List<ServerRecord> contactDeleteCommands = new ArrayList<>();
    private List<ServerRecord> taskList = new ArrayList<>();
    private List<ServerRecord> taskDeleteCommands = new ArrayList<>();
    private List<ServerRecord> ideaList = new ArrayList<>();
    private List<ServerRecord> ideaDeleteList = new ArrayList<>();
    private List<ServerRecord> keywords = new ArrayList<>();
    private List<ServerRecord> teamList = new ArrayList<>();
    private List<ServerRecord> customerCategorys = new ArrayList<>();
    private List<ServerRecord> conversationTypes = new ArrayList<>();
    private List<ServerRecord> taskCategories = new ArrayList<>();
    private List<ServerRecord> template = new ArrayList<>();
    private List<ServerRecord> checkList = new ArrayList<>();
    /**
     * Goals, like ideas and conversations, come with a separate delete list beside the main list.
     */
    private List<ServerRecord> goalList = new ArrayList<>();
    private List<ServerRecord> goalDeleteList = new ArrayList<>();
    private List<ServerRecord> tipList = new ArrayList<>();
    private List<ServerRecord> conversationList = new ArrayList<>();
    private List<ServerRecord> conversationDeleteList = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    public long getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the list object itself, not a copy, so a caller's changes are seen by every later
     * reader of this response.
     */
    public List<ServerRecord> getContacts() {
        return contacts;
    }

    public List<ServerRecord> getContactDeleteCommands() {
        return contactDeleteCommands;
    }

    public List<ServerRecord> getTaskList() {
        return taskList;
    }

    public List<ServerRecord> getTaskDeleteCommands() {
        return taskDeleteCommands;
    }

    public List<ServerRecord> getIdeaList() {
        return ideaList;
    }

    public List<ServerRecord> getIdeaDeleteList() {
        return ideaDeleteList;
    }

    public List<ServerRecord> getKeywords() {
        return keywords;
    }

    public List<ServerRecord> getTeamList() {
        return teamList;
    }

    public List<ServerRecord> getCustomerCategorys() {
        return customerCategorys;
    }

    public List<ServerRecord> getConversationTypes() {
        return conversationTypes;
    }

    public List<ServerRecord> getTaskCategories() {
        return taskCategories;
    }

    public List<ServerRecord> getTemplate() {
        return template;
    }

    public List<ServerRecord> getCheckList() {
        return checkList;
    }

    public List<ServerRecord> getGoalList() {
        return goalList;
    }

    public List<ServerRecord> getGoalDeleteList() {
        return goalDeleteList;
    }

    public List<ServerRecord> getTipList() {
        return tipList;
    }

    public List<ServerRecord> getConversationList() {
        return conversationList;
    }

    public List<ServerRecord> getConversationDeleteList() {
        return conversationDeleteList;
    }
}
