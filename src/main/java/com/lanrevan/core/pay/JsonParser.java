package com.lanrevan.core.pay;

import com.lanrevan.base.exception.ApiException;
import com.lanrevan.data.ResultCodes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the server's JSON replies; a reply that is not JSON, or lacks a key that is asked for,
 * gives an ApiException.
 */
public class JsonParser {

    public static ResponseData parse(String body) throws ApiException {
        try {
            return new ResponseData(new JSONObject(body));
        } catch (Exception e) {
            throw new ApiException(ResultCodes.ERROR, "bad reply: " + body);
        }
    }

    public static class ResponseData {
        private final JSONObject json;

        ResponseData(JSONObject json) {
            this.json = json;
        }

        public Object get(String key) throws ApiException {
            try {
                return json.get(key);
            } catch (JSONException e) {
                throw new ApiException(ResultCodes.ERROR, e.getMessage());
            }
        }

        public int getInt(String key) throws ApiException {
            try {
                return json.getInt(key);
            } catch (JSONException e) {
                throw new ApiException(ResultCodes.ERROR, e.getMessage());
            }
        }

        public String getString(String key) throws ApiException {
            try {
                return json.getString(key);
            } catch (JSONException e) {
                throw new ApiException(ResultCodes.ERROR, e.getMessage());
            }
        }
    }
}
