package com.evnotra.lib.bznettools;

/**
 * A coded failure answered by the server (or raised in its place), handed to
 * {@link NetObserver#onError(int, String)}.
 */
public class CustomerExection extends RuntimeException {
    private final BaseFiled<?> baseFiled;

    public CustomerExection(BaseFiled<?> baseFiled) {
        super(baseFiled.error_message);
        this.baseFiled = baseFiled;
    }

    public int getCode() {
        return baseFiled.error_code;
    }

    public String getMsg() {
        return baseFiled.error_message;
    }
}
