package com.cyvofen.client.business.jsonbean;

/**
 * The error part of a JSON answer of the server: code 0 means success, any other code comes with
 * a message for the user.
 */
public class ErrorInfo {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return code + " " + msg;
    }
}
