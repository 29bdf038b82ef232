/*
 * Wraps a paged patient response: Data holds a single PagePatientModel object, with IsException
 * and Messages beside it, all filled by Gson and null when their keys are absent.
 */
package com.zalrilia.cerf.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetPagePatientModel {

    @SerializedName("Data")
    @Expose
    private PagePatientModel data;
    @SerializedName("IsException")
    @Expose
    private Boolean isException;
    @SerializedName("Messages")
    @Expose
    private String messages;

    /**
     * Here the accessors are named getIsException and setIsException, unlike GenericResponseForm.
     */
    public Boolean getIsException() {
        return isException;
    }

    public void setIsException(Boolean isException) {
        this.isException = isException;
    }

    public String getMessages() {
        return messages;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    public PagePatientModel getData() {
        return data;
    }

    public void setData(PagePatientModel data) {
        this.data = data;
    }

}
