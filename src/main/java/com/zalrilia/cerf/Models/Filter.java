package com.zalrilia.cerf.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One search condition of a SearchModel: a function (equals, notEqual, contains) applied to the named field.
 */
public class Filter {

    /**
     * Sent under "Function"; values such as equals, notEqual or contains go here.
     */
    @SerializedName("Function")
    @Expose
    private String function;
    @SerializedName("Type")
    @Expose
    private String type;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * The value is held as a string, whatever kind of field it is matched against.
     */
    @SerializedName("Value")
    @Expose
    private String value;

    public void setFunction(String function) {
        this.function = function;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
