/*
 * Holds the outcome of one API call as public final fields: status code, server message, headers,
 * raw body text and any parsed JSON object or array. Builder creates instances, and its build
 * method rejects a missing status code, message or headers. Two shared presets stand for a generic
 * success and for a request that never got a response. Success and failure depend only on the
 * status code, with 400 as the boundary.
 */
package de.raltebex.android.modules.api.communication;

import android.support.annotation.Nullable;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A wrapper class for a generic response of the API.
 */
@SuppressWarnings("unused,WeakerAccess")
public class FMApiResult {

    /**
     * Result for a failed API action.
     */
    public static final FMApiResult DEFAULT_FAILED = Builder.DEFAULT_FAILED_BUILDER.build();

    /**
     * Result for a successful API action.
     */
    public static final FMApiResult DEFAULT_OK = Builder.DEFAULT_OK_BUILDER.build();

    /**
     * Status code of a request that could not be executed.
     */
    public static final int FAILED_LOCALLY = 1000;

    /**
     * Null when there was no body or reading it failed; the JSON fields are null unless the body
     * parsed as JSON with a JSON content type.
     */
    public final String responseString;

    public final JSONObject responseJsonObject;

    public final JSONArray responseJsonArray;

    /**
     * Either the server's HTTP code or FAILED_LOCALLY.
     */
    public final int statusCode;

    public final String responseMessage;

    public final Headers headers;

    /**
     * Codes such as 200 and 304 count as success, and FAILED_LOCALLY (1000) as failure; the two
     * checks are exact complements.
     */
    public boolean isSuccessful() {
        return statusCode < 400;
    }

    public boolean isFailed() {
        return statusCode >= 400;
    }

    /**
     * Package-private, so code outside this package gets results only from Builder.build, after
     * its checks.
     */
    FMApiResult(Builder builder) {
        statusCode = builder.statusCode;
        responseString = builder.responseString;
        responseMessage = builder.responseMessage;
        responseJsonObject = builder.responseJsonObject;
        responseJsonArray = builder.responseJsonArray;
        headers = builder.headers;
    }

    @Override
    public String toString() {
        // Both JSON fields are left out, since they are parsed from responseString.
        final StringBuilder sb = new StringBuilder("FMApiResult{")
                .append("statusCode=")
                .append(statusCode)
                .append(", responseString=")
                .append("'")
                .append(responseString)
                .append("'")
                .append(", responseMessage=")
                .append("'")
                .append(responseMessage)
                .append("'")
                .append(", headers=")
                .append(headers)
                .append("}");
        return sb.toString();
    }

    public static class Builder {

        /**
         * build is called on these presets once, when the class loads, so DEFAULT_OK and
         * DEFAULT_FAILED are single shared instances.
         */
        static final Builder DEFAULT_OK_BUILDER =
                new Builder()
                        .statusCode(200)
                        .responseString("")
                        .message("OK")
                        .headers(new Headers.Builder().build());

        /**
         * No body is set here, so responseString is null in DEFAULT_FAILED, while DEFAULT_OK
         * carries an empty string.
         */
        static final Builder DEFAULT_FAILED_BUILDER =
                new Builder()
                        .statusCode(FAILED_LOCALLY)
                        .message("Could not execute OkHttp request. A timeout may have occurred.")
                        .headers(new Headers.Builder().build());

        /**
         * -1 means the code was never set, so build can demand an explicit status code.
         */
        private int statusCode = -1;

        @Nullable
        private String responseString;

        private JSONObject responseJsonObject;

        private JSONArray responseJsonArray;

        @Nullable
        private String responseMessage;

        @Nullable
        private Headers headers;

        public Builder() {
        }

        public Builder statusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        public Builder headers(Headers headers) {
            this.headers = headers;
            return this;
        }

        public Builder responseString(String responseString) {
            this.responseString = responseString;
            return this;
        }

        public Builder responseJsonObject(JSONObject responseJsonObject) {
            this.responseJsonObject = responseJsonObject;
            return this;
        }

        public Builder responseJsonArray(JSONArray responseJsonArray) {
            this.responseJsonArray = responseJsonArray;
            return this;
        }

        public Builder message(String responseMessage) {
            this.responseMessage = responseMessage;
            return this;
        }

        /**
         * The body fields may stay null; only the status code, message and headers are required.
         */
        public FMApiResult build() {
            if (statusCode == -1) {
                throw new IllegalStateException("status code not set");
            }
            if (responseMessage == null) {
                throw new IllegalStateException("response message == null");
            }
            if (headers == null) {
                throw new IllegalStateException("headers == null");
            }

            return new FMApiResult(this);
        }

    }

}
