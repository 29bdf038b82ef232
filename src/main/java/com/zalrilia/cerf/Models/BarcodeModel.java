/*
 * Gson request body sent by ServerCalls.SaveBarcode, holding one person's id and one sample
 * barcode; set both before sending.
 */
package com.zalrilia.cerf.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Links a sample barcode to a person.
 */
public class BarcodeModel {

    @SerializedName("PatientId")
    @Expose
    private Integer patientId;
    @SerializedName("Barcode")
    @Expose
    private String barcode;

    public void setPatientId(Integer patientId) {
        this.patientId = patientId;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
}
