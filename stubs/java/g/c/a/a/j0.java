/*
 * Stand-in for Google Play Billing's consume task (see d_2): consumes the purchase and reports to the listener on the client's handler.
 */
package g.c.a.a;

import java.util.concurrent.Callable;

public class j0 implements Callable<Void> {
    private final d_2 client;
    private final h_2 params;
    private final i_2 listener;

    public j0(d_2 client, h_2 params, i_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        g_2 result = client.consume(params.a);
        client.f().post(() -> listener.onConsumeResponse(result, params.a));
        return null;
    }
}
