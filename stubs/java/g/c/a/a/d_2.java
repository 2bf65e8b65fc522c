/*
 * Stand-in for Google Play Billing (a billing service, not rebuilt): the client the app builds with
 * its purchases listener. Setting up connects at once; every product id the app asks for is listed;
 * the purchase sheet stands for the buyer, who pays only when a test has set
 * server.PaymentProvider.paid (the payment's id is the purchase token) and otherwise cancels. A
 * bought product stays owned until it is consumed. Listeners run on the main thread.
 */
package g.c.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import server.PaymentProvider;

public class d_2 extends c {
    private static final g_2 OK = new g_2(0);
    private static final g_2 CANCELLED = new g_2(1);
    private static final g_2 ERROR = new g_2(6);

    private final l_2 purchasesListener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private final Set<String> owned = ConcurrentHashMap.newKeySet();
    private volatile boolean ready;

    public d_2(boolean pendingPurchases, Context context, l_2 listener) {
        purchasesListener = listener;
    }

    @Override
    public void a() {
        ready = false;
        background.shutdown();
    }

    @Override
    public boolean b() {
        return ready;
    }

    @Override
    public g_2 c(Activity activity, f_2 params) {
        if (!ready || params.product == null) {
            return ERROR;
        }
        String product = params.product.product;
        main.post(() -> {
            String token = owned.contains(product) ? null : PaymentProvider.pay(product);
            if (token == null) {
                purchasesListener.onPurchasesUpdated(CANCELLED, null);
                return;
            }
            owned.add(product);
            List<j_2> purchases = new ArrayList<>();
            purchases.add(new j_2(1, "GPA." + token, token, product));
            purchasesListener.onPurchasesUpdated(OK, purchases);
        });
        return OK;
    }

    @Override
    public void d(n_2 params, o_2 listener) {
        List<m_2> products = new ArrayList<>();
        for (String product : params.b) {
            products.add(new m_2(product));
        }
        main.post(() -> listener.onSkuDetailsResponse(ready ? OK : a0.l, ready ? products : null));
    }

    @Override
    public void e(e_2 listener) {
        ready = true;
        main.post(() -> listener.onBillingSetupFinished(OK));
    }

    /** Runs the task in the background, or the time-out when it takes longer; null when it cannot start. */
    public Future<?> j(Callable<?> task, long timeoutMillis, Runnable timeout, Handler handler) {
        try {
            Future<?> future = background.submit(task);
            handler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    timeout.run();
                }
            }, timeoutMillis);
            return future;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The handler listeners are called on. */
    public Handler f() {
        return main;
    }

    /** The result of a call that could not run. */
    public g_2 h() {
        return ready ? ERROR : a0.l;
    }

    /** Consumes an owned product's purchase, so that it can be bought again. */
    g_2 consume(String token) {
        for (String product : owned) {
            if (token != null && token.equals(PaymentProvider.payment(product))) {
                owned.remove(product);
                return OK;
            }
        }
        return ERROR;
    }
}
