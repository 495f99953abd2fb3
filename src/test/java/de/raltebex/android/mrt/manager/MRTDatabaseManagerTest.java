/*
 * Tests MRTDatabaseManager and its helpers under Robolectric. Server-style JSON records go in
 * through deserializeAndCreateOrUpdate and are read back through the model classes' tree and
 * ordering methods. A @Before reset to the seed gives each test the manager and its realm. The
 * static store helper is also used by the model and manager layer tests. beIds turns ordered items
 * into be_id lists for comparison. Other tests cover rejected batches, open transactions,
 * tombstone removal, reference labels, realm closing on another thread and section queries.
 */
package de.raltebex.android.mrt.manager;

import de.raltebex.android.modules.realm.FMRealmSectionAdapter;
import de.raltebex.android.modules.realm.FMRealmSectionAdapter.FMViewHolder;
import de.raltebex.android.modules.realm.FMTransactionHelper;
import de.raltebex.android.mrt.data.models.MRTAnatomyImage;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTArticleGroup;
import de.raltebex.android.mrt.data.models.MRTArticleParagraph;
import de.raltebex.android.mrt.data.models.MRTExample;
import de.raltebex.android.mrt.data.models.MRTExampleImage;
import de.raltebex.android.mrt.data.models.MRTImage;
import de.raltebex.android.mrt.data.models.MRTSource;
import de.raltebex.android.mrt.data.models.interfaces.MRTOrderableItem;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MRTDatabaseManagerTest {

    private MRTDatabaseManager databaseManager;
    private Realm realm;

    @Before
    public void startFromSeed() {
        // The managers are singletons that outlive a test, so each test starts from the seed.
        MRTManagerLayer.getInstance().resetToSeed();
        databaseManager = MRTDatabaseManager.getInstance();
        realm = databaseManager.getRealm();
    }

    /** Records as the server sends them; single quotes keep the Java strings readable. */
    public static boolean store(Class clazz, String records) throws JSONException {
        // Every single quote becomes a double quote, including any apostrophe inside a value, so
        // records here cannot contain one. The boolean is the manager's result, false when the
        // batch is rejected.
        return MRTDatabaseManager.getInstance().deserializeAndCreateOrUpdate(clazz,
                new JSONArray(records.replace('\'', '"')));
    }

    /**
     * Each item must be an MRTArticleGroup, MRTArticle or MRTArticleParagraph. Any other item
     * falls through to the paragraph cast and throws ClassCastException. The input order is kept,
     * so the list shows the sort order under test.
     */
    static List<String> beIds(List<? extends MRTOrderableItem> items) {
        List<String> beIds = new ArrayList<>();
        for (MRTOrderableItem item : items) {
            beIds.add(item instanceof MRTArticleGroup ? ((MRTArticleGroup) item).getBeId()
                    : item instanceof MRTArticle ? ((MRTArticle) item).getBeId() : ((MRTArticleParagraph) item).getBeId());
        }
        return beIds;
    }

    @Test
    public void syncedRecordsBuildTheChapterTree() throws JSONException {
        // root has no parent_group_id. knee and shoulder name root as their parent, with
        // order_index 2 and 1.
        String groups = "[{'be_id':'root'},"
                + "{'be_id':'knee','parent_group_id':'root','order_index':2,'title':'Knee'},"
                + "{'be_id':'shoulder','parent_group_id':'root','order_index':1,'title':'Shoulder'}]";
        assertTrue(store(MRTArticleGroup.class, groups));
        // A second pull of the same records updates them in place.
        assertTrue(store(MRTArticleGroup.class, groups.replace("Knee", "Knie")));
        assertTrue(store(MRTArticle.class, "[{'be_id':'rotator','article_group_id':'shoulder','title':'Rotator cuff'}]"));
        assertTrue(store(MRTArticleParagraph.class, "[{'be_id':'p2','article_id':'rotator','type':1,'order_index':2},"
                + "{'be_id':'p1','article_id':'rotator','type':1,'order_index':1},"
                + "{'be_id':'long','article_id':'rotator','type':2}]"));

        List<MRTArticleGroup> topGroups = MRTArticleGroup.getTopGroups(realm);
        // getTopGroups returns root's children in order_index order: shoulder (1) before knee (2),
        // although knee comes first in the records.
        assertEquals(Arrays.asList("shoulder", "knee"), beIds(topGroups));
        // Knie shows that the second pull replaced the title. root still having 2 children shows
        // that no second knee was added.
        assertEquals("Knie", topGroups.get(1).getTitle());
        assertEquals(2, realm.where(MRTArticleGroup.class).equalTo("beId", "root").findFirst().getChildGroupsSorted().size());
        MRTArticle article = topGroups.get(0).getArticlesSorted().get(0);
        assertEquals("Rotator cuff", article.getTitle());
        // Only type 1 paragraphs are returned, p1 (index 1) before p2 (index 2); 'long' is type 2
        // and has no order_index.
        assertEquals(Arrays.asList("p1", "p2"), beIds(article.getArticleParagraphsSorted(1)));
    }

    @Test
    public void aBadRecordDiscardsItsWholeBatch() throws JSONException {
        // The second element is a string, not an object. Storing returns false and the valid root
        // is not kept either: the batch is all or nothing.
        assertFalse(store(MRTArticleGroup.class, "[{'be_id':'root'}, 'not a record']"));

        assertEquals(0, realm.where(MRTArticleGroup.class).count());
    }

    @Test
    public void tombstonedRecordsAreDeletedAfterTheSync() throws JSONException {
        // 'old' carries tombstone true but is still stored. Both references are taken before the
        // deletion.
        store(MRTArticleGroup.class, "[{'be_id':'root'},{'be_id':'old','parent_group_id':'root','tombstone':true},"
                + "{'be_id':'new','parent_group_id':'root'}]");
        MRTArticleGroup root = realm.where(MRTArticleGroup.class).equalTo("beId", "root").findFirst();
        MRTArticleGroup old = realm.where(MRTArticleGroup.class).equalTo("beId", "old").findFirst();

        databaseManager.deleteAllTombstonedObjects(realm);

        // Only old is deleted. root keeps 'new' as its only child, and 2 groups remain: root and
        // new.
        assertFalse(old.isValid());
        assertEquals(Arrays.asList("new"), beIds(root.getChildGroupsSorted()));
        assertEquals(2, realm.where(MRTArticleGroup.class).count());
    }

    @Test
    public void referencesInArticleTextsShowTheirLabels() throws JSONException {
        // Keys use dots where text paths use slashes: lit.smith2010 matches /lit/smith2010 and
        // art.acl matches /art/acl.
        store(MRTSource.class, "[{'be_id':'s1','reference_key':'lit.smith2010','reference_label':'Smith $2010'}]");
        store(MRTArticle.class, "[{'be_id':'a1','reference_key':'art.acl','reference_label':'ACL tear'}]");
        MRTArticle article = realm.where(MRTArticle.class).findFirst();

        // Each path is replaced by its label, and /cat/acl matches no key, so it becomes NOT
        // FOUND. The $ in the label comes through unchanged, so labels are inserted literally and
        // not read as regex group references.
        assertEquals("See ACL tear. After Smith $2010, NOT FOUND",
                MRTManagerLayer.getInstance().getFormattedTextRegex("See /art/acl. After /lit/smith2010, /cat/acl", 1, article));
    }

    @Test
    public void aFailedWriteLeavesNoTransactionOpen() throws JSONException {
        // A record without be_id discards its batch like any bad record.
        assertFalse(store(MRTArticleGroup.class, "[{'be_id':'root'},{'title':'no id'}]"));
        // The rejected batch left no transaction open and rolled back root with it.
        assertFalse(realm.isInTransaction());
        assertEquals(0, realm.where(MRTArticleGroup.class).count());

        // Given a single JSONObject without be_id, the method throws IllegalArgumentException
        // instead of returning false, and still leaves no transaction open.
        assertThrows(IllegalArgumentException.class, () -> databaseManager.deserializeAndCreateOrUpdate(
                MRTArticleGroup.class, new JSONObject("{\"title\":\"no id\"}")));
        assertFalse(realm.isInTransaction());
        // An anonymous class is missing from the schema; an unmanaged object cannot be deleted.
        assertThrows(RuntimeException.class, () -> FMTransactionHelper.copyObjectToRealm(realm, new RealmObject() { }));
        // Each helper must end its transaction even when the write inside it throws; the same
        // realm is checked after every call.
        assertFalse(realm.isInTransaction());
        assertThrows(IllegalArgumentException.class, () -> FMTransactionHelper.removeFromRealm(realm, new MRTArticleGroup()));
        assertFalse(realm.isInTransaction());
    }

    @Test
    public void aBackgroundDynamicRealmLeavesNoRealmOpen() throws InterruptedException {
        // A one-element array lets the lambda hand the thread's realm back, since the lambda can
        // capture only effectively final variables.
        Realm[] typedRealm = new Realm[1];
        // The thread opens and closes a dynamic realm first and then its own typed realm.
        Thread thread = new Thread(() -> {
            databaseManager.closeDynamicRealmIfNecessary(databaseManager.getDynamicRealm());
            typedRealm[0] = databaseManager.getRealm();
            databaseManager.closeRealmIfNecessary(typedRealm[0]);
        });
        thread.start();
        thread.join();

        // Read after join, once the background thread has closed the instance.
        assertTrue(typedRealm[0].isClosed());
    }

    @Test
    public void aSectionWithoutItsListenerShowsItsQueryAgain() throws JSONException {
        store(MRTArticleGroup.class, "[{'be_id':'root'},{'be_id':'knee'},{'be_id':'hip'}]");
        // Empty bind methods and null view holders are enough, since the test only reads section
        // data.
        FMRealmSectionAdapter<FMViewHolder, FMViewHolder> adapter = new FMRealmSectionAdapter<FMViewHolder, FMViewHolder>() {
            public <H extends FMViewHolder, O extends RealmObject> void onBindContentViewHolder(H holder, O dataItem, Section<O> section, int posInSection) { }
            public <H extends FMViewHolder, O extends RealmObject> void onBindTitleViewHolder(H holder, String title, Section<O> section) { }
            public FMViewHolder onCreateTitleViewHolder(android.view.ViewGroup parent) { return null; }
            public FMViewHolder onCreateContentViewHolder(android.view.ViewGroup parent) { return null; }
        };
        // The section gets the query for all groups, but its listener answers with a query for
        // knee alone, so the section holds one group.
        FMRealmSectionAdapter<FMViewHolder, FMViewHolder>.Section<MRTArticleGroup> section = adapter.new Section<>(
                realm.where(MRTArticleGroup.class), 1, 0, "Groups", new FMRealmSectionAdapter.OnExecuteQueryListener() {
                    @SuppressWarnings("unchecked")
                    public <T extends RealmObject> RealmResults<T> onExecuteQuery(RealmQuery<T> query) {
                        return (RealmResults<T>) realm.where(MRTArticleGroup.class).equalTo("beId", "knee").findAll();
                    }
                });
        assertEquals(1, section.getSectionData().size());

        // Without the listener the section runs its own query again, giving all three stored
        // groups.
        section.setOnExecuteQueryListener(null);
        assertEquals(3, section.getSectionDataCount());
        assertEquals(3, section.getSectionData().size());
    }

    @Test
    public void aGroupMovedByALaterPullLeavesItsOldParent() throws JSONException {
        store(MRTArticleGroup.class, "[{'be_id':'root'},{'be_id':'knee','parent_group_id':'root'},"
                + "{'be_id':'shoulder','parent_group_id':'root'},{'be_id':'cuff','parent_group_id':'knee'}]");
        // The second pull sends cuff alone with a new parent. knee must lose it and shoulder gain
        // it, so a move leaves no link to the old parent.
        store(MRTArticleGroup.class, "[{'be_id':'cuff','parent_group_id':'shoulder'}]");

        assertEquals(0, realm.where(MRTArticleGroup.class).equalTo("beId", "knee").findFirst().getChildGroupsSorted().size());
        assertEquals(Arrays.asList("cuff"), beIds(realm.where(MRTArticleGroup.class).equalTo("beId", "shoulder").findFirst().getChildGroupsSorted()));
    }

    @Test
    public void recordsWithoutTheirLinksOrOrderCanStillBeShown() throws JSONException {
        // article_group_id names a group that was never stored. One anatomy image has no order
        // field and the other has it null.
        store(MRTArticle.class, "[{'be_id':'lone','article_group_id':'missing'}]");
        store(MRTAnatomyImage.class, "[{'be_id':'none'},{'be_id':'null','order':null}]");

        MRTArticle article = realm.where(MRTArticle.class).findFirst();
        // With the link unresolved the image is null, and getSiblings falls back to a list holding
        // the article alone.
        assertNull(article.getImage());
        assertEquals(Collections.singletonList(article), article.getSiblings());
        for (MRTAnatomyImage image : realm.where(MRTAnatomyImage.class).findAll()) {
            // A missing order and a null order both read back as 0.
            assertEquals(0, image.getOrderId());
        }
    }

    @Test
    public void anExampleShowsItsDefaultImageInOrderIndexOrder() throws JSONException {
        store(MRTImage.class, "[{'be_id':'wide','original_width':400},{'be_id':'narrow','original_width':100}]");
        store(MRTExample.class, "[{'be_id':'ex','default_image_index':0}]");
        // The example images arrive in reverse order; order_index puts 'first', which links to
        // wide, at position 0.
        store(MRTExampleImage.class, "[{'be_id':'second','example_id':'ex','image_id':'narrow','order_index':2},"
                + "{'be_id':'first','example_id':'ex','image_id':'wide','order_index':1}]");

        MRTExample example = realm.where(MRTExample.class).findFirst();
        MRTExampleImage initialChild = (MRTExampleImage) example.getChildren().get(example.getInitialChildIndex());
        // The display image is the initial child's image, and the width 400 is wide's. So
        // default_image_index 0 counts in order_index order, not in record order.
        assertSame(initialChild.getImage(), example.getDisplayImage());
        assertEquals(400, example.getOriginalWidth());
    }
}
