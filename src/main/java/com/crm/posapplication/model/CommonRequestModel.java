/*
 * Serializable request holder with one write-only field, a language code.
 */
package com.crm.posapplication.model;

import java.io.Serializable;

public class CommonRequestModel implements Serializable {

    private String language;

    public void setLanguage(String language) {
        this.language = language;
    }
}
