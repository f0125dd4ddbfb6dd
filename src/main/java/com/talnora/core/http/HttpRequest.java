package com.talnora.core.http;

import com.talnora.core.tools.EfunLogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 表单 POST，返回响应内容；连不上服务器或出错时返回 ""
 */
public class HttpRequest {

    private static final int TIMEOUT = 15000;

    public static String post(String url, Map<String, ?> params) {
        HttpURLConnection conn = null;
        try {
            StringBuilder body = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, ?> entry : params.entrySet()) {
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    Object value = entry.getValue();
                    body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8"));
                }
            }
            EfunLogUtil.logD("post " + url + " " + body);
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    result.write(buf, 0, n);
                }
            }
            return result.toString("UTF-8");
        } catch (Exception e) {
            EfunLogUtil.logE("post " + url + " failed: " + e);
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
