// Stand-in for OkGo's Response: the body of a success, or the text of a failure.
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;
    private final String message;

    private Response(T body, String message) {
        this.body = body;
        this.message = message;
    }

    public static <T> Response<T> success(T body) {
        return new Response<>(body, null);
    }

    public static <T> Response<T> error(String message) {
        return new Response<>(null, message);
    }

    public boolean isSuccessful() {
        return message == null;
    }

    public T body() {
        return body;
    }

    public String message() {
        return message;
    }
}
