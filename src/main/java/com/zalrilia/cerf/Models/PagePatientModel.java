/*
 * Gson-read page whose Data list holds the patients; getData returns null when Data is missing.
 */
package com.zalrilia.cerf.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of patients, under Data.
 */
public class PagePatientModel {

    @SerializedName("Data")
    @Expose
    private List<SaveReports> data;

    public List<SaveReports> getData() {
        return data;
    }
}
