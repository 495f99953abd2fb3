/*
 * Fetches one page of objects of a given Realm model class from the API and writes them into the
 * local database. setUrlParams must be called first. loadInBackground then builds the paged URL,
 * adds the optional range headers through an interceptor that is registered only for this request,
 * and passes a successful JSON array to MRTDatabaseManager for create-or-update. Network errors
 * and failed deserialization both come back as FAILED_LOCALLY results rather than as exceptions.
 */
package de.raltebex.android.mrt.api;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.raltebex.android.modules.api.communication.FMApiResult;
import de.raltebex.android.modules.api.data.FMObjectPullable;
import de.raltebex.android.mrt.api.helper.MRTApiLoaderTask;
import de.raltebex.android.mrt.manager.MRTDatabaseManager;
import de.raltebex.android.mrt.manager.MRTManagerLayer;

import io.realm.RealmObject;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public class MRTApiGetAll extends MRTApiLoaderTask<FMApiResult> {

    static final String HEADER_X_ELEMENTS_FROM = "X-ELEMENTS-FROM";
    static final String HEADER_X_ELEMENTS_UNTIL = "X-ELEMENTS-UNTIL";

    /**
     * Set by setUrlParams and read by both loadInBackground and the interceptor. They are not
     * cleared after a run, so a reused task repeats the same request.
     */
    Class mKlazz;
    long mOffset;
    int mLimit;
    String mFrom;
    String mUntil;
    String mUrlPart;

    public MRTApiGetAll(Context context) {
        super(context);
    }

    /**
     * Only stores the values. A null class is caught later by loadInBackground, which then returns
     * DEFAULT_FAILED without sending a request.
     */
    @NonNull
    public <E extends RealmObject & FMObjectPullable> MRTApiGetAll setUrlParams(
            @NonNull Class<E> klazz, long offset, int limit,
            @Nullable String from, @Nullable String until,
            @NonNull String urlPart) {

        mKlazz = klazz;
        mOffset = offset;
        mLimit = limit;
        mFrom = from;
        mUntil = until;
        mUrlPart = urlPart;

        return this;
    }

    @NonNull
    @Override
    public FMApiResult loadInBackground() {
        if (mKlazz == null) {
            Timber.w("No class set. Use setUrlParams(Class, int, int, String, long).");
            return FMApiResult.DEFAULT_FAILED;
        }
        Timber.i("Task started for %s", mKlazz.getSimpleName());

        FMApiResult result;

        final String version = MRTManagerLayer.getInstance().getApiVersion();
        final String urlPart;
        // A full link is sent unchanged, so limit and offset are not appended to it. Otherwise,
        // version "v2", part "items", limit 50 and offset 100 give
        // "api/v2/items?limit=50&offset=100"; Locale.US keeps the numbers in ASCII digits.
        if (mUrlPart.startsWith("https://")) {
            // it already is a link
            urlPart = mUrlPart;
        } else {
            // build the api path with paging parameters
            urlPart = String.format(Locale.US, "api/%s/%s?limit=%d&offset=%d",
                    version, mUrlPart, mLimit, mOffset);
        }

        // This condition must match the one in the finally block, because that block removes the
        // interceptor that is registered here.
        if (mFrom != null || mUntil != null) {
            super.addInterceptor(mFromAndUntilInterceptor);
        }
        Timber.d("Executing request. Offset: %d " +
                        "\t from: %s " +
                        "\t until: %s " +
                        "\t limit: %d " +
                        "\t Class: %s",
                mOffset,
                mFrom,
                mUntil,
                mLimit,
                mKlazz.getSimpleName());

        try {
            // as from and until can be null, their headers are added with an interceptor when not null
            final Response response = super.get(urlPart);
            result = parseResponse(response);

            // A deserialization failure is returned as a failed result, so the page is not taken
            // as stored.
            if (result.isSuccessful()) {
                // A successful response without a JSON array keeps its successful result, even
                // though nothing is written to the database.
                if (result.responseJsonArray != null) {
                    if (!MRTDatabaseManager.getInstance().deserializeAndCreateOrUpdate(
                            mKlazz, result.responseJsonArray)) {

                        String msg = String.format("%s - Failed to deserialize response.",
                                getBasicLogMessage(
                                        urlPart, result.statusCode, result.responseMessage));
                        Timber.w("%s Response: %s", msg, result.responseString);
                        // The replacement result keeps the server's headers but reports
                        // FAILED_LOCALLY with the logged message.
                        result = new FMApiResult.Builder().statusCode(FMApiResult.FAILED_LOCALLY)
                                .message(msg).headers(result.headers).build();
                    }
                } else {
                    Timber.w("JsonArray is null");
                }
            }
        } catch (IOException e) {
            Timber.e(e);
            // The full URL is rebuilt only for the error message, and an empty header set is
            // attached to the result.
            String url = MRTManagerLayer.getInstance().getApiUrl() + "/" + urlPart;
            result = new FMApiResult.Builder().statusCode(FMApiResult.FAILED_LOCALLY).message(
                    url + "\n" + e.toString())
                    .headers(new Headers.Builder().build())
                    .build();
        } finally {
            if (mFrom != null || mUntil != null) {
                super.removeInterceptor(mFromAndUntilInterceptor);
            }
        }

        return result;
    }

    /**
     * Reads mFrom and mUntil when the request runs, so the fields must stay set until the request
     * completes.
     */
    private Interceptor mFromAndUntilInterceptor = new Interceptor() {
        // header() replaces any value already set under the same name, so each request carries at
        // most one of each header.
        @Override
        public Response intercept(Chain chain) throws IOException {
            // add X-ELEMENTS-FROM and X-ELEMENTS-UNTIL headers
            Request.Builder requestBuilder = chain.request().newBuilder();
            if (mFrom != null) {
                requestBuilder.header(HEADER_X_ELEMENTS_FROM, mFrom);
            }
            if (mUntil != null) {
                requestBuilder.header(HEADER_X_ELEMENTS_UNTIL, mUntil);
            }

            Request request = requestBuilder.build();
            return chain.proceed(request);
        }
    };
}
