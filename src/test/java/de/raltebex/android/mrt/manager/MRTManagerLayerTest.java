/*
 * Tests state kept by the MRTManagerLayer singleton. The checks are that resetToSeed clears
 * records and sync bookkeeping, that a device language change is reported once, and that a saved
 * app version reads back equal. The tests share no setup; records are stored through
 * MRTDatabaseManagerTest.store.
 */
package de.raltebex.android.mrt.manager;

import de.raltebex.android.modules.api.data.FMAppVersion;
import de.raltebex.android.mrt.data.models.MRTArticleGroup;

import io.realm.Realm;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static de.raltebex.android.mrt.manager.MRTDatabaseManagerTest.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MRTManagerLayerTest {

    @Test
    public void resetToSeedEmptiesTheDatabase() throws JSONException {
        MRTManagerLayer managerLayer = MRTManagerLayer.getInstance();
        store(MRTArticleGroup.class, "[{'be_id':'root'}]");
        MRTArticleGroup root = MRTDatabaseManager.getInstance().getRealm().where(MRTArticleGroup.class).findFirst();
        // A since value for one URL and the sync-complete flag are saved so the reset can be seen
        // clearing them together with the records.
        managerLayer.saveSinceForUrl(MRTArticleGroup.URL_GET, "1500000000");
        managerLayer.saveSyncComplete(true);

        managerLayer.resetToSeed();

        Realm realm = MRTDatabaseManager.getInstance().getRealm();
        assertEquals(0, realm.where(MRTArticleGroup.class).count());
        // root was fetched before the reset and is invalid afterwards, so the reset deletes the
        // stored objects themselves.
        assertFalse(root.isValid());
        assertNull(managerLayer.sinceForUrl(MRTArticleGroup.URL_GET));
        assertFalse(managerLayer.isSyncComplete());
    }

    @Test
    public void aNewDeviceLanguageIsSeenOnce() {
        MRTManagerLayer managerLayer = MRTManagerLayer.getInstance();
        Locale locale = Locale.getDefault();
        // The default locale is process-wide, so the finally block restores it for the tests that
        // follow.
        try {
            Locale.setDefault(Locale.ENGLISH);
            // This call makes English the known language; its result is ignored because the
            // earlier state is unknown.
            managerLayer.deviceLanguageChanged();
            Locale.setDefault(Locale.GERMANY);

            // The first call after switching to German reports the change and stores "de". The
            // second sees nothing new, so each change is reported only once.
            assertTrue(managerLayer.deviceLanguageChanged());
            assertEquals("de", managerLayer.deviceLanguage());
            assertFalse(managerLayer.deviceLanguageChanged());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aSavedAppVersionReadsBackAsTheSameKey() {
        MRTManagerLayer managerLayer = MRTManagerLayer.getInstance();
        FMAppVersion version = new FMAppVersion("2.1", true, false, "store", "Please update");
        managerLayer.saveCurrentAppVersion(version);

        FMAppVersion readBack = managerLayer.getCurrentAppVersion();
        // Passing both the equality check and the HashSet lookup needs equals and hashCode to
        // agree on the read-back copy.
        assertEquals(version, readBack);
        assertTrue(new HashSet<>(Collections.singleton(version)).contains(readBack));
    }
}
