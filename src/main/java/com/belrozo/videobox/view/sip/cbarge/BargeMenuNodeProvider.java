/*
 * Binds one endpoint row of the barge menu. The node carries the endpoint, its verified flag and a
 * divider flag, and convert turns them into a name, a description line and a verified badge. For
 * the self endpoint, when it matches the extension of the address-book entry for its jid, the
 * description shows the account's phone number with the cloud PBX extension. Otherwise it shows
 * the formatted endpoint number.
 */
package com.belrozo.videobox.view.sip.cbarge;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.ptapp.mm.ZMBuddySyncInstance;
import com.belrozo.videobox.sip.server.CmmSIPCallManager;
import com.belrozo.videobox.sip.server.PbxNumberManager;
import com.belrozo.videobox.utils.pbx.PbxNumberFormatter;
import com.belrozo.videobox.view.IMAddrBookItem;

import java.util.ArrayList;

import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.widget.recyclerview.ZMBaseRecyclerViewItemHolder;
import us.zoom.androidlib.widget.recyclerview.provider.node.ZMBaseNode;
import us.zoom.androidlib.widget.recyclerview.provider.node.ZMBaseNodeProvider;
import us.zoom.proguard.CallMonitorEndpoint;
import us.zoom.videomeetings.R;

public class BargeMenuNodeProvider extends ZMBaseNodeProvider {
    /**
     * Leaf node with no children; the divider flag defaults to 0, and the dialog sets 1 on the
     * last row of each group.
     */
    public static class MenuItemNode extends ZMBaseNode {

        public static final int TYPE_TITLE = 0;
        public static final int TYPE_ITEM = 1;

        public final CallMonitorEndpoint info;
        public   final boolean verified;
        public int dividerFlag;

        public MenuItemNode(CallMonitorEndpoint info, boolean verified) {
            this.info = info;
            this.verified = verified;
        }

        @Nullable
        @Override
        public ArrayList<ZMBaseNode> getChildNode() {
            return null;
        }

        public void setDividerFlag(int flag) {
            this.dividerFlag = flag;
        }

        /**
         * The static accessors read the fields of the given node; a null node throws.
         */
        public static int getDividerFlag(MenuItemNode node) {
            return node.dividerFlag;
        }

        public static CallMonitorEndpoint getInfo(MenuItemNode node) {
            return node.info;
        }

        public static boolean isVerified(MenuItemNode node) {
            return node.verified;
        }
    }

    @Override
    public int getItemViewType() {
        // MenuItemNode rows bind here.
        return BargeMenuAdapter.TYPE_ITEM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.zm_item_conference_barge_menu_node_item;
    }

    @Override
    public void convert(@NonNull ZMBaseRecyclerViewItemHolder helper, ZMBaseNode data) {
        MenuItemNode node = (MenuItemNode) data;
        // The divider is hidden for flag 0 and shown for any other value.
        helper.setGone(R.id.menu_divider, MenuItemNode.getDividerFlag(node) == 0);
        String desc = "";
        // Self rows wrap the display name in the zm_pbx_you_100064 string; other rows show it as
        // is.
        String title = MenuItemNode.getInfo(node).isSelf() ? helper.itemView.getContext().getString(R.string.zm_pbx_you_100064, MenuItemNode.getInfo(node).getDisplayName()) : MenuItemNode.getInfo(node).getDisplayName();
        // The phone-number description needs a jid, cloud PBX on, a buddy for that jid whose
        // extension equals the endpoint number, cloud PBX info and a non-empty phone number; any
        // miss leaves desc empty.
        if (MenuItemNode.getInfo(node).isSelf() && MenuItemNode.getInfo(node).getJid() != null) {
            IMAddrBookItem buddy = ZMBuddySyncInstance.getInsatance().getBuddyByJid(MenuItemNode.getInfo(node).getJid());
            if (CmmSIPCallManager.getInstance().isCloudPBXEnabled() && buddy != null && ZmStringUtils.isSameString(MenuItemNode.getInfo(node).getNumber(), buddy.getExtensionNumber())) {
                PhoneProtos.CloudPBX cloudPbx = CmmSIPCallManager.getInstance().getCloudPBXInfo();
                String phoneNumber = PbxNumberManager.getInstance().getPhoneNumber();
                if (!(cloudPbx == null || ZmStringUtils.isEmptyOrNull(phoneNumber))) {
                    desc = helper.itemView.getContext().getString(R.string.zm_pbx_number_with_ext_289112, phoneNumber, cloudPbx.getExtension());
                }
            }
        }
        helper.setText(R.id.menu_text, title);
        // An empty desc falls back to the endpoint number formatted by PbxNumberFormatter.
        helper.setText(R.id.menu_desc, TextUtils.isEmpty(desc) ? PbxNumberFormatter.formatNumber(MenuItemNode.getInfo(node).getNumber(), false) : desc);
        helper.setGone(R.id.menu_desc, TextUtils.isEmpty(MenuItemNode.getInfo(node).getNumber()));
        helper.setGone(R.id.tv_verified, !MenuItemNode.isVerified(node));
    }
}
