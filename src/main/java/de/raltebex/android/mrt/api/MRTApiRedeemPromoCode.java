/*
 * Posts a promo code as {"code": ...} to the redeem endpoint of the configured API version and
 * returns the parsed server answer. If building the JSON or the network call fails, the method
 * returns a result with status 1000 and the exception text instead of throwing.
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

public class MRTApiRedeemPromoCode extends MRTApiLoaderTask<FMApiResult> {

    @NonNull
    private final String promoCode;

    public MRTApiRedeemPromoCode(
            @NonNull Context context,
            @NonNull String promoCode) {

        super(context);
        this.promoCode = promoCode;
    }

    @Override
    public FMApiResult loadInBackground() {
        Timber.i("Task started");

        final String version = MRTManagerLayer.getInstance().getApiVersion();
        // Unlike the institution login path, this path starts with a slash: with version "v2" it
        // reads "/api/v2/redeem".
        final String urlPart = String.format(Locale.US,
                "/api/%s/%s", version, "redeem");

        FMApiResult result;

        JSONObject jsonPostParams = new JSONObject();
        try {
            jsonPostParams.putOpt("code", promoCode);
        } catch (JSONException e) {
            Timber.e(e, "Could not create JSON");
            // No headers are set on this result, whereas the network failure below attaches an
            // empty header set.
            return new FMApiResult.Builder().statusCode(1000).message(e.toString()).build();
        }

        // The body is the text of the JSON object, sent with the JSON media type constant from the
        // base task.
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
