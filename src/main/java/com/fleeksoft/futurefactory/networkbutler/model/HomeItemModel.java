/*
 * Immutable list entry made of an id, a title, an int image value and an item type, all fixed at
 * construction; the title is read back through Utils.getSafeString.
 */
package com.fleeksoft.futurefactory.networkbutler.model;

import com.fleeksoft.futurefactory.networkbutler.common.Utils;

public class HomeItemModel {

    /**
     * TYPE_ constants are meant for itemType and ID_ constants for id; nothing in this class
     * checks that passed values are among them.
     */
    public static final int TYPE_ITEM = 4112;

    public static final int TYPE_FULLSIZE = 43342;
    public static final int ID_MESSAGES = 18;

    public static final int ID_CONTACT_LIST = 12;
    public static final int ID_ADD_CONTACT = 11;
    public static final int ID_SYNC = 13;
    public static final int ID_CONFIG = 15;
    public static final int ID_DELETE_CONTACT = 14;
    public static final int ID_TASK_LIST = 16;
    public static final int ID_IDEA_LIST = 132;
    public static final int ID_GOALS = 43;
    public static final int ID_CONVERSATION = 43321;
    public static final int ID_ADD_STATISTCS = 4332;

    public static final int ID_IMPORT_CONTACT = 163;

    private String title;
    private int image;
    private int id;
    private int itemType;

    /**
     * Argument order is id, title, image, itemType, and each value is stored as given with no
     * range checks.
     */
    public HomeItemModel(int id,String title, int image, int itemType) {
        this.id=id;
        this.title = title;
        this.image = image;
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return Utils.getSafeString(title);
    }

    public int getImage() {
        return image;
    }

    public int getId() {
        return id;
    }
}
