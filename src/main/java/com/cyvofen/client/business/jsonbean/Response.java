package com.cyvofen.client.business.jsonbean;

import com.google.gson.annotations.SerializedName;

/**
 * A JSON answer of the server: {"error_info": {"code": .., "msg": ..}, "data": ..}, data read as T.
 */
public class Response<T> {

    @SerializedName("error_info")
    private ErrorInfo errorInfo;

    private T data;

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public T getTypedData() {
        return data;
    }
}
