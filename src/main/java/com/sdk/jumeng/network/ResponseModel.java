package com.sdk.jumeng.network;

/**
 * Envelope {"code":…,"msg":…,"data":…} of the JuMeng service answers.
 */
public class ResponseModel<T> {
    /**
     * The service's own code, separate from the HTTP status.
     */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
