/* Stand-in for MoEngage's job (Job): a tagged task. */
package com.moengage.core.internal.executor;

public class Job implements Runnable {
    public final String tag;
    private final Runnable task;

    public Job(String tag, boolean isSynchronous, Runnable task) {
        this.tag = tag;
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
