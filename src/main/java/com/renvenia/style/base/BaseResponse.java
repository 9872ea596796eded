package com.renvenia.style.base;

import android.text.TextUtils;

/**
 * The envelope of every server reply.
 */
public class BaseResponse<T> {

    /**
     * The code the server sends on success; any other code is an error NetHelperObserver shows.
     */
    public static final String SUCCESS = "000000";

    private String responseCode;
    private String responseMessage;
    private T responseData;
    private String token;
    private String ticket;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public T getResponseData() {
        return responseData;
    }

    public String getToken() {
        return token;
    }

    public String getTicket() {
        return ticket;
    }

    public boolean isSuccess() {
        return TextUtils.equals(SUCCESS, responseCode);
    }
}
