package ixnelix.media.xiqu.widget;

import com.google.gson.Gson;

/**
 * One shared Gson that turns response bodies into entities.
 */
public class GsonImpl {
    private static final GsonImpl INSTANCE = new GsonImpl();
    private final Gson gson = new Gson();

    public static GsonImpl get() {
        return INSTANCE;
    }

    public <T> T toObject(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
