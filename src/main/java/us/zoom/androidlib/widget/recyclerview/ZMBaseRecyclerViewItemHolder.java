/*
 * Row holder of the meeting SDK's list kit: finds a row's views by id and sets their text or hides
 * them (setGone(id, true) hides, false shows).
 */
package us.zoom.androidlib.widget.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ZMBaseRecyclerViewItemHolder extends RecyclerView.ViewHolder {
    public ZMBaseRecyclerViewItemHolder(@NonNull View itemView) {
        super(itemView);
    }

    public <T extends View> T getView(int id) {
        return itemView.findViewById(id);
    }

    public ZMBaseRecyclerViewItemHolder setText(int id, CharSequence text) {
        this.<TextView>getView(id).setText(text);
        return this;
    }

    public ZMBaseRecyclerViewItemHolder setGone(int id, boolean isGone) {
        getView(id).setVisibility(isGone ? View.GONE : View.VISIBLE);
        return this;
    }
}
