/* Stand-in for the marketing SDK's job: a tagged task. */
package g.u.a.j.h0;

public class d_2 implements Runnable {
    public final String tag;
    private final Runnable task;

    public d_2(String tag, boolean isSynchronous, Runnable task) {
        this.tag = tag;
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
