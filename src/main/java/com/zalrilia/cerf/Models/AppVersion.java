/*
 * Holds a JSON envelope whose "err" text and "res" Version object are filled by Gson; either stays
 * null when its key is absent from the payload.
 */
package com.zalrilia.cerf.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppVersion {

    @SerializedName("err")
    @Expose
    private String err;
    @SerializedName("res")
    @Expose
    private Version res;

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public Version getRes() {
        return res;
    }

    public void setRes(Version res) {
        this.res = res;
    }

}
