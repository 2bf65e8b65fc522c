/* Stand-in for the analytics service's tracker-configuration reader. */
package com.google.android.gms.internal.gtm;

import android.content.Context;

public class zzfq {
    private final Context context;

    public zzfq(Context context) {
        this.context = context;
    }

    /** The configuration in the given XML resource, or null where there is none. */
    public zzfr zza(int xmlResourceId) {
        try {
            context.getResources().getXml(xmlResourceId).close();
            return new zzfr(xmlResourceId);
        } catch (RuntimeException notFound) {
            return null;
        }
    }
}
