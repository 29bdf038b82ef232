/*
 * Groups a medicine list, a Status and a Clinical object under the JSON keys MedList, status and
 * clinical, so one Gson call can read or write all three together.
 */
package com.zalrilia.cerf.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StatusandClinicalModel {

    /**
     * MedList starts null, so a payload without that key leaves it null rather than an empty list.
     */
    @SerializedName("MedList")
    @Expose
    private List<Medicine> MedList = null;
    @SerializedName("status")
    @Expose
    private Status status;
    @SerializedName("clinical")
    @Expose
    private Clinical clinical;

    public List<Medicine> getMedList() {
        return MedList;
    }

    public void setMedList(List<Medicine> medList) {
        this.MedList = medList;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Clinical getClinical() {
        return clinical;
    }

    public void setClinical(Clinical clinical) {
        this.clinical = clinical;
    }

}
