package com.zalrilia.cerf.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of a reference list (division, district, tehsil, relation, lab, reason ...): id, code and name.
 */
public class TehsilDistrictResponse {

    /**
     * Id and Code are kept as strings. The ServerCalls lookups such as GetDivision and GetTehsil
     * also take string ids and codes.
     */
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("Name")
    @Expose
    private String name;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
