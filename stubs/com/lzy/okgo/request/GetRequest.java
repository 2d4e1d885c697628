// Stand-in for OkGo's GetRequest: query parameters and a tag, then one OkHttp call whose answer
// reaches the callback on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest<T> {
    private final HttpUrl.Builder url;
    private Object tag;

    public GetRequest(String url) {
        this.url = HttpUrl.get(url).newBuilder();
    }

    public GetRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public GetRequest<T> params(String key, String value) {
        url.addQueryParameter(key, value);
        return this;
    }

    public GetRequest<T> params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    /**
     * The library's StringCallback also hears onStart before and onFinish after each request; this
     * stub calls only onSuccess or onError, once, on the main thread.
     */
    public void execute(final StringCallback callback) {
        Request request = new Request.Builder().url(url.build()).tag(tag).build();
        final Handler main = new Handler(Looper.getMainLooper());
        OkGo.getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, Response.<String>error(e.toString()));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String body = response.body().string();
                deliver(call, response.isSuccessful() ? Response.success(body)
                        : Response.<String>error(response.code() + " " + response.message()));
            }

            private void deliver(final Call call, final Response<String> result) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!OkGo.getInstance().answered(call)) {
                            return;
                        }
                        if (result.isSuccessful()) {
                            callback.onSuccess(result);
                        } else {
                            callback.onError(result);
                        }
                    }
                });
            }
        });
    }
}
