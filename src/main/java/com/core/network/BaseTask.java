/*
 * Describes one HTTP call (method, path, request object, result type, cache mode) and runs it
 * asynchronously with OkHttp, parsing the JSON body with Gson into an RT and reporting through a
 * Listener. run serializes the request object anew on each call and builds a cache key from
 * method, path and that JSON. Depending on cacheMode it answers from the SharedPreferences cache
 * only (ONLY_TO_CACHE), delivers the cache before the network result (FIRST), or falls back to the
 * cache after a transport failure (AFTER). Bodies whose RT code is 0 are stored under the key
 * whenever cacheMode is non-null. The OkHttpClient and Gson are static and shared by every task.
 */
package com.core.network;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pribevan.R;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.xsb_core_net.annotation.MvpNetIsCache.CacheMode;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.RT;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 一个接口请求的描述（方法、路径、请求对象、返回类型、缓存方式）。
 * 请求对象在每次执行时才读取，同一个任务可以多次执行。
 */
public class BaseTask<T> {
    /**
     * A single static client means all tasks share OkHttp's connection pool and dispatcher
     * threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public final String method;
    public final String path;
    public final CacheMode cacheMode;
    private final Object request;
    /**
     * The cast of parsed results to RT<?> assumes this is a parameterized RT type.
     */
    private final Type resultType;//RT<X>
    /**
     * Volatile because run writes it while other threads read it through getApiCall; an
     * ONLY_TO_CACHE run leaves it unchanged.
     */
    private volatile Call apiCall;

    public BaseTask(String method, String path, Object request, Type resultType, CacheMode cacheMode) {
        this.method = method;
        this.path = path;
        this.request = request;
        this.resultType = resultType;
        this.cacheMode = cacheMode;
    }

    /**
     * 正在（或最近一次）执行的请求，未执行时为 null
     */
    public Call getApiCall() {
        return apiCall;
    }

    /**
     * 结果回调（可能在后台线程）：成功时 data 为 RT.data；失败时 message 与 code（传输错误为负数）
     */
    public interface Listener {
        void onResult(boolean success, Object data, String message, int code);
    }

    /**
     * 按缓存方式执行
     */
    public void run(final Listener listener) {
        // Serialized on every run, so changes to the request object between runs are picked up; a
        // null request gives empty params, which means no query parameters for GET and a "{}" body
        // for POST.
        final String params = request == null ? "" : gson.toJson(request);
        // Example: method GET, path a/b and request {"x":1} give net_cache:GET a/b|{"x":1}, so
        // each distinct set of field values gets its own entry.
        final String cacheKey = "net_cache:" + method + " " + path + "|" + params;
        // This mode never touches the network; with nothing stored the listener gets a failure
        // with code -1.
        if (cacheMode == CacheMode.ONLY_TO_CACHE) {
            if (!deliverCache(cacheKey, listener)) {
                listener.onResult(false, null, "暂无缓存", -1);
            }
            return;
        }
        Call call = client.newCall(buildRequest(params));
        // Stored before enqueue so a caller can cancel through getApiCall at once.
        apiCall = call;
        if (cacheMode == CacheMode.FIRST) {
            // The cached result is delivered synchronously on the calling thread, so the listener
            // may then get a second result from the network. A missing cache is ignored and the
            // task simply waits for the network.
            deliverCache(cacheKey, listener);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call reports nothing from onFailure, so cancelling silences the
                // failure path.
                if (call.isCanceled()) return;
                networkFailed(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The raw text is kept because it is both parsed here and written to the cache
                // as-is.
                String body = response.body().string();
                RT<?> rt;
                // Gson returns null for an empty body and throws on malformed or mismatched JSON;
                // both end up as rt == null.
                try {
                    rt = gson.fromJson(body, resultType);
                } catch (RuntimeException e) {
                    rt = null;
                }
                if (rt == null) {
                    // An unparsable answer is treated like a transport failure, with the HTTP
                    // status in the message (for example 502), so AFTER mode can still fall back
                    // to the cache.
                    networkFailed("服务异常(" + response.code() + ")");
                } else if (rt.code == 0) {
                    if (cacheMode != null) SPUtil.get().put(cacheKey, body);
                    listener.onResult(true, rt.data, rt.message, 0);
                } else {
                    // A server-side error code and message are passed through, and the cache is
                    // not consulted even in AFTER mode.
                    listener.onResult(false, null, rt.message, rt.code);
                }
            }

            // Only transport and parse failures come here; in AFTER mode a stored body is reported
            // as success instead, otherwise code -1 with a fallback text when the exception has no
            // message.
            private void networkFailed(String message) {
                if (cacheMode == CacheMode.AFTER && deliverCache(cacheKey, listener)) return;
                listener.onResult(false, null, message == null ? "网络异常" : message, -1);
            }
        });
    }

    /**
     * Re-parses the stored body with resultType and reports it as success with code 0; returns
     * false only when no entry exists for the key.
     */
    private boolean deliverCache(String key, Listener listener) {
        String body = SPUtil.get().get(key);
        if (body == null) return false;
        RT<?> rt = gson.fromJson(body, resultType);
        listener.onResult(true, rt.data, rt.message, 0);
        return true;
    }

    /**
     * 按请求对象字段的方式（查询参数）编码一个值，供路径中的 %s 使用
     */
    public static String encodeQueryValue(String value) {
        // Borrows OkHttp's query-parameter encoding through a throwaway URL: encodedQuery gives
        // v=<encoded>, and substring(2) drops the v= prefix, so a b&c becomes a%20b%26c.
        return new HttpUrl.Builder().scheme("http").host("localhost").addQueryParameter("v", value).build()
                .encodedQuery().substring(2);
    }

    private Request buildRequest(String params) {
        XSBCoreApplication app = XSBCoreApplication.getInstance();
        // The system property xsb.base_url overrides the resource value.
        String base = System.getProperty("xsb.base_url", app.getString(R.string.xsb_base_url));
        // The trailing slash makes resolve treat the base as a directory; without it the last base
        // segment would be replaced by path, and a path starting with / still resolves from the
        // host root.
        HttpUrl.Builder url = HttpUrl.get(base.endsWith("/") ? base : base + "/").resolve(path).newBuilder();
        // Every request carries the application's session and tenant ids as headers.
        Request.Builder builder = new Request.Builder()
                .header("X-SESSION-ID", app.getSessionId().id)
                .header("X-TENANT-ID", app.getTENANT_ID());
        if ("POST".equals(method)) {
            // A null request object still sends a JSON body of {}.
            builder.post(RequestBody.create(params.isEmpty() ? "{}" : params, JSON));
        } else if (!params.isEmpty()) {
            // GET：请求对象的非空字段作为查询参数
            for (Map.Entry<String, JsonElement> e : gson.fromJson(params, JsonObject.class).entrySet()) {
                JsonElement v = e.getValue();
                url.addQueryParameter(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
        return builder.url(url.build()).build();
    }
}
