package com.cyvofen.client.wordlock.data;

import com.cyvofen.client.business.thrift.ThriftServiceProxy;

public final class DataConfig {
    public static final String ACTION_TOP_N_REFRESHED = "com.cyvofen.client.wordlock.ACTION_TOP_N_REFRESHED";

    public static final int SEARCH_TOP_N = 30;

    private static final String[] DEFAULT_DNS = {
            "http://cdn-primary.example",
            "http://cdn-secondary.example"
    };

    /**
     * With two entries, (int)(r * 1 + 0.5) gives index 0 when r < 0.5 and 1 otherwise.
     * The server setting (card.server.url), when set, stands for every media host.
     */
    public static String randomSelectDns() {
        final int idx = (int)(Math.random() * (DEFAULT_DNS.length - 1) + 0.5);
        return System.getProperty(ThriftServiceProxy.SERVER_URL_PROPERTY, DEFAULT_DNS[idx]);
    }

    public static String selectDefaultDns() {
        return DEFAULT_DNS[0];
    }

    private DataConfig() {}
}
