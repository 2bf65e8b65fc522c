/*
 * The rows of L1Activity: one name per L1 entry; a tap opens L2Activity with that entry's id and
 * name, the extras L2Activity reads.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Modals.L1;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Views.L2Activity;

import java.util.List;

/**
 * Shows the name of each L1 in a catalogue_list_item row; a tap starts L2Activity with the entry's
 * id under "id" and its name under "title". The list is kept by reference, so changes to it appear
 * only after the adapter is notified.
 */
public class L1Adapter extends RecyclerView.Adapter<L1Adapter.ViewHolder> {
    private final List<L1> l1s;

    public L1Adapter(List<L1> l1s) {
        this.l1s = l1s;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent's context spares the adapter a Context of its own;
        // attachToRoot is false because RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.catalogue_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        L1 l1 = l1s.get(position);
        holder.name.setText(l1.getName());
        // The activity is started from the tapped row's context.
        holder.itemView.setOnClickListener(view -> view.getContext().startActivity(
                new Intent(view.getContext(), L2Activity.class).putExtra("id", l1.getId()).putExtra("title", l1.getName())));
    }

    @Override
    public int getItemCount() {
        return l1s.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_catalogue_name);
        }
    }
}
