/*
 * Gson model of a response with an error string under the key "err" and a list of
 * TehsilDistrictResponse items under "res". Either field is null when the JSON omits its key.
 */
package com.zalrilia.cerf.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MediaResponse {

    @SerializedName("err")
    @Expose
    private String err;
    @SerializedName("res")
    @Expose
    private List<TehsilDistrictResponse> res = null;

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public List<TehsilDistrictResponse> getRes() {
        return res;
    }

    public void setRes(List<TehsilDistrictResponse> res) {
        this.res = res;
    }

}
