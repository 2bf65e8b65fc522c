/*
 * Stand-in for the meeting SDK's engine-synced contact list: contacts by chat id (jid), as the
 * caller adds them.
 */
package com.belrozo.videobox.ptapp.mm;

import com.belrozo.videobox.view.IMAddrBookItem;

import java.util.HashMap;
import java.util.Map;

public class ZMBuddySyncInstance {
    private static final ZMBuddySyncInstance instance = new ZMBuddySyncInstance();
    private final Map<String, IMAddrBookItem> buddies = new HashMap<>();

    public static ZMBuddySyncInstance getInsatance() {
        return instance;
    }

    public IMAddrBookItem getBuddyByJid(String jid) {
        return buddies.get(jid);
    }

    public void putBuddy(String jid, IMAddrBookItem buddy) {
        buddies.put(jid, buddy);
    }
}
