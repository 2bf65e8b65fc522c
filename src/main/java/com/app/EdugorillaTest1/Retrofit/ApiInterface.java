/*
 * Declares the server calls the app makes: each method is annotated with a path, and its
 * parameters are tagged with names. Every method returns a Call of String, except the file
 * download, which returns a Call of ResponseBody. Apart from the methods that take a whole address
 * as their @Url parameter, no method names a host, so which server answers depends on the ApiClient getter
 * that built the client. The login cookie and device headers likewise come from that client, not
 * from these declarations.
 */
package com.app.EdugorillaTest1.Retrofit;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiInterface {

    @GET("/api/v1/auth/signup/getL1")
    Call<String> getAllInterests();

    /**
     * The int tagged @Path("id") matches the {id} placeholder by name; getL2 and getL3 repeat the
     * pattern on the L2 and L3 paths.
     */
    @GET("/api/v1/ecatalog/L1/{id}")
    Call<String> getL1(@Path("id") int l1Id);

    @GET("/api/v1/ecatalog/L2/{id}")
    Call<String> getL2(@Path("id") int l2Id);

    @GET("/api/v1/offers")
    Call<String> GetImage();

    @GET("/api/v1/ecatalog/L3/{id}")
    Call<String> getL3(@Path("id") int l3Id);


    /**
     * rid and sid are tagged @Query, the tag also used below for page, l2_id and the cart ids, rather
     * than being put in the path.
     */
    @GET("/api/v1/mytests/submitdata")
    Call<String> getAnswers(
            @Query("rid") int rid,
            @Query("sid") String sid
    );

    /**
     * l2Id is a boxed Integer, so callers may pass null, which the int-typed parameters elsewhere
     * cannot take.
     */
    @GET("/api/v1/android/app_feature_status")
    Call<String> getAppFeatureStatus(
            @Query("l2_id") Integer l2Id
    );

    @GET("/api/v1/mytests/attempted")
    Call<String> getAttempted();


    @GET("/api/v1/mytests/attempted?page")
    Call<String> getAttemptedPaging(@Query("page") int pageNum);

    @GET("/api/v2/mytests/profilecard")
    Call<String> getProfileCard();

    @GET("/api/v1/testapp/testget/{id}")
    Call<String> getAllTestData(@Path("id") int productId);

    @GET("/api/v1/quizapp/quizget/{id}")
    Call<String> getAllQuizData(@Path("id") int productId);

    /**
     * getQuizReport and getQuizAnswers share this path and differ only in the action fixed in its
     * query part; the answers call also passes sid.
     */
    @GET("/api/v1/quizapp/quizreport/{id}?action=get_page_1_data")
    Call<String> getQuizReport(@Path("id") int productId);

    @GET("/api/v1/quizapp/quizreport/{id}?action=get_page_2_data")
    Call<String> getQuizAnswers(
            @Path("id") int productId,
            @Query("sid") String test_series_id
    );

    @GET("/api/v1/testapp/testreport/{id}")
    Call<String> getReport(@Path("id") int testId);

    /**
     * The X-Device-Test-Auth value is supplied on each call. It is sent alongside the
     * X-Device-Logged-In-Auth value that ApiClient adds on the main clients, and PostQuizAnswers
     * takes the same pair.
     */
    @Headers("Accept: application/json")
    @POST("/api/v1/testapp/testsubmit")
    Call<String> PostAnswers(
            @Header("X-Device-Test-Auth") String X_Device_Auth,
            @Body RequestBody studentData
    );

    @Headers("Accept: application/json")
    @POST("/api/v1/quizapp/quizsubmit")
    Call<String> PostQuizAnswers(
            @Header("X-Device-Test-Auth") String X_Device_Auth,
            @Body RequestBody studentData
    );

    @POST("/api/v1/testapp/questionerrorreport")
    Call<String> ReportQuestion(
            @Body RequestBody body
    );


    @Headers("Accept: application/json")
    @POST("/api/v1/mytests/submit_review_data")
    Call<String> SubmitRating(
            @Body RequestBody body

    );

    /**
     * The @HeaderMap lets the caller add any set of name-value pairs per call. androidGenericHandler
     * sends only a body, to the v2 path.
     */
    @POST("/api/v1/android/generic_handler")
    Call<String> genericHandlerCustomHeaders(
            @HeaderMap Map<String,String> headers,
            @Body RequestBody body
    );

    @POST("/api/v2/android/generic_handler")
    Call<String> androidGenericHandler(
            @Body RequestBody body
    );

    /**
     * makePostRequest, makePostRequestForm and makeGetRequest give no path in their annotation and
     * take the whole address as the @Url parameter. The form variant sends its map tagged @FieldMap
     * and also carries @FormUrlEncoded.
     */
    @POST
    Call<String> makePostRequest(
            @Url String url
            ,
            @Body RequestBody body
    );

    @POST
    @FormUrlEncoded
    Call<String> makePostRequestForm(
            @Url String url,
            @FieldMap Map<String, String> fields);

    @GET
    Call<String> makeGetRequest(
            @Url String url
    );

    @POST("/api/v1/testapp/teststart")
    Call<String> StartTest(
            @Body RequestBody body
    );


    /**
     * Written without the leading slash that most paths here have, as are Login and getL0.
     */
    @GET("api/v1/social_signin_credentials")
    Call<String> getSocial();

    @Headers("Accept: application/json")
    @POST("/api/v1/ecatalog/examajaxsearch")
    Call<String> SearchAction(
            @Body RequestBody body
    );


    /**
     * SignUp and the four methods from sendMobileOtp to verifyOtp share the v2 st1 path and differ
     * by the action in its query part. The two verify methods take a @HeaderMap instead of a
     * single named header.
     */
    @Headers("Accept: application/json")
    @POST("/api/v2/auth/signup/st1")
    Call<String> SignUp(
            @Body RequestBody body
    );

    /**
     * VerifyOTP and ResendOTP pass the X-Device-Signup-Auth value on each call. The
     * forgot-password steps and sendOtpToPhone below take the same header name.
     */
    @Headers("Accept: application/json")
    @POST("/api/v1/auth/signup/st2")
    Call<String> VerifyOTP(
            @Header("X-Device-Signup-Auth") String X_Device_Auth,
            @Body RequestBody body
    );

    @Headers("Accept: application/json")
    @POST("/api/v1/auth/signup/resendotp")
    Call<String> ResendOTP(
            @Header("X-Device-Signup-Auth") String X_Device_Auth,
            @Body RequestBody body
    );
    @POST("/api/v2/auth/signup/st1?action=signup_verify_mobile")
    Call<String> sendMobileOtp(
            @Body RequestBody body
    );

    @POST("/api/v2/auth/signup/st1?action=signup_verify_mobile_otp")
    Call<String> verifyMobileOtp(
            @HeaderMap Map<String,String> headers,
            @Body RequestBody body
    );

    @POST("/api/v2/auth/signup/st1?action=signup_verify_email")
    Call<String> sendEmailOtp(
            @Body RequestBody body
    );

    @POST("/api/v2/auth/signup/st1?action=signup_verify_email_otp")
    Call<String> verifyOtp(
            @HeaderMap Map<String,String> headers,
            @Body RequestBody body
    );

    @Headers("Accept: application/json")
    @POST("/api/v1/classroomAssistance")
    Call<String> getUpcomingTest(
            @Body RequestBody body
    );

    @Headers("Accept: application/json")
    @POST("api/v1/auth/login")
    Call<String> Login(
            @Body RequestBody body
    );

    /**
     * Three coupon calls share one shape: a body and the Accept: application/json line. They go to
     * the v1 and v2 couponApplyAjax paths and to packageActivationCodeAjax.
     */
    @Headers("Accept: application/json")
    @POST("/api/v1/couponApplyAjax")
    Call<String> ApplyCouponCodeWhiteLabel(
            @Body RequestBody body
    );


    @Headers("Accept: application/json")
    @POST("/api/v1/packageActivationCodeAjax")
    Call<String> ApplyPackageCouponCode(
            @Body RequestBody body
    );

    @Headers("Accept: application/json")
    @POST("/api/v2/couponApplyAjax")
    Call<String> ApplyCouponCode(
            @Body RequestBody body
    );

    /**
     * Shares its path and action with getUpcomingLiveClasses, which adds a date part and @Multipart,
     * while this one sends nothing.
     */
    @POST("/api/v1/generic_handler?action=get_scheduled_live_classes_for_user")
    Call<String> getScheduledLiveClasses();

    @Headers("Accept: application/json")
    @POST("/api/v1/userfeedback")
    Call<String> SendFeedback(
            @Body RequestBody body
    );

    @Headers("Accept: application/json")
    @POST("/payment/gateways/offline_mode")
    Call<String> COD(
            @Body RequestBody body
    );

    /**
     * Both profile updates use the same path and @Multipart, and each text field is a RequestBody
     * tagged with its @Part name. updateProfileWithImage adds one more @Part part, a
     * MultipartBody.Part given no name.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("/api/v1/profile/profileupdate")
    Call<String> updateProfileWithoutImage(
            @Part("name") RequestBody name,
            @Part("state") RequestBody state,
            @Part("city") RequestBody city,
            @Part("coi") RequestBody coiRequestBody
    );

    @Headers("Accept: application/json")
    @Multipart
    @POST("/api/v1/profile/profileupdate")
    Call<String> updateProfileWithImage(
            @Part("name") RequestBody name,
            @Part("state") RequestBody state,
            @Part("city") RequestBody city,
            @Part("coi") RequestBody coiRequestBody,
            @Part MultipartBody.Part file
    );


    @Headers("Accept: application/json")
    @POST("/api/v1/profile/passwordupdate")
    Call<String> ChangePassword(
            @Body RequestBody body
    );

    /**
     * ForgotPassword uses the v1 st1 path. VerifyOTPForgetPassword and this method share the v2
     * st2 path, are told apart by type=verify_OTP or type=update_password, and both need the
     * X-Device-Signup-Auth value.
     */
    @Headers("Accept: application/json")
    @POST("/api/v2/auth/forgotpasswordst2?type=update_password")
    Call<String> ChangePasswordForget(
            @Header("X-Device-Signup-Auth") String X_Device_Auth,
            @Body RequestBody body
    );

    @Headers("Accept: application/json")
    @POST("/api/v1/auth/forgotpasswordst1")
    Call<String> ForgotPassword(
            @Body RequestBody body
    );

    @Headers("Accept: application/json")
    @POST("/api/v2/auth/forgotpasswordst2?type=verify_OTP")
    Call<String> VerifyOTPForgetPassword(
            @Header("X-Device-Signup-Auth") String X_Device_Auth,
            @Body RequestBody body
    );

    /**
     * Static JSON files are fetched as plain strings with no parameters. getCities here and
     * getCity below point at different files.
     */
    @GET("/static/json/cities.json")
    Call<String> getCities();

    @GET("/static/json/states.json")
    Call<String> getStates();


    @GET("/static/json/districts.json")
    Call<String> getDistricts();

    @GET("api/v1/ecatalog/L0")
    Call<String> getL0();

    @GET("/static/json/languages_map.json")
    Call<String> getLanguages();
    
    @GET("/api/v2/userprofile?action=myaccount")
    Call<String> getCoi();
    
    @GET("/static/json/device_app_versions.json")
    Call<String> getVersion();
    
    @GET("/api/v3/userprofile?action=packageinfo")
    Call<String> getPackageInfo();
    
    @GET("/api/v1/ecatalog/unlock/{id}")
    Call<String> getPlan(@Path("id") int plan_id);


    /**
     * sendPhone and sendOtpToPhone share the add_phone_no path with action send_otp or verify_otp;
     * only the verify call takes the header. sendPhoneToVerify uses a third action and no header.
     */
    @Headers("Accept: application/json")
    @POST("/api/v1/add_phone_no?action=send_otp")
    Call<String> sendPhone(
            @Body RequestBody body
    );

    @Headers("Accept: application/json")
    @POST("/api/v1/add_phone_no?action=verify_otp")
    Call<String> sendOtpToPhone(
            @Header("X-Device-Signup-Auth") String X_Device_Auth,
            @Body RequestBody body
    );
    
    /**
     * Sends txnid, amount and status as three separately tagged RequestBody parts, under @Multipart
     * like the profile updates.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("/payment/gateways/zero_amount_bypass")
    Call<String> unlockPackage(
            @Part("txnid") RequestBody txnid,
            @Part("amount") RequestBody amount,
            @Part("status") RequestBody status
    );

    /**
     * sendEmailOtpToVerify and verifyOtpForEmailUpdate share the add_email path and differ only in
     * the action; only the first carries the Accept: application/json line.
     */
    @Headers("Accept: application/json")
    @POST("/api/v1/add_email?action=send_otp")
    Call<String> sendEmailOtpToVerify(
            @Body RequestBody body
    );

    @POST("/api/v1/add_email?action=verify_otp")
    Call<String> verifyOtpForEmailUpdate(
            @Body RequestBody body
    );

    @Headers("Accept: application/json")
    @POST("/api/v1/add_phone_no?action=update_phone_no_without_otp")
    Call<String> sendPhoneToVerify(
            @Body RequestBody body
    );

    

    /**
     * All six ids are boxed Integers, so any of them may be null. getVideoCoursesList,
     * getEbookCoursesList and getLiveClassCoursesList call this same path with just one of the
     * ids.
     */
    @GET("/api/v2/cart/exam_package/0")
    Call<String> getMultipleCartItem(
            @Query("book_id") Integer book_id,
            @Query("pi_pack_id") Integer pi_pack_id,
            @Query("ts_pack_id") Integer ts_pack_id,
            @Query("vdco_id") Integer vdco_id,
            @Query("ebco_id") Integer ebco_id,
            @Query("lcco_id") Integer lcco_id

    );

    @GET("/wp-content/plugins/EduMatch/leadsFront/json_files/L0_L2.css")
    Call<String> getCourse();

    @GET("/wp-content/plugins/EduMatch/leadsFront/json_files/locations/cities.json")
    Call<String> getCity();


    @Headers("Accept: application/json")
    @POST("/api/v2/get_update_coi?action=update_coi")
    Call<String> updateCoi(
            @Body RequestBody body
    );

    /**
     * Same id-in-path shape as getPlan, but on the v2 unlock path.
     */
    @GET("/api/v2/ecatalog/unlock/{id}")
    Call<String> getBundlePlan(@Path("id") int moduleID
    );

    @GET("/api/v2/cart/exam_package/0")
    Call<String> getVideoCoursesList(
            @Query("vdco_id") Integer vdco_id
    );

    @GET("/api/v2/cart/exam_package/0")
    Call<String> getEbookCoursesList(
            @Query("ebco_id") Integer ebco_id
    );

    @GET("/api/v2/cart/exam_package/0")
    Call<String> getLiveClassCoursesList(
            @Query("lcco_id") Integer lcco_id
    );

    @GET("/static/json/l5_instruction_lang_data.json")
    Call<String> instructionJson();

    @GET("/static/json/prestigious_exam_package_ids.json")
    Call<String> getPrestigiousExams();
    
    /**
     * lang_code is a primitive int and cannot be null, unlike the Integer parameters above.
     */
    @GET("/api/v1/generic_handler?action=get_support_team_working_hours")
    Call<String> getWorkingHours(@Query("lang_code") int lang_code
    );
    
    @GET("/api/v2/live_stats?p=homepage_popular_exams")
    Call<String> getPopuler();

    /**
     * Both ids are Strings here, while other calls take l2 ids as Integer or RequestBody.
     */
    @GET("/api/v1/firebase_topics_to_subscribe")
    Call<String> getSubscribe(
            @Query("L2_id") String l2Id,
            @Query("L3_id") String l3Id
    );

    @Multipart
    @POST("/api/v1/generic_handler?action=get_scheduled_live_classes_for_user")
    Call<String> getUpcomingLiveClasses(
            @Part("date") RequestBody body
    );

    /**
     * Sends action and l2_id as two RequestBody parts to the same v1 generic_handler path that
     * genericHandlerCustomHeaders uses with a whole body.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("/api/v1/android/generic_handler")
    Call<String> getAboutExamUrl(
            @Part("action") RequestBody action,
            @Part("l2_id") RequestBody l2Id
    );

    @POST("/payment?version=2")
    Call<String> StartPayment(
            @Body RequestBody body
    );
    
    /**
     * sendFCMTokenToServer and deleteFCMTokenFromServer take the same two parts and differ only in
     * the action in the path's query part.
     */
    @Multipart
    @POST("/api/v1/generic_handler?action=save_user_fcm_token")
    Call<String> sendFCMTokenToServer(
            @Part("fcm_token") RequestBody fcmToken,
            @Part("fcm_project_id") RequestBody fcmProjectId
    );

    @Multipart
    @POST("/api/v1/generic_handler?action=delete_user_fcm_token")
    Call<String> deleteFCMTokenFromServer(
        @Part("fcm_token") RequestBody fcmToken,
        @Part("fcm_project_id") RequestBody fcmProjectId
    );

    /**
     * SaveMobile and VerifySocialMobile post bodies to the st2 and st3 steps under the same path
     * prefix.
     */
    @POST("/api/v1/auth/loginsignup/fb/go/st2")
    Call<String> SaveMobile(
            @Body RequestBody body
    );

    @POST("/api/v1/auth/loginsignup/fb/go/st3")
    Call<String> VerifySocialMobile(
            @Body RequestBody body
    );

    @Headers("Accept: application/json")
    @POST("/api/v1/leads/form_1_submit")
    Call<String> submitLeads(
            @Body RequestBody body
    );
    /**
     * The only method with @Streaming and the only one whose result is Call<ResponseBody>; the full
     * file address arrives as the @Url parameter.
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFileByUrl(@Url String fileUrl);
}
