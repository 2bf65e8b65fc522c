/*
 * Lists popular exams as cards with a name and image and lets the user pick one. Picking a card
 * toggles its selected flag, elevation and radio-button visibility, toggles back the card picked
 * before, and restyles the button outside the list so it names the exam.
 * previous_active_holder_position tracks the one active card between taps. getCoi and updateCoi
 * chain two network calls: fetch the stored ids, append new ones, post the merged list, then open
 * CoiView.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import app.helpers.CommonHelpers;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Modals.PopularExamModelForNewDesign;
import com.app.EdugorillaTest1.Modals.PostAnswer.UpdateCoi;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.Views.CoiView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class PopularAdaterForNewDesign extends RecyclerView.Adapter<PopularAdaterForNewDesign.Holder> {



    public ArrayList<PopularExamModelForNewDesign> data;
    /**
     * Cleared by each getCoi reply before the server's ids are collected.
     */
    public ArrayList<Integer> list = new ArrayList<>();
    public Context context;
    public RecyclerView recyclerView;
    public LinearLayout ll_add_more_exam_btn;
    public TextView tv_add_more_exam;
    public UpdateCoi updateCoii = new UpdateCoi();
    /**
     * A value of -1 means no exam has been picked yet.
     */
    public int previous_active_holder_position = -1;
    public PopularAdaterForNewDesign(ArrayList<PopularExamModelForNewDesign> data, RecyclerView recyclerView, LinearLayout ll_add_more_exam_btn, TextView tv_add_more_exam, Context context){
        this.data=data;
        this.context = context;
        this.recyclerView = recyclerView;
        this.ll_add_more_exam_btn = ll_add_more_exam_btn;
        this.tv_add_more_exam = tv_add_more_exam;
    }

    @NonNull
    @Override
    public PopularAdaterForNewDesign.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = CommonHelpers.inflateLayout(parent, R.layout.popular_exam_list_item, parent, false);
        Holder viewHolder = new Holder(view);
        return viewHolder;

    }

    /**
     * The earlier card is found by adapter position. If it has scrolled off screen, the lookup
     * returns null: its flag is cleared and it is bound again. Tapping the same card twice toggles
     * it off and then on again, so it stays selected.
     */
    public void addChosenExam(PopularAdaterForNewDesign.Holder holder, int position) {
        if(previous_active_holder_position != -1) {
            Holder previous_active_holder = (Holder) recyclerView.findViewHolderForAdapterPosition(previous_active_holder_position);
            if (previous_active_holder != null) {
                 toggleHolderState(previous_active_holder, previous_active_holder_position);
            } else {
                data.get(previous_active_holder_position).setIsSelected(false);
                notifyItemChanged(previous_active_holder_position);
            }
        }
        toggleHolderState(holder, position);
        // The button gets white bold text on btn_bg each time an exam is picked.
        tv_add_more_exam.setTextColor(Color.parseColor("#ffffff"));
        tv_add_more_exam.setTypeface( tv_add_more_exam.getTypeface(), Typeface.BOLD);
        ll_add_more_exam_btn.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_bg));

        // The button text becomes "Start preparing " followed by the picked exam's name.
        tv_add_more_exam.setText(CommonHelpers.newStringBuilder("Start preparing ").append(data.get(position).getName()).toString());
        previous_active_holder_position = position;
    }

    @Override
    public void onBindViewHolder(@NonNull PopularAdaterForNewDesign.Holder holder, final int position) {

        holder.li_title.setText(data.get(position).getName());
        // A reused holder shows this item's selection.
        holder.all_exams_cardView.setCardElevation(data.get(position).getIsSelected() ? 12 : 1);
        holder.radio_button_select_exam.setVisibility(data.get(position).getIsSelected() ? View.VISIBLE : View.GONE);
        Glide.with(context).load(data.get(position).getImageurl()).into(holder.testimage);
        // The card and its radio button both go to addChosenExam with the position captured at
        // bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addChosenExam(holder, position);
            }
        });
        holder.radio_button_select_exam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addChosenExam(holder, position);
            }
        });
    }

    /**
     * The model flag decides elevation, 12 when selected and 1 otherwise. The radio button's
     * visibility is flipped from its current state; binding sets both from the flag, so the two
     * start in step.
     */
    public void toggleHolderState(Holder holder, int position) {
        data.get(position).setIsSelected(!data.get(position).getIsSelected());
        holder.all_exams_cardView.setCardElevation(data.get(position).getIsSelected() == true ?12:1);
        holder.radio_button_select_exam.setVisibility(holder.radio_button_select_exam.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Reads result.data.coi as an array of arrays and takes the first element of each inner array
     * as an int. It then appends the given ids and posts the list. For example, coi [[5,…],[7,…]]
     * with id [9] sends [5,7,9].
     */
    public void getCoi(ArrayList<Integer> id) {

        ApiInterface apiInterface = (ApiInterface) CommonHelpers.getApiService(false, ApiInterface.class);
        Call<String> stringCall = apiInterface.getCoi();
        stringCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String res = response.body();
                JSONObject obj = null;
                // An HTTP error has no body: like a failed request, no update is sent.
                if (res == null) return;

                try {
                    list.clear();
                    obj = new JSONObject(res);
                    JSONArray jsonArray = obj.getJSONObject("result").getJSONObject("data").getJSONArray("coi");
                    for(int i=0; i<jsonArray.length(); i++) {
                       String getCoiNum =  jsonArray.getJSONArray(i).get(0).toString();
                       int number = Integer.parseInt(getCoiNum);
                       list.add(number);
                    }

                    // Server ids come first and the passed ids after them; duplicates are kept.
                    list.addAll(id);
                    updateCoii.setCoi(list);
                    updateCoi(updateCoii);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request is ignored, and no update is sent.
            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });

    }

    public void updateCoi(UpdateCoi updateCoi) {
    ApiInterface apiInterface = (ApiInterface) CommonHelpers.getApiService(false, ApiInterface.class);
        Gson gson = new Gson();
        // The UpdateCoi object is serialised by Gson and sent with the application/json media
        // type.
        apiInterface.updateCoi(RequestBody.create(MediaType.parse("application/json"), gson.toJson(updateCoi))).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                    // onResponse also runs for HTTP error statuses and refusals, so CoiView opens
                    // only when the reply's status is true.
                    Timber.d(String.valueOf(response.body()));
                    if (!ApiClient.getResponseModal(response.body()).getStatus()) return;
                    Intent intent = new Intent(context, CoiView.class);
                    context.startActivity(intent);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Views are looked up by id once per holder and reused across binds.
     */
    public class Holder extends RecyclerView.ViewHolder{

        public ImageView testimage;
        public TextView li_title;
        public RadioButton radio_button_select_exam;
        public CardView all_exams_cardView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            testimage=(ImageView) itemView.findViewById(R.id.imageView7);
            li_title=itemView.findViewById(R.id.l1_title);
            radio_button_select_exam = itemView.findViewById(R.id.rd_btn_select_popular_exam);
            all_exams_cardView = itemView.findViewById(R.id.all_exams_cardView);

        }
    }
}
