/*
 * Gson model of one checklist entry. It holds a master id, a server id, a name, an input type,
 * five free-text slots, remarks, a sync marker and a creator. It also holds facility, form,
 * answer, posting, attendance, target and balance values. Every field is public and also has a
 * getter and setter, so code may reach it either way with the same effect. Values that may look
 * numeric, such as Target and Balance, are kept as Strings, so this class does no conversion or
 * range check.
 */
package com.zalrilia.cerf.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveChecklist {


    /**
     * Boxed Integer under "MasterID", so it is null when the key is absent rather than zero.
     */
    @SerializedName("MasterID")
    @Expose
    public Integer MasterID;
    /**
     * The Java name differs from the JSON key: Gson reads and writes this field under "Id".
     * Renaming the field leaves the JSON unchanged, but changing the annotation changes which key
     * is sent and read.
     */
    @SerializedName("Id")
    @Expose
    public Integer ServerID;
    @SerializedName("Name")
    @Expose
    public String Name;
    /**
     * Text1 to Text5 are generic string slots. This class puts no meaning on them, and any of them
     * may be null when its key is missing.
     */
    @SerializedName("InputType")
    @Expose
    public String InputType;
    @SerializedName("Text1")
    @Expose
    public String Text1;
    @SerializedName("Text2")
    @Expose
    public String Text2;
    @SerializedName("Text3")
    @Expose
    public String Text3;
    @SerializedName("Text4")
    @Expose
    public String Text4;
    @SerializedName("Text5")
    @Expose
    public String Text5;

    public String getText5() {
        return Text5;
    }

    public void setText5(String text5) {
        Text5 = text5;
    }

    public String getSync() {
        return Sync;
    }

    public void setSync(String sync) {
        Sync = sync;
    }

    @SerializedName("Remarks")
    @Expose
    public String Remarks;
    /**
     * Stored as a String, not a Boolean, so its value is whatever text the caller or the JSON
     * supplies. getSync and setSync above reach this same field.
     */
    @SerializedName("Sync")
    @Expose
    public String Sync;
    @SerializedName("CreatedBy")
    @Expose
    public String CreatedBy;

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public Integer getMasterID() {
        return MasterID;
    }

    public void setMasterID(Integer masterID) {
        MasterID = masterID;
    }

    public Integer getServerID() {
        return ServerID;
    }

    public void setServerID(Integer serverID) {
        ServerID = serverID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getInputType() {
        return InputType;
    }

    public void setInputType(String inputType) {
        InputType = inputType;
    }

    public String getText1() {
        return Text1;
    }

    public void setText1(String text1) {
        Text1 = text1;
    }

    public String getText2() {
        return Text2;
    }

    public void setText2(String text2) {
        Text2 = text2;
    }

    public String getText3() {
        return Text3;
    }

    public void setText3(String text3) {
        Text3 = text3;
    }

    public String getText4() {
        return Text4;
    }

    public void setText4(String text4) {
        Text4 = text4;
    }


    @SerializedName("FacilityType")
    @Expose
    public String FacilityType;
    @SerializedName("FormType")
    @Expose
    public String FormType;
    @SerializedName("Answer")
    @Expose
    public String Answer;
    @SerializedName("Posting")
    @Expose
    public String Posting;
    @SerializedName("Attendance")
    @Expose
    public String Attendance;

    /**
     * Target and Balance hold Strings, so any arithmetic on them needs parsing by the caller, and
     * that parsing throws on non-numeric text or null.
     */
    @SerializedName("Target")
    @Expose
    public String Target;
    @SerializedName("Balance")
    @Expose
    public String Balance;


    public String getFacilityType() {
        return FacilityType;
    }

    public void setFacilityType(String facilityType) {
        FacilityType = facilityType;
    }

    public String getFormType() {
        return FormType;
    }

    public void setFormType(String formType) {
        FormType = formType;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public String getPosting() {
        return Posting;
    }

    public void setPosting(String posting) {
        Posting = posting;
    }

    public String getAttendance() {
        return Attendance;
    }

    public void setAttendance(String attendance) {
        Attendance = attendance;
    }

    public String getTarget() {
        return Target;
    }

    public void setTarget(String target) {
        Target = target;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String balance) {
        Balance = balance;
    }


}
