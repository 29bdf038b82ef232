/*
 * Holds values read from JSON through Gson, each a String bound to a fixed key and returned
 * exactly as received; nothing here compares, parses or checks them.
 */
package com.zalrilia.cerf.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Version {

    @SerializedName("Country")
    @Expose
    private String country;
    @SerializedName("PublicApp")
    @Expose
    private String PublicApp;
    /**
     * Several Java names differ from their keys: PrivateHospital is bound to PrivateHF and
     * HealthMonitorApp to HealthMonitar, so searching for a key will not find the field by its
     * name.
     */
    @SerializedName("PrivateHF")
    @Expose
    private String PrivateHospital;
    /**
     * appVersion is kept as text, so callers must do any numeric ordering themselves; plain string
     * comparison would put "10" before "9".
     */
    @SerializedName("App_Version")
    @Expose
    private String appVersion;
    @SerializedName("Geo_LVL")
    @Expose
    private String geoLVL;

    @SerializedName("CerpSurvey")
    @Expose
    private String CerpSurvey;

    @SerializedName("HealthMonitar")
    @Expose
    private String HealthMonitorApp;

    public String getCerpSurvey() {
        return CerpSurvey;
    }

    public void setCerpSurvey(String cerpSurvey) {
        CerpSurvey = cerpSurvey;
    }

    public String getHealthMonitorApp() {
        return HealthMonitorApp;
    }

    public void setHealthMonitorApp(String healthMonitorApp) {
        HealthMonitorApp = healthMonitorApp;
    }

    public String getPublicApp() {
        return PublicApp;
    }

    public void setPublicApp(String publicApp) {
        PublicApp = publicApp;
    }

    public String getPrivateHospital() {
        return PrivateHospital;
    }

    public void setPrivateHospital(String privateHospital) {
        PrivateHospital = privateHospital;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getGeoLVL() {
        return geoLVL;
    }

    public void setGeoLVL(String geoLVL) {
        this.geoLVL = geoLVL;
    }
}
