/*
 * Gson model of one person's report record. It holds identity and contact details and an address
 * split into province, division, district, tehsil, mohalla, street and house. It also holds lab,
 * sample and consent answers, status and monitoring values, coordinates and picture references.
 * Three fields, TTQ, ContactModel and Traveler, hold further SaveReports objects, so one record
 * can nest others of the same shape, beside a SurveyModel and a LocationModel. Several JSON keys
 * differ from the Java names, and a few getter or setter pairs reach the same field under two
 * names.
 */
package com.zalrilia.cerf.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveReports {


    /**
     * Sets only name and contact. Every other field stays null until a setter or Gson fills it.
     */
    public SaveReports(String Name, String Contact) {

        this.name = Name;
        this.contact = Contact;


    }

    /**
     * Leaves every field null. Gson can use this constructor when it builds instances from JSON.
     */
    public SaveReports() {

    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Writes the same cNIC field as setcNIC, so the two setters overwrite each other.
     */
    public void setCNIC(String CNIC) {
        this.cNIC = CNIC;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setTehsil(String tehsil) {
        this.tehsil = tehsil;
    }

    public void setMohalla(String mohalla) {
        this.mohalla = mohalla;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The value travels under the JSON key "LabId", even though the field is named lab.
     */
    public void setLab(String lab) {
        this.lab = lab;
    }

    public void setOtherLab(String otherLab) {
        this.otherLab = otherLab;
    }

    /**
     * Writes RelationCatId, which Gson maps to the key "ParentRelationCode", not "RelationCatId".
     */
    public void setRelationCatId(String relationCatId) {
        RelationCatId = relationCatId;
    }

    public void setSurveyModel(SurveyModel surveyModel) {
        this.surveyModel = surveyModel;
    }

    public String getName() {

        return name;
    }

    public String getCNIC() {

        return cNIC;
    }

    public String getContact() {
        return contact;
    }

    public String getRelation() {
        return relation;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    public String getTehsil() {
        return tehsil;
    }

    public String getMohalla() {
        return mohalla;
    }

    public String getHouse() {
        return house;
    }

    public String getStreet() {
        return street;
    }

    public String getPicture() {
        return picture;
    }

    public String getAddress() {
        return address;
    }

    public String getLab() {
        return lab;
    }

    public String getOtherLab() {
        return otherLab;
    }

    public String getRelationCatId() {
        return RelationCatId;
    }

    public SurveyModel getSurveyModel() {
        return surveyModel;
    }

    /**
     * Id is a String, so Gson accepts either a quoted or a bare numeric JSON id and keeps it as
     * text.
     */
    @SerializedName("Id")
    @Expose
    public String Id;
    /**
     * Private, unlike many neighbouring fields. It is reached through getLocationID and
     * setLocationID or through the getLocatinID and setLocatinID pair, and all four touch this one
     * field.
     */
    @SerializedName("LocationID")
    @Expose
    private String LocationID;
    @Expose
    @SerializedName("Name")
    public String name;
    @Expose
    @SerializedName("FatherName")
    public String FatherName;
    /**
     * Read and written both by getCNIC/setCNIC and by getcNIC/setcNIC.
     */
    @Expose
    @SerializedName("CNIC")
    public String cNIC;

    @Expose
    @SerializedName("IsolationPic")
    public String IsolationPic;
    @Expose
    @SerializedName("Contact")
    public String contact;
    @Expose
    @SerializedName("Relation")
    public String relation;
    @Expose
    @SerializedName("Province")
    public String province;
    @Expose
    @SerializedName("District")
    public String district;
    @Expose
    @SerializedName("Tehsil")
    public String tehsil;
    @Expose
    @SerializedName("Mohalla")
    public String mohalla;
    @Expose
    @SerializedName("House")
    public String house;
    @Expose
    @SerializedName("Street")
    public String street;
    @Expose
    @SerializedName("Picture")
    public String picture;
    @Expose
    @SerializedName("Address")
    public String address;
    @Expose
    @SerializedName("LabId")
    public String lab;
    @Expose
    @SerializedName("OtherLab")
    public String otherLab;
    @Expose
    @SerializedName("CreatedBy")
    private String CreatedBy;
    @Expose
    @SerializedName("HealthFacilityName")
    private String HealthFacilityName;
    /**
     * Boxed Integer, so a missing age is null, and unboxing it to int throws NullPointerException.
     */
    @Expose
    @SerializedName("Age")
    private Integer Age;
    @Expose
    @SerializedName("Gender")
    private String Gender;
    @Expose
    @SerializedName("ReportDate")
    public String ReportDate;
    /**
     * The JSON key is spelled "CurentStatus". Gson matches it exactly, so this field fills only
     * while the annotation keeps that spelling.
     */
    @Expose
    @SerializedName("CurentStatus")
    public String Status;
    /**
     * Java name Step, JSON key "MonitoringStep".
     */
    @Expose
    @SerializedName("MonitoringStep")
    private String Step;
    /**
     * Separate from AdmissionStatus further down. These are two fields under two keys,
     * "AdmitionStatus" and "AdmissionStatus", each with its own accessors, and setting one leaves
     * the other unchanged.
     */
    @Expose
    @SerializedName("AdmitionStatus")
    private String admitionStatus;
    @Expose
    @SerializedName("IsVaccinated")
    private String isVaccinated;
    /**
     * The Java names differ from the keys: positiveTestDate travels as "AlreadyPositiveDate" and
     * havePositiveTest as "IsAlreadyPositive". Both hold text, not a date or a Boolean.
     */
    @Expose
    @SerializedName("AlreadyPositiveDate")
    private String positiveTestDate;
    @Expose
    @SerializedName("IsAlreadyPositive")
    private String havePositiveTest;

    @Expose
    @SerializedName("InstituteName")
    private String instituteName;
    @Expose
    @SerializedName("InstituteAddress")
    private String instituteAddress;
    /**
     * Sample_Specimen maps to "SampleSpecimen" and Consent maps to "TestConsent". ConsentReason
     * and OtherConsent keep their own names as keys.
     */
    @Expose
    @SerializedName("SampleSpecimen")
    private String Sample_Specimen;
    @Expose
    @SerializedName("TestConsent")
    private String Consent;
    @Expose
    @SerializedName("ConsentReason")
    private String ConsentReason;
    @Expose
    @SerializedName("OtherConsent")
    private String OtherConsent;

    @SerializedName("MediaType")
    @Expose
    private String MediaType;
    @SerializedName("ClusterType")
    @Expose
    private String ClusterType;

    /**
     * IsScreened and SampleCollected are Strings, not Booleans, so callers compare text values.
     */
    @Expose
    @SerializedName("IsScreened")
    public String IsScreened;
    @SerializedName("RelationId")
    @Expose
    public String RelationId;
    @SerializedName("CNICRelation")
    @Expose
    private String CNICRelation;
    /**
     * A nested SaveReports that Gson writes as a full JSON object of the same shape, recursing
     * into its own nested fields. A record that reaches itself through TTQ, ContactModel or
     * Traveler sends Gson into endless recursion.
     */
    @Expose
    @SerializedName("TTQ")
    private SaveReports TTQ;
    @Expose
    @SerializedName("AdmissionStatus")
    private String AdmissionStatus;
    @Expose
    @SerializedName("SampleCollected")
    public String SampleCollected;
    /**
     * Java name ContactCount, JSON key "ContactTraced". The count is kept as a String, so any
     * parsing is left to the caller.
     */
    @Expose
    @SerializedName("ContactTraced")
    private String ContactCount;
    /**
     * Java name TierLvl, JSON key "TierLevel".
     */
    @Expose
    @SerializedName("TierLevel")
    private String TierLvl;
    /**
     * Same nesting as TTQ: a whole SaveReports object under "ContactModel", null when the key is
     * absent.
     */
    @Expose
    @SerializedName("ContactModel")
    private SaveReports ContactModel;
    /**
     * Public field serialised as "ParentRelationCode". setRelationCatId and getRelationCatId use
     * it.
     */
    @Expose
    @SerializedName("ParentRelationCode")
    public String RelationCatId;
    /**
     * The key "survey" is lower-case, and Gson matches case-sensitively, so a "Survey" key would
     * leave this field null.
     */
    @Expose
    @SerializedName("survey")
    private SurveyModel surveyModel;

    @Expose
    @SerializedName("Traveler")
    private SaveReports Traveler;
    /**
     * The key is spelled "Logitude". Both getLogitude/setLogitude and getLongitude/setLongitude
     * reach this field.
     */
    @Expose
    @SerializedName("Logitude")
    private Double Logitude;
    /**
     * Boxed Double, so a missing coordinate is null rather than 0.0.
     */
    @Expose
    @SerializedName("Latitude")
    private Double Latitude;

    /**
     * The field and its type share the name LocationModel. Inside this class, the bare name in an
     * expression refers to the field, not the type.
     */
    @Expose
    @SerializedName("LocationModel")
    private LocationModel LocationModel;
    @Expose
    @SerializedName("Division")
    public String Division;

    public String getInstituteName() {
        return instituteName;
    }

    public void setInstituteName(String instituteName) {
        this.instituteName = instituteName;
    }

    public String getInstituteAddress() {
        return instituteAddress;
    }

    public void setInstituteAddress(String instituteAddress) {
        this.instituteAddress = instituteAddress;
    }

    public String getSample_Specimen() {
        return Sample_Specimen;
    }

    public void setSample_Specimen(String sample_Specimen) {
        Sample_Specimen = sample_Specimen;
    }

    public String getConsent() {
        return Consent;
    }

    public void setConsent(String consent) {
        Consent = consent;
    }

    public String getConsentReason() {
        return ConsentReason;
    }

    public void setConsentReason(String consentReason) {
        ConsentReason = consentReason;
    }

    public String getOtherConsent() {
        return OtherConsent;
    }

    public void setOtherConsent(String otherConsent) {
        OtherConsent = otherConsent;
    }

    public String getHavePositiveTest() {
        return havePositiveTest;
    }

    public void setHavePositiveTest(String havePositiveTest) {
        this.havePositiveTest = havePositiveTest;
    }

    public String getPositiveTestDate() {
        return positiveTestDate;
    }

    public void setPositiveTestDate(String positiveTestDate) {
        this.positiveTestDate = positiveTestDate;
    }

    public String getIsVaccinated() {
        return isVaccinated;
    }

    public void setIsVaccinated(String isVaccinated) {
        this.isVaccinated = isVaccinated;
    }

    public String getAdmitionStatus() {
        return admitionStatus;
    }

    public void setAdmitionStatus(String admitionStatus) {
        this.admitionStatus = admitionStatus;
    }

    public String getStep() {
        return Step;
    }

    public void setStep(String step) {
        Step = step;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getHealthFacilityName() {
        return HealthFacilityName;
    }

    public void setHealthFacilityName(String healthFacilityName) {
        HealthFacilityName = healthFacilityName;
    }

    public String getClusterType() {
        return ClusterType;
    }

    public void setClusterType(String clusterType) {
        ClusterType = clusterType;
    }

    public String getMediaType() {
        return MediaType;
    }

    public void setMediaType(String mediaType) {
        MediaType = mediaType;
    }

    public String getCNICRelation() {
        return CNICRelation;
    }

    public void setCNICRelation(String CNICRelation) {
        this.CNICRelation = CNICRelation;
    }

    /**
     * Returns the nested object itself, so changes made through the returned reference show up in
     * this record.
     */
    public SaveReports getTTQ() {
        return TTQ;
    }

    public void setTTQ(SaveReports TTQ) {
        this.TTQ = TTQ;
    }

    public String getAdmissionStatus() {
        return AdmissionStatus;
    }

    /**
     * Writes AdmissionStatus only. admitionStatus, with the other spelling, keeps its value.
     */
    public void setAdmissionStatus(String admissionStatus) {
        AdmissionStatus = admissionStatus;
    }

    public String getContactCount() {
        return ContactCount;
    }

    public void setContactCount(String contactCount) {
        ContactCount = contactCount;
    }

    public String getReportDate() {
        return ReportDate;
    }

    public void setReportDate(String reportDate) {
        ReportDate = reportDate;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public Integer getAge() {
        return Age;
    }

    public void setAge(Integer age) {
        Age = age;
    }

    public String getFatherName() {
        return FatherName;
    }

    public void setFatherName(String fatherName) {
        FatherName = fatherName;
    }

    public String getRelationId() {
        return RelationId;
    }

    public String getReportImage() {
        return ReportImage;
    }

    public void setReportImage(String reportImage) {
        ReportImage = reportImage;
    }

    /**
     * Java name ReportImage, JSON key "ReportPic".
     */
    @SerializedName("ReportPic")
    @Expose
    private String ReportImage;

    public String getBarcode() {
        return Barcode;
    }

    public void setBarcode(String barcode) {
        Barcode = barcode;
    }

    /**
     * The key "BarCode" has a capital C, while the Java field is Barcode.
     */
    @SerializedName("BarCode")
    @Expose
    private String Barcode;

    public void setRelationId(String relationId) {
        RelationId = relationId;
    }

    public SaveReports getContactModel() {
        return ContactModel;
    }

    public void setContactModel(SaveReports contactModel) {
        ContactModel = contactModel;
    }

    public String getLocationID() {
        return LocationID;
    }

    public void setLocationID(String locationID) {
        LocationID = locationID;
    }

    public LocationModel getLocationModel() {
        return LocationModel;
    }

    public void setLocationModel(LocationModel locationModel) {
        this.LocationModel = locationModel;
    }

    public SaveReports getTraveler() {
        return Traveler;
    }

    /**
     * Stores the reference passed in, so later changes to that SaveReports show up in this record.
     */
    public void setTraveler(SaveReports traveler) {
        Traveler = traveler;
    }

    public Double getLogitude() {
        return Logitude;
    }

    public void setLogitude(Double logitude) {
        Logitude = logitude;
    }

    // Alias accessors for LocationID
    public String getLocatinID() {
        // Reads the same LocationID field as getLocationID, so a write through either setter is
        // seen by both getters.
        return LocationID;
    }

    public void setLocatinID(String locatinID) {
        LocationID = locatinID;
    }

    public Double getLatitude() {
        return Latitude;
    }

    public void setLatitude(Double latitude) {
        Latitude = latitude;
    }

    // Alias accessors for Logitude
    public Double getLongitude() {
        // Same field as getLogitude, so setLongitude and setLogitude overwrite each other.
        return Logitude;
    }

    public void setLongitude(Double longitude) {
        Logitude = longitude;
    }

    /**
     * Boxed Boolean, so a key absent from the JSON gives null, which differs from false.
     */
    @SerializedName("Flag")
    @Expose
    private Boolean Flag;

    public Boolean getFlag() {
        return Flag;
    }

    public void setFlag(Boolean flag) {
        Flag = flag;
    }

    public String getDivision() {
        return Division;
    }

    public void setDivision(String division) {
        Division = division;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getSampleCollected() {
        return SampleCollected;
    }

    public void setSampleCollected(String sampleCollected) {
        SampleCollected = sampleCollected;
    }

    public String getTierLvl() {
        return TierLvl;
    }

    public void setTierLvl(String tierLvl) {
        TierLvl = tierLvl;
    }

    /**
     * Differs from getCNIC only in capitals, and both read cNIC.
     */
    public String getcNIC() {
        return cNIC;
    }

    public void setcNIC(String cNIC) {
        this.cNIC = cNIC;
    }

    public String getIsScreened() {
        return IsScreened;
    }

    public void setIsScreened(String isScreened) {
        IsScreened = isScreened;
    }

    public String getReportStatus() {
        return ReportStatus;
    }

    public void setReportStatus(String reportStatus) {
        ReportStatus = reportStatus;
    }

    /**
     * Public field under "ReportStatus", separate from Status, which travels as "CurentStatus".
     */
    @SerializedName("ReportStatus")
    @Expose
    public String ReportStatus;


    public String getIsolate() {
        return Isolate;
    }

    public void setIsolate(String isolate) {
        Isolate = isolate;
    }

    /**
     * Stored under "Isolate". IsolationPic, declared near the top under "IsolationPic", is a
     * separate field and is not touched by this one.
     */
    @SerializedName("Isolate")
    @Expose
    public String Isolate;

    public String getIsolationPic() {
        return IsolationPic;
    }

    public void setIsolationPic(String isolationPic) {
        IsolationPic = isolationPic;
    }
}
