package com.lanrevan.base.http;

import android.content.Context;

import com.lanrevan.base.common.Logger;
import com.lanrevan.base.exception.ApiException;
import com.lanrevan.data.ResultCodes;
import com.lanrevan.interfaceClass.ServerResponse;
import com.lanrevan.sms.SignBuilder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Form POST to the carrier's server. The body is the parameters as a query (k=v&...), or the given
 * query when there are none.
 */
public class HttpRequester {
    private static final int TIMEOUT = 15000;

    public static ServerResponse request(Context context, String url, String query, Map params) throws ApiException {
        String body = params != null ? SignBuilder.build(params).toString() : query;
        HttpURLConnection conn = null;
        try {
            Logger.info("post " + url + " " + body);
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(String.valueOf(body).getBytes("UTF-8"));
            }
            int code = conn.getResponseCode();
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            try (InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                byte[] buf = new byte[4096];
                for (int n; in != null && (n = in.read(buf)) > 0; ) {
                    result.write(buf, 0, n);
                }
            }
            return new ServerResponse(code, result.toString("UTF-8"));
        } catch (Exception e) {
            throw new ApiException(ResultCodes.ERROR, "network error: " + e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public static ServerResponse request(String url, Map params) throws ApiException {
        return request(null, url, null, params);
    }
}
