/*
 * Holds one patient-linked row as Gson-mapped values: name, CNIC, phone, address and home address,
 * administrative and location codes, eligibility and score values, a UC id and name, plus an Id
 * and an Integer PatientId. Almost everything is text, so numeric or coded values arrive unparsed.
 * Fields are declared in several blocks with accessors in between, but Gson reads the annotations,
 * not the layout, so position has no effect on mapping.
 */
package com.zalrilia.cerf.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("PatientName")
    @Expose
    private String patientName;
    /**
     * Field names cNIC, hFCode and uCId start lower-case then upper-case, so their accessors are
     * spelled getcNIC, gethFCode and getuCId; callers must use those exact spellings.
     */
    @SerializedName("CNIC")
    @Expose
    private String cNIC;
    @SerializedName("PhoneNo")
    @Expose
    private String phoneNo;
    @SerializedName("TehCode")
    @Expose
    private String tehCode;
    @SerializedName("DivCode")
    @Expose
    private String divCode;
    @SerializedName("DisCode")
    @Expose
    private String disCode;
    @SerializedName("HFCode")
    @Expose
    private String hFCode;
    /**
     * LocationCode is capitalised as a field, and its setter therefore assigns without "this.".
     */
    @SerializedName("LocationCode")
    @Expose
    private String LocationCode;

    /**
     * The JSON key HQStatus is read into a field named Shifted, reached only through getShifted
     * and setShifted; there is no getHQStatus accessor.
     */
    @SerializedName("HQStatus")
    @Expose
    private String Shifted;
    @SerializedName("EligibilityHQ")
    @Expose
    private String eligibilityHQ;
    @SerializedName("EligibilityHI")
    @Expose
    private String eligibilityHI;
    /**
     * Score is text, so numeric ordering needs parsing first: as strings, "10" sorts before "9".
     */
    @SerializedName("Score")
    @Expose
    private String score;

    /**
     * Id is a String while PatientId is an Integer, so the two identifiers cannot be compared
     * directly without converting one of them.
     */
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("PatientId")
    @Expose
    private Integer patientId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }



    public String getEligibilityHI() {
        return eligibilityHI;
    }

    public void setEligibilityHI(String eligibilityHI) {
        this.eligibilityHI = eligibilityHI;
    }


    public String getEligibilityHQ() {
        return eligibilityHQ;
    }

    public void setEligibilityHQ(String eligibilityHQ) {
        this.eligibilityHQ = eligibilityHQ;
    }


    public String getShifted() {
        return Shifted;
    }

    /**
     * The parameter is named after the JSON key while the field keeps the name Shifted; both refer
     * to the same value.
     */
    public void setShifted(String hQStatus) {
        this.Shifted = hQStatus;
    }




    /**
     * Declared after accessors; placement does not matter, since Gson reads every annotated field
     * of the class.
     */
    @SerializedName("UCId")
    @Expose
    private String uCId;
    @SerializedName("UCName")
    @Expose
    private String uCName;

    public String getuCId() {
        return uCId;
    }

    public void setuCId(String uCId) {
        this.uCId = uCId;
    }

    public String getuCName() {
        return uCName;
    }

    public void setuCName(String uCName) {
        this.uCName = uCName;
    }



    public Integer getPatientId() {
        return patientId;
    }

    public void setPatientId(Integer patientId) {
        this.patientId = patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getcNIC() {
        return cNIC;
    }

    public void setcNIC(String cNIC) {
        this.cNIC = cNIC;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDivCode() {
        return divCode;
    }

    public void setDivCode(String divCode) {
        this.divCode = divCode;
    }

    public String getDisCode() {
        return disCode;
    }

    public void setDisCode(String disCode) {
        this.disCode = disCode;
    }

    public String getTehCode() {
        return tehCode;
    }

    public void setTehCode(String tehCode) {
        this.tehCode = tehCode;
    }

    public String gethFCode() {
        return hFCode;
    }

    public void sethFCode(String hFCode) {
        this.hFCode = hFCode;
    }

    public String getHomeAddress() {
        return HomeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        HomeAddress = homeAddress;
    }

    /**
     * HomeAddress maps to a separate key from Address, so a payload can fill one, both or neither.
     */
    @SerializedName("HomeAddress")
    @Expose
    private String HomeAddress;

    public String getLocationCode() {
        return LocationCode;
    }

    public void setLocationCode(String locationCode) {
        LocationCode = locationCode;
    }
}
