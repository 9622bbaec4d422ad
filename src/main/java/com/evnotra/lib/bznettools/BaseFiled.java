package com.evnotra.lib.bznettools;

/**
 * The envelope of every server answer: {"error_code":0,"error_message":"","data":…}.
 * error_code 0 is success; any other value is a coded failure carried by {@link CustomerExection}.
 */
public class BaseFiled<T> {
    public int error_code;
    public String error_message;
    public T data;

    public BaseFiled() {
    }

    public BaseFiled(int errorCode, String errorMessage) {
        this.error_code = errorCode;
        this.error_message = errorMessage;
    }
}
