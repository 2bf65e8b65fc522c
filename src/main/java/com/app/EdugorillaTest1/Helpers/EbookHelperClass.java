/*
 * Loads the ebooks of one course into a RecyclerView and shows the course image. With no course
 * id, it first asks the generic handler for the ebook courses of the current exam and takes the
 * first result's id. Both paths then fetch the course list and read the same positional array
 * layout. Each call creates a fresh list and adapter and attaches them at the end; the callbacks
 * later fill that list and notify the adapter.
 */
package com.app.EdugorillaTest1.Helpers;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.EdugorillaTest1.Adapter.EbookAdapter;
import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.Modals.TestModals.EbookModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;

public class EbookHelperClass {
    /**
     * progress_layout may be null, but every other view argument must exist. The image card stays
     * hidden until a course has been parsed successfully.
     */
    public static void getEbooksData(final Integer course_id, final LinearLayout progress_layout, final SwipeRefreshLayout swipeRefreshLayout, final Context context, final CardView ebook_courses_image_card, final RecyclerView recyclerView, final ImageView ic_course_image, final ProgressDialog progressDialog) {
        if (progress_layout != null) {
            progress_layout.setVisibility(View.VISIBLE);
        }
        swipeRefreshLayout.setRefreshing(false);
        final ArrayList<EbookModal> ebook_list = new ArrayList<>();
        // progressDialog is only handed to the adapter; this method neither shows nor dismisses
        // it.
        final EbookAdapter ebooks_adapter = new EbookAdapter(context, ebook_list, progressDialog);
        ebook_courses_image_card.setVisibility(View.GONE);

        // A null course_id means the course must first be resolved from the stored exam id, at the
        // cost of one extra request.
        if (course_id == null) {
            final MultipartBody.Builder generic_handler_user_form_builder = new MultipartBody.Builder();
            generic_handler_user_form_builder.setType(MultipartBody.FORM);
            generic_handler_user_form_builder.addFormDataPart("action", "get_ebook_courses_with_l2_id");
            // l2_id comes from CommonMethods.getExamId, so 555 is sent when no exam id is stored.
            generic_handler_user_form_builder.addFormDataPart("l2_id", String.valueOf(CommonMethods.getExamId(context)));
            final MultipartBody generic_handler_user_form = generic_handler_user_form_builder.build();
            ApiInterface apiService = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
            Call<String> generic_handler_call = apiService.androidGenericHandler(generic_handler_user_form);
            generic_handler_call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                    Response responseModal = ApiClient.getResponseModal(response.body());
                    if (!responseModal.getStatus()) {
                        Toast.makeText(context, responseModal.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            String data = responseModal.getResult().getData();
                            // The handler's data is parsed as an array of arrays, and element 0 of
                            // the first inner array is taken as the course id. An empty array
                            // throws JSONException, which is caught: the progress layout is hidden
                            // and no list request follows.
                            JSONArray json_array_update = new JSONArray(data).getJSONArray(0);
                            ApiInterface apiService1 = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
                            apiService1.getEbookCoursesList(json_array_update.getInt(0)).enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                                    Response responseModal = ApiClient.getResponseModal(response.body());
                                    if (!responseModal.getStatus()) {
                                        Toast.makeText(context, responseModal.getMsg(), Toast.LENGTH_SHORT).show();
                                    } else {
                                        try {
                                            // Clears the list before refilling it.
                                            ebook_list.clear();
                                            if (progress_layout != null) {
                                                progress_layout.setVisibility(View.GONE);
                                            }

                                            String data = responseModal.getResult().getData();
                                            JSONObject jsonObject = new JSONObject(data);
                                            // ebook_course_details is read by position: 0 is the
                                            // course id, 3 is an image path appended to BASE_URL,
                                            // 6 is the list of ebooks, and 7 is a boolean given to
                                            // every EbookModal.
                                            JSONArray json_array = jsonObject.getJSONArray("ebook_course_details");
                                            JSONArray json_array_update = json_array.getJSONArray(6);

                                            // The image URL is BASE_URL followed by element 3,
                                            // handed together with ic_course_image to the Glide
                                            // chain.
                                            Glide.with(context).load(context.getResources().getString(R.string.BASE_URL) + json_array.getString(3)).into(ic_course_image);

                                            // Each ebook entry is an array of two strings and a
                                            // boolean. The entry ["a", "b", true] yields a modal
                                            // with "a", "b", the course id from element 0, true,
                                            // and element 7. An empty list still reaches the
                                            // notify call and shows the card.
                                            if ((json_array_update.length() != 0)) {
                                                for (int i = 0; i < json_array_update.length(); i++) {
                                                    JSONArray json_array_update_inner_String = json_array_update.getJSONArray(i);
                                                    ebook_list.add(new EbookModal(
                                                            json_array_update_inner_String.getString(0),
                                                            json_array_update_inner_String.getString(1),
                                                            json_array.getInt(0),
                                                            json_array_update_inner_String.getBoolean(2),
                                                            json_array.getBoolean(7)));
                                                }
                                            }
                                            // The adapter already holds ebook_list, so notifying
                                            // it is enough to redraw. The card is revealed only
                                            // after parsing has succeeded.
                                            ebooks_adapter.notifyDataSetChanged();


                                            ebook_courses_image_card.setVisibility(View.VISIBLE);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {
                                    Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (progress_layout != null) {
                                progress_layout.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                // A failure of the first lookup shows its message, as the failures of the list
                // request do.
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            ApiInterface apiService1 = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
            // With a known course id, the course list is fetched directly and parsed the same way
            // as in the other path.
            apiService1.getEbookCoursesList(course_id).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                    Response responseModal = ApiClient.getResponseModal(response.body());
                    if (!responseModal.getStatus()) {
                        Toast.makeText(context, responseModal.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            // ebook_list is not cleared here because it was created empty for this
                            // call.
                            if (progress_layout != null) {
                                progress_layout.setVisibility(View.GONE);
                            }

                            String data = responseModal.getResult().getData();
                            JSONObject jsonObject = new JSONObject(data);
                            JSONArray json_array = jsonObject.getJSONArray("ebook_course_details");
                            JSONArray json_array_update = json_array.getJSONArray(6);

                            Glide.with(context).load(context.getResources().getString(R.string.BASE_URL) + json_array.getString(3)).into(ic_course_image);

                            if ((json_array_update.length() != 0)) {
                                for (int i = 0; i < json_array_update.length(); i++) {
                                    JSONArray json_array_update_inner_String = json_array_update.getJSONArray(i);
                                    ebook_list.add(new EbookModal(
                                            json_array_update_inner_String.getString(0),
                                            json_array_update_inner_String.getString(1),
                                            json_array.getInt(0),
                                            json_array_update_inner_String.getBoolean(2),
                                            json_array.getBoolean(7)));
                                }
                            }
                            ebooks_adapter.notifyDataSetChanged();


                            ebook_courses_image_card.setVisibility(View.VISIBLE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
        // Runs right after the requests are issued, attaching the new adapter while its list is
        // still empty. setHasFixedSize tells RecyclerView that item changes do not alter its own
        // size.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(ebooks_adapter);
    }
}
