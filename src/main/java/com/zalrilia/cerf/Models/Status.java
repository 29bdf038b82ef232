/*
 * Holds one patient status record for Gson mapping, with each private field bound to a fixed JSON
 * key and accessors that only read or write the field, without checks. The boxed Integer and
 * Double fields stay null when their keys are absent from the JSON.
 */
package com.zalrilia.cerf.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Status {

    @SerializedName("PatientId")
    @Expose
    private Integer patientId;
    @SerializedName("CurrentStatus")
    @Expose
    private String currentStatus;
    /**
     * Gson matches the keys AdmitionStatus and NagitiveTestPic exactly as spelled, so they must
     * stay identical to the keys in the JSON being exchanged.
     */
    @SerializedName("AdmitionStatus")
    @Expose
    private String admitionStatus;
    @SerializedName("NagitiveTestPic")
    @Expose
    private String nagitiveTestPic;
    @SerializedName("Condition")
    @Expose
    private String condition;
    @SerializedName("ClusterType")
    @Expose
    private String clusterType;
    @SerializedName("Latitude")
    @Expose
    private Double Latitude;
    @SerializedName("Longitude")
    @Expose
    private Double Longitude;

    public Double getLatitude() {
        return Latitude;
    }

    /**
     * The parameter is lowercase latitude while the field is Latitude, so the bare assignment
     * writes the field and needs no this. prefix; setLongitude works the same way.
     */
    public void setLatitude(Double latitude) {
        Latitude = latitude;
    }

    public Double getLongitude() {
        return Longitude;
    }

    public void setLongitude(Double longitude) {
        Longitude = longitude;
    }


    public Integer getPatientId() {
        return patientId;
    }

    public void setPatientId(Integer patientId) {
        this.patientId = patientId;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public String getAdmitionStatus() {
        return admitionStatus;
    }

    public void setAdmitionStatus(String admitionStatus) {
        this.admitionStatus = admitionStatus;
    }

    public String getNagitiveTestPic() {
        return nagitiveTestPic;
    }

    public void setNagitiveTestPic(String nagitiveTestPic) {
        this.nagitiveTestPic = nagitiveTestPic;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getClusterType() {
        return clusterType;
    }

    public void setClusterType(String clusterType) {
        this.clusterType = clusterType;
    }

}
