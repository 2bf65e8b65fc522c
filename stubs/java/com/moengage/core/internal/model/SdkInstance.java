/*
 * Stand-in for MoEngage's SDK instance (SdkInstance): its meta, config, remote config, logger and
 * task handler, which runs each job at once on the caller's thread.
 */
package com.moengage.core.internal.model;

import com.moengage.core.internal.executor.Job;
import com.moengage.core.internal.initialisation.InitConfig;
import com.moengage.core.internal.logger.Logger;

public class SdkInstance {
    public final InstanceMeta instanceMeta;
    public final InitConfig initConfig;
    public final Object remoteConfig;
    public final Logger logger = new Logger();
    public final TaskHandler taskHandler = new TaskHandler();

    public SdkInstance(InstanceMeta instanceMeta, InitConfig initConfig, Object remoteConfig) {
        this.instanceMeta = instanceMeta;
        this.initConfig = initConfig;
        this.remoteConfig = remoteConfig;
    }

    /** The SDK's task handler (TaskHandler). */
    public static class TaskHandler {
        public void submit(Job job) {
            job.run();
        }
    }
}
