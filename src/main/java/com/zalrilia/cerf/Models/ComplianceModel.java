/*
 * Describes one compliance record as Gson-mapped fields: an Id and Code, five status strings for
 * entry lock, movement, shops, education institutions and transport, each with a Detail field and
 * an Info field, plus creation, update and record-status fields. Nothing is computed: each getter
 * returns its stored field and each setter overwrites it. The class stores statuses, details and
 * info texts side by side without any check tying one to another, so keeping them consistent falls
 * to the code that fills the object.
 */
package com.zalrilia.cerf.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComplianceModel {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Code")
    @Expose
    private String code;

    /**
     * Gson matches keys case-sensitively, so the key spelling must match the payload exactly; any
     * other spelling leaves this field null without raising an error.
     */
    @SerializedName("EnteryLocked")
    @Expose
    private String enteryLocked;
    @SerializedName("NotLockDetail")
    @Expose
    private String notLockDetail;
    @SerializedName("Movement")
    @Expose
    private String movement;
    /**
     * The detail text is independent of the movement status; setting one never clears or changes
     * the other.
     */
    @SerializedName("MovementDetail")
    @Expose
    private String movementDetail;
    @SerializedName("ShopsClosed")
    @Expose
    private String shopsClosed;
    @SerializedName("NotClosedDetail")
    @Expose
    private String notClosedDetail;
    @SerializedName("EduInsClosed")
    @Expose
    private String eduInsClosed;
    /**
     * The key carries "CLosed" with a capital L; a payload key differing only in case would not
     * populate this field.
     */
    @SerializedName("EduInsNotCLosedDetail")
    @Expose
    private String eduInsNotCLosedDetail;
    /**
     * Same rule as above: the exact key TransportCLosed is required for Gson to fill this field.
     */
    @SerializedName("TransportCLosed")
    @Expose
    private String transportCLosed;
    @SerializedName("TransportNotClosedDetail")
    @Expose
    private String transportNotClosedDetail;
    /**
     * Creation and update stamps are plain text rather than parsed dates, and no ordering between
     * them is checked.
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
     * Boxed Boolean with three states, null meaning the key was absent; using it directly in a
     * condition unboxes it and throws NullPointerException in that case.
     */
    @SerializedName("RecordStatus")
    @Expose
    private Boolean recordStatus;

    /**
     * The Info fields start with capital letters, unlike the fields above; only the annotation
     * decides the JSON key, so the Java name never reaches the wire.
     */
    @SerializedName("NoLockInfo")
    @Expose
    private String NoLockInfo;
    /**
     * The key MovemontInfo is distinct from Movement and MovementDetail, so a payload carrying
     * only one of them leaves the others null.
     */
    @SerializedName("MovemontInfo")
    @Expose
    private String MovemontInfo;
    /**
     * The key NotShopesClosedInfo must be matched exactly; it is separate from NotClosedDetail,
     * which pairs with ShopsClosed.
     */
    @SerializedName("NotShopesClosedInfo")
    @Expose
    private String NotShopesClosedInfo;
    @SerializedName("EduInsNotCLosedInfo")
    @Expose
    private String EduInsNotCLosedInfo;
    @SerializedName("TransportNotClosedInfo")
    @Expose
    private String TransportNotClosedInfo;

    /**
     * Setters in this group assign without "this." because field and parameter differ only in
     * case, for example NoLockInfo versus noLockInfo.
     */
    public String getNoLockInfo() {
        return NoLockInfo;
    }

    public void setNoLockInfo(String noLockInfo) {
        NoLockInfo = noLockInfo;
    }

    public String getMovemontInfo() {
        return MovemontInfo;
    }

    public void setMovemontInfo(String movemontInfo) {
        MovemontInfo = movemontInfo;
    }

    public String getNotShopesClosedInfo() {
        return NotShopesClosedInfo;
    }

    public void setNotShopesClosedInfo(String notShopesClosedInfo) {
        NotShopesClosedInfo = notShopesClosedInfo;
    }

    public String getEduInsNotCLosedInfo() {
        return EduInsNotCLosedInfo;
    }

    public void setEduInsNotCLosedInfo(String eduInsNotCLosedInfo) {
        EduInsNotCLosedInfo = eduInsNotCLosedInfo;
    }

    public String getTransportNotClosedInfo() {
        return TransportNotClosedInfo;
    }

    public void setTransportNotClosedInfo(String transportNotClosedInfo) {
        TransportNotClosedInfo = transportNotClosedInfo;
    }

    /**
     * The boxed Id is null on a record built in code until setId is called, and Gson omits it from
     * output in that state unless nulls are serialized.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEnteryLocked() {
        return enteryLocked;
    }

    public void setEnteryLocked(String enteryLocked) {
        this.enteryLocked = enteryLocked;
    }

    public String getNotLockDetail() {
        return notLockDetail;
    }

    public void setNotLockDetail(String notLockDetail) {
        this.notLockDetail = notLockDetail;
    }

    public String getMovement() {
        return movement;
    }

    public void setMovement(String movement) {
        this.movement = movement;
    }

    public String getMovementDetail() {
        return movementDetail;
    }

    public void setMovementDetail(String movementDetail) {
        this.movementDetail = movementDetail;
    }

    public String getShopsClosed() {
        return shopsClosed;
    }

    public void setShopsClosed(String shopsClosed) {
        this.shopsClosed = shopsClosed;
    }

    public String getNotClosedDetail() {
        return notClosedDetail;
    }

    public void setNotClosedDetail(String notClosedDetail) {
        this.notClosedDetail = notClosedDetail;
    }

    public String getEduInsClosed() {
        return eduInsClosed;
    }

    public void setEduInsClosed(String eduInsClosed) {
        this.eduInsClosed = eduInsClosed;
    }

    public String getEduInsNotCLosedDetail() {
        return eduInsNotCLosedDetail;
    }

    public void setEduInsNotCLosedDetail(String eduInsNotCLosedDetail) {
        this.eduInsNotCLosedDetail = eduInsNotCLosedDetail;
    }

    public String getTransportCLosed() {
        return transportCLosed;
    }

    public void setTransportCLosed(String transportCLosed) {
        this.transportCLosed = transportCLosed;
    }

    public String getTransportNotClosedDetail() {
        return transportNotClosedDetail;
    }

    public void setTransportNotClosedDetail(String transportNotClosedDetail) {
        this.transportNotClosedDetail = transportNotClosedDetail;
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

    /**
     * Returns the boxed value as stored, so callers get null rather than false when RecordStatus
     * was missing.
     */
    public Boolean getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(Boolean recordStatus) {
        this.recordStatus = recordStatus;
    }

}
