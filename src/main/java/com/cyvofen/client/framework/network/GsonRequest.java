/*
 * A Volley JsonRequest that posts a JSON string and turns the response body into an object of a
 * runtime Type with Gson, so generic types built with a TypeToken can be parsed.
 */
package com.cyvofen.client.framework.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

/**
 * A Volley request that sends a JSON body and reads the JSON answer with Gson as the given type.
 */
public class GsonRequest<T> extends JsonRequest<T> {

    /**
     * A Type rather than a Class, so parameterized types such as Response<Object> keep their type
     * arguments.
     */
    private final Type mType;

    public GsonRequest(int method, String url, Type type, String jsonBody,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonBody, listener, errorListener);
        mType = type;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes the body with the charset named in the Content-Type header, falling back to
            // UTF-8 when none is given.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            T result = new Gson().fromJson(json, mType);
            // The response's cache headers decide whether and how long Volley may cache it.
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            // A bad charset or malformed JSON reaches the error listener as a ParseError instead
            // of being thrown.
            return Response.error(new ParseError(e));
        }
    }
}
