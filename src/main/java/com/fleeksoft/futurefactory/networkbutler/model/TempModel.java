/*
 * Carries a template's content, subject and salutation, which are set once in the constructor.
 * There are no setters, so the values cannot be replaced afterwards, and each getter passes its
 * field through Utils.getSafeString.
 */
package com.fleeksoft.futurefactory.networkbutler.model;

import com.fleeksoft.futurefactory.networkbutler.common.Utils;

public class TempModel {

    private String templateContet;
    private String subject;
    private String solutation;

    public TempModel(String templateContet, String subject, String solutation) {
        this.templateContet = templateContet;
        this.subject = subject;
        this.solutation = solutation;
    }

    public String getTemplateContet() {
        return Utils.getSafeString(templateContet);
    }

    public String getSubject() {
        return Utils.getSafeString(subject);
    }

    public String getSolutation() {
        return Utils.getSafeString(solutation);
    }
}
