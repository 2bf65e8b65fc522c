/*
 * Builds the clients the app's server calls go through, and turns the server's common JSON reply
 * into a Response. getInstance must run first, because it installs the static dispatcher that
 * every client builder below is handed. getClient and getRefererClient go through getClient2I,
 * which picks a builder with or without the on-disk cache and adds a step that puts the login
 * cookie and device headers on every request. getOtherClient uses the cached builder with the
 * OTHER_BASE_URL address and only the accept and version headers.
 */
package com.app.EdugorillaTest1.Retrofit;

import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.BuildConfig;
import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.Modals.Result;
import com.app.EdugorillaTest1.R;

import com.pixplicity.easyprefs.library.Prefs;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.Dispatcher;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import timber.log.Timber;

public class ApiClient {

    /**
     * Replaced on every getInstance call and read by each builder method, so clients built later
     * are handed the newest one.
     */
    public static Dispatcher dispatcher;
    public static ApiClient apiClient;
    /** The httpCache folder's one cache, opened once: OkHttp allows one Cache per folder. */
    private static Cache cache;

    // Rebuilds the request with the login cookie and the app's identification headers
    public static okhttp3.Response addHeaders(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        String method = request.method();
        RequestBody body = request.body();
        // The rebuilt request keeps the original's tags: newBuilder copies them.
        Headers.Builder headersBuilder = request.headers().newBuilder();
        String loginCookie = Prefs.getString("cookie", "");
        headersBuilder.add("X-Device-Logged-In-Auth", loginCookie);
        headersBuilder.add("X-Device-Accept", "android");
        headersBuilder.add("X-Device-App-Version", String.valueOf(BuildConfig.VERSION_CODE));
        headersBuilder.add("X-Device-App-package-name", AppController.context.getPackageName());
        // A null url aborts the call with IllegalStateException instead of building and forwarding
        // a request without one.
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        Headers headers = headersBuilder.build();
        return chain.proceed(request.newBuilder().url(url).method(method, body).headers(headers).build());
    }

    // Same as addHeaders, plus a Referer header
    public static okhttp3.Response addHeadersWithReferer(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        String method = request.method();
        RequestBody body = request.body();
        Headers.Builder headersBuilder = request.headers().newBuilder();
        String loginCookie = Prefs.getString("cookie", "");
        headersBuilder.add("X-Device-Logged-In-Auth", loginCookie);
        headersBuilder.add("X-Device-Accept", "android");
        headersBuilder.add("X-Device-App-Version", String.valueOf(BuildConfig.VERSION_CODE));
        headersBuilder.add("X-Device-App-package-name", AppController.context.getPackageName());
        headersBuilder.add("Referer", "android_webview");
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        Headers headers = headersBuilder.build();
        return chain.proceed(request.newBuilder().url(url).method(method, body).headers(headers).build());
    }

    /**
     * Used only by getOtherClient. It adds neither the login cookie nor the package name, so those
     * requests carry just these two device headers.
     */
    public static okhttp3.Response addAcceptAndVersionHeaders(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        String method = request.method();
        RequestBody body = request.body();
        Headers.Builder headersBuilder = request.headers().newBuilder();
        headersBuilder.add("X-Device-Accept", "android");
        headersBuilder.add("X-Device-App-Version", String.valueOf(BuildConfig.VERSION_CODE));
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        Headers headers = headersBuilder.build();
        return chain.proceed(request.newBuilder().url(url).method(method, body).headers(headers).build());
    }

    // When the network call fails, retries it allowing a cached response up to a day old
    public static okhttp3.Response useCacheOnFailure(Interceptor.Chain chain) throws IOException {
        try {
            // Any exception from the first attempt starts the second attempt, not only a network
            // failure; if the second attempt throws too, that exception leaves the method.
            return chain.proceed(chain.request());
        } catch (Exception e) {
            Request request = chain.request();
            HttpUrl url = request.url();
            String method = request.method();
            RequestBody body = request.body();
            Headers.Builder headersBuilder = request.headers().newBuilder();
            // max-stale is 60 * 60 * 24 = 86,400 seconds, and only-if-cached limits the retry to
            // what the httpCache folder already holds.
            headersBuilder.set("Cache-Control", "public, only-if-cached,max-stale=" + 60 * 60 * 24);
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            Headers headers = headersBuilder.build();
            return chain.proceed(request.newBuilder().url(url).method(method, body).headers(headers).build());
        }
    }

    /**
     * Adds a logger at BASIC level, the shared dispatcher and one of the two header steps, then
     * builds with the BASE_URL string resource as base. With useCache, the builder from
     * getOkHttpClient already holds useCacheOnFailure, which is registered ahead of the header
     * step added here.
     */
    private Retrofit getClient2I(boolean useCache, boolean addReferer) {
        // Logs only true or false for whether a cookie is stored, never the cookie itself.
        Timber.d("Login cookie set:-  %s", !Prefs.getString("cookie", "").isEmpty());
        HttpLoggingInterceptor logger;
        logger = new HttpLoggingInterceptor();
        logger.setLevel(HttpLoggingInterceptor.Level.BASIC);

        final Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        OkHttpClient.Builder okHttpClient;
        if (useCache)
            okHttpClient = getOkHttpClient();
        else
            okHttpClient = getOkHttpClientNoCache();
        okHttpClient.addInterceptor(logger);
        okHttpClient.dispatcher(dispatcher);
        Timber.d("**Pack %s", AppController.context.getPackageName());
        if (addReferer)
            okHttpClient.addInterceptor(ApiClient::addHeadersWithReferer);
        else
            okHttpClient.addInterceptor(ApiClient::addHeaders);

        retrofitBuilder.baseUrl(AppController.context.getString(R.string.BASE_URL));
        retrofitBuilder.client(okHttpClient.build());
        retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create());
        return retrofitBuilder.build();
    }

    private OkHttpClient.Builder getOkHttpClient() {
        HttpLoggingInterceptor logger;
        logger = new HttpLoggingInterceptor();
        logger.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Create cache
        File httpCacheDirectory = new File(AppController.context.getCacheDir(), "httpCache");
        // The size passed with the httpCache folder is 100 * 1024 * 1024 = 104,857,600 bytes.
        if (cache == null) cache = new Cache(httpCacheDirectory, (long) (100 * 1024 * 1024));
        // Create client
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        okHttpClient.cache(cache);
        okHttpClient.addInterceptor(logger);
        okHttpClient.dispatcher(dispatcher);
        okHttpClient.addInterceptor(ApiClient::useCacheOnFailure);
        okHttpClient.build();
        return okHttpClient;
    }

    /**
     * Like getOkHttpClient but without the cache folder or useCacheOnFailure, so a failed call is
     * not retried from cache.
     */
    private OkHttpClient.Builder getOkHttpClientNoCache() {
        HttpLoggingInterceptor logger;
        logger = new HttpLoggingInterceptor();
        logger.setLevel(HttpLoggingInterceptor.Level.BASIC); // Create client
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        okHttpClient.addInterceptor(logger);
        okHttpClient.dispatcher(dispatcher);
        okHttpClient.build();
        return okHttpClient;
    }

    /**
     * Always starts from the cached builder, and takes its base address from the OTHER_BASE_URL
     * string resource rather than BASE_URL.
     */
    private Retrofit getOtherClient2() {
        HttpLoggingInterceptor logger;
        logger = new HttpLoggingInterceptor();
        logger.setLevel(HttpLoggingInterceptor.Level.BASIC);

        final Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        OkHttpClient.Builder okHttpClient = getOkHttpClient();
        okHttpClient.addInterceptor(logger);
        okHttpClient.dispatcher(dispatcher);
        okHttpClient.addInterceptor(ApiClient::addAcceptAndVersionHeaders);


        retrofitBuilder.baseUrl(AppController.context.getString(R.string.OTHER_BASE_URL));
        retrofitBuilder.client(okHttpClient.build());
        retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create());
        return retrofitBuilder.build();
    }

    public static ApiClient getInstance(){

        // Each call installs a fresh dispatcher with maxRequests set to 1 before returning the single
        // ApiClient. The getters read that field when they build, so getInstance has to run before
        // them.
        dispatcher = new Dispatcher();
        // Allow only one request at a time
        dispatcher.setMaxRequests(1);
        if (apiClient == null) apiClient = new ApiClient();
        return apiClient;
    }

    /**
     * Each getter builds a new client on every call; only the disk cache is kept between calls.
     */
    public Retrofit getClient(boolean useCache) {
        return getClient2I(useCache, false);

    }
    public Retrofit getOtherClient() {
        return getOtherClient2();

    }
    public Retrofit getRefererClient(boolean useCache) {
        return getClient2I(useCache, true);

    }

    /**
     * Reads status, msg and code, which must all be present, then fills a Result from the data and
     * user strings of the nested result object. When result reads as the text null, the Result
     * stays empty: {"status":true,"msg":"ok","code":200,"result":null} gives status true, msg ok,
     * code 200 and an empty Result. A parse error is printed, and the Response is returned as far
     * as it was filled, with no Result if the error came before that step. A null or missing data
     * gives the empty string.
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
                if(!jsonObject.isNull("data"))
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
