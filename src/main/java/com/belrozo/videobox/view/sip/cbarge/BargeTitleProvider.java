/*
 * Binds the header row of each barge menu group. TitleNode holds the group's rows as its children
 * together with a title. convert hides the header views when that title is empty, as it is for the
 * endpoint group, while the monitor group shows its counted title.
 */
package com.belrozo.videobox.view.sip.cbarge;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import us.zoom.androidlib.widget.recyclerview.ZMBaseRecyclerViewItemHolder;
import us.zoom.androidlib.widget.recyclerview.provider.node.ZMBaseNode;
import us.zoom.androidlib.widget.recyclerview.provider.node.ZMBaseNodeProvider;
import us.zoom.videomeetings.R;

public class BargeTitleProvider extends ZMBaseNodeProvider {
    /**
     * Parent node: getChildNode returns the row list given at construction.
     */
    public static class TitleNode extends ZMBaseNode {
        public final ArrayList<ZMBaseNode> children;
        public final String title;

        public TitleNode(ArrayList<ZMBaseNode> children, String title) {
            this.children = children;
            this.title = title;
        }

        @Nullable
        @Override
        public ArrayList<ZMBaseNode> getChildNode() {
            return this.children;
        }

        public static String getTitle(TitleNode node) {
            return node.title;
        }
    }

    @Override
    public int getItemViewType() {
        // TitleNode rows bind here.
        return BargeMenuAdapter.TYPE_TITLE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.zm_item_conference_barge_menu_node_title;
    }

    @Override
    public void convert(@NonNull ZMBaseRecyclerViewItemHolder helper, ZMBaseNode data) {
        // The whole view group is gone when the title is null or empty, though the text is still
        // set on tvTitle.
        TitleNode node = (TitleNode) data;
        helper.getView(R.id.group).setVisibility(!TextUtils.isEmpty(TitleNode.getTitle(node)) ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tvTitle, TitleNode.getTitle(node));
    }
}
