/*
 * Builds the Retrofit client for the app's server and declares its endpoints in the HttpService
 * interface. On the first call, getHttpService creates one Retrofit instance over the base url and
 * keeps it in the static client field. Each call then returns a new HttpService proxy from that
 * shared instance. Login posts form fields, while the other endpoints send JSON bodies, path
 * segments or query parameters, and Gson converts requests and responses.
 */
package com.zalrilia.cerf.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalrilia.cerf.Models.AppVersion;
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

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class HttpClient {

    /**
     * Every endpoint path resolves against this address, which is read only when the client is
     * first built. Changing it afterwards does not affect the cached client. The trailing slash
     * lets Retrofit resolve the relative paths beneath it.
     */
    public static String url = "https://covid-19.health.example/";

    public static HttpService getHttpService(){
        // The client is built lazily on the first request for a service.
        if (client == null) {

            // The 30 second connect timeout and the longer 100 second read timeout apply to every
            // endpoint.
            OkHttpClient okClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(100, TimeUnit.SECONDS)
                    .build();
            // Only fields marked @Expose are written or read. A model field without that mark is
            // left out of request bodies and stays unset after parsing. Lenient mode accepts
            // loosely formed JSON.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setLenient().create();

            client = new Retrofit.Builder().client(okClient).baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create(gson)).build();
            return client.create(HttpService.class);
        }
        // Later calls reuse the same Retrofit instance, so its timeouts and converter apply to
        // every service proxy.
        return client.create(HttpService.class);
    }

    private static Retrofit client;

    /**
     * Each method maps to one path under the base url. Retrofit builds the request from the
     * annotations and returns a Call, which the caller must execute or enqueue.
     */
    public interface HttpService{

        /**
         * This form-encoded POST to Token sends Username, Password and grant_type as form fields.
         */
        @FormUrlEncoded
        @POST("Token")
        Call<LoginResponse> Login(@Field("Username") String username, @Field("Password") String password, @Field("grant_type") String grant_type);

        /**
         * The Authorization header value is sent exactly as the caller passes it.
         */
        @POST("api/Tracking/Save")
        Call<GenericResponseForm> SaveRegistration(@Header("Authorization") String token, @Body SaveMaster patient);

        @POST("api/Traveler/SaveSecrenigInfo")
        Call<GenericResponseForm> SaveTravel(@Header("Authorization") String token, @Body SaveReports patient);

        @POST("api/Tracking/SaveSecrenigInfo")
        Call<GenericResponseForm> SaveScreen(@Header("Authorization") String token, @Body SaveReports patient);

        @POST("api/Tracking/SaveCERPSURVEY")
        Call<GenericResponseForm> SaveSmartSampling(@Header("Authorization") String token, @Body SaveReports patient);

        @GET("api/Tracking/GetConfirmedList/{id}")
        Call<GetPatientModel> GetComfirmLists(@Header("Authorization") String token, @Path("id") String id);

        @GET("api/Tracking/GetChildList/{id}")
        Call<GetPatientModel> GetComfirmListsLvl(@Header("Authorization") String token, @Path("id") String id);

        /**
         * The patient list's paging request uses this endpoint and sends the SearchModel, with its
         * page, page size and filters, as the JSON body.
         */
        @POST("api/Tracking/GetConfirmedPagingList")
        Call<GetPagePatientModel> GetComfirmListsPagging(@Header("Authorization") String token, @Body SearchModel data);

        @GET("api/Common/GetMediaType")
        Call<MediaResponse> getMediaType(@Header("Authorization") String token);

        /**
         * The category argument goes out as the query parameter named code.
         */
        @GET("api/Tracking/GetRelations")
        Call<RelationModel> getRelation(@Header("Authorization") String token, @Query("code") String category);

        @GET("api/Tracking/GetRelationsCategory")
        Call<RelationModel> getRelationType(@Header("Authorization") String token);

        @POST("api/Tracking/UpdatePatientExistances")
        Call<GenericResponseForm> UpdatePatientExistances(@Header("Authorization") String token, @Body UpdatePatientModel data);

        @POST("api/Tracking/UpdatePatientStatusandClinical")
        Call<GenericResponseForm> UpdatePatientStatusandClinical(@Header("Authorization") String token, @Body StatusandClinicalModel data);

        @GET("api/GridIdentifecation/GetConsentDDL")
        Call<RelationModel> getReason(@Header("Authorization") String token);

        /**
         * id and Category are sent as query parameters. The response is a bare JSON array that is
         * parsed into a list.
         */
        @GET("api/Tracking/GetTehsils/")
        Call<List<TehsilDistrictResponse>> getTeshils(@Header("Authorization") String token, @Query("id") String id, @Query("Category") String category);

        @GET("api/Tracking/GetDistrict/{id}")
        Call<List<TehsilDistrictResponse>> getDistrict(@Header("Authorization") String token, @Path("id") String id);

        @GET("api/Tracking/GetDivision/{id}")
        Call<List<TehsilDistrictResponse>> getDivision(@Header("Authorization") String token, @Path("id") String id);

        @POST("api/Tracking/SaveComplianceCheck")
        Call<GenericResponseForm> SaveComplianceCheck(@Header("Authorization") String token, @Body ComplianceModel data);

        @POST("api/Tracking/SaveQuarantineCheck")
        Call<GenericResponseForm> SaveQuarantineCheck(@Header("Authorization") String token, @Body QuarantineModel data);

        @POST("api/Tracking/UpdateLatLong")
        Call<GenericResponseForm> UpdateLocation(@Header("Authorization") String token, @Body SaveReports data);

        @GET("api/DropDowns/preexisitingconditions")
        Call<RelationModel> getPreExisting(@Header("Authorization") String token);

        @GET("api/DropDowns/GetSymptoms")
        Call<RelationModel> getSymptoms(@Header("Authorization") String token);

        /**
         * This is a GET that takes only the id in the path and returns the generic response form.
         */
        @GET("api/Tracking/UpdatePatientLocation/{id}")
        Call<GenericResponseForm> UpdateLcation(@Header("Authorization") String token, @Path("id") String id);

        @GET("api/Tracking/GetLab")
        Call<RelationModel> getLabs(@Header("Authorization") String token, @Query("Show") String show);

        @GET("api/Tracking/GetMedList")
        Call<Med> GetMedList(@Header("Authorization") String token);

        @POST("api/Tracking/IsBarcodeExist")
        Call<GenericResponseForm> CheckBarcode(@Header("Authorization") String token, @Body BarcodeCheckModel data);

        @POST("api/Tracking/LinkContectSample")
        Call<GenericResponseForm> UpdateBarcode(@Header("Authorization") String token, @Body BarcodeModel data);

        @GET("api/Tracking/GetHealtMoniterAppCountsContactPatients/{id}")
        Call<DashboardCount> GetTracingDashboardCount(@Header("Authorization") String token, @Path("id") String id);

        @GET("api/Tracking/GetHealtMoniterAppCountsConfirmedPatients/{id}")
        Call<DashboardCount> GetStatDashboardCount(@Header("Authorization") String token, @Path("id") String id);

        /**
         * This is the only endpoint without the Authorization header or the login form.
         */
        @GET("api/Common/AppVersion")
        Call<AppVersion> getAppVersion();

    }
}
