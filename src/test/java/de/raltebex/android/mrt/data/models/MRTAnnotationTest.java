/*
 * Tests bookmarks, stored as MRTAnnotation objects of type 1 on an article. They are checked
 * through the article's accessors and through MRTAnnotation.getAnnotations. Before each test the
 * database is reset to the seed and one article is stored, held in the realm and article fields.
 * toggleBookmark adds or deletes bookmarks, each time inside its own transaction.
 */
package de.raltebex.android.mrt.data.models;

import de.raltebex.android.mrt.manager.MRTDatabaseManager;
import de.raltebex.android.mrt.manager.MRTManagerLayer;

import io.realm.Realm;
import io.realm.RealmResults;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static de.raltebex.android.mrt.manager.MRTDatabaseManagerTest.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MRTAnnotationTest {

    private Realm realm;
    private MRTArticle article;

    @Before
    public void storeAnArticle() throws JSONException {
        MRTManagerLayer.getInstance().resetToSeed();
        store(MRTArticle.class, "[{'be_id':'rotator','title':'Rotator cuff'}]");
        realm = MRTDatabaseManager.getInstance().getRealm();
        article = realm.where(MRTArticle.class).findFirst();
    }

    /** As the article screen's bookmark button does it. */
    private void toggleBookmark() {
        // The result is live, so its size reflects the state at the moment of the toggle.
        RealmResults<MRTAnnotation> bookmarks = article.getBookmarks();
        realm.beginTransaction();
        if (bookmarks.size() == 0) {
            // The 1 is the annotation type that getAnnotations(realm, 1) queries for bookmarks.
            realm.copyToRealmOrUpdate(new MRTAnnotation(article, 1));
        } else {
            // Deletes every bookmark of the article, not just one.
            bookmarks.deleteAllFromRealm();
        }
        realm.commitTransaction();
    }

    @Test
    public void aBookmarkIsFoundThroughItsArticleUntilItIsDeleted() {
        toggleBookmark();

        assertTrue(article.hasBookmark());
        assertFalse(article.hasNote());
        assertEquals(1, article.getAnnotations().size());
        // bookmarkList is live, so the later toggle shrinks it without a new query, as the last
        // assertion relies on.
        RealmResults<MRTAnnotation> bookmarkList = MRTAnnotation.getAnnotations(realm, 1);
        assertEquals(1, bookmarkList.size());
        // getNavigableMenuItem leads back to the same article instance.
        assertSame(article, bookmarkList.get(0).getNavigableMenuItem());

        toggleBookmark();

        assertFalse(article.hasBookmark());
        assertEquals(0, article.getAnnotations().size());
        assertEquals(0, bookmarkList.size());
    }

    @Test
    public void aSwipedBookmarkIsHiddenAndGoesWithTheTombstones() {
        toggleBookmark();
        MRTAnnotation bookmark = article.getBookmarks().first();

        realm.beginTransaction();
        // Tombstoning only changes a flag inside a transaction. The bookmark then no longer counts
        // for hasBookmark or for the type 1 query. deleteAllTombstonedObjects then removes it, so
        // the held reference becomes invalid.
        bookmark.setTombstoned(true);
        realm.commitTransaction();

        assertFalse(article.hasBookmark());
        assertEquals(0, MRTAnnotation.getAnnotations(realm, 1).size());
        MRTDatabaseManager.getInstance().deleteAllTombstonedObjects(realm);
        assertFalse(bookmark.isValid());
        assertEquals(0, article.getAnnotations().size());
    }
}
