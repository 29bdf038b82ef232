/*
 * Carries a set of server-supplied dashboard totals, each a boxed Integer filled by Gson from its
 * own JSON key, plus an err string read from the same object. No count is derived from another
 * here: totals and their breakdowns are stored exactly as received, so any sum or ratio must be
 * computed by the caller, and nothing checks that parts add up to a whole. Any key missing from
 * the response leaves its field null. Getters and setters only read and overwrite single fields,
 * in an order unrelated to the field declarations.
 */
package com.zalrilia.cerf.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DashboardCount {

    /**
     * The TravlerCount group holds a total plus investigated, suspect, confirmed and negative
     * counts, each read independently from its own key.
     */
    @SerializedName("TravlerCount")
    @Expose
    private Integer travlerCount;
    @SerializedName("InvestegatedTravlerCount")
    @Expose
    private Integer investegatedTravlerCount;
    @SerializedName("SuspectTravlerCount")
    @Expose
    private Integer suspectTravlerCount;
    @SerializedName("ConfirmedTravlerCount")
    @Expose
    private Integer confirmedTravlerCount;
    @SerializedName("NegativeTravlerCount")
    @Expose
    private Integer negativeTravlerCount;
    /**
     * Traced and to-be-traced counts arrive separately; the class does not derive one from the
     * other or from any traveller count.
     */
    @SerializedName("TracedCount")
    @Expose
    private Integer tracedCount;
    @SerializedName("ToBeTracedCount")
    @Expose
    private Integer toBeTracedCount;
    /**
     * The tracking group gives a tracked total plus confirmed, suspected and negative counts;
     * their sum is not compared with TrackedCount.
     */
    @SerializedName("TrackedCount")
    @Expose
    private Integer trackedCount;
    @SerializedName("TrackingConfirmed")
    @Expose
    private Integer trackingConfirmed;
    @SerializedName("TrackingSuspected")
    @Expose
    private Integer trackingSuspected;
    @SerializedName("TrackingNegative")
    @Expose
    private Integer trackingNegative;
    /**
     * CofirmedPatients leads a patient group followed by location counts (InHospitals,
     * HomeIsolation, QuarantineFacility) and condition and outcome counts (Critical, Stabel,
     * Death, Recovered).
     */
    @SerializedName("CofirmedPatients")
    @Expose
    private Integer cofirmedPatients;
    @SerializedName("InHospitals")
    @Expose
    private Integer inHospitals;
    @SerializedName("HomeIsolation")
    @Expose
    private Integer homeIsolation;
    @SerializedName("QuarantineFacility")
    @Expose
    private Integer quarantineFacility;
    @SerializedName("Critical")
    @Expose
    private Integer critical;
    /**
     * The key Stabel must appear exactly so in the payload for this field to fill, since Gson
     * matches keys case-sensitively and letter by letter.
     */
    @SerializedName("Stabel")
    @Expose
    private Integer stabel;
    @SerializedName("Death")
    @Expose
    private Integer death;
    @SerializedName("Recovered")
    @Expose
    private Integer recovered;
    /**
     * Five violation counts follow, one per key, with no total field among them.
     */
    @SerializedName("EnteryViolation")
    @Expose
    private Integer enteryViolation;
    @SerializedName("MovementViolation")
    @Expose
    private Integer movementViolation;
    @SerializedName("ShopeViolation")
    @Expose
    private Integer shopeViolation;
    @SerializedName("EduInsViolation")
    @Expose
    private Integer eduInsViolation;
    @SerializedName("TransportViolation")
    @Expose
    private Integer transportViolation;
    /**
     * Read from the same JSON object as the counts, so one response can hold both err text and
     * counts; setting either never clears the other.
     */
    @SerializedName("err")
    @Expose
    private String err;

    /**
     * Other and NotRequired are capitalised Java fields, but the annotation alone fixes their JSON
     * keys.
     */
    @SerializedName("Other")
    @Expose
    private Integer Other;
    @SerializedName("NotRequired")
    @Expose
    private Integer NotRequired;

    /**
     * Unboxing any getter's result, e.g. int n = getNotRequired(), throws NullPointerException
     * when that key was missing.
     */
    public Integer getNotRequired() {
        return NotRequired;
    }

    /**
     * Setters assign without "this." here because field and parameter differ only in case.
     */
    public void setNotRequired(Integer notRequired) {
        NotRequired = notRequired;
    }

    public Integer getOther() {
        return Other;
    }

    public void setOther(Integer other) {
        Other = other;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public Integer getTransportViolation() {
        return transportViolation;
    }

    public void setTransportViolation(Integer transportViolation) {
        this.transportViolation = transportViolation;
    }

    public Integer getEduInsViolation() {
        return eduInsViolation;
    }

    public void setEduInsViolation(Integer eduInsViolation) {
        this.eduInsViolation = eduInsViolation;
    }

    public Integer getShopeViolation() {
        return shopeViolation;
    }

    public void setShopeViolation(Integer shopeViolation) {
        this.shopeViolation = shopeViolation;
    }

    public Integer getMovementViolation() {
        return movementViolation;
    }

    public void setMovementViolation(Integer movementViolation) {
        this.movementViolation = movementViolation;
    }

    public Integer getEnteryViolation() {
        return enteryViolation;
    }

    public void setEnteryViolation(Integer enteryViolation) {
        this.enteryViolation = enteryViolation;
    }

    /**
     * Adding two getters unboxes both: with Critical 3 and Stabel 7, getCritical() + getStabel()
     * gives 10, but a null in either throws NullPointerException.
     */
    public Integer getRecovered() {
        return recovered;
    }

    public void setRecovered(Integer recovered) {
        this.recovered = recovered;
    }

    public Integer getDeath() {
        return death;
    }

    public void setDeath(Integer death) {
        this.death = death;
    }

    public Integer getStabel() {
        return stabel;
    }

    public void setStabel(Integer stabel) {
        this.stabel = stabel;
    }

    public Integer getCritical() {
        return critical;
    }

    public void setCritical(Integer critical) {
        this.critical = critical;
    }

    public Integer getQuarantineFacility() {
        return quarantineFacility;
    }

    public void setQuarantineFacility(Integer quarantineFacility) {
        this.quarantineFacility = quarantineFacility;
    }

    public Integer getHomeIsolation() {
        return homeIsolation;
    }

    public void setHomeIsolation(Integer homeIsolation) {
        this.homeIsolation = homeIsolation;
    }

    public Integer getCofirmedPatients() {
        return cofirmedPatients;
    }

    public void setCofirmedPatients(Integer cofirmedPatients) {
        this.cofirmedPatients = cofirmedPatients;
    }

    public Integer getInHospitals() {
        return inHospitals;
    }

    public void setInHospitals(Integer inHospitals) {
        this.inHospitals = inHospitals;
    }

    public Integer getTrackedCount() {
        return trackedCount;
    }

    public void setTrackedCount(Integer trackedCount) {
        this.trackedCount = trackedCount;
    }

    public Integer getTrackingConfirmed() {
        return trackingConfirmed;
    }

    public void setTrackingConfirmed(Integer trackingConfirmed) {
        this.trackingConfirmed = trackingConfirmed;
    }

    public Integer getTrackingNegative() {
        return trackingNegative;
    }

    public void setTrackingNegative(Integer trackingNegative) {
        this.trackingNegative = trackingNegative;
    }

    public Integer getTrackingSuspected() {
        return trackingSuspected;
    }

    public void setTrackingSuspected(Integer trackingSuspected) {
        this.trackingSuspected = trackingSuspected;
    }

    /**
     * Returns the boxed total as stored; it may be null, or smaller than the sum of its breakdown
     * counts, since nothing here enforces a relation.
     */
    public Integer getTravlerCount() {
        return travlerCount;
    }

    public void setTravlerCount(Integer travlerCount) {
        this.travlerCount = travlerCount;
    }

    public Integer getInvestegatedTravlerCount() {
        return investegatedTravlerCount;
    }

    public void setInvestegatedTravlerCount(Integer investegatedTravlerCount) {
        this.investegatedTravlerCount = investegatedTravlerCount;
    }

    public Integer getSuspectTravlerCount() {
        return suspectTravlerCount;
    }

    public void setSuspectTravlerCount(Integer suspectTravlerCount) {
        this.suspectTravlerCount = suspectTravlerCount;
    }

    public Integer getConfirmedTravlerCount() {
        return confirmedTravlerCount;
    }

    public void setConfirmedTravlerCount(Integer confirmedTravlerCount) {
        this.confirmedTravlerCount = confirmedTravlerCount;
    }

    public Integer getNegativeTravlerCount() {
        return negativeTravlerCount;
    }

    public void setNegativeTravlerCount(Integer negativeTravlerCount) {
        this.negativeTravlerCount = negativeTravlerCount;
    }

    public Integer getTracedCount() {
        return tracedCount;
    }

    public void setTracedCount(Integer tracedCount) {
        this.tracedCount = tracedCount;
    }

    public Integer getToBeTracedCount() {
        return toBeTracedCount;
    }

    public void setToBeTracedCount(Integer toBeTracedCount) {
        this.toBeTracedCount = toBeTracedCount;
    }

}
