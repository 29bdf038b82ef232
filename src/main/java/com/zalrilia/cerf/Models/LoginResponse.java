package com.zalrilia.cerf.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the Token endpoint: the bearer token and the user's role, health facility and id.
 */
public class LoginResponse {

    /**
     * Stored at login and later sent as "Bearer " plus this value by ServerCalls.
     */
    @SerializedName("access_token")
    @Expose
    private String accessToken;
    @SerializedName("Role")
    @Expose
    private String role;
    /**
     * Gson maps the HFCode key onto hFCode, and the getter keeps the HFCode spelling.
     */
    @SerializedName("HFCode")
    @Expose
    private String hFCode;
    @SerializedName("UserId")
    @Expose
    private String userId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRole() {
        return role;
    }

    public String getHFCode() {
        return hFCode;
    }

    public String getUserId() {
        return userId;
    }
}
