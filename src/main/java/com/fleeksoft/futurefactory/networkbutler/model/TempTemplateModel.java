/*
 * Mutable holder for a template's title, body and subject. The fields are package-private, so
 * classes in this package can read them raw, while the getters return them through
 * Utils.getSafeString.
 */
package com.fleeksoft.futurefactory.networkbutler.model;

import com.fleeksoft.futurefactory.networkbutler.common.Utils;

public class TempTemplateModel {

    String title;
    String body;
    String subject;

    public String getTitle() {
        return Utils.getSafeString(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return Utils.getSafeString(body);
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getSubject() {
        return Utils.getSafeString(subject);
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
