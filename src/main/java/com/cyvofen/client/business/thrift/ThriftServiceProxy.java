/*
 * Creates thrift clients over HTTP with the binary protocol and a retrying transport. getServerUrl
 * and createClientEx pick the server address, and the system property always wins over the other
 * sources. createClient sets timeouts and the Cookie header, then wraps the transport in the
 * factory's client. RetryingHttpClient keeps a copy of each request's bytes so a failed post can
 * be sent again.
 */
package com.cyvofen.client.business.thrift;

import android.content.Context;

import com.cyvofen.client.business.R;

import java.io.ByteArrayOutputStream;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.THttpClient;
import org.apache.thrift.transport.TTransportException;

/**
 * Makes service clients that speak the binary protocol over HTTP POST to <server>/rpc/<service>,
 * with the token as the access_token cookie. The server's address is one setting: the system
 * property card.server.url when it is set, else the string resource server_url.
 */
public class ThriftServiceProxy {

    public static final String SERVER_URL_PROPERTY = "card.server.url";

    static final int DEFAULT_CONNECT_TIMEOUT = 10000;
    static final int DEFAULT_READ_TIMEOUT = 10000;

    private ThriftServiceProxy() { }

    public static String getServerUrl(Context context) {
        // The property is read on each call, so setting it redirects clients built afterwards; the
        // resource string is fetched even when the property wins.
        return System.getProperty(SERVER_URL_PROPERTY, context.getString(R.string.server_url));
    }

    /**
     * A client of the service at path on serverUrls[0], or on card.server.url when that property
     * is set, sending token (when not null) as access_token.
     */
    public static <T extends TServiceClient> T createClientEx(Context context, String token, String path,
                                                              String[] serverUrls, TServiceClientFactory<T> factory) throws TTransportException {
        // serverUrls must hold at least one entry; only the first is used.
        String serverUrl = System.getProperty(SERVER_URL_PROPERTY, serverUrls[0]);
        CyvofenCookieInflator inflator = new CyvofenCookieInflator(context);
        // A given token replaces the signed-in user's through put and keeps access_token's
        // position; a null token leaves the user's token, if there is one.
        if (token != null) {
            inflator.put("access_token", token);
        }
        return createClient(serverUrl + path, inflator.getCookie(), factory, DEFAULT_CONNECT_TIMEOUT, DEFAULT_READ_TIMEOUT, 0);
    }

    static <T extends TServiceClient> T createClient(String url, String cookie, TServiceClientFactory<T> factory,
                                                     int connectTimeout, int readTimeout, int maxRetries) throws TTransportException {
        // maxRetries 0 means a single attempt.
        THttpClient transport = new RetryingHttpClient(url, maxRetries);
        transport.setConnectTimeout(connectTimeout);
        transport.setReadTimeout(readTimeout);
        // An empty cookie, as when no user is signed in and no token is given, sends no Cookie
        // header at all.
        if (cookie.length() > 0) {
            transport.setCustomHeader("Cookie", cookie);
        }
        return factory.getClient(new TBinaryProtocol(transport));
    }

    /**
     * Posts a request again, up to maxRetries more times, when it fails in transport.
     */
    private static class RetryingHttpClient extends THttpClient {
        /**
         * Mirror of the bytes written since the last flush, kept so a failed post can be replayed.
         */
        private final ByteArrayOutputStream mRequest = new ByteArrayOutputStream();
        private final int mMaxRetries;

        RetryingHttpClient(String url, int maxRetries) throws TTransportException {
            super(url);
            mMaxRetries = maxRetries;
        }

        @Override
        public void write(byte[] buf, int off, int len) {
            super.write(buf, off, len);
            mRequest.write(buf, off, len);
        }

        @Override
        public void flush() throws TTransportException {
            // Copied and cleared before sending, so the next call starts from an empty mirror
            // whether this one succeeds or fails.
            byte[] request = mRequest.toByteArray();
            mRequest.reset();
            // attempt counts from 0, so maxRetries 2 allows up to three posts before the last
            // exception is rethrown.
            for (int attempt = 0; ; attempt++) {
                try {
                    super.flush();
                    return;
                } catch (TTransportException e) {
                    if (attempt >= mMaxRetries) {
                        throw e;
                    }
                    // The saved bytes are written again so the next super.flush posts the same
                    // request.
                    super.write(request, 0, request.length);
                }
            }
        }
    }
}
