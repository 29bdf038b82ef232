/*
 * Gson model of one record: an id, a patient id, household details and audit fields, each mapped
 * to the JSON key in its @SerializedName annotation. Every field is a boxed type or a String, so
 * any key absent from the JSON leaves its field null rather than zero or false. The getters and
 * setters only read and write the fields, with no checks or conversions.
 */
package com.zalrilia.cerf.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuarantineModel {

    /**
     * Boxed Integer, so an unset id reads as null, and unboxing it into an int throws
     * NullPointerException.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("PatientId")
    @Expose
    private Integer patientId;
    @SerializedName("AreaofHouse")
    @Expose
    private String areaofHouse;
    @SerializedName("Members")
    @Expose
    private Integer members;
    /**
     * Kept as a String although the name reads like a yes/no flag, so whatever text the JSON
     * carries is stored unchanged and callers compare strings, not booleans.
     */
    @SerializedName("IsPatientRoomSaparate")
    @Expose
    private String isPatientRoomSaparate;
    /**
     * The JSON key keeps its mixed capitals. Gson matches keys case-sensitively, so this field
     * fills only while the annotation keeps exactly this spelling.
     */
    @SerializedName("PatientCOndition")
    @Expose
    private String patientCOndition;
    /**
     * Dates are plain Strings. Nothing here parses them or checks their format, so the text passes
     * through exactly as it was received or set.
     */
    @SerializedName("CreationDate")
    @Expose
    private String creationDate;
    @SerializedName("CreatedBy")
    @Expose
    private String createdBy;
    @SerializedName("UpdationDate")
    @Expose
    private String updationDate;
    @SerializedName("UpdatedBy")
    @Expose
    private String updatedBy;
    /**
     * Boxed Boolean with three states: true, false, or null when the key is missing.
     */
    @SerializedName("RecordStatus")
    @Expose
    private Boolean recordStatus;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPatientId() {
        return patientId;
    }

    public void setPatientId(Integer patientId) {
        this.patientId = patientId;
    }

    public String getAreaofHouse() {
        return areaofHouse;
    }

    public void setAreaofHouse(String areaofHouse) {
        this.areaofHouse = areaofHouse;
    }

    public Integer getMembers() {
        return members;
    }

    public void setMembers(Integer members) {
        this.members = members;
    }

    public String getIsPatientRoomSaparate() {
        return isPatientRoomSaparate;
    }

    public void setIsPatientRoomSaparate(String isPatientRoomSaparate) {
        this.isPatientRoomSaparate = isPatientRoomSaparate;
    }

    public String getPatientCOndition() {
        return patientCOndition;
    }

    public void setPatientCOndition(String patientCOndition) {
        this.patientCOndition = patientCOndition;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getUpdationDate() {
        return updationDate;
    }

    public void setUpdationDate(String updationDate) {
        this.updationDate = updationDate;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Boolean getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(Boolean recordStatus) {
        this.recordStatus = recordStatus;
    }

}
