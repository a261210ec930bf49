/*
 * Mutable holder for the outcome of one network call: a code from the RESULT_CODE constants, the
 * response body on success and stack-trace text on failure. The no-argument constructor leaves the
 * code at 0, RESULT_CODE_NO_RESPONSE, with data and stack both null.
 */
package com.android.arsnova.utils.network;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class NetworkResult {

    public final static int RESULT_CODE_NO_RESPONSE = 0;
    public final static int RESULT_CODE_RESPONSE_OK = 1;
    public final static int RESULT_CODE_NETWORK_ERROR = 2;
    public final static int RESULT_CODE_TIMEOUT_ERROR = 3;
    public final static int RESULT_CODE_UNKNOWN_ERROR = 4;
    private int resultCode;
    private String resultData = null;
    private String errorStack = null;

    public NetworkResult() {
    }

    public NetworkResult(int result, String data) {
        this.resultCode = result;
        this.resultData = data;
    }

    /**
     * Renders the exception's full stack trace into a string through a PrintWriter over a
     * StringWriter; if that fails, any earlier stack text is kept unchanged.
     */
    public void addErrorStack(Exception e) {
        String exString;
        try {
            StringWriter errors = new StringWriter();
            PrintWriter pr = new PrintWriter(errors);
            e.printStackTrace(pr);
            exString = errors.toString();
            this.setErrorStack(exString);
        } catch (Exception s) {
        }
    }

    public String getErrorStack() {
        return errorStack;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultData() {
        return resultData;
    }

    public void setErrorStack(String errorStack) {
        this.errorStack = errorStack;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultData(String resultData) {
        this.resultData = resultData;
    }

}
