/*
 * Adapter for the barge menu list that registers the title and item providers and picks each row's
 * view type from its node class.
 */
package com.belrozo.videobox.view.sip.cbarge;

import java.util.List;

import us.zoom.androidlib.widget.recyclerview.provider.node.ZMBaseNode;
import us.zoom.androidlib.widget.recyclerview.provider.node.ZMBaseNodeAdapter;

public class BargeMenuAdapter extends ZMBaseNodeAdapter {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_ITEM = 1;

    public BargeMenuAdapter() {
        // Starts without data; rows arrive later through setNewData.
        super(null);
        addNodeProvider(new BargeTitleProvider());
        addNodeProvider(new BargeMenuNodeProvider());
    }

    @Override
    public int getItemType(List<ZMBaseNode> data, int position) {
        ZMBaseNode node = data.get(position);
        if (node instanceof BargeTitleProvider.TitleNode) {
            // These values match the providers' getItemViewType: 0 for titles and 1 for items.
            return TYPE_TITLE;
        } else {
            // Any other node type yields -1, for which no provider is registered.
            return node instanceof BargeMenuNodeProvider.MenuItemNode ? TYPE_ITEM : -1;
        }
    }
}
