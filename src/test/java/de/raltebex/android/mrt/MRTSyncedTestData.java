package de.raltebex.android.mrt;

import de.raltebex.android.mrt.data.models.MRTAnatomyArticleGroup;
import de.raltebex.android.mrt.data.models.MRTAnatomyDrawing;
import de.raltebex.android.mrt.data.models.MRTAnatomyImage;
import de.raltebex.android.mrt.data.models.MRTAnatomySubArticleGroup;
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

import io.realm.Realm;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.json.JSONArray;

/**
 * The content a finished sync leaves: the backend replacement's records (stubs/backend/data/api and
 * the anatomy endpoints' files) stored through the app's own deserialization, in the sync's order,
 * and the anatomy images' local files (the replacement's PNGs, which the sync downloads).
 */
public final class MRTSyncedTestData {

    private static final Class[] MODEL_CLASSES = {MRTImage.class, MRTArticleGroup.class, MRTArticle.class,
            MRTArticleParagraph.class, MRTArticleParagraphImage.class, MRTExampleGroup.class, MRTExample.class,
            MRTExampleImage.class, MRTArrowGroup.class, MRTArrow.class, MRTSource.class};
    /** Their URL_GET is absolute: the path names the replacement's file. */
    private static final Class[] ANATOMY_MODEL_CLASSES = {MRTAnatomyImage.class, MRTAnatomyDrawing.class,
            MRTAnatomyArticleGroup.class, MRTAnatomySubArticleGroup.class};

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
            store(modelClass, Paths.get("stubs/backend/data/api", (String) modelClass.getField("URL_GET").get(null)));
        }
        for (Class modelClass : ANATOMY_MODEL_CLASSES) {
            String path = URI.create((String) modelClass.getField("URL_GET").get(null)).getPath();
            store(modelClass, Paths.get("stubs/backend/data" + path + ".json"));
        }
        Realm realm = MRTDatabaseManager.getInstance().getRealm();
        realm.beginTransaction();
        for (MRTAnatomyImage image : realm.where(MRTAnatomyImage.class).findAll()) {
            image.setLocalPath(new File("stubs/backend/data/anatomy", image.fileName()).getAbsolutePath());
        }
        realm.commitTransaction();
    }

    @SuppressWarnings("unchecked")
    private static void store(Class modelClass, Path file) throws Exception {
        String records = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        if (!MRTDatabaseManager.getInstance().deserializeAndCreateOrUpdate(modelClass, new JSONArray(records))) {
            throw new IllegalStateException("Records not stored: " + file);
        }
    }
}
