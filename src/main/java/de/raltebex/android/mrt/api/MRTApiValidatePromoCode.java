/*
 * Asks the API whether a promo code is valid with a GET request that carries the code in the query
 * string, and returns the parsed response. A network failure becomes a result with status 1000
 * whose message holds the full URL and the exception text.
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
import okhttp3.Response;

import timber.log.Timber;

public class MRTApiValidatePromoCode extends MRTApiLoaderTask<FMApiResult> {

    public static final String VALIDATE_PROMO_CODE_KEY = "redeemed";

    @NonNull
    private final String promoCode;

    public MRTApiValidatePromoCode(
            @NonNull Context context,
            @NonNull String promoCode) {

        super(context);
        this.promoCode = promoCode;
    }

    @Override
    public FMApiResult loadInBackground() {
        Timber.i("Task started");

        final String version = MRTManagerLayer.getInstance().getApiVersion();
        // The code is formatted into the query as it is; for version "v2" and code "ABC" the path
        // becomes "/api/v2/valid?code=ABC".
        final String urlPart = String.format(Locale.US,
                "/api/%s/%s?code=%s", version, "valid", promoCode);

        FMApiResult result;

        try {
            Response response = super.get(urlPart);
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
