/*
 * Serves as the shared base for the app's API loader tasks. It supplies the defaults that the
 * inherited loader asks for, and it turns each OkHttp response into an FMApiResult. The parent's
 * client builder is wrapped in a fixed order: a TLS 1.2 socket factory on older devices, a
 * host-rewriting interceptor, Chuck capture, and then 30 second timeouts. The certificate pinner
 * gets host and fingerprint pairs from app resources, and the default headers gain a language code
 * from the MRTManagerLayer singleton. parseResponse reads the body once, logs it, and parses it as
 * a JSON array or object only when the content type says JSON.
 */
package de.raltebex.android.mrt.api.helper;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.readystatesoftware.chuck.ChuckInterceptor;

import de.raltebex.android.modules.api.communication.FMApiLoaderTask;
import de.raltebex.android.modules.api.communication.FMApiResult;
import de.raltebex.android.mrt.MRTApplication;
import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.manager.MRTManagerLayer;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import okhttp3.CertificatePinner;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public abstract class MRTApiLoaderTask<T> extends FMApiLoaderTask<T> {

    /**
     * Header name that carries the value of deviceLanguage() on every request built from the
     * default headers.
     */
    private static final String X_LANGUAGE_CODE = "X-Language-Code";

    /**
     * Key in the default preferences of a backend on this machine, e.g. "http://127.0.0.1:8080".
     * When set, every request goes there, to the API URL and to the absolute backend and CDN
     * links alike; unset, the requests go to the hosts that the code names.
     */
    public static final String PREF_LOCAL_BACKEND_URL = "LOCAL_BACKEND_URL";

    protected MRTApiLoaderTask(@NonNull Context context) {
        super(context);
    }

    // region ---- Overrides -------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------

    @Override
    protected String getAppBuildConfigVersionCode() {
        // The version code and name are fixed strings here; nothing in this class reads them from
        // the build.
        return String.valueOf(44);
    }

    @Override
    protected String getAppBuildConfigVersionName() {
        return "1.3.4";
    }

    @Override
    protected MRTManagerLayer getManagerLayer() {
        return MRTManagerLayer.getInstance();
    }

    @NonNull
    @Override
    protected Headers.Builder getDefaultHeadersBuilder() {
        // add keeps the parent's default headers and appends this one, and the language is read
        // each time a builder is asked for.
        return super.getDefaultHeadersBuilder().add(X_LANGUAGE_CODE, getManagerLayer().deviceLanguage());
    }

    @NonNull
    @Override
    public OkHttpClient.Builder getDefaultOkHttpClientBuilder() {
        // The calls apply inside out: TLS setup, then the rewrite interceptor, then Chuck, then
        // timeouts. OkHttp runs application interceptors in the order they were added, so the host
        // is rewritten before Chuck records the request, and Chuck shows the rewritten address.
        return increaseTimeouts(addChuckLogging(redirectToLocalBackend(enableTls12(super.getDefaultOkHttpClientBuilder()))));
    }

    private OkHttpClient.Builder redirectToLocalBackend(@NonNull OkHttpClient.Builder builder) {
        // The client is shared and built once, so the setting is read on every request.
        return builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl backend = HttpUrl.parse(PreferenceManager.getDefaultSharedPreferences(MRTApplication.getContext())
                        .getString(PREF_LOCAL_BACKEND_URL, ""));
                if (backend != null) {
                    request = request.newBuilder().url(request.url().newBuilder()
                            .scheme(backend.scheme()).host(backend.host()).port(backend.port()).build()).build();
                }
                return chain.proceed(request);
            }
        });
    }

    private OkHttpClient.Builder addChuckLogging(@NonNull OkHttpClient.Builder builder) {
        // showNotification(false) keeps Chuck capturing each call without posting its
        // notification.
        return builder.addInterceptor(new ChuckInterceptor(getContext()).showNotification(false));
    }

    private OkHttpClient.Builder increaseTimeouts(@NonNull OkHttpClient.Builder builder) {
        // Connect, write and read each wait up to 30 seconds, replacing whatever the parent
        // builder set.
        builder
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
        ;
        return builder;
    }

    // Forces TLS 1.2 on API levels 19-21, where it is not enabled by default
    @NonNull
    private OkHttpClient.Builder enableTls12(@NonNull OkHttpClient.Builder builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                TLSSocketFactory sslSocketFactory = new TLSSocketFactory();
                X509TrustManager trustManager = sslSocketFactory.systemDefaultTrustManager();
                builder.sslSocketFactory(sslSocketFactory, trustManager);
            } catch (Exception exc) {
                Timber.e(exc, "OkHttpTLSCompat. Error while setting TLS 1.2");
            }
        }
        return builder;
    }

    @CallSuper
    @NonNull
    @Override
    public CertificatePinner.Builder getDefaultCertificatePinnerBuilder() {
        // Starts from the parent's pins so both sets apply; @CallSuper asks overriding subclasses
        // to call this and keep them.
        CertificatePinner.Builder builder = super.getDefaultCertificatePinnerBuilder();
        Resources resources = getContext().getResources();
        String[] fingerprintHostnames = resources.getStringArray(R.array.fingerprint_hostnames);
        String[] fingerprintValues = resources.getStringArray(R.array.fingerprint_values);
        // The two resources are parallel arrays: value i pins hostname i, so they must stay in the
        // same order. Extra values are ignored, while fewer values than hostnames throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fingerprintHostnames.length; i++) {
            builder.add(fingerprintHostnames[i], fingerprintValues[i]);
        }
        return builder;
    }

    @NonNull
    @Override
    protected FMApiResult parseResponse(@Nullable Response response) {
        // With no response there is nothing to read, so the shared default failed result is
        // returned.
        if (response == null) {
            Timber.w("Failure response is null");
            return FMApiResult.DEFAULT_FAILED;
        }

        FMApiResult.Builder resultBuilder = new FMApiResult.Builder();

        Request request = response.request();
        String message = response.message();
        int code = response.code();
        Headers headers = response.headers();

        String basicLogMessage = getBasicLogMessage(response.request().url().toString(), code, message);
        ResponseBody body = response.body();

        String responseString = null;

        try {
            // string() consumes the stream and can succeed only once. An earlier read makes this
            // throw IllegalStateException, which is caught below and leaves responseString null.
            responseString = body != null ? body.string() : null;
        } catch (IOException e) {
            Timber.w(e, "%s - %s failure: Response parsing threw IOException", response.request().method(), basicLogMessage);
        } catch (IllegalStateException exc) {
            Timber.d("%s - %s failure: Response already closed", response.request().method(), basicLogMessage);
        } finally {
            // Closing in finally releases the body even when reading failed.
            if (body != null) {
                body.close();
            }
        }

        // isSuccessful covers codes 200 to 299: success logs at info and debug, failure at warn.
        if (response.isSuccessful()) {
            Timber.i("%s - %s successful", request.method(), basicLogMessage);
            Timber.d("Response Headers: %s", logHeaders(headers));
            Timber.d("Response Body: %s", responseString);
        } else {
            Timber.w("%s - %s failure", request.method(), basicLogMessage);
            Timber.w("Response Headers: %s", logHeaders(headers));
            Timber.w("Response Body: %s", responseString);
        }

        JSONObject responseJsonObject = null;
        JSONArray responseJsonArray = null;

        String contentType = headers.get("Content-Type");
        // Lowercasing lets "application/json; charset=UTF-8" match, as does "application/json"
        // with any or no charset; the body string is already decoded with that charset.
        if (responseString != null && contentType != null && contentType.toLowerCase().contains("application/json")) {
            try {
                // Only the first and last characters, surrounding whitespace aside, decide array or
                // object.
                if (responseString.trim().startsWith("[") && responseString.trim().endsWith("]")) {
                    responseJsonArray = new JSONArray(responseString);
                } else {
                    responseJsonObject = new JSONObject(responseString);
                }
            } catch (JSONException e) {
                String errorMessage = String.format("%s - Response parsing threw JSONException.", basicLogMessage);
                Timber.w(e, errorMessage);
                Timber.d(e, "%s Response: %s", errorMessage, responseString);
            }
        }

        // Any of the string, array or object may be null here, and at most one of array and object
        // is set.
        resultBuilder
                .statusCode(code)
                .message(message)
                .responseString(responseString)
                .responseJsonArray(responseJsonArray)
                .responseJsonObject(responseJsonObject)
                .headers(headers)
        ;

        return resultBuilder.build();
    }

    private String logHeaders(@NonNull Headers headers) {
        StringBuilder logString = new StringBuilder();
        int count = headers.size();
        for (int i = 0; i < count; i++) {
            // Two headers come out as "A: 1  -  B: 2" followed by a newline.
            logString.append(headers.name(i));
            logString.append(": ");
            logString.append(headers.value(i));
            if (i < count - 1) {
                logString.append("  -  ");
            }
            // The newline follows only the last header; with no headers the loop never runs and an
            // empty string is returned.
            if (i == count - 1) {
                logString.append("\n");
            }
        }

        return logString.toString();
    }

    // ---------------------------------------------------------------------------------------------
    // endregion
    // ---------------------------------------------------------------------------------------------
}
