/*
 * Sends an institution code as a JSON POST body to the edu_auth.json endpoint of the configured
 * API version and returns the parsed response. If building the JSON or the network call fails, the
 * method returns a result with status 1000 and the exception text instead of throwing.
 */
package de.raltebex.android.mrt.api;

import android.content.Context;
import android.support.annotation.NonNull;

import de.raltebex.android.modules.api.communication.FMApiResult;
import de.raltebex.android.mrt.api.helper.MRTApiLoaderTask;
import de.raltebex.android.mrt.manager.MRTManagerLayer;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Headers;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MRTApiInstitutionLogin extends MRTApiLoaderTask<FMApiResult> {

    /**
     * Stored once by the constructor and sent unchanged on each run of the task.
     */
    private final String code;

    public MRTApiInstitutionLogin(
            @NonNull Context context,
            @NonNull String code) {

        super(context);
        this.code = code;
    }

    @Override
    public FMApiResult loadInBackground() {
        Timber.i("Task started");

        final String version = MRTManagerLayer.getInstance().getApiVersion();
        // With version "v2" this gives "api/v2/edu_auth.json", which is relative to the API URL
        // that the error path puts in front of it.
        final String urlPart = String.format(Locale.US, "api/%s/%s", version, "edu_auth.json");

        FMApiResult result;

        JSONObject jsonPostParams = new JSONObject();
        try {
            jsonPostParams.putOpt("code", code);
        } catch (JSONException e) {
            Timber.e(e, "Could not create JSON");
            // This early result has no headers set, unlike the network failure below, which
            // attaches an empty header set.
            return new FMApiResult.Builder().statusCode(1000).message(e.toString()).build();
        }

        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON_WITH_CHARSET, jsonPostParams.toString());

        try {
            Response response = super.post(urlPart, requestBody);
            result = super.parseResponse(response);
        } catch (IOException e) {
            Timber.e(e);
            String url = MRTManagerLayer.getInstance().getApiUrl() + "/" + urlPart;
            result = new FMApiResult.Builder().statusCode(1000).message(url + "\n" + e.toString())
                    .headers(new Headers.Builder().build())
                    .build();
        }

        return result;
    }
}
