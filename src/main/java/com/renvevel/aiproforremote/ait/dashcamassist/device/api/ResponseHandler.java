/*
 * Receives either a parsed result or an error code with message.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.device.api;

public interface ResponseHandler<T> {
    void onResponse(T result);

    void onErrorResponse(int resultCode, String errorMsg);
}
