/*
 * Carries one clinical record tied to a patient id as plain Gson-mapped fields. Every value except
 * the two ids is kept as raw text, so dates and answers pass through exactly as received or set,
 * and no format is checked here. Each getter returns its stored field and each setter overwrites
 * it.
 */
package com.zalrilia.cerf.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Clinical {

    /**
     * Boxed Integer so an absent Id stays null; unboxing it to int on such a record throws
     * NullPointerException.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("PatientId")
    @Expose
    private Integer patientId;
    /**
     * Kept as a String with no date format enforced, so comparing or sorting fever dates requires
     * parsing them first.
     */
    @SerializedName("DateOfOnSetFever")
    @Expose
    private String dateOfOnSetFever;
    @SerializedName("CurrentFever")
    @Expose
    private String currentFever;
    @SerializedName("MedicationInfo")
    @Expose
    private String medicationInfo;
    @SerializedName("Telemedicine")
    @Expose
    private String telemedicine;
    /**
     * Creation date and creator are plain text too; nothing here stamps them automatically when
     * the object is built.
     */
    @SerializedName("CreationDate")
    @Expose
    private String creationDate;
    @SerializedName("CreatedBy")
    @Expose
    private String createdBy;
    /**
     * The JSON key comes from the annotation, so the capitalised Java name has no effect on
     * mapping; renaming the field leaves the wire format unchanged, while editing the key string
     * changes it.
     */
    @SerializedName("ShortnessofBreath")
    @Expose
    private String ShortnessofBreath;


    public String getShortnessofBreath() {
        return ShortnessofBreath;
    }

    /**
     * Assigns without "this." because the parameter name differs from the field only in case.
     */
    public void setShortnessofBreath(String shortnessofBreath) {
        ShortnessofBreath = shortnessofBreath;
    }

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

    public String getDateOfOnSetFever() {
        return dateOfOnSetFever;
    }

    public void setDateOfOnSetFever(String dateOfOnSetFever) {
        this.dateOfOnSetFever = dateOfOnSetFever;
    }

    public String getCurrentFever() {
        return currentFever;
    }

    public void setCurrentFever(String currentFever) {
        this.currentFever = currentFever;
    }

    public String getMedicationInfo() {
        return medicationInfo;
    }

    public void setMedicationInfo(String medicationInfo) {
        this.medicationInfo = medicationInfo;
    }

    public String getTelemedicine() {
        return telemedicine;
    }

    public void setTelemedicine(String telemedicine) {
        this.telemedicine = telemedicine;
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

}
