// Stands in for OkGo's Response: the reply body or the failure of one request.
package com.lzy.okgo.model;

/**
 * No status code, headers or raw call here, unlike OkGo's Response.
 */
public class Response<T> {

    private T body;
    private Throwable exception;

    public T body() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public Throwable getException() {
        return exception;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }
}
