/*
 * Builds and sends HTTP requests to a REST API through one OkHttp client kept in a static field
 * and shared by all instances, then turns each response into an FMApiResult. Every request passes
 * through buildRequest, which sets the method and body, attaches device, version and token
 * headers, and resolves the URL against the manager layer's API URL unless it already starts with
 * https. executeRequest runs a call synchronously and enqueueRequest runs it asynchronously.
 * parseResponse reads the body once, stores any device UUID the server returns, logs the outcome
 * and parses JSON bodies into an object or an array. Subclasses supply the manager layer and the
 * app version values, and loading runs only after content is flagged as changed.
 */
package de.raltebex.android.modules.api.communication;

import android.content.Context;
import android.os.Build;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringDef;
import android.support.v4.content.AsyncTaskLoader;
import android.text.TextUtils;

import de.raltebex.android.modules.helper.base.FMScreenCalculationHelper;
import de.raltebex.android.modules.manager.FMManagerLayer;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import okhttp3.CertificatePinner;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Loader task to send requests to a REST API.
 */
public abstract class FMApiLoaderTask<T> extends AsyncTaskLoader<T> {

    // region HTTP METHODS

    protected static final String HTTP_GET = "GET";
    protected static final String HTTP_PUT = "PUT";
    protected static final String HTTP_POST = "POST";
    protected static final String HTTP_DELETE = "DELETE";

    /**
     * With SOURCE retention this only lets the compiler and lint check that a method argument is
     * one of the four verb constants; nothing is kept in the compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({HTTP_GET, HTTP_PUT, HTTP_POST, HTTP_DELETE})
    public @interface HttpMethod {
    }

    // endregion

    // region HEADER KEYS

    protected static final String HEADER_CONTENT_TYPE = "Content-Type";
    protected static final String HEADER_ACCEPT_TYPE = "Accept";
    protected static final String HEADER_X_API_TOKEN = "X-Api-Token";
    protected static final String HEADER_X_DEVICE_UUID = "X-Device-Uuid";
    protected static final String HEADER_X_NOTIFICATION_TOKEN = "X-Notification-Token";
    protected static final String HEADER_X_DEVICE_MODEL = "X-Device-Model";
    protected static final String HEADER_X_OS = "X-Os";
    protected static final String HEADER_X_OS_VERSION = "X-Os-Version";
    protected static final String HEADER_X_APP_VERSION = "X-App-Version";
    protected static final String HEADER_X_APP_VERSION_INT = "X-App-Version-Int";
    protected static final String HEADER_X_DEVICE_RESOLUTION_WIDTH = "X-Device-Resolution-Width";
    protected static final String HEADER_X_DEVICE_RESOLUTION_HEIGHT = "X-Device-Resolution-Height";
    protected static final String HEADER_X_MANUFACTURER = "X-Device-Manufacturer";

    // endregion

    // region MIME TYPES

    protected static final String MIME_TYPE_PDF = "application/pdf";
    protected static final String MIME_TYPE_JPEG = "image/jpeg";
    protected static final String MIME_TYPE_PNG = "image/png";
    protected static final String MIME_TYPE_JSON = "application/json";
    protected static final String MIME_TYPE_JSON_WITH_CHARSET = "application/json;charset=utf-8";

    // endregion

    // region MEDIA TYPES

    protected static final MediaType MEDIA_TYPE_PDF = MediaType.parse(MIME_TYPE_PDF);
    protected static final MediaType MEDIA_TYPE_JPEG = MediaType.parse(MIME_TYPE_JPEG);
    protected static final MediaType MEDIA_TYPE_PNG = MediaType.parse(MIME_TYPE_PNG);
    protected static final MediaType MEDIA_TYPE_JSON_WITH_CHARSET = MediaType.parse(MIME_TYPE_JSON_WITH_CHARSET);

    // endregion

    private Buffer mRequestBodyBuffer;

    /**
     * Created by the first constructor call and replaced by a new client whenever an interceptor
     * is added or removed, so a call already started keeps the client it began on.
     */
    protected static OkHttpClient OK_HTTP_CLIENT;

    /**
     * Sent as Content-Type on every request, GET included; setting it to null drops the header.
     */
    private String mContentType = MIME_TYPE_JSON_WITH_CHARSET;
    private String mAcceptType = MIME_TYPE_JSON_WITH_CHARSET;

    /**
     * Fails fast without an API URL, because every relative path is joined onto it. The client is
     * built only while the static field is still null, so the builder and pinner hooks of later
     * instances, even of other subclasses, are never consulted.
     */
    protected FMApiLoaderTask(@NonNull final Context context) {
        super(context);

        if (TextUtils.isEmpty(getManagerLayer().getApiUrl())) {
            throw new IllegalStateException("No API URL configured.");
        }

        if (OK_HTTP_CLIENT == null) {
            OK_HTTP_CLIENT = getDefaultOkHttpClientBuilder()
                    .certificatePinner(getDefaultCertificatePinnerBuilder().build())
                    .build();
        }
    }

    /**
     * Called from the superclass constructor, so an override runs before the subclass's own field
     * initialisers have run.
     */
    @CallSuper
    @NonNull
    public OkHttpClient.Builder getDefaultOkHttpClientBuilder() {
        return new OkHttpClient.Builder();
    }

    /**
     * Pins added by an override end up in the shared client; the empty builder returned here adds
     * no pinning.
     */
    @CallSuper
    @NonNull
    public CertificatePinner.Builder getDefaultCertificatePinnerBuilder() {
        return new CertificatePinner.Builder();
    }

    /**
     * takeContentChanged is false until content has been flagged as changed, so a freshly started
     * loader does not load until then or until forceLoad is called.
     */
    @Override
    protected void onStartLoading() {
        if (takeContentChanged()) {
            forceLoad();
        }
    }

    // region CONTENT SETUP

    protected void setAcceptType(final String contentType) {
        mAcceptType = contentType;
    }

    protected String getAcceptType() {
        return mAcceptType;
    }

    /**
     * Affects only requests built afterwards.
     */
    protected void setContentType(final String contentType) {
        mContentType = contentType;
    }

    protected String getContentType(final String contentType) {
        return mContentType;
    }

    // endregion

    // region OKHTTP CLIENT AND INTERCEPTORS

    protected synchronized void addInterceptor(@NonNull final Interceptor interceptor) {
        // OkHttpClient is immutable, so a derived client with the interceptor appended replaces
        // the shared one. Interceptors keep their insertion order, and adding the same one twice
        // makes it run twice.
        OK_HTTP_CLIENT = OK_HTTP_CLIENT.newBuilder()
                .addInterceptor(interceptor)
                .build();
    }

    protected synchronized boolean removeInterceptor(@NonNull final Interceptor interceptor) {
        // Removes the first equal interceptor from the copied list and returns whether one was
        // found; the client is rebuilt even when nothing was removed.
        final OkHttpClient.Builder builder = OK_HTTP_CLIENT.newBuilder();
        final boolean result = builder.interceptors().remove(interceptor);
        OK_HTTP_CLIENT = builder.build();
        return result;
    }

    // endregion

    // region BASE REQUESTS

    protected Response get(@NonNull final String relativeUrl) throws IOException {
        // Blocks the calling thread until the response arrives and throws IOException on network
        // failure; the returned Response can go straight into parseResponse, which reads and
        // closes its body.
        return executeRequest(HTTP_GET, relativeUrl, null);
    }

    protected void get(@NonNull final String relativeUrl, @NonNull final okhttp3.Callback callback) {
        // Returns at once; OkHttp runs the callback on one of its worker threads.
        enqueueRequest(HTTP_GET, relativeUrl, null, callback);
    }

    protected Response post(@NonNull final String relativeUrl, @NonNull final RequestBody requestBody) throws IOException {
        return executeRequest(HTTP_POST, relativeUrl, requestBody);
    }

    protected void post(@NonNull final String relativeUrl, @NonNull final RequestBody requestBody,
                        @NonNull final okhttp3.Callback callback) {
        enqueueRequest(HTTP_POST, relativeUrl, requestBody, callback);
    }

    /**
     * perishableId is used like any relativeUrl, so it may also be an absolute https URL.
     */
    protected Response put(@NonNull final String perishableId, @NonNull final RequestBody requestBody) throws IOException {
        return executeRequest(HTTP_PUT, perishableId, requestBody);
    }

    protected Response delete(@NonNull final String perishableId) throws IOException {
        return executeRequest(HTTP_DELETE, perishableId, null);
    }

    /**
     * A non-null body makes buildRequest choose delete(body) instead of a bodyless DELETE.
     */
    protected Response delete(@NonNull final String perishableId, @NonNull final RequestBody requestBody) throws IOException {
        return executeRequest(HTTP_DELETE, perishableId, requestBody);
    }

    // endregion

    // region HTTP HEADERS

    @CallSuper
    @NonNull
    protected Headers.Builder getDefaultHeadersBuilder() {
        // set replaces any earlier value for a name, so each header appears at most once. The
        // version name must be non-null, because Headers.Builder.set throws on null values.
        // Display metrics are fetched separately for height and width.
        final Headers.Builder headerBuilder = new Headers.Builder()
                .set(HEADER_X_DEVICE_MODEL, Build.MODEL)
                .set(HEADER_X_MANUFACTURER, Build.MANUFACTURER)
                .set(HEADER_X_OS, "Android")
                .set(HEADER_X_OS_VERSION, Build.VERSION.RELEASE)
                .set(HEADER_X_APP_VERSION, getAppBuildConfigVersionName())
                .set(HEADER_X_APP_VERSION_INT, String.valueOf(getAppBuildConfigVersionCode()))
                .set(HEADER_X_DEVICE_RESOLUTION_HEIGHT, String.valueOf(FMScreenCalculationHelper.getDisplayMetrics(getContext()).heightPixels))
                .set(HEADER_X_DEVICE_RESOLUTION_WIDTH, String.valueOf(FMScreenCalculationHelper.getDisplayMetrics(getContext()).widthPixels));

        // These five values may be missing, so a null leaves the header out instead of throwing.
        // The three manager-layer values are read anew for each request, so a UUID saved by
        // parseResponse goes out with the next request.
        setIfNotNull(headerBuilder, HEADER_CONTENT_TYPE, mContentType);
        setIfNotNull(headerBuilder, HEADER_ACCEPT_TYPE, mAcceptType);
        setIfNotNull(headerBuilder, HEADER_X_DEVICE_UUID, getManagerLayer().getDeviceUuid());
        setIfNotNull(headerBuilder, HEADER_X_API_TOKEN, getManagerLayer().getApiToken());
        setIfNotNull(headerBuilder, HEADER_X_NOTIFICATION_TOKEN, getManagerLayer().getNotificationToken());

        return headerBuilder;
    }

    private void setIfNotNull(
            @NonNull final Headers.Builder builder,
            @NonNull final String key,
            @Nullable final String value) {
        if (value != null) {
            builder.set(key, value);
        }
    }

    // endregion

    // region REQUEST BUILDING

    protected Request buildRequest(@NonNull @HttpMethod final String method,
                                   @NonNull final String relativeUrl,
                                   @Nullable final RequestBody body) {

        final String baseUrl = getManagerLayer().getApiUrl();

        final Request.Builder builder = new Request.Builder();

        // method, body
        switch (method) {
            case HTTP_GET:
                builder.get();
                break;
            // OkHttp throws IllegalArgumentException when PUT or POST is given a null body, so
            // these two verbs need a body.
            case HTTP_PUT:
                builder.put(body);
                break;
            case HTTP_POST:
                builder.post(body);
                break;
            // DELETE is the only verb here that works both with and without a body.
            case HTTP_DELETE:
                if (body == null) {
                    builder.delete();
                } else {
                    builder.delete(body);
                }
                break;
        }

        // headers() replaces anything set on the builder before. A subclass that needs extra
        // headers therefore adds them by overriding getDefaultHeadersBuilder and calling super.
        builder.headers(
                getDefaultHeadersBuilder()
                        .build()
        );

        final Request request;

        // relativeUrl can be either an absolute https url or a path relative to the API url
        if (relativeUrl.startsWith("https://")) {
            request = builder
                    .url(String.format("%s", relativeUrl))
                    .build();
        } else {
            // Joined with exactly one slash: base "x/api" and "users" give "x/api/users", while
            // "/users" gives "x/api//users". Neither part should therefore carry the separator
            // itself.
            request = builder
                    .url(String.format("%s/%s", baseUrl, relativeUrl))
                    .build();
        }

        logRequest(request);

        return request;
    }

    private void logRequest(@NonNull final Request request) {
    }

    /**
     * Formats the pairs as "A: 1  -  B: 2" followed by a newline after the last pair; no headers
     * gives an empty string.
     */
    private String logHeaders(@NonNull final Headers headers) {
        final StringBuilder sb = new StringBuilder();

        int header = 0;
        final int headerSize = headers.size();
        final int lastIndex = headerSize - 1;
        while (header < headerSize) {
            sb.append(headers.name(header));
            sb.append(": ");
            sb.append(headers.value(header));
            if (header < lastIndex) sb.append("  -  ");
            if (header == lastIndex) sb.append("\n");
            header++;
        }

        return sb.toString();
    }

    private void logRequestBody(@NonNull final Request request) {
        final RequestBody body = request.body();
        if (body == null || !body.contentType().equals(MEDIA_TYPE_JSON_WITH_CHARSET)) {
            return;
        }

        if (mRequestBodyBuffer == null) {
            mRequestBodyBuffer = new Buffer();
        }

        try {
            //This consumes the body
            body.writeTo(mRequestBodyBuffer);
            Timber.d("Request Body: %s", mRequestBodyBuffer.readUtf8());
        } catch (final IOException e) {
            Timber.e(e, "Could not read body from given RequestBody");
        } finally {
            mRequestBodyBuffer.clear();
        }
    }

    // endregion

    // region REQUEST EXECUTION

    protected String getBasicLogMessage(@NonNull final String url, final int code, @NonNull final String message) {
        // For example, url U, code 404 and message "Not Found" give "U 404: Not Found".
        return String.format("%s %d: %s", url, code, message);
    }

    protected void enqueueRequest(@NonNull @HttpMethod final String method,
                                  @NonNull final String relativeUrl,
                                  @Nullable final RequestBody requestBody,
                                  @NonNull final okhttp3.Callback callback) {
        // The request is built on the calling thread, so the header values are read when the call
        // is enqueued, not when it later runs.
        final Request request = buildRequest(method, relativeUrl, requestBody);
        OK_HTTP_CLIENT.newCall(request).enqueue(callback);
    }

    protected Response executeRequest(@NonNull @HttpMethod final String method,
                                      @NonNull final String relativeUrl,
                                      @Nullable final RequestBody requestBody) throws IOException {
        final Request request = buildRequest(method, relativeUrl, requestBody);
        // Uses whichever client is in the static field at this moment.
        return OK_HTTP_CLIENT.newCall(request).execute();
    }

    // endregion

    // region RESPONSE PARSING

    @NonNull
    protected FMApiResult parseResponse(@Nullable final Response response) {
        // A null response becomes the shared DEFAULT_FAILED result, with status FAILED_LOCALLY,
        // instead of an exception.
        if (response == null) {
            Timber.w("Failure response is null");
            return FMApiResult.DEFAULT_FAILED;
        }

        final FMApiResult.Builder builder = new FMApiResult.Builder();

        final Request request = response.request();
        final String responseMessage = response.message();
        final int statusCode = response.code();
        final Headers headers = response.headers();

        final String deviceUuid = headers.get(HEADER_X_DEVICE_UUID);
        // Any non-empty UUID the server sends is saved, on error responses too, so later requests
        // send it back.
        if (!TextUtils.isEmpty(deviceUuid)) {
            getManagerLayer().saveDeviceUuid(deviceUuid);
        }

        final String basicLogMessage = getBasicLogMessage(response.request().url().toString(), statusCode, responseMessage);

        // parse response body string
        String responseString = null;
        final ResponseBody responseBody = response.body();
        if (responseBody != null) {
            // string() consumes the body, so it is read only here. Closing it in finally releases
            // the connection even when reading throws. After either exception responseString stays
            // null.
            try {
                responseString = responseBody.string();
            } catch (final IOException io) {
                Timber.w(io, "%s - %s failure: Response parsing threw IOException", response.request().method(), basicLogMessage);
            } catch (final IllegalStateException illegalState) {
                Timber.d("%s - %s failure: Response already closed", response.request().method(), basicLogMessage);
            } finally {
                responseBody.close();
            }
        }

        // Only 2xx is logged as a success here; FMApiResult.isSuccessful draws its own line at
        // 400.
        if (response.isSuccessful()) {
            Timber.i("%s - %s successful", request.method(), basicLogMessage);
            Timber.d("Response Headers: %s", logHeaders(headers));
            Timber.d("Response Body: %s", responseString);
        } else {
            Timber.w("%s - %s failure", request.method(), basicLogMessage);
            Timber.w("Response Headers: %s", logHeaders(headers));
            Timber.w("Response Body: %s", responseString);
        }

        // parse response json object or array
        JSONObject responseObject = null;
        JSONArray responseArray = null;
        // Without a body string no JSON parsing is tried, and both JSON fields stay null.
        if (responseString != null) {
            final String contentType = headers.get(HEADER_CONTENT_TYPE);
            // The header is lowercased before matching its type, so "application/json;
            // charset=UTF-8" matches, and so does "application/json" without a charset.
            if (contentType != null && contentType.toLowerCase().startsWith(MIME_TYPE_JSON)) {
                try {
                    // The bracket test, past any surrounding whitespace, picks array or object
                    // parsing.
                    if (responseString.trim().startsWith("[") && responseString.trim().endsWith("]")) {
                        // At most one JSON field gets set: "[1,2]" fills the array and "{}" the
                        // object, while "ok" fails JSONObject parsing and leaves both null, with
                        // only a warning.
                        responseArray = new JSONArray(responseString);
                    } else {
                        responseObject = new JSONObject(responseString);
                    }
                } catch (final JSONException je) {
                    String parseErrorMessage = String.format("%s - Response parsing threw JSONException.", basicLogMessage);
                    Timber.w(je, parseErrorMessage);
                    Timber.d(je, "%s Response: %s", parseErrorMessage, responseString);
                }
            }
        }

        // The raw string is kept even when JSON parsing fails. The server's code and message are
        // passed through, so a 404 comes back as a result whose isFailed is true, not as an
        // exception.
        builder
                .statusCode(statusCode)
                .message(responseMessage)
                .responseString(responseString)
                .responseJsonArray(responseArray)
                .responseJsonObject(responseObject)
                .headers(headers);

        return builder.build();
    }

    // endregion

    protected abstract FMManagerLayer getManagerLayer();

    /**
     * Sent unchanged as the X-App-Version header.
     */
    protected abstract String getAppBuildConfigVersionName();

    /**
     * Although it is a String, it is sent as X-App-Version-Int; String.valueOf hands it through as
     * it is.
     */
    protected abstract String getAppBuildConfigVersionCode();

}
