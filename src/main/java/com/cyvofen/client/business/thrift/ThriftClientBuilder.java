/*
 * Maps a service path to its thrift client factory and assembles a client with timeouts, retries
 * and the current cookie. build looks the factory up in the static table and builds the cookie
 * from whoever is signed in at that moment. It then passes everything to
 * ThriftServiceProxy.createClient, so a client built before sign-in carries no token.
 */
package com.cyvofen.client.business.thrift;

import android.content.Context;

import com.cyvofen.client.framework.BaseAppHandler;
import com.cyvofen.online.bs_fights.BSFights;
import com.cyvofen.online.bs_socials.BSSocials;
import com.cyvofen.online.bs_stats.ConanService;
import com.cyvofen.online.bs_studys.BSStudys;
import com.cyvofen.online.bs_users.BSUsers;
import com.cyvofen.online.bs_words.BSWords;

import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.transport.TTransportException;

/**
 * Builds the client of the service at a path of the app's server (ThriftServiceProxy.getServerUrl),
 * carrying the signed-in user's token. The path alone names the service, so T is only the caller's
 * view of it.
 */
public class ThriftClientBuilder<T extends TServiceClient> {

    /**
     * Read-only after the static block; the constructor's path must match a key exactly, e.g.
     * "/rpc/words".
     */
    private static final Map<String, TServiceClientFactory<?>> FACTORIES = new HashMap<>();

    static {
        FACTORIES.put("/rpc/users", new BSUsers.Client.Factory());
        FACTORIES.put("/rpc/words", new BSWords.Client.Factory());
        FACTORIES.put("/rpc/studys", new BSStudys.Client.Factory());
        FACTORIES.put("/rpc/fights", new BSFights.Client.Factory());
        FACTORIES.put("/rpc/stats", new ConanService.Client.Factory());
        FACTORIES.put("/rpc/socials", new BSSocials.Client.Factory());
    }

    private final String mPath;
    private int mConnectTimeout = ThriftServiceProxy.DEFAULT_CONNECT_TIMEOUT;
    /**
     * Both timeouts default to 10000 ms unless set.
     */
    private int mReadTimeout = ThriftServiceProxy.DEFAULT_READ_TIMEOUT;
    /**
     * Defaults to 0, so a client sends each call once.
     */
    private int mMaxRetries;

    public ThriftClientBuilder(String path) {
        mPath = path;
    }

    public ThriftClientBuilder<T> connectTimeout(int millis) {
        mConnectTimeout = millis;
        return this;
    }

    public ThriftClientBuilder<T> readTimeout(int millis) {
        mReadTimeout = millis;
        return this;
    }

    /**
     * How many more times a call that fails in transport is sent.
     */
    public ThriftClientBuilder<T> maxRetries(int retries) {
        mMaxRetries = retries;
        return this;
    }

    @SuppressWarnings("unchecked")
    public T build() throws TTransportException {
        // The cast is unchecked. If T does not match the path's service, the mismatch surfaces as
        // a ClassCastException where the caller uses the client.
        TServiceClientFactory<T> factory = (TServiceClientFactory<T>) FACTORIES.get(mPath);
        if (factory == null) {
            // An unknown path fails as a transport error, which ThriftRequest.execute hands to
            // onError.
            throw new TTransportException("no thrift service at " + mPath);
        }
        Context context = BaseAppHandler.getApp();
        String cookie = new CyvofenCookieInflator(context).getCookie();
        // Server address and path are joined directly, so the path supplies the leading slash.
        return ThriftServiceProxy.createClient(ThriftServiceProxy.getServerUrl(context) + mPath, cookie, factory,
                mConnectTimeout, mReadTimeout, mMaxRetries);
    }
}
