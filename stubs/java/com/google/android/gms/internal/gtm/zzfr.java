/* Stand-in for the analytics service's tracker configuration, read from an XML resource. */
package com.google.android.gms.internal.gtm;

public class zzfr {
    public final int resourceId;

    public zzfr(int resourceId) {
        this.resourceId = resourceId;
    }
}
