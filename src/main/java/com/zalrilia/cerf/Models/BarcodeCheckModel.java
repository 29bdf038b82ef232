/*
 * Pairs a boxed lab id with a barcode string under the JSON keys LabId and Barcode; both stay null
 * until set or read, and Gson omits null fields on output unless configured to serialize nulls.
 */
package com.zalrilia.cerf.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BarcodeCheckModel {

    @SerializedName("LabId")
    @Expose
    private Integer labId;
    @SerializedName("Barcode")
    @Expose
    private String barcode;

    public Integer getLabId() {
        return labId;
    }

    public void setLabId(Integer labId) {
        this.labId = labId;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

}
