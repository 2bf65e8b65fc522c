/*
 * The rows of L2Activity: one name per L2 entry (an exam).
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Modals.L2;
import com.app.EdugorillaTest1.R;

import java.util.List;

/**
 * Shows the name of each L2 in a catalogue_list_item row, the layout L1Adapter also uses. No click
 * listener is set, so tapping a row does nothing.
 */
public class L2Adapter extends RecyclerView.Adapter<L2Adapter.ViewHolder> {
    private final List<L2> l2s;

    public L2Adapter(List<L2> l2s) {
        this.l2s = l2s;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.catalogue_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the name is read from the entry at this position.
        holder.name.setText(l2s.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // Counted from the list at each call, so entries added to it show once the adapter is
        // notified.
        return l2s.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_catalogue_name);
        }
    }
}
