/*
 * Wraps a response with err text and a res list of LocationModel items; res starts null and stays
 * null, not empty, when the key is missing, so iterating it needs a null check.
 */
package com.zalrilia.cerf.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetLocationModel {

    @SerializedName("err")
    @Expose
    private String err;
    @SerializedName("res")
    @Expose
    private List<LocationModel> res = null;

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public List<LocationModel> getRes() {
        return res;
    }

    public void setRes(List<LocationModel> res) {
        this.res = res;
    }

}
