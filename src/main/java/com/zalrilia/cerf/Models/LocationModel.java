/*
 * Gson-read reply pairing a server id with the SaveReports filled at that location; a getter
 * returns null when its key is absent.
 */
package com.zalrilia.cerf.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A saved location and the record filled there.
 */
public class LocationModel {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("SaveReports")
    @Expose
    private SaveReports saveReports;

    public Integer getId() {
        return id;
    }

    public SaveReports getSaveReports() {
        return saveReports;
    }
}
