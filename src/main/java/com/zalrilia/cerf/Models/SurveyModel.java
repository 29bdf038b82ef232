/*
 * Maps one survey record to and from JSON through Gson, with every field a String bound to a fixed
 * key. The fields are public and also have getters and setters, so code can change a value either
 * way, and both touch the same field. Nothing validates or converts a value, so whatever text the
 * JSON or a caller supplies is kept as is, and a missing key leaves its field null.
 */
package com.zalrilia.cerf.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SurveyModel {

    /**
     * Both ids are Strings. When reading, Gson also accepts a JSON number for a String field and
     * stores its text, but when writing it always emits a JSON string.
     */
    @SerializedName("Id")
    @Expose
    public String Id;
    @SerializedName("PatientId")
    @Expose
    public String PatientId;
    @SerializedName("Consent")
    @Expose
    public String Consent;
    @SerializedName("ConsentRemarks")
    @Expose
    public String ConsentRemarks;
    @SerializedName("LastTestResult")
    @Expose
    public String LastTestResult;
    /**
     * VaccineInformation, FullVaccinated and the fields that follow are independent strings, and
     * nothing in the class requires one to be set before another, so any subset may appear in
     * incoming JSON.
     */
    @SerializedName("VaccineInformation")
    @Expose
    public String VaccineInformation;
    @SerializedName("FullVaccinated")
    @Expose
    public String FullVaccinated;
    @SerializedName("VaccinationHesitantReason")
    @Expose
    public String VaccinationHesitantReason;
    /**
     * Keys such as VaccinationHarmfullFor, ReligiousSocialLeaderAdvocay and PreExisitingConditions
     * are matched exactly as written, so their spelling must stay equal to the JSON keys.
     */
    @SerializedName("VaccinationHarmfullFor")
    @Expose
    public String VaccinationHarmfullFor;
    @SerializedName("VaccinationCenterAwareness")
    @Expose
    public String VaccinationCenterAwareness;
    @SerializedName("VaccinationScenarios")
    @Expose
    public String VaccinationScenarios;
    @SerializedName("OfferedOneLentil")
    @Expose
    public String OfferedOneLentil;

    @Expose
    public String OfferedFare;
    @SerializedName("OfferedFreeCard")
    @Expose
    public String OfferedFreeCard;
    @SerializedName("CenterVanToYourArea")
    @Expose
    public String CenterVanToYourArea;
    @SerializedName("Healthcheckup")
    @Expose
    public String Healthcheckup;
    @SerializedName("ReligiousSocialLeaderAdvocay")
    @Expose
    public String ReligiousSocialLeaderAdvocay;
    @SerializedName("DoorToDoorCampaign")
    @Expose
    public String DoorToDoorCampaign;
    @SerializedName("ImmuneStatus")
    @Expose
    public String ImmuneStatus;
    @SerializedName("PreExisitingConditions")
    @Expose
    public String PreExisitingConditions;
    @SerializedName("Symptoms")
    @Expose
    public String Symptoms;
    /**
     * OtherConsentRemarks and the three Other fields after it are bound to their own keys, and
     * nothing here ties them to ConsentRemarks or the related fields above, so keeping them
     * consistent is left to callers.
     */
    @SerializedName("OtherConsentRemarks")
    @Expose
    public String OtherConsentRemarks;

    @SerializedName("OtherReasonVaccinationHarmFull")
    @Expose
    public String OtherReasonVaccinationHarmFull;
    @SerializedName("OtherVaccinationOption")
    @Expose
    public String OtherVaccinationOption;
    @SerializedName("OtherReasonOfVaccinationHesitant")
    @Expose
    public String OtherReasonOfVaccinationHesitant;

    /**
     * The getters and setters from here on only return or assign the public field of the same
     * name; the setters need no this. prefix because the lowercase parameter does not shadow the
     * capitalized field.
     */
    public String getPreExisitingConditions() {
        return PreExisitingConditions;
    }

    public void setPreExisitingConditions(String preExisitingConditions) {
        PreExisitingConditions = preExisitingConditions;
    }

    public String getSymptoms() {
        return Symptoms;
    }

    public void setSymptoms(String symptoms) {
        Symptoms = symptoms;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getPatientId() {
        return PatientId;
    }

    public void setPatientId(String patientId) {
        PatientId = patientId;
    }

    public String getConsent() {
        return Consent;
    }

    public void setConsent(String consent) {
        Consent = consent;
    }

    public String getConsentRemarks() {
        return ConsentRemarks;
    }

    public void setConsentRemarks(String consentRemarks) {
        ConsentRemarks = consentRemarks;
    }

    public String getLastTestResult() {
        return LastTestResult;
    }

    public void setLastTestResult(String lastTestResult) {
        LastTestResult = lastTestResult;
    }

    public String getVaccineInformation() {
        return VaccineInformation;
    }

    public void setVaccineInformation(String vaccineInformation) {
        VaccineInformation = vaccineInformation;
    }

    public String getFullVaccinated() {
        return FullVaccinated;
    }

    public void setFullVaccinated(String fullVaccinated) {
        FullVaccinated = fullVaccinated;
    }

    public String getVaccinationHesitantReason() {
        return VaccinationHesitantReason;
    }

    public void setVaccinationHesitantReason(String vaccinationHesitantReason) {
        VaccinationHesitantReason = vaccinationHesitantReason;
    }

    public String getVaccinationHarmfullFor() {
        return VaccinationHarmfullFor;
    }

    public void setVaccinationHarmfullFor(String vaccinationHarmfullFor) {
        VaccinationHarmfullFor = vaccinationHarmfullFor;
    }

    public String getVaccinationCenterAwareness() {
        return VaccinationCenterAwareness;
    }

    public void setVaccinationCenterAwareness(String vaccinationCenterAwareness) {
        VaccinationCenterAwareness = vaccinationCenterAwareness;
    }

    public String getVaccinationScenarios() {
        return VaccinationScenarios;
    }

    public void setVaccinationScenarios(String vaccinationScenarios) {
        VaccinationScenarios = vaccinationScenarios;
    }

    public String getOfferedOneLentil() {
        return OfferedOneLentil;
    }

    public void setOfferedOneLentil(String offeredOneLentil) {
        OfferedOneLentil = offeredOneLentil;
    }

    public String getOfferedFare() {
        return OfferedFare;
    }

    public void setOfferedFare(String offeredFare) {
        OfferedFare = offeredFare;
    }

    public String getOfferedFreeCard() {
        return OfferedFreeCard;
    }

    public void setOfferedFreeCard(String offeredFreeCard) {
        OfferedFreeCard = offeredFreeCard;
    }

    public String getCenterVanToYourArea() {
        return CenterVanToYourArea;
    }

    public void setCenterVanToYourArea(String centerVanToYourArea) {
        CenterVanToYourArea = centerVanToYourArea;
    }

    public String getHealthcheckup() {
        return Healthcheckup;
    }

    public void setHealthcheckup(String healthcheckup) {
        Healthcheckup = healthcheckup;
    }

    public String getReligiousSocialLeaderAdvocay() {
        return ReligiousSocialLeaderAdvocay;
    }

    public void setReligiousSocialLeaderAdvocay(String religiousSocialLeaderAdvocay) {
        ReligiousSocialLeaderAdvocay = religiousSocialLeaderAdvocay;
    }

    public String getDoorToDoorCampaign() {
        return DoorToDoorCampaign;
    }

    public void setDoorToDoorCampaign(String doorToDoorCampaign) {
        DoorToDoorCampaign = doorToDoorCampaign;
    }

    public String getImmuneStatus() {
        return ImmuneStatus;
    }

    public void setImmuneStatus(String immuneStatus) {
        ImmuneStatus = immuneStatus;
    }

    public String getOtherConsentRemarks() {
        return OtherConsentRemarks;
    }

    public void setOtherConsentRemarks(String otherConsentRemarks) {
        OtherConsentRemarks = otherConsentRemarks;
    }

    public String getOtherReasonVaccinationHarmFull() {
        return OtherReasonVaccinationHarmFull;
    }

    public void setOtherReasonVaccinationHarmFull(String otherReasonVaccinationHarmFull) {
        OtherReasonVaccinationHarmFull = otherReasonVaccinationHarmFull;
    }

    public String getOtherVaccinationOption() {
        return OtherVaccinationOption;
    }

    public void setOtherVaccinationOption(String otherVaccinationOption) {
        OtherVaccinationOption = otherVaccinationOption;
    }

    public String getOtherReasonOfVaccinationHesitant() {
        return OtherReasonOfVaccinationHesitant;
    }

    /**
     * As with every setter here, storing null makes Gson leave the key out of written JSON by
     * default, because null fields are only written when serializeNulls is turned on.
     */
    public void setOtherReasonOfVaccinationHesitant(String otherReasonOfVaccinationHesitant) {
        OtherReasonOfVaccinationHesitant = otherReasonOfVaccinationHesitant;
    }
}
