package com.selrivik.pksuper.protocol;

/**
 * The SDK server's API paths, relative to the base address.
 */
public enum PKGameApiService {
    /**
     * Each value is a path relative to the base address, with no leading slash.
     */
    SDK_INIT("sdk/init"),
    LOGIN("user/login"),
    UP_ROLE_INFO("role/report"),
    ORDER_CREATE("order/create");

    private final String path;

    PKGameApiService(String path) {
        this.path = path;
    }

    public String value() {
        return path;
    }
}
