package de.raltebex.android.mrt;

import de.raltebex.android.mrt.data.models.MRTArrow;
import de.raltebex.android.mrt.data.models.MRTArrowGroup;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTArticleGroup;
import de.raltebex.android.mrt.data.models.MRTArticleParagraph;
import de.raltebex.android.mrt.data.models.MRTArticleParagraphImage;
import de.raltebex.android.mrt.data.models.MRTExample;
import de.raltebex.android.mrt.data.models.MRTExampleGroup;
import de.raltebex.android.mrt.data.models.MRTExampleImage;
import de.raltebex.android.mrt.data.models.MRTImage;
import de.raltebex.android.mrt.data.models.MRTSource;
import de.raltebex.android.mrt.manager.MRTDatabaseManager;
import de.raltebex.android.mrt.manager.MRTManagerLayer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;

/**
 * The content a finished sync leaves: the backend replacement's records (stubs/backend/data/api)
 * stored through the app's own deserialization, in the sync's order.
 */
public final class MRTSyncedTestData {

    private static final Class[] MODEL_CLASSES = {MRTImage.class, MRTArticleGroup.class, MRTArticle.class,
            MRTArticleParagraph.class, MRTArticleParagraphImage.class, MRTExampleGroup.class, MRTExample.class,
            MRTExampleImage.class, MRTArrowGroup.class, MRTArrow.class, MRTSource.class};

    private MRTSyncedTestData() {
    }

    /**
     * Resets the database to the seed, then stores every record. Call it at the start of each
     * test (the stores are singletons that outlive a test).
     */
    @SuppressWarnings("unchecked")
    public static void resetAndStoreAll() throws Exception {
        MRTManagerLayer.getInstance().resetToSeed();
        for (Class modelClass : MODEL_CLASSES) {
            String fileName = (String) modelClass.getField("URL_GET").get(null);
            String records = new String(Files.readAllBytes(Paths.get("stubs/backend/data/api", fileName)),
                    StandardCharsets.UTF_8);
            if (!MRTDatabaseManager.getInstance().deserializeAndCreateOrUpdate(modelClass, new JSONArray(records))) {
                throw new IllegalStateException("Records not stored: " + fileName);
            }
        }
    }
}
