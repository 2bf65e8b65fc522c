/*
 * Declares the server calls the app makes: each method is annotated with a path, and its
 * parameters are tagged with names. Every method returns a d_2 of String, except the file
 * download, which returns a d_2 of m0. Apart from the methods that take a whole address as their
 * x_2 parameter, no method names a host, so which server answers depends on the ApiClient getter
 * that built the client. The login cookie and device headers likewise come from that client, not
 * from these declarations.
 */
package com.app.EdugorillaTest1.Retrofit;

import java.util.Map;

import r.e0;
import r.k0;
import r.m0;

import u.d_2;
import u.l0.a;
import u.l0.e_2;
import u.l0.f_2;
import u.l0.i_2;
import u.l0.j_2;
import u.l0.k_2;
import u.l0.l_2;
import u.l0.o_2;
import u.l0.q_2;
import u.l0.s_2;
import u.l0.t_2;
import u.l0.w_2;
import u.l0.x_2;

public interface ApiInterface {

    @f_2("/api/v1/auth/signup/getL1")
    d_2<String> getAllInterests();

    /**
     * The int tagged s_2("id") matches the {id} placeholder by name; getL2 and getL3 repeat the
     * pattern on the L2 and L3 paths.
     */
    @f_2("/api/v1/ecatalog/L1/{id}")
    d_2<String> getL1(@s_2("id") int l1Id);

    @f_2("/api/v1/ecatalog/L2/{id}")
    d_2<String> getL2(@s_2("id") int l2Id);

    @f_2("/api/v1/offers")
    d_2<String> GetImage();

    @f_2("/api/v1/ecatalog/L3/{id}")
    d_2<String> getL3(@s_2("id") int l3Id);


    /**
     * rid and sid are tagged t_2, the tag also used below for page, l2_id and the cart ids, rather
     * than being put in the path.
     */
    @f_2("/api/v1/mytests/submitdata")
    d_2<String> getAnswers(
            @t_2("rid") int rid,
            @t_2("sid") String sid
    );

    /**
     * l2Id is a boxed Integer, so callers may pass null, which the int-typed parameters elsewhere
     * cannot take.
     */
    @f_2("/api/v1/android/app_feature_status")
    d_2<String> getAppFeatureStatus(
            @t_2("l2_id") Integer l2Id
    );

    @f_2("/api/v1/mytests/attempted")
    d_2<String> getAttempted();


    @f_2("/api/v1/mytests/attempted?page")
    d_2<String> getAttemptedPaging(@t_2("page") int pageNum);

    @f_2("/api/v2/mytests/profilecard")
    d_2<String> getProfileCard();

    @f_2("/api/v1/testapp/testget/{id}")
    d_2<String> getAllTestData(@s_2("id") int productId);

    @f_2("/api/v1/quizapp/quizget/{id}")
    d_2<String> getAllQuizData(@s_2("id") int productId);

    /**
     * getQuizReport and getQuizAnswers share this path and differ only in the action fixed in its
     * query part; the answers call also passes sid.
     */
    @f_2("/api/v1/quizapp/quizreport/{id}?action=get_page_1_data")
    d_2<String> getQuizReport(@s_2("id") int productId);

    @f_2("/api/v1/quizapp/quizreport/{id}?action=get_page_2_data")
    d_2<String> getQuizAnswers(
            @s_2("id") int productId,
            @t_2("sid") String test_series_id
    );

    @f_2("/api/v1/testapp/testreport/{id}")
    d_2<String> getReport(@s_2("id") int testId);

    /**
     * The X-Device-Test-Auth value is supplied on each call. It is sent alongside the
     * X-Device-Logged-In-Auth value that ApiClient adds on the main clients, and PostQuizAnswers
     * takes the same pair.
     */
    @k_2("Accept: application/json")
    @o_2("/api/v1/testapp/testsubmit")
    d_2<String> PostAnswers(
            @i_2("X-Device-Test-Auth") String X_Device_Auth,
            @a k0 studentData
    );

    @k_2("Accept: application/json")
    @o_2("/api/v1/quizapp/quizsubmit")
    d_2<String> PostQuizAnswers(
            @i_2("X-Device-Test-Auth") String X_Device_Auth,
            @a k0 studentData
    );

    @o_2("/api/v1/testapp/questionerrorreport")
    d_2<String> ReportQuestion(
            @a k0 body
    );


    @k_2("Accept: application/json")
    @o_2("/api/v1/mytests/submit_review_data")
    d_2<String> SubmitRating(
            @a k0 body

    );

    /**
     * The j_2 map lets the caller add any set of name-value pairs per call. androidGenericHandler
     * sends only a body, to the v2 path.
     */
    @o_2("/api/v1/android/generic_handler")
    d_2<String> genericHandlerCustomHeaders(
            @j_2 Map<String,String> headers,
            @a k0 body
    );

    @o_2("/api/v2/android/generic_handler")
    d_2<String> androidGenericHandler(
            @a k0 body
    );

    /**
     * makePostRequest, makePostRequestForm and makeGetRequest give no path in their annotation and
     * take the whole address as the x_2 parameter. The form variant sends its map tagged u.l0.d_2
     * and also carries e_2.
     */
    @o_2
    d_2<String> makePostRequest(
            @x_2 String url
            ,
            @a k0 body
    );

    @o_2
    @e_2
    d_2<String> makePostRequestForm(
            @x_2 String url,
            @u.l0.d_2 Map<String, String> fields);

    @f_2
    d_2<String> makeGetRequest(
            @x_2 String url
    );

    @o_2("/api/v1/testapp/teststart")
    d_2<String> StartTest(
            @a k0 body
    );


    /**
     * Written without the leading slash that most paths here have, as are Login and getL0.
     */
    @f_2("api/v1/social_signin_credentials")
    d_2<String> getSocial();

    @k_2("Accept: application/json")
    @o_2("/api/v1/ecatalog/examajaxsearch")
    d_2<String> SearchAction(
            @a k0 body
    );


    /**
     * SignUp and the four methods from sendMobileOtp to verifyOtp share the v2 st1 path and differ
     * by the action in its query part. The two verify methods take a j_2 header map instead of a
     * single named header.
     */
    @k_2("Accept: application/json")
    @o_2("/api/v2/auth/signup/st1")
    d_2<String> SignUp(
            @a k0 body
    );

    /**
     * VerifyOTP and ResendOTP pass the X-Device-Signup-Auth value on each call. The
     * forgot-password steps and sendOtpToPhone below take the same header name.
     */
    @k_2("Accept: application/json")
    @o_2("/api/v1/auth/signup/st2")
    d_2<String> VerifyOTP(
            @i_2("X-Device-Signup-Auth") String X_Device_Auth,
            @a k0 body
    );

    @k_2("Accept: application/json")
    @o_2("/api/v1/auth/signup/resendotp")
    d_2<String> ResendOTP(
            @i_2("X-Device-Signup-Auth") String X_Device_Auth,
            @a k0 body
    );
    @o_2("/api/v2/auth/signup/st1?action=signup_verify_mobile")
    d_2<String> sendMobileOtp(
            @a k0 body
    );

    @o_2("/api/v2/auth/signup/st1?action=signup_verify_mobile_otp")
    d_2<String> verifyMobileOtp(
            @j_2 Map<String,String> headers,
            @a k0 body
    );

    @o_2("/api/v2/auth/signup/st1?action=signup_verify_email")
    d_2<String> sendEmailOtp(
            @a k0 body
    );

    @o_2("/api/v2/auth/signup/st1?action=signup_verify_email_otp")
    d_2<String> verifyOtp(
            @j_2 Map<String,String> headers,
            @a k0 body
    );

    @k_2("Accept: application/json")
    @o_2("/api/v1/classroomAssistance")
    d_2<String> getUpcomingTest(
            @a k0 body
    );

    @k_2("Accept: application/json")
    @o_2("api/v1/auth/login")
    d_2<String> Login(
            @a k0 body
    );

    /**
     * Three coupon calls share one shape: a body and the Accept: application/json line. They go to
     * the v1 and v2 couponApplyAjax paths and to packageActivationCodeAjax.
     */
    @k_2("Accept: application/json")
    @o_2("/api/v1/couponApplyAjax")
    d_2<String> ApplyCouponCodeWhiteLabel(
            @a k0 body
    );


    @k_2("Accept: application/json")
    @o_2("/api/v1/packageActivationCodeAjax")
    d_2<String> ApplyPackageCouponCode(
            @a k0 body
    );

    @k_2("Accept: application/json")
    @o_2("/api/v2/couponApplyAjax")
    d_2<String> ApplyCouponCode(
            @a k0 body
    );

    /**
     * Shares its path and action with getUpcomingLiveClasses, which adds a date part and l_2,
     * while this one sends nothing.
     */
    @o_2("/api/v1/generic_handler?action=get_scheduled_live_classes_for_user")
    d_2<String> getScheduledLiveClasses();

    @k_2("Accept: application/json")
    @o_2("/api/v1/userfeedback")
    d_2<String> SendFeedback(
            @a k0 body
    );

    @k_2("Accept: application/json")
    @o_2("/payment/gateways/offline_mode")
    d_2<String> COD(
            @a k0 body
    );

    /**
     * Both profile updates use the same path and l_2, and each text field is a k0 tagged with its
     * q_2 name. updateProfileWithImage adds one more q_2 part, an e0.c given no name.
     */
    @k_2("Accept: application/json")
    @l_2
    @o_2("/api/v1/profile/profileupdate")
    d_2<String> updateProfileWithoutImage(
            @q_2("name") k0 name,
            @q_2("state") k0 state,
            @q_2("city") k0 city,
            @q_2("coi") k0 coiRequestBody
    );

    @k_2("Accept: application/json")
    @l_2
    @o_2("/api/v1/profile/profileupdate")
    d_2<String> updateProfileWithImage(
            @q_2("name") k0 name,
            @q_2("state") k0 state,
            @q_2("city") k0 city,
            @q_2("coi") k0 coiRequestBody,
            @q_2 e0.c file
    );


    @k_2("Accept: application/json")
    @o_2("/api/v1/profile/passwordupdate")
    d_2<String> ChangePassword(
            @a k0 body
    );

    /**
     * ForgotPassword uses the v1 st1 path. VerifyOTPForgetPassword and this method share the v2
     * st2 path, are told apart by type=verify_OTP or type=update_password, and both need the
     * X-Device-Signup-Auth value.
     */
    @k_2("Accept: application/json")
    @o_2("/api/v2/auth/forgotpasswordst2?type=update_password")
    d_2<String> ChangePasswordForget(
            @i_2("X-Device-Signup-Auth") String X_Device_Auth,
            @a k0 body
    );

    @k_2("Accept: application/json")
    @o_2("/api/v1/auth/forgotpasswordst1")
    d_2<String> ForgotPassword(
            @a k0 body
    );

    @k_2("Accept: application/json")
    @o_2("/api/v2/auth/forgotpasswordst2?type=verify_OTP")
    d_2<String> VerifyOTPForgetPassword(
            @i_2("X-Device-Signup-Auth") String X_Device_Auth,
            @a k0 body
    );

    /**
     * Static JSON files are fetched as plain strings with no parameters. getCities here and
     * getCity below point at different files.
     */
    @f_2("/static/json/cities.json")
    d_2<String> getCities();

    @f_2("/static/json/states.json")
    d_2<String> getStates();


    @f_2("/static/json/districts.json")
    d_2<String> getDistricts();

    @f_2("api/v1/ecatalog/L0")
    d_2<String> getL0();

    @f_2("/static/json/languages_map.json")
    d_2<String> getLanguages();
    
    @f_2("/api/v2/userprofile?action=myaccount")
    d_2<String> getCoi();
    
    @f_2("/static/json/device_app_versions.json")
    d_2<String> getVersion();
    
    @f_2("/api/v3/userprofile?action=packageinfo")
    d_2<String> getPackageInfo();
    
    @f_2("/api/v1/ecatalog/unlock/{id}")
    d_2<String> getPlan(@s_2("id") int plan_id);


    /**
     * sendPhone and sendOtpToPhone share the add_phone_no path with action send_otp or verify_otp;
     * only the verify call takes the header. sendPhoneToVerify uses a third action and no header.
     */
    @k_2("Accept: application/json")
    @o_2("/api/v1/add_phone_no?action=send_otp")
    d_2<String> sendPhone(
            @a k0 body
    );

    @k_2("Accept: application/json")
    @o_2("/api/v1/add_phone_no?action=verify_otp")
    d_2<String> sendOtpToPhone(
            @i_2("X-Device-Signup-Auth") String X_Device_Auth,
            @a k0 body
    );
    
    /**
     * Sends txnid, amount and status as three separately tagged k0 parts, under l_2 like the
     * profile updates.
     */
    @k_2("Accept: application/json")
    @l_2
    @o_2("/payment/gateways/zero_amount_bypass")
    d_2<String> unlockPackage(
            @q_2("txnid") k0 txnid,
            @q_2("amount") k0 amount,
            @q_2("status") k0 status
    );

    /**
     * sendEmailOtpToVerify and verifyOtpForEmailUpdate share the add_email path and differ only in
     * the action; only the first carries the Accept: application/json line.
     */
    @k_2("Accept: application/json")
    @o_2("/api/v1/add_email?action=send_otp")
    d_2<String> sendEmailOtpToVerify(
            @a k0 body
    );

    @o_2("/api/v1/add_email?action=verify_otp")
    d_2<String> verifyOtpForEmailUpdate(
            @a k0 body
    );

    @k_2("Accept: application/json")
    @o_2("/api/v1/add_phone_no?action=update_phone_no_without_otp")
    d_2<String> sendPhoneToVerify(
            @a k0 body
    );

    

    /**
     * All six ids are boxed Integers, so any of them may be null. getVideoCoursesList,
     * getEbookCoursesList and getLiveClassCoursesList call this same path with just one of the
     * ids.
     */
    @f_2("/api/v2/cart/exam_package/0")
    d_2<String> getMultipleCartItem(
            @t_2("book_id") Integer book_id,
            @t_2("pi_pack_id") Integer pi_pack_id,
            @t_2("ts_pack_id") Integer ts_pack_id,
            @t_2("vdco_id") Integer vdco_id,
            @t_2("ebco_id") Integer ebco_id,
            @t_2("lcco_id") Integer lcco_id

    );

    @f_2("/wp-content/plugins/EduMatch/leadsFront/json_files/L0_L2.css")
    d_2<String> getCourse();

    @f_2("/wp-content/plugins/EduMatch/leadsFront/json_files/locations/cities.json")
    d_2<String> getCity();


    @k_2("Accept: application/json")
    @o_2("/api/v2/get_update_coi?action=update_coi")
    d_2<String> updateCoi(
            @a k0 body
    );

    /**
     * Same id-in-path shape as getPlan, but on the v2 unlock path.
     */
    @f_2("/api/v2/ecatalog/unlock/{id}")
    d_2<String> getBundlePlan(@s_2("id") int moduleID
    );

    @f_2("/api/v2/cart/exam_package/0")
    d_2<String> getVideoCoursesList(
            @t_2("vdco_id") Integer vdco_id
    );

    @f_2("/api/v2/cart/exam_package/0")
    d_2<String> getEbookCoursesList(
            @t_2("ebco_id") Integer ebco_id
    );

    @f_2("/api/v2/cart/exam_package/0")
    d_2<String> getLiveClassCoursesList(
            @t_2("lcco_id") Integer lcco_id
    );

    @f_2("/static/json/l5_instruction_lang_data.json")
    d_2<String> instructionJson();

    @f_2("/static/json/prestigious_exam_package_ids.json")
    d_2<String> getPrestigiousExams();
    
    /**
     * lang_code is a primitive int and cannot be null, unlike the Integer parameters above.
     */
    @f_2("/api/v1/generic_handler?action=get_support_team_working_hours")
    d_2<String> getWorkingHours(@t_2("lang_code") int lang_code
    );
    
    @f_2("/api/v2/live_stats?p=homepage_popular_exams")
    d_2<String> getPopuler();

    /**
     * Both ids are Strings here, while other calls take l2 ids as Integer or k0.
     */
    @f_2("/api/v1/firebase_topics_to_subscribe")
    d_2<String> getSubscribe(
            @t_2("L2_id") String l2Id,
            @t_2("L3_id") String l3Id
    );

    @l_2
    @o_2("/api/v1/generic_handler?action=get_scheduled_live_classes_for_user")
    d_2<String> getUpcomingLiveClasses(
            @q_2("date") k0 body
    );

    /**
     * Sends action and l2_id as two k0 parts to the same v1 generic_handler path that
     * genericHandlerCustomHeaders uses with a whole body.
     */
    @k_2("Accept: application/json")
    @l_2
    @o_2("/api/v1/android/generic_handler")
    d_2<String> getAboutExamUrl(
            @q_2("action") k0 action,
            @q_2("l2_id") k0 l2Id
    );

    @o_2("/payment?version=2")
    d_2<String> StartPayment(
            @a k0 body
    );
    
    /**
     * sendFCMTokenToServer and deleteFCMTokenFromServer take the same two parts and differ only in
     * the action in the path's query part.
     */
    @l_2
    @o_2("/api/v1/generic_handler?action=save_user_fcm_token")
    d_2<String> sendFCMTokenToServer(
            @q_2("fcm_token") k0 fcmToken,
            @q_2("fcm_project_id") k0 fcmProjectId
    );

    @l_2
    @o_2("/api/v1/generic_handler?action=delete_user_fcm_token")
    d_2<String> deleteFCMTokenFromServer(
        @q_2("fcm_token") k0 fcmToken,
        @q_2("fcm_project_id") k0 fcmProjectId
    );

    /**
     * SaveMobile and VerifySocialMobile post bodies to the st2 and st3 steps under the same path
     * prefix.
     */
    @o_2("/api/v1/auth/loginsignup/fb/go/st2")
    d_2<String> SaveMobile(
            @a k0 body
    );

    @o_2("/api/v1/auth/loginsignup/fb/go/st3")
    d_2<String> VerifySocialMobile(
            @a k0 body
    );

    @k_2("Accept: application/json")
    @o_2("/api/v1/leads/form_1_submit")
    d_2<String> submitLeads(
            @a k0 body
    );
    /**
     * The only method with w_2 and the only one whose result is d_2<m0>; the full file address
     * arrives as the x_2 parameter.
     */
    @w_2
    @f_2
    d_2<m0> downloadFileByUrl(@x_2 String fileUrl);
}
