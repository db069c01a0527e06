package com.renvevel.aiproforremote.ait.dashcamassist.data.response;

/**
 * A result, which may be null on failure, with the status of the request that produced it.
 */
public class DataResult<T> {
    private final T result;
    private final ResponseStatus responseStatus;

    public DataResult(T result, ResponseStatus responseStatus) {
        this.result = result;
        this.responseStatus = responseStatus;
    }

    public T getResult() {
        return result;
    }
}
