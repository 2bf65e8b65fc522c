/*
 * A node of the meeting SDK's tree list: a row that may carry child rows.
 */
package us.zoom.androidlib.widget.recyclerview.provider.node;

import androidx.annotation.Nullable;

import java.util.List;

public abstract class ZMBaseNode {
    @Nullable
    public abstract List<ZMBaseNode> getChildNode();
}
