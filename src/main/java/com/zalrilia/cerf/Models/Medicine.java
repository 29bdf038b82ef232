package com.zalrilia.cerf.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A medicine: the list entry the server offers (Id, Name) and the prescribed one sent back (MedicineId, Name, Dosage).
 */
public class Medicine {

    /**
     * Id is filled on entries read from the list. MedicineId is set through setMid on entries sent
     * back. An unset field stays null, and Gson by default leaves it out.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("MedicineId")
    @Expose
    private Integer mid;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Dosage")
    @Expose
    private String dosage;

    public Integer getId() {
        return id;
    }

    public void setMid(Integer mid) {
        this.mid = mid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDosage() {
        return dosage;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }
}
