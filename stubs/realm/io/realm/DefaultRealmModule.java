// Stand-in for Realm (io.realm): the real library needs its native core, which cannot load on a
// desktop JVM. A small in-memory store written from the app's calls; see RealmStore.
package io.realm;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * What Realm's annotation processor would generate: the app's model classes, and for each a
 * direct subclass whose instances are the managed objects (the app reads the model class back
 * with getClass().getSuperclass()).
 */
final class DefaultRealmModule {

    static final class MRTAnatomyArticleGroup extends de.raltebex.android.mrt.data.models.MRTAnatomyArticleGroup {}
    static final class MRTAnatomyDrawing extends de.raltebex.android.mrt.data.models.MRTAnatomyDrawing {}
    static final class MRTAnatomyImage extends de.raltebex.android.mrt.data.models.MRTAnatomyImage {}
    static final class MRTAnatomySubArticleGroup extends de.raltebex.android.mrt.data.models.MRTAnatomySubArticleGroup {}
    static final class MRTAnnotation extends de.raltebex.android.mrt.data.models.MRTAnnotation {}
    static final class MRTArrow extends de.raltebex.android.mrt.data.models.MRTArrow {}
    static final class MRTArrowGroup extends de.raltebex.android.mrt.data.models.MRTArrowGroup {}
    static final class MRTArticle extends de.raltebex.android.mrt.data.models.MRTArticle {}
    static final class MRTArticleGroup extends de.raltebex.android.mrt.data.models.MRTArticleGroup {}
    static final class MRTArticleParagraph extends de.raltebex.android.mrt.data.models.MRTArticleParagraph {}
    static final class MRTArticleParagraphImage extends de.raltebex.android.mrt.data.models.MRTArticleParagraphImage {}
    static final class MRTExample extends de.raltebex.android.mrt.data.models.MRTExample {}
    static final class MRTExampleGroup extends de.raltebex.android.mrt.data.models.MRTExampleGroup {}
    static final class MRTExampleImage extends de.raltebex.android.mrt.data.models.MRTExampleImage {}
    static final class MRTImage extends de.raltebex.android.mrt.data.models.MRTImage {}
    static final class MRTSource extends de.raltebex.android.mrt.data.models.MRTSource {}

    static final List<Class<? extends RealmObject>> MANAGED_CLASSES = Arrays.<Class<? extends RealmObject>>asList(
            MRTAnatomyArticleGroup.class, MRTAnatomyDrawing.class, MRTAnatomyImage.class,
            MRTAnatomySubArticleGroup.class, MRTAnnotation.class, MRTArrow.class, MRTArrowGroup.class,
            MRTArticle.class, MRTArticleGroup.class, MRTArticleParagraph.class,
            MRTArticleParagraphImage.class, MRTExample.class, MRTExampleGroup.class,
            MRTExampleImage.class, MRTImage.class, MRTSource.class);

    static Set<Class<? extends RealmModel>> modelClasses() {
        Set<Class<? extends RealmModel>> classes = new LinkedHashSet<>();
        for (Class<?> managed : MANAGED_CLASSES) {
            classes.add(managed.getSuperclass().asSubclass(RealmModel.class));
        }
        return Collections.unmodifiableSet(classes);
    }

    private DefaultRealmModule() {
    }
}
