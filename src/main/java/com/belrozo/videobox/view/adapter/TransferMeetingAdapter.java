/*
 * Row of meetings running on the user's other devices that can be moved to this one: one label
 * per meeting (its name over its code); a tap reports that meeting. With a screen reader on, each
 * row reads out the meeting's name and code.
 */
package com.belrozo.videobox.view.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import java.util.ArrayList;
import java.util.List;

public class TransferMeetingAdapter extends RecyclerView.Adapter<TransferMeetingAdapter.Holder> {
    public interface OnTransferClickListener {
        void onTransferClick(String mName, String mCode);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }

    /**
     * Fixed for the adapter's life. When it is false, rows get no content description, so recycled
     * rows never carry one either.
     */
    private final boolean spokenFeedbackEnabled;
    private final OnTransferClickListener listener;
    private final List<MeetingInfoProtos.TransferMeetingInfo> meetings = new ArrayList<>();

    public TransferMeetingAdapter(boolean spokenFeedbackEnabled, OnTransferClickListener listener) {
        this.spokenFeedbackEnabled = spokenFeedbackEnabled;
        this.listener = listener;
    }

    /**
     * Replaces the whole list rather than merging. A null argument leaves the list empty, and
     * notifyDataSetChanged rebinds every row.
     */
    public void updateTransferMeetings(@Nullable MeetingInfoProtos.arrTransferMeeting transferMeetings) {
        meetings.clear();
        if (transferMeetings != null) {
            meetings.addAll(transferMeetings.getTransferMeetingInfoList());
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Converts 12dp to pixels by screen density, rounded: at density 2.0 the padding is 24px,
        // at 1.5 it is 18px.
        int pad = Math.round(12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MeetingInfoProtos.TransferMeetingInfo meeting = meetings.get(position);
        TextView view = (TextView) holder.itemView;
        // The newline puts the name on the first line and the code on the second; the spoken text
        // joins them with a space instead.
        view.setText(meeting.getMeetingName() + "\n" + meeting.getMeetingCode());
        if (spokenFeedbackEnabled) {
            view.setContentDescription(meeting.getMeetingName() + " " + meeting.getMeetingCode());
        }
        // The listener captures the meeting bound at this position; rebinding the view to another
        // position replaces it.
        view.setOnClickListener(v -> listener.onTransferClick(meeting.getMeetingName(), meeting.getMeetingCode()));
    }

    @Override
    public long getItemId(int position) {
        // The id is the hash of the meeting code, so two rows whose codes share a hash get the
        // same id.
        return meetings.get(position).getMeetingCode().hashCode();
    }

    @Override
    public int getItemCount() {
        return meetings.size();
    }
}
