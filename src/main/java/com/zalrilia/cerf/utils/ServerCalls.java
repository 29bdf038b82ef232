/*
 * A lazily built singleton sends every call through enqueue. enqueue runs the Retrofit Call
 * asynchronously and sorts the Response into the OnResult pair. Most methods pass the caller's
 * callback straight through, since each typed interface is an OnResult of that endpoint's body.
 * LogIn alone wraps its callback to tell rejected credentials from other failures. Every other
 * call builds its Bearer header from SharedPref, read through MainActivity.main, so MainActivity
 * must exist before the first such call.
 */
package com.zalrilia.cerf.utils;

import com.zalrilia.cerf.MainActivity;
import com.zalrilia.cerf.Models.BarcodeCheckModel;
import com.zalrilia.cerf.Models.BarcodeModel;
import com.zalrilia.cerf.Models.ComplianceModel;
import com.zalrilia.cerf.Models.DashboardCount;
import com.zalrilia.cerf.Models.GenericResponseForm;
import com.zalrilia.cerf.Models.GetPagePatientModel;
import com.zalrilia.cerf.Models.GetPatientModel;
import com.zalrilia.cerf.Models.LoginResponse;
import com.zalrilia.cerf.Models.Med;
import com.zalrilia.cerf.Models.MediaResponse;
import com.zalrilia.cerf.Models.QuarantineModel;
import com.zalrilia.cerf.Models.RelationModel;
import com.zalrilia.cerf.Models.SaveMaster;
import com.zalrilia.cerf.Models.SaveReports;
import com.zalrilia.cerf.Models.SearchModel;
import com.zalrilia.cerf.Models.StatusandClinicalModel;
import com.zalrilia.cerf.Models.TehsilDistrictResponse;
import com.zalrilia.cerf.Models.UpdatePatientModel;
import com.zalrilia.cerf.SharedPref;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every server call of the app: each method wraps one HttpClient.HttpService endpoint, sends the
 * saved token and hands the answer to its callback on the main thread. A 2xx answer with a body
 * goes to onSuccess; any other answer or a failed request goes to onFailed with a readable message.
 */
public class ServerCalls {

    /**
     * Created on the first getInstance call, which is also the only time the constructor reads the
     * server address.
     */
    private static ServerCalls instance;

    /**
     * The property must be set before the first getInstance call. When it is absent, the default
     * argument leaves HttpClient.url unchanged.
     */
    private ServerCalls() {
        // The server's address can be set from outside, for a run against another server.
        HttpClient.url = System.getProperty("cerf.server.url", HttpClient.url);
    }

    public static ServerCalls getInstance() {
        if (instance == null) {
            instance = new ServerCalls();
        }
        return instance;
    }

    private HttpClient.HttpService service() {
        return HttpClient.getHttpService();
    }

    /**
     * The token is read on every call, so one saved by a later login is used at once. With no
     * saved token, the header is the prefix alone.
     */
    private String token() {
        return "Bearer " + new SharedPref(MainActivity.main).GetToken();
    }

    private <T> void enqueue(Call<T> call, OnResult<T> result) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A 2xx answer without a body, such as 204, also goes to onFailed with its code,
                // so onSuccess never receives null.
                if (response.isSuccessful() && response.body() != null) {
                    result.onSuccess(response.body());
                } else {
                    result.onFailed(response.code(), "Server error " + response.code() + ": " + response.message());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Code 0 marks that no HTTP answer arrived at all, which sets it apart from any
                // server status: a network error, a timeout or a body Retrofit could not convert.
                result.onFailed(0, "Unable to reach the server: " + t.getMessage());
            }
        });
    }

    public void LogIn(String user, String password, OnLoginResult result) {
        enqueue(service().Login(user, password, "password"), new OnResult<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse response) {
                result.onLoggedIn(response);
            }

            @Override
            public void onFailed(int code, String message) {
                // Only 400 and 401 count as wrong credentials. Every other code goes to
                // onRequestFailed with its message, including 0 when the server cannot be reached.
                if (code == 400 || code == 401) {
                    result.onLoginFailed();
                } else {
                    result.onRequestFailed(code, message);
                }
            }
        });
    }

    public void GetStatCounts(OnCountsResult result) {
        // The counts are asked for the health facility code saved at login; the tracing counts
        // below use the same code.
        enqueue(service().GetStatDashboardCount(token(), new SharedPref(MainActivity.main).GetLocationCode()), result);
    }

    public void GetTracingCounts(OnCountsResult result) {
        enqueue(service().GetTracingDashboardCount(token(), new SharedPref(MainActivity.main).GetLocationCode()), result);
    }

    public void GetComfirmListsPagging(SearchModel search, OnGetPageResult result) {
        enqueue(service().GetComfirmListsPagging(token(), search), result);
    }

    public void GetConfirmLvl(String id, OnGetComplainResult result) {
        enqueue(service().GetComfirmListsLvl(token(), id), result);
    }

    public void SaveM(SaveMaster master, OnCrResult result) {
        enqueue(service().SaveRegistration(token(), master), result);
    }

    public void SaveBarcode(BarcodeModel barcode, OnCrResult result) {
        enqueue(service().UpdateBarcode(token(), barcode), result);
    }

    public void CheckBarcode(BarcodeCheckModel barcode, OnCrResult result) {
        enqueue(service().CheckBarcode(token(), barcode), result);
    }

    public void SaveSmartSampling(SaveReports report, OnCrResult result) {
        enqueue(service().SaveSmartSampling(token(), report), result);
    }

    public void SaveScreenInfo(SaveReports report, OnCrResult result) {
        enqueue(service().SaveScreen(token(), report), result);
    }

    public void SaveQuarantineCheck(QuarantineModel check, OnCrResult result) {
        enqueue(service().SaveQuarantineCheck(token(), check), result);
    }

    public void SaveComplianceCheck(ComplianceModel check, OnCrResult result) {
        enqueue(service().SaveComplianceCheck(token(), check), result);
    }

    public void UpdatePatientExistances(UpdatePatientModel patient, OnCrResult result) {
        enqueue(service().UpdatePatientExistances(token(), patient), result);
    }

    public void UpdatePatientStatusandClinical(StatusandClinicalModel patient, OnCrResult result) {
        enqueue(service().UpdatePatientStatusandClinical(token(), patient), result);
    }

    public void GetDivision(String id, OnGeoLvlResult result) {
        enqueue(service().getDivision(token(), id), result);
    }

    public void Getdistrict(String id, OnGeoLvlResult result) {
        enqueue(service().getDistrict(token(), id), result);
    }

    public void GetTehsil(String districtCode, OnGeoLvlResult result) {
        // Tehsils are looked up by the district's code, passed together with the fixed string
        // "District".
        enqueue(service().getTeshils(token(), districtCode, "District"), result);
    }

    public void GetLabs(String show, OnRelationResult result) {
        enqueue(service().getLabs(token(), show), result);
    }

    public void GetRelation(String code, OnRelationResult result) {
        enqueue(service().getRelation(token(), code), result);
    }

    public void GetRelationType(OnRelationResult result) {
        enqueue(service().getRelationType(token()), result);
    }

    public void GetReason(OnRelationResult result) {
        enqueue(service().getReason(token()), result);
    }

    public void GetPreExisting(OnRelationResult result) {
        enqueue(service().getPreExisting(token()), result);
    }

    public void GetSymptoms(OnRelationResult result) {
        enqueue(service().getSymptoms(token()), result);
    }

    public void GetMediaType(OnMediaResult result) {
        enqueue(service().getMediaType(token()), result);
    }

    public void GetMed(OnMedlResult result) {
        enqueue(service().GetMedList(token()), result);
    }

    /**
     * Exactly one of the two methods runs for each call, because enqueue's two Retrofit branches
     * each call one of them.
     */
    public interface OnResult<T> {
        void onSuccess(T response);

        /**
         * errorCode is the HTTP status, or 0 when no answer came back.
         */
        void onFailed(int errorCode, String errorMessage);
    }

    public interface OnLoginResult {
        void onLoggedIn(LoginResponse loginResponse);

        void onLoginFailed();

        /**
         * Gets the same code and message that OnResult.onFailed would, for every failure except
         * 400 and 401.
         */
        void onRequestFailed(int errorCode, String errorMessage);
    }

    /**
     * These interfaces only fix T, so enqueue accepts a caller's implementation directly as its
     * OnResult.
     */
    public interface OnCountsResult extends OnResult<DashboardCount> {}

    public interface OnGetPageResult extends OnResult<GetPagePatientModel> {}

    public interface OnGetComplainResult extends OnResult<GetPatientModel> {}

    public interface OnCrResult extends OnResult<GenericResponseForm> {}

    public interface OnGeoLvlResult extends OnResult<List<TehsilDistrictResponse>> {}

    public interface OnRelationResult extends OnResult<RelationModel> {}

    public interface OnMediaResult extends OnResult<MediaResponse> {}

    public interface OnMedlResult extends OnResult<Med> {}
}
