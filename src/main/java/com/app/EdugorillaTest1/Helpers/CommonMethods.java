/*
 * Static helpers shared across screens: a connectivity check, the current exam id and name kept in
 * SharedPreferences, string and date formatting, and a set of server calls. Each server call
 * builds a request through ApiClient and acts on the result inside a Callback. Most of them
 * follow one pattern: build a form or JSON body, send it, turn the raw body into a Response with
 * ApiClient.getResponseModal, and on a true status start an activity or update a view. getExamId,
 * getExamName and setNewExam share the exam_id and exam_name preference files. isWhiteLabelApp
 * builds on isSingleApp, which builds on countWordsUsingSplit.
 */
package com.app.EdugorillaTest1.Helpers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.CustomDialogs.CustomAlertDialog;
import com.app.EdugorillaTest1.EduGorillaDatabase.EduGorillaDatabase;
import com.app.EdugorillaTest1.Modals.PostAnswer.UpdateCoi;
import com.app.EdugorillaTest1.Modals.ProfileCardModal;
import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.Modals.SliderModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.Views.AppWebView;
import com.app.EdugorillaTest1.Views.CartActivity;
import com.app.EdugorillaTest1.Views.PdfViewerActivity;
import com.app.EdugorillaTest1.Views.Splash;
import com.app.EdugorillaTest1.Views.ZoomSession;
import com.google.firebase.messaging.FirebaseMessaging;

import de.hdodenhof.circleimageview.CircleImageView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.pixplicity.easyprefs.library.Prefs;
import com.google.gson.Gson;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import com.moengage.core.Properties;
import com.moe.pushlibrary.MoEHelper;

public class CommonMethods {
    /**
     * Reports whether the mobile network (type 0) or Wi-Fi (type 1) is in the CONNECTED state; any
     * other transport counts as offline. Either lookup may return null, so each is null-checked
     * before its state is read.
     */
    public static boolean InternetConnectionStatus(ConnectivityManager connectivityManager) {
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(0);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(1);
        return (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED);
    }

    /**
     * Adds selected_exam_id to the user's coi list without dropping the ids already there. It
     * fetches the current list, and only when the id is missing sends back the whole list plus the
     * new id. Nothing is sent when the id is already present or the reply cannot be parsed.
     */
    public static void addExamToCoi(final Integer selected_exam_id, final Context context) {
        final ApiInterface apiService = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        apiService.getCoi().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                String responseBody = response.body();
                final ArrayList<Integer> currentUserExams = new ArrayList<>();
                // An HTTP error has no body: nothing is sent.
                if (responseBody == null) return;
                try {
                    // Expects result.data.coi to be an array of arrays whose first element is an
                    // exam id. A missing key or a value of the wrong type throws JSONException,
                    // which ends the method with no update.
                    JSONArray jsonObj = new JSONObject(responseBody).getJSONObject("result").getJSONObject("data").getJSONArray("coi");
                    final Integer[] exam_id = new Integer[1];
                    Boolean currentExamInList = false;
                    for (int i = 0; i < jsonObj.length(); i++) {
                        // The first element goes through String.valueOf and then parseInt, so both
                        // a numeric 12 and a string "12" are accepted. A non-numeric value throws
                        // NumberFormatException, which this catch does not handle.
                        exam_id[0] = Integer.parseInt(String.valueOf(jsonObj.getJSONArray(i).get(0)));
                        if (exam_id[0] == selected_exam_id.intValue()) {
                            currentExamInList = true;
                        }
                        // Every id from the server is kept in its original order, duplicates
                        // included, so the update resends the list as it was received.
                        currentUserExams.add(exam_id[0]);
                    }

                    // Example: a server list of [3, 7] with a selected id of 9 sends [3, 7, 9]; a
                    // selected id of 7 sends nothing.
                    if (!currentExamInList) {
                        UpdateCoi updateCoi = new UpdateCoi();
                        currentUserExams.add(selected_exam_id);
                        updateCoi.setCoi(currentUserExams);

                        Gson gson = new Gson();
                        // The update body is the text from gson.toJson(updateCoi), sent with the
                        // application/json media type.
                        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), gson.toJson(updateCoi));
                        apiService.updateCoi(requestBody).enqueue(new Callback<String>() {
                            // The reply to the update is ignored; only a failure is logged.
                            @Override
                            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                t.printStackTrace();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Returns the rounded percentage saved when the price goes from originalPrice to
     * discountedPrice, followed by the discount_percentage string. For 500 and 400:
     * (100 / 500) * 100 = 20. When discountedPrice > originalPrice the result is negative. When
     * originalPrice is 0 the division gives NaN or infinity, and Math.round turns these into 0 or
     * an int extreme.
     */
    public static String calculateDiscount(float originalPrice, float discountedPrice, Context context) {
        return (Math.round(((originalPrice - discountedPrice) / originalPrice) * 100.0f)) + context.getResources().getString(R.string.discount_percentage);
    }

    /**
     * Counts dot-separated segments, not words: "com.app.example" gives 3. String.split drops
     * trailing empty strings, so "a.b." gives 2. A leading dot adds an empty first segment, so
     * ".a" also gives 2.
     */
    public static int countWordsUsingSplit(String strTEst) {
        if (strTEst == null || strTEst.isEmpty()) {
            return 0;
        }
        String[] words = strTEst.split("\\.");
        return words.length;
    }

    /**
     * Builds the per-course, per-video preference key: course 12 and video 5 give
     * vid_lect_st_time_12_5. Readers and writers must both use this builder so that their keys
     * match.
     */
    public static String generateVideoLectureKeyForSharedPreferences(int course_id, int video_id) {
        return "vid_lect_st_time_" + course_id + "_" + video_id;
    }

    /**
     * Parses str as a UTC time in inputFormat, then formats it in the device's current time zone
     * with outputFormat. With both formats set to "HH:mm", "10:00" on a device at UTC+05:30
     * becomes "15:30". Returns null when str is null or does not match inputFormat.
     */
    public static String getDateInUtc(String str, String inputFormat, String outputFormat) {
        if (str != null) {
            // Both formatters use the default locale, so any month or day names in the input must
            // be in the device's language.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(inputFormat, Locale.getDefault());
            TimeZone utc = TimeZone.getTimeZone("UTC");
            simpleDateFormat.setTimeZone(utc);
            SimpleDateFormat sdf = new SimpleDateFormat(outputFormat, Locale.getDefault());
            Calendar c = Calendar.getInstance();
            TimeZone tz = c.getTimeZone();
            sdf.setTimeZone(tz);
            try {
                return sdf.format(simpleDateFormat.parse(str));//get local date
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Reads the stored exam id string, falling back to the Exam_id resource when setNewExam has
     * not saved one. Returns null only for an empty value; a non-numeric value makes parseInt
     * throw NumberFormatException.
     */
    public static Integer getExamIDBase(Context context) {
        String exam_id = context.getSharedPreferences("exam_id", Context.MODE_PRIVATE).getString("exam_id", context.getResources().getString(R.string.Exam_id));
        if (exam_id != null && !exam_id.isEmpty()) {
            return Integer.parseInt(exam_id);
        } else {
            return null;
        }
    }

    /**
     * Same as getExamIDBase but never null: an empty stored id gives 555.
     */
    public static int getExamId(Context context) {
        Integer exam_id = getExamIDBase(context);
        return exam_id != null ? exam_id : 555;
    }

    /**
     * Returns the name saved by setNewExam, or the exam_name resource when none has been saved.
     */
    public static String getExamName(Context context) {
        String exam_name = context.getSharedPreferences("exam_name", Context.MODE_PRIVATE).getString("exam_name", null);
        return exam_name != null ? exam_name : context.getResources().getString(R.string.exam_name);
    }

    /**
     * Handles a tap on a home slider item. Offer type 1 opens the target URL in AppWebView. Every
     * other type opens CartActivity with the coupon and whichever package, book and pi ids are
     * set, and records a banner_click event twice before starting it.
     */
    public static void homeSliderClickListener(SliderModal sliderModal, Context context) {
        if (sliderModal.getOffer_type() == 1) {
            // The literal text "null" (in any case) and the empty string both mean there is no
            // link, and the tap then does nothing. An actual null URL would throw here.
            if (!(sliderModal.getTarget_url().equalsIgnoreCase("null")) && !(sliderModal.getTarget_url().equalsIgnoreCase(""))) {
                Intent i = new Intent(context, AppWebView.class);
                i.putExtra("url", sliderModal.getTarget_url());
                i.putExtra("title", "Welcome");
                context.startActivity(i);
            }
        } else {
            Intent intent = new Intent(context, CartActivity.class);
            intent.putExtra("coupon", sliderModal.getCoupan_code());
            // An id of 0 means absent, so only nonzero ids become extras, each passed as a string.
            if (sliderModal.getPackageId() != 0) {
                intent.putExtra("ts_pack_id", String.valueOf(sliderModal.getPackageId()));
            }
            if (sliderModal.getBookId() != 0) {
                intent.putExtra("book_id", String.valueOf(sliderModal.getBookId()));
            }
            if (sliderModal.getPiId() != 0) {
                intent.putExtra("pi_pack_id", String.valueOf(sliderModal.getPiId()));
            }

            Bundle logPurchasedParams = new Bundle();
            // pack_id is logged even when it is 0.
            logPurchasedParams.putString("pack_id", String.valueOf(sliderModal.getPackageId()));
            logPurchasedParams.putString("offer_image", sliderModal.getImage_url());
            logPurchasedParams.putString("coupon", sliderModal.getCoupan_code());
            AppController.logFacebookEvent(logPurchasedParams, "banner_click");

            // The same three values, plus the app name and package name, also go to MoEHelper under
            // the banner_click name.
            Properties fb_bundle = new Properties();
            fb_bundle.addAttribute("pack_id", String.valueOf(sliderModal.getPackageId()));
            fb_bundle.addAttribute("offer_image", sliderModal.getImage_url());
            fb_bundle.addAttribute("coupon", sliderModal.getCoupan_code());
            fb_bundle.addAttribute("app_name", context.getString(R.string.app_name));
            fb_bundle.addAttribute("app_package", context.getPackageName());
            MoEHelper.getInstance(context.getApplicationContext()).trackEvent("banner_click", fb_bundle);
            context.startActivity(intent);
        }
    }

    /**
     * A package name with exactly four dot-separated segments counts as not single-app. Any other
     * count, such as three, returns true.
     */
    public static boolean isSingleApp(Context context) {
        return countWordsUsingSplit(context.getPackageName()) != 4;
    }

    public static boolean isWhiteLabelApp(Context context) {
        // True only for four-segment package names that do not contain a fixed marker substring.
        return !(context.getPackageName().contains("acmeprep")) && !isSingleApp(context);
    }

    /**
     * Opens an ebook or study-material PDF in PdfViewerActivity after fetching its URL from the
     * server. While video downloads are in progress it refuses, unless a local copy exists; when
     * it refuses it dismisses the dialog and shows a toast with the download count.
     */
    public static void openPdf(String open_url, final int course_id, final Integer video_id, final String pdf_name, Boolean show_button_2, final ProgressDialog progress_dialog, final Context context) {
        int offline_video_lecture_count = EduGorillaDatabase.getDBInstance(context).dao().getCountOfVideoDownloadInProgress();
        // The local file name drops the first three characters of open_url and adds .html, so
        // "abcXYZ" gives "XYZ.html". open_url must have at least three characters, or substring
        // throws.
        String fileNameWithOutExt = open_url.substring(3) + ".html";
        File file = new File(context.getFilesDir(), fileNameWithOutExt);
        // An ebook not stored locally is not opened while videos are downloading
        if (offline_video_lecture_count > 0 && !file.exists()) {
            progress_dialog.dismiss();
            // Two or more downloads use the plural message and exactly one uses the singular; both
            // are prefixed with the number.
            if (offline_video_lecture_count > 1) {
                Toast.makeText(context, new StringBuilder().append(offline_video_lecture_count).append(" ").append(context.getResources().getString(R.string.toast_for_do_not_open_ebook_when_downloading_videos)).toString(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, new StringBuilder().append(offline_video_lecture_count).append(" ").append(context.getResources().getString(R.string.toast_for_do_not_open_ebook_when_downloading_video)).toString(), Toast.LENGTH_SHORT).show();
            }
        } else {
            MultipartBody generic_handler_user_form_body;
            // show_button_2 selects the request type. True asks for a study-material file using
            // the course, video and dropbox_file_id; false asks for an ebook using the course and
            // dropbox_ebook_file_id. Both send the same open_url value.
            if (show_button_2) {
                MultipartBody.Builder generic_handler_user_form_body_builder = new MultipartBody.Builder();
                generic_handler_user_form_body_builder.setType(MultipartBody.FORM);
                generic_handler_user_form_body_builder.addFormDataPart("action", "get_study_material_dropbox_file_url");
                generic_handler_user_form_body_builder.addFormDataPart("course_id", String.valueOf(course_id));
                generic_handler_user_form_body_builder.addFormDataPart("video_id", String.valueOf(video_id));
                generic_handler_user_form_body_builder.addFormDataPart("dropbox_file_id", open_url);
                generic_handler_user_form_body = generic_handler_user_form_body_builder.build();
            } else {
                MultipartBody.Builder generic_handler_user_form_body_builder = new MultipartBody.Builder();
                generic_handler_user_form_body_builder.setType(MultipartBody.FORM);
                generic_handler_user_form_body_builder.addFormDataPart("action", "get_ebook_course_selected_ebook_open_url");
                generic_handler_user_form_body_builder.addFormDataPart("course_id", String.valueOf(course_id));
                generic_handler_user_form_body_builder.addFormDataPart("dropbox_ebook_file_id", open_url);
                generic_handler_user_form_body = generic_handler_user_form_body_builder.build();
            }

            ApiInterface apiService = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
            Call<String> result = apiService.androidGenericHandler(generic_handler_user_form_body);
            result.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                    Response responseModal = ApiClient.getResponseModal(response.body());
                    // The viewer opens only for a non-null body with a true status; any other
                    // reply only dismisses the dialog.
                    if (response.body() != null && responseModal.getStatus()) {
                        try {
                            progress_dialog.dismiss();
                            Intent intent = new Intent(context, PdfViewerActivity.class);
                            intent.putExtra("PDF_NAME", pdf_name);
                            // The viewer loads the URL returned in result.data; open_url is passed
                            // along only as PDF_ID.
                            intent.putExtra("PDF_URL", responseModal.getResult().getData());
                            intent.putExtra("PDF_ID", open_url);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        progress_dialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.getLocalizedMessage();
                    progress_dialog.dismiss();
                    // On a network failure the error text is shown as a toast.
                    Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Registers this device's messaging token with the server, or removes it, but only when Prefs.getBoolean
     * returns true for is_logged_in (with true as the default). Passing true for
     * delete_token_from_server removes the token and then clears the local login values.
     */
    public static void sendFCMTokenToServer(final Boolean delete_token_from_server) {
        if (Prefs.getBoolean("is_logged_in", true)) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    // Does nothing unless the task is successful; getResult() supplies the token.
                    if (task.isSuccessful()) {
                        String fcm_token = task.getResult();
                        FirebaseApp fireBaseApp = FirebaseApp.getInstance();
                        fireBaseApp.checkNotDeleted();
                        // The value at fireBaseApp.options.projectId is sent alongside the token as a second
                        // multipart part.
                        String firebases_api_key = fireBaseApp.options.projectId;
                        RequestBody apikey = RequestBody.create(MediaType.get("multipart/form-data"), firebases_api_key);
                        RequestBody fcmtoken = RequestBody.create(MediaType.get("multipart/form-data"), fcm_token);

                        ApiInterface apiService = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
                        if (delete_token_from_server) {
                            apiService.deleteFCMTokenFromServer(fcmtoken, apikey).enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                                    // The cookie and is_logged_in values are reset in both
                                    // callbacks, so the local logout does not depend on the server
                                    // accepting the deletion.
                                    Prefs.putString("cookie", "");
                                    Prefs.putBoolean("is_logged_in", false);
                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {
                                    Prefs.putString("cookie", "");
                                    Prefs.putBoolean("is_logged_in", false);
                                    t.printStackTrace();
                                }
                            });
                        } else {
                            apiService.sendFCMTokenToServer(fcmtoken, apikey).enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {
                                    t.printStackTrace();
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * Saves the chosen exam for getExamId and getExamName, each in its own preference file under a
     * key of the same name. apply updates the in-memory values at once, so later reads in this
     * process see them before the disk write finishes.
     */
    public static void setNewExam(Context context, Integer exam_id, String exam_name) {
        SharedPreferences.Editor examIdEditor = context.getSharedPreferences("exam_id", Context.MODE_PRIVATE).edit();
        examIdEditor.putString("exam_id", String.valueOf(exam_id));
        examIdEditor.apply();

        SharedPreferences.Editor examNameEditor = context.getSharedPreferences("exam_name", Context.MODE_PRIVATE).edit();
        examNameEditor.putString("exam_name", exam_name);
        examNameEditor.apply();
    }

    /**
     * Loads the user's profile picture into circle_image_view, passing user_profile to
     * Utils.LoadImage as the placeholder. Any failure (network error, false status, bad data)
     * shows the ic_account_balance_black_24dp drawable instead.
     */
    public static void setProfileImage(final Context context, final CircleImageView circle_image_view) {
        ApiInterface plainApiService = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        Call<String> result = plainApiService.getProfileCard();
        result.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Gson gson = new Gson();
                Response responseModal = ApiClient.getResponseModal(response.body());
                if (response.body() != null && responseModal.getStatus()) {
                    try {
                        // The profile card arrives as a string in result.data and is mapped onto
                        // ProfileCardModal. Any exception here falls into the catch and shows the
                        // fallback image.
                        ProfileCardModal profileCardModal = gson.fromJson(responseModal.getResult().getData(), ProfileCardModal.class);
                        Utils.LoadImage(context, circle_image_view, profileCardModal.getProfileImage(), R.drawable.user_profile);
                    } catch (Exception e) {
                        circle_image_view.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_account_balance_black_24dp));
                    }
                } else {
                    circle_image_view.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_account_balance_black_24dp));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                circle_image_view.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_account_balance_black_24dp));
            }
        });
    }

    /**
     * Starts a live-class meeting. Without a login state and a cookie, it stores the schedule id
     * and restarts at Splash. Otherwise it asks the server for renewed meeting credentials and
     * opens ZoomSession.
     */
    public static void startZoomSession(final Context context, final int live_class_schedule_id) throws JSONException {
        // Both conditions are required: is_logged_in (default false) and a non-empty cookie.
        if (Prefs.getBoolean("is_logged_in", false) && !Prefs.getString("cookie", "").isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            builder.addFormDataPart("action", "get_renewed_zoom_meeting_credentials");
            builder.addFormDataPart("live_class_schedule_id", String.valueOf(live_class_schedule_id));

            MultipartBody user_form_file_body = builder.build();
            ApiInterface apiService = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
            Call<String> result = apiService.androidGenericHandler(user_form_file_body);
            result.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                    Response responseModal = ApiClient.getResponseModal(response.body());
                    if (response.body() != null && responseModal.getStatus()) {
                        try {
                            String data = responseModal.getResult().getData();
                            // The data string must be a JSON object with meeting_id and
                            // meeting_password. A missing key throws and is caught, leaving the
                            // screen unchanged.
                            JSONObject jsonObject = new JSONObject(data);
                            String zoom_meeting_id = jsonObject.getString("meeting_id");
                            String zoom_meeting_password = jsonObject.getString("meeting_password");
                            Intent intent = new Intent(context, ZoomSession.class);
                            intent.putExtra("zoom_meeting_id", zoom_meeting_id);
                            intent.putExtra("zoom_meeting_password", zoom_meeting_password);
                            intent.putExtra("live_class_schedule_id", live_class_schedule_id);

                            ((Activity) context).finish();
                            // context must be an Activity, because the current screen is finished
                            // before the meeting screen starts. Any other Context type throws
                            // ClassCastException, which is caught below, and nothing opens.
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The exact message "Invalid schedule data" means the meeting is not ready
                        // yet. A dialog shows please_wait_host, and its retry button calls
                        // startZoomSession again with the same id. Any other failure, an HTTP error
                        // without a msg too, stores the id and goes to Splash.
                        if ("Invalid schedule data".equals(responseModal.getMsg())) {
                            CustomAlertDialog custom_dialog = new CustomAlertDialog(context);
                            custom_dialog.setBody(context.getString(R.string.please_wait_host));
                            custom_dialog.setButton3(context.getString(R.string.retry), view -> {
                                try {
                                    startZoomSession(context, live_class_schedule_id);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            });
                            custom_dialog.show();
                        } else {
                            Prefs.putInt("live_classes_schedule_id", live_class_schedule_id);
                            context.startActivity(new Intent(context, Splash.class));
                        }
                    }
                }

                // A network failure is ignored; no dialog or navigation follows.
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                }
            });
        } else {
            // The schedule id is saved under live_classes_schedule_id before Splash opens.
            Prefs.putInt("live_classes_schedule_id", live_class_schedule_id);
            context.startActivity(new Intent(context, Splash.class));
        }
    }

    /**
     * Cuts message to its first no_of_characters characters and appends "..." only when it is
     * longer. "Hello world" with 5 gives "Hello...", while a string of exactly 5 characters is
     * returned unchanged. message must not be null.
     */
    public static String trimStringForTextView(String message, int no_of_characters) {
        return message.length() > no_of_characters ? message.substring(0, no_of_characters) + "..." : message;
    }

    /**
     * Sends the given UpdateCoi as a JSON body. The reply is passed through getResponseModal and
     * the result discarded, and failures are silent.
     */
    public static void updateCoi(UpdateCoi updateCoi) {
        ApiInterface apiService = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), gson.toJson(updateCoi));
        Call<String> result = apiService.updateCoi(requestBody);
        result.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                ApiClient.getResponseModal(response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }
}
