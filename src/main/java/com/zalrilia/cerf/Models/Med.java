package com.zalrilia.cerf.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a response envelope: an exception flag, a message string and a list of Medicine
 * entries under the JSON keys shown.
 */
public class Med {

    @SerializedName("IsException")
    @Expose
    private Boolean isException;
    @SerializedName("Messages")
    @Expose
    private String messages;
    @SerializedName("Data")
    @Expose
    private List<Medicine> data = null;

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

    public List<Medicine> getData() {
        return data;
    }

    public void setData(List<Medicine> data) {
        this.data = data;
    }

}
