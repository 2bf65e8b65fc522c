/*
 * Wraps a spinner's adapter with a first row that shows a prompt layout while nothing is chosen:
 * position 0 is that row (no item, not selectable in the list), positions from 1 on are the wrapped
 * adapter's rows.
 */
package com.app.EdugorillaTest1.Helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;

public class NothingSelectedSpinnerAdapter extends BaseAdapter {
    private final SpinnerAdapter adapter;
    private final int nothingSelectedLayout;
    private final Context context;

    public NothingSelectedSpinnerAdapter(SpinnerAdapter adapter, int nothingSelectedLayout, Context context) {
        this.adapter = adapter;
        this.nothingSelectedLayout = nothingSelectedLayout;
        this.context = context;
    }

    @Override
    public int getCount() {
        return adapter.getCount() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? null : adapter.getItem(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position == 0 ? -1 : adapter.getItemId(position - 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            return LayoutInflater.from(context).inflate(nothingSelectedLayout, parent, false);
        }
        return adapter.getView(position - 1, null, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The prompt is no choice: an empty row in the list.
        return position == 0 ? new View(context) : adapter.getDropDownView(position - 1, null, parent);
    }

    @Override
    public boolean isEnabled(int position) {
        return position != 0;
    }
}
