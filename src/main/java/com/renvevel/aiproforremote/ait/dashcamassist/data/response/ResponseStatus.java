package com.renvevel.aiproforremote.ait.dashcamassist.data.response;

/**
 * Outcome of a recorder request: the reply's status line (or error text) and whether it
 * succeeded. The no-argument form means success.
 */
public class ResponseStatus {
    private String responseCode = "";
    private boolean success = true;

    public ResponseStatus() {
    }

    public ResponseStatus(String responseCode, boolean success) {
        this.responseCode = responseCode;
        this.success = success;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "ResponseStatus{responseCode='" + responseCode + "', success=" + success + "}";
    }
}
