/*
 * Checks that FMApiLoaderTask.parseResponse reads a JSON array body in two forms: a plain JSON
 * content type without a charset, and one with a charset whose body ends with a newline. A loader
 * with fixed version values and an empty loadInBackground is enough to call parseResponse. Each
 * response is built by hand with OkHttp, so no network is used. The shared static client is put
 * back after each test.
 */
package de.raltebex.android.modules.api.communication;

import de.raltebex.android.modules.manager.FMManagerLayer;
import de.raltebex.android.mrt.manager.MRTManagerLayer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FMApiLoaderTaskTest {

    /** The first loader builds the shared client; this test's plain one must not outlive it. */
    private final OkHttpClient sharedClient = FMApiLoaderTask.OK_HTTP_CLIENT;

    @After
    public void restoreTheSharedClient() {
        // Puts back the value the field held when this test object was made, so a client set
        // during the test does not carry over to later tests.
        FMApiLoaderTask.OK_HTTP_CLIENT = sharedClient;
    }

    @Test
    public void plainJsonArraysAreParsed() {
        FMApiLoaderTask<Void> loader = new FMApiLoaderTask<Void>(RuntimeEnvironment.getApplication()) {
            @Override
            protected FMManagerLayer getManagerLayer() {
                // Only the methods the abstract loader requires are filled in; parseResponse is
                // the one under test.
                return MRTManagerLayer.getInstance();
            }

            @Override
            protected String getAppBuildConfigVersionName() {
                return "1.0";
            }

            @Override
            protected String getAppBuildConfigVersionCode() {
                return "1";
            }

            @Override
            public Void loadInBackground() {
                return null;
            }
        };
        // A plain JSON type without a charset, and an array body that ends with a newline.
        String[][] typesAndBodies = {{"application/json", "[{\"be_id\":\"a\"}]"},
                {"application/json; charset=utf-8", "[{\"be_id\":\"a\"}]\n"}};
        for (String[] typeAndBody : typesAndBodies) {
            // The Content-Type header and the body's MediaType are the same string, so both point
            // to the same type.
            Response response = new Response.Builder()
                    .request(new Request.Builder().url("https://backend.example/api/v1/images").build())
                    .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .header("Content-Type", typeAndBody[0])
                    .body(ResponseBody.create(MediaType.parse(typeAndBody[0]), typeAndBody[1]))
                    .build();

            // For both cases the first object's be_id must come out as "a".
            assertEquals("a", loader.parseResponse(response).responseJsonArray.optJSONObject(0).optString("be_id"));
        }
    }
}
