package ixnelix.media.xiqu.http;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Fetches a page with a GET through the app's HTTP stack and hands its text to a callback on the
 * main thread.
 */
public class KalleCustomConfiguration {

    public interface ObjectCallback {
        void onSuccess(String text);

        void onFailed(String message);
    }

    public static void getKalle(String url, final ObjectCallback callback) {
        OkGo.<String>get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                callback.onSuccess(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                callback.onFailed(response.message());
            }
        });
    }
}
