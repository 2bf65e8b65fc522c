/*
 * Stand-in for Google Play Billing's consume time-out (see d_2): reports the consume as cancelled.
 */
package g.c.a.a;

public class k0 implements Runnable {
    private final i_2 listener;
    private final h_2 params;

    public k0(i_2 listener, h_2 params) {
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void run() {
        listener.onConsumeResponse(new g_2(1), params.a);
    }
}
