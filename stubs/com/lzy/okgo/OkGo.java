// Stand-in for OkGo (com.lzy.okgo), which no registry serves: the members this app calls, with
// each request handed on to OkHttp.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final OkGo INSTANCE = new OkGo();

    /** Calls made and not yet answered on the main thread. */
    private final List<Call> calls = new CopyOnWriteArrayList<>();

    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public Call newCall(okhttp3.Request request) {
        Call call = CLIENT.newCall(request);
        calls.add(call);
        return call;
    }

    /** The call's answer reached the main thread; it says whether to hand it to the callback. */
    public boolean answered(Call call) {
        calls.remove(call);
        return !call.isCanceled();
    }

    /** Cancels the unanswered calls made with this tag; their callbacks are not called. */
    public void cancelTag(Object tag) {
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
