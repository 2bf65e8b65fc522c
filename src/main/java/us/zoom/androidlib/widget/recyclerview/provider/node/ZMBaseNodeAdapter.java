/*
 * Adapter of the meeting SDK's tree list. setNewData flattens the nodes into rows, each node
 * followed by its children; getItemType picks each row's type, and the provider registered for
 * that type inflates and fills it.
 */
package us.zoom.androidlib.widget.recyclerview.provider.node;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.widget.recyclerview.ZMBaseRecyclerViewItemHolder;

public abstract class ZMBaseNodeAdapter extends RecyclerView.Adapter<ZMBaseRecyclerViewItemHolder> {
    /**
     * The nodes in depth-first order: each node, then its whole subtree, then its next sibling;
     * adapter positions index this list.
     */
    private final List<ZMBaseNode> data = new ArrayList<>();
    /**
     * Providers keyed by their view type; registering a second provider with the same type
     * replaces the first.
     */
    private final SparseArray<ZMBaseNodeProvider> providers = new SparseArray<>();

    public ZMBaseNodeAdapter(@Nullable List<ZMBaseNode> nodes) {
        flatten(nodes);
    }

    /**
     * The type returned must be the view type of a registered provider, since onCreateViewHolder
     * and onBindViewHolder look the provider up by it.
     */
    public abstract int getItemType(List<ZMBaseNode> data, int position);

    public void addNodeProvider(ZMBaseNodeProvider provider) {
        providers.put(provider.getItemViewType(), provider);
    }

    /**
     * Clearing comes first because flatten only appends. For nodes [A with children B and C, D]
     * the list becomes A, B, C, D: four rows.
     */
    public void setNewData(@Nullable List<ZMBaseNode> nodes) {
        data.clear();
        flatten(nodes);
        notifyDataSetChanged();
    }

    private void flatten(@Nullable List<ZMBaseNode> nodes) {
        // A null list, whether the argument or a leaf's getChildNode, adds nothing, which ends the
        // recursion at leaves.
        if (nodes == null) {
            return;
        }
        for (ZMBaseNode node : nodes) {
            data.add(node);
            flatten(node.getChildNode());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(data, position);
    }

    @NonNull
    @Override
    public ZMBaseRecyclerViewItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ZMBaseRecyclerViewItemHolder(LayoutInflater.from(parent.getContext())
                .inflate(providers.get(viewType).getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ZMBaseRecyclerViewItemHolder holder, int position) {
        // The holder's view type picks the provider, the same one whose layout was inflated for
        // it.
        providers.get(holder.getItemViewType()).convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
