/*
 * Carries the fields of one patient update for Gson, with each private field bound to a fixed JSON
 * key and exposed through accessors that only read or write it, without checks.
 */
package com.zalrilia.cerf.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdatePatientModel {

    @SerializedName("PatientId")
    @Expose
    private Integer patientId;
    /**
     * The Boolean field notTraceable is bound to the key Traceable, and the accessors pass the
     * value through unchanged, so getNotTraceable returns exactly what the JSON holds under
     * Traceable.
     */
    @SerializedName("Traceable")
    @Expose
    private Boolean notTraceable;
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("HFCode")
    @Expose
    private String hFCode;
    @SerializedName("Reason")
    @Expose
    private String Reason;

    /**
     * The key UnReachable differs in case from the field Unreachable; for Gson only the spelling
     * in the annotation matters.
     */
    @SerializedName("UnReachable")
    @Expose
    private String Unreachable;

    public String getUnreachable() {
        return Unreachable;
    }

    public void setUnreachable(String unreachable) {
        Unreachable = unreachable;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public Integer getPatientId() {
        return patientId;
    }

    public void setPatientId(Integer patientId) {
        this.patientId = patientId;
    }

    public Boolean getNotTraceable() {
        return notTraceable;
    }

    public void setNotTraceable(Boolean notTraceable) {
        this.notTraceable = notTraceable;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHFCode() {
        return hFCode;
    }

    public void setHFCode(String hFCode) {
        this.hFCode = hFCode;
    }

}
