/*
 * Stand-in for the marketing SDK's instance: its meta, config, remote config, logger (d) and task
 * handler (e), which runs each job at once on the caller's thread.
 */
package g.u.a.j.p0;

import g.u.a.j.h0.d_2;
import g.u.a.j.k0.b;
import g.u.a.j.o0.i_2;

public class x_2 {
    public final o_2 a;
    public final b b;
    public final Object c;
    public final i_2 d = new i_2();
    public final TaskHandler e = new TaskHandler();

    public x_2(o_2 meta, b initConfig, Object remoteConfig) {
        a = meta;
        b = initConfig;
        c = remoteConfig;
    }

    public static class TaskHandler {
        public void d(d_2 job) {
            job.run();
        }
    }
}
