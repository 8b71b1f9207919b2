/*
 * Holds a tip record on top of SyncModel: an id, title, content and a date string, with getters
 * that pass the strings through Utils.getSafeString. Equality follows the same order as
 * TemplateModel, comparing uuid first, then title, then record id.
 */
package com.fleeksoft.futurefactory.networkbutler.model;

import android.text.TextUtils;

import com.fleeksoft.futurefactory.networkbutler.common.Utils;

public class TipModel extends SyncModel {

    long id;
    String title;
    String content;
    /**
     * Only the date starts as an empty string; title and content stay null until they are set.
     */
    private String date = "";

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TipModel) {
            TipModel model = (TipModel) obj;
            // When both uuids are non-empty they decide the result alone, so two tips with equal
            // titles but different uuids compare unequal.
            if (!TextUtils.isEmpty(this.getUuid()) && !TextUtils.isEmpty(model.getUuid())) {
                return this.getUuid().equals(model.getUuid());
            } else if (!TextUtils.isEmpty(this.getTitle()) && !TextUtils.isEmpty(model.getTitle())) {
                return this.getTitle().equals(model.getTitle());
            } else {
                return (this.recordId == null ? model.recordId == null
                        : this.recordId.equals(model.getRecordId()));
            }
        }
        return super.equals(obj);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return Utils.getSafeString(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return Utils.getSafeString(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return Utils.getSafeString(date);
    }

    public void setDate(String date) {
        this.date = date;
    }
}
