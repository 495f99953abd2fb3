/*
 * Checks that the app's own start-up, with no plain Application configured here, leaves the
 * MRTManagerLayer singleton holding the string resource api_url and the version "v1".
 */
package de.raltebex.android.mrt;

import de.raltebex.android.mrt.manager.MRTManagerLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MRTApplicationTest {

    @Test
    public void theStartStoresWhereTheApiIs() {
        MRTManagerLayer managerLayer = MRTManagerLayer.getInstance();

        assertEquals(MRTApplication.getContext().getString(R.string.api_url), managerLayer.getApiUrl());
        assertEquals("v1", managerLayer.getApiVersion());
    }
}
