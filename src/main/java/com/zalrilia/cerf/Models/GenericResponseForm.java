/*
 * Models a server reply with Id, Msg, err, Messages and an IsException flag, each mapped by Gson
 * from its own key and left null when that key is absent.
 */
package com.zalrilia.cerf.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenericResponseForm {

    /**
     * Id is text here, so numeric ids arrive as strings and need parsing for arithmetic.
     */
    @SerializedName("Id")
    @Expose
    private String Id;
    @SerializedName("Msg")
    @Expose
    private String Msg;
    @SerializedName("err")
    @Expose
    private String err;

    public String getMessages() {
        return Messages;
    }

    public void setMessages(String messages) {
        Messages = messages;
    }

    @SerializedName("Messages")
    @Expose
    private String Messages;
    /**
     * Accessors are named getException and setException, not getIsException; a null flag used
     * directly in a condition throws NullPointerException.
     */
    @SerializedName("IsException")
    @Expose
    private Boolean IsException;

    public Boolean getException() {
        return IsException;
    }

    public void setException(Boolean exception) {
        IsException = exception;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

}
