/*
 * Builds the clients the app's server calls go through, and turns the server's common JSON reply
 * into a Response. getInstance must run first, because it installs the static dispatcher that
 * every client builder below is handed. getClient and getRefererClient go through getClient2I,
 * which picks a builder with or without the on-disk cache and adds a step that puts the login
 * cookie and device headers on every request. getOtherClient uses the cached builder with a fixed
 * base address and only the accept and version headers.
 */
package com.app.EdugorillaTest1.Retrofit;

import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.Modals.Result;
import com.app.EdugorillaTest1.R;

import g.p.a.e.f.r.n_2;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import m.s.g_2;

import org.json.JSONObject;

import r.a0;
import r.b0;
import r.c0;
import r.d_2;
import r.h0;
import r.k0;
import r.l0;
import r.q0.c;
import r.s_2;

import u.f0;

import w.a.a;

public class ApiClient {

    /**
     * Replaced on every getInstance call and read by each builder method, so clients built later
     * are handed the newest one.
     */
    public static s_2 dispatcher;
    public static ApiClient apiClient;

    // Rebuilds the request with the login cookie and the app's identification headers
    public static l0 addHeaders(c0.a chain) throws IOException {
        h0 request = chain.a();
        b0 url = request.b;
        String method = request.c_3;
        k0 body = request.e;
        // An empty tag map becomes a fresh LinkedHashMap; any other is passed through g_2.I, and
        // the rebuilt request takes the result through c.E.
        Map tags = request.f.isEmpty() ? new LinkedHashMap<>() : g_2.I(request.f);
        a0.a headersBuilder = request.d.d();
        String loginCookie = n_2.O0("cookie", "");
        headersBuilder.a("X-Device-Logged-In-Auth", loginCookie);
        headersBuilder.a("X-Device-Accept", "android");
        headersBuilder.a("X-Device-App-Version", String.valueOf(315));
        headersBuilder.a("X-Device-App-package-name", AppController.context.getPackageName());
        // A null url aborts the call with IllegalStateException instead of building and forwarding
        // a request without one.
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        a0 headers = headersBuilder.d();
        return chain.b(new h0(url, method, headers, body, c.E(tags)));
    }

    // Same as addHeaders, plus a Referer header
    public static l0 addHeadersWithReferer(c0.a chain) throws IOException {
        h0 request = chain.a();
        b0 url = request.b;
        String method = request.c_3;
        k0 body = request.e;
        Map tags = request.f.isEmpty() ? new LinkedHashMap<>() : g_2.I(request.f);
        a0.a headersBuilder = request.d.d();
        String loginCookie = n_2.O0("cookie", "");
        headersBuilder.a("X-Device-Logged-In-Auth", loginCookie);
        headersBuilder.a("X-Device-Accept", "android");
        headersBuilder.a("X-Device-App-Version", String.valueOf(315));
        headersBuilder.a("X-Device-App-package-name", AppController.context.getPackageName());
        headersBuilder.a("Referer", "android_webview");
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        a0 headers = headersBuilder.d();
        return chain.b(new h0(url, method, headers, body, c.E(tags)));
    }

    /**
     * Used only by getOtherClient. It adds neither the login cookie nor the package name, so those
     * requests carry just these two device headers.
     */
    public static l0 addAcceptAndVersionHeaders(c0.a chain) throws IOException {
        h0 request = chain.a();
        b0 url = request.b;
        String method = request.c_3;
        k0 body = request.e;
        Map tags = request.f.isEmpty() ? new LinkedHashMap<>() : g_2.I(request.f);
        a0.a headersBuilder = request.d.d();
        headersBuilder.a("X-Device-Accept", "android");
        headersBuilder.a("X-Device-App-Version", String.valueOf(315));
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        a0 headers = headersBuilder.d();
        return chain.b(new h0(url, method, headers, body, c.E(tags)));
    }

    // When the network call fails, retries it allowing a cached response up to a day old
    public static l0 useCacheOnFailure(c0.a chain) throws IOException {
        try {
            // Any exception from the first attempt starts the second attempt, not only a network
            // failure; if the second attempt throws too, that exception leaves the method.
            return chain.b(chain.a());
        } catch (Exception e) {
            h0 request = chain.a();
            b0 url = request.b;
            String method = request.c_3;
            k0 body = request.e;
            Map tags = request.f.isEmpty() ? new LinkedHashMap<>() : g_2.I(request.f);
            a0.a headersBuilder = request.d.d();
            // max-stale is 60 * 60 * 24 = 86,400 seconds, and only-if-cached limits the retry to
            // what the httpCache folder already holds.
            headersBuilder.g("Cache-Control", "public, only-if-cached,max-stale=" + 60 * 60 * 24);
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            a0 headers = headersBuilder.d();
            return chain.b(new h0(url, method, headers, body, c.E(tags)));
        }
    }

    /**
     * Adds a logger at BASIC level, the shared dispatcher and one of the two header steps, then
     * builds with the BASE_URL string resource as base. With useCache, the builder from
     * getOkHttpClient already holds useCacheOnFailure, which is registered ahead of the header
     * step added here.
     */
    private f0 getClient2I(boolean useCache, boolean addReferer) {
        // Logs only true or false for whether a cookie is stored, never the cookie itself.
        a.a("Login cookie set:-  %s", !n_2.O0("cookie", "").isEmpty());
        r.r0.a logger;
        logger = new r.r0.a();
        logger.c(r.r0.a.a_2.BASIC);

        final f0.b retrofitBuilder = new f0.b();
        r.f0.a okHttpClient;
        if (useCache)
            okHttpClient = getOkHttpClient();
        else
            okHttpClient = getOkHttpClientNoCache();
        okHttpClient.a(logger);
        okHttpClient.c(dispatcher);
        a.a("**Pack %s", AppController.context.getPackageName());
        if (addReferer)
            okHttpClient.a(ApiClient::addHeadersWithReferer);
        else
            okHttpClient.a(ApiClient::addHeaders);

        retrofitBuilder.a(AppController.context.getString(R.string.BASE_URL));
        retrofitBuilder.c(new r.f0(okHttpClient));
        retrofitBuilder.d.add(Objects.requireNonNull(new u.k0.b.k_2(), "factory == null"));
        return retrofitBuilder.b();
    }

    private r.f0.a getOkHttpClient() {
        r.r0.a logger;
        logger = new r.r0.a();
        logger.c(r.r0.a.a_2.BASIC);
        // Create cache
        File httpCacheDirectory = new File(AppController.context.getCacheDir(), "httpCache");
        // The size passed with the httpCache folder is 100 * 1024 * 1024 = 104,857,600 bytes.
        d_2 cache = new d_2(httpCacheDirectory, (long) (100 * 1024 * 1024));
        // Create client
        r.f0.a okHttpClient = new r.f0.a();
        okHttpClient.k = cache;
        okHttpClient.a(logger);
        okHttpClient.c(dispatcher);
        okHttpClient.a(ApiClient::useCacheOnFailure);
        new r.f0(okHttpClient);
        return okHttpClient;
    }

    /**
     * Like getOkHttpClient but without the cache folder or useCacheOnFailure, so a failed call is
     * not retried from cache.
     */
    private r.f0.a getOkHttpClientNoCache() {
        r.r0.a logger;
        logger = new r.r0.a();
        logger.c(r.r0.a.a_2.BASIC); // Create client
        r.f0.a okHttpClient = new r.f0.a();
        okHttpClient.a(logger);
        okHttpClient.c(dispatcher);
        new r.f0(okHttpClient);
        return okHttpClient;
    }

    /**
     * Always starts from the cached builder, and takes its base address as a fixed string rather
     * than from resources.
     */
    private f0 getOtherClient2() {
        r.r0.a logger;
        logger = new r.r0.a();
        logger.c(r.r0.a.a_2.BASIC);

        final f0.b retrofitBuilder = new f0.b();
        r.f0.a okHttpClient = getOkHttpClient();
        okHttpClient.a(logger);
        okHttpClient.c(dispatcher);
        okHttpClient.a(ApiClient::addAcceptAndVersionHeaders);


        retrofitBuilder.a("https://directory.example/");
        retrofitBuilder.c(new r.f0(okHttpClient));
        retrofitBuilder.d.add(Objects.requireNonNull(new u.k0.b.k_2(), "factory == null"));
        return retrofitBuilder.b();
    }

    public static ApiClient getInstance(){

        // Each call installs a fresh dispatcher with a_4 set to 1 before returning the single
        // ApiClient. The getters read that field when they build, so getInstance has to run before
        // them.
        dispatcher = new s_2();
        // Allow only one request at a time
        synchronized (dispatcher) {
            dispatcher.a_4 = 1;
        }
        dispatcher.c();
        if (apiClient == null) apiClient = new ApiClient();
        return apiClient;
    }

    /**
     * Each getter builds a new client on every call; nothing is kept between calls.
     */
    public f0 getClient(boolean useCache) {
        return getClient2I(useCache, false);

    }
    public f0 getOtherClient() {
        return getOtherClient2();

    }
    public f0 getRefererClient(boolean useCache) {
        return getClient2I(useCache, true);

    }

    /**
     * Reads status, msg and code, which must all be present, then fills a Result from the data and
     * user strings of the nested result object. When result reads as the text null, the Result
     * stays empty: {"status":true,"msg":"ok","code":200,"result":null} gives status true, msg ok,
     * code 200 and an empty Result. A parse error is printed, and the Response is returned as far
     * as it was filled, with no Result if the error came before that step.
     */
    public static Response getResponseModal(String response_) {
        Response response = new Response();
        try {
            JSONObject r = new JSONObject(response_);
            response.setStatus(r.getBoolean("status"));
            response.setMsg(r.getString("msg"));
            response.setCode(r.getInt("code"));
            Result result = new Result();
            String result_ = r.getString("result");
            if (!result_.equals("null")) {
                JSONObject jsonObject = r.getJSONObject("result");
                if(jsonObject.getString("data")!=null)
                result.setData(jsonObject.getString("data"));
                else
                result.setData("");
                result.setUser(jsonObject.getString("user"));
            }
            response.setResult(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
