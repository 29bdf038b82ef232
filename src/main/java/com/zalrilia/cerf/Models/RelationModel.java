/*
 * Gson model of a response envelope with an exception flag, a message string and two lists of
 * TehsilDistrictResponse items, one under "Data" and one under "res". Either list may be null,
 * depending on which key the JSON carries.
 */
package com.zalrilia.cerf.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RelationModel {

    @SerializedName("IsException")
    @Expose
    private Boolean isException;
    @SerializedName("Messages")
    @Expose
    private String messages;
    @SerializedName("Data")
    @Expose
    private List<TehsilDistrictResponse> data = null;
    /**
     * Same element type as data but a separate key. Gson fills only the lists whose keys appear,
     * so callers may need to check both.
     */
    @SerializedName("res")
    @Expose
    private List<TehsilDistrictResponse> res = null;

    public List<TehsilDistrictResponse> getRes() {
        return res;
    }

    public void setRes(List<TehsilDistrictResponse> res) {
        this.res = res;
    }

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

    public List<TehsilDistrictResponse> getData() {
        return data;
    }

    public void setData(List<TehsilDistrictResponse> data) {
        this.data = data;
    }

}
