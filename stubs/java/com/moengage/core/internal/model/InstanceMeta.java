/* Stand-in for MoEngage's instance meta (InstanceMeta): app id and whether it is the default instance. */
package com.moengage.core.internal.model;

public class InstanceMeta {
    public final String instanceId;
    public final boolean isDefaultInstance;

    public InstanceMeta(String instanceId, boolean isDefaultInstance) {
        this.instanceId = instanceId;
        this.isDefaultInstance = isDefaultInstance;
    }
}
