/*
 * Write-only Gson body that ServerCalls.SaveM sends. Each setter fills one field, which goes out
 * under the key in its SerializedName. Fields left unset stay null.
 */
package com.zalrilia.cerf.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload of the tracing save: the tracing answer, the persons added, where it was saved and for which patient.
 */
public class SaveMaster {

    @SerializedName("Contact")
    @Expose
    private String contact;
    @SerializedName("List")
    @Expose
    private List<SaveReports> list;
    @SerializedName("Lat")
    @Expose
    private Double lat;
    /**
     * Held as longitude in Java but sent under the key Long and set through setLong.
     */
    @SerializedName("Long")
    @Expose
    private Double longitude;
    @SerializedName("TierLevel")
    @Expose
    private Integer tierLevel;
    /**
     * Boxed types let an unset field stay null, and Gson by default leaves null fields out of the
     * JSON, so such keys are not sent at all.
     */
    @SerializedName("IsEdit")
    @Expose
    private Boolean isEdit;
    @SerializedName("PatientId")
    @Expose
    private Integer patientId;

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setList(List<SaveReports> list) {
        this.list = list;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLong(Double longitude) {
        this.longitude = longitude;
    }

    public void setTierLevel(Integer tierLevel) {
        this.tierLevel = tierLevel;
    }

    public void setIsEdit(Boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void setPatientId(Integer patientId) {
        this.patientId = patientId;
    }
}
