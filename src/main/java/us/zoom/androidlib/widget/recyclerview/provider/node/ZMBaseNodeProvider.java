/*
 * Binds one kind of row of the meeting SDK's tree list: its view type, its layout and how a node
 * fills it.
 */
package us.zoom.androidlib.widget.recyclerview.provider.node;

import androidx.annotation.NonNull;

import us.zoom.androidlib.widget.recyclerview.ZMBaseRecyclerViewItemHolder;

public abstract class ZMBaseNodeProvider {
    public abstract int getItemViewType();

    public abstract int getLayoutId();

    public abstract void convert(@NonNull ZMBaseRecyclerViewItemHolder helper, ZMBaseNode data);
}
