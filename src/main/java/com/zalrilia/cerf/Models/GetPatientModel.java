/*
 * Holds a patient report response that can carry a list of SaveReports under either the res key or
 * the Data key, alongside err, Messages and IsException. The two lists are separate fields, so
 * Gson fills whichever key the JSON contains and callers must read the matching getter, getRes or
 * getData.
 */
package com.zalrilia.cerf.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetPatientModel {

    @SerializedName("err")
    @Expose
    private String err;
    /**
     * Initialised to null, so a response without this key yields null rather than an empty list.
     */
    @SerializedName("res")
    @Expose
    private List<SaveReports> res = null;


    public String getMessages() {
        return Messages;
    }

    public void setMessages(String messages) {
        Messages = messages;
    }

    @SerializedName("Messages")
    @Expose
    private String Messages;
    @SerializedName("IsException")
    @Expose
    private Boolean IsException;

    /**
     * Named getException rather than getIsException; returns null when IsException is absent.
     */
    public Boolean getException() {
        return IsException;
    }

    public void setException(Boolean exception) {
        IsException = exception;
    }

    public List<SaveReports> getData() {
        return Data;
    }

    public void setData(List<SaveReports> data) {
        Data = data;
    }

    @SerializedName("Data")
    @Expose
    private List<SaveReports> Data = null;


    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public List<SaveReports> getRes() {
        return res;
    }

    public void setRes(List<SaveReports> res) {
        this.res = res;
    }

}
