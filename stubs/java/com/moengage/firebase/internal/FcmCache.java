/* Stand-in for MoEngage's push module cache (FcmCache): the listeners for pushes it does not own. */
package com.moengage.firebase.internal;

import java.util.ArrayList;
import java.util.List;

public class FcmCache {
    public static final List<Object> nonMoEngagePushListeners = new ArrayList<>();
}
