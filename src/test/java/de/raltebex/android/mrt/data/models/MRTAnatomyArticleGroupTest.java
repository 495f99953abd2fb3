/*
 * Resets to the seed and stores a small anatomy tree through the shared store helper, then reads
 * it back through MRTAnatomyArticleGroup. The checks cover top groups and their order, siblings,
 * the child's published flag and its image link.
 */
package de.raltebex.android.mrt.data.models;

import de.raltebex.android.mrt.manager.MRTDatabaseManager;
import de.raltebex.android.mrt.manager.MRTManagerLayer;

import io.realm.Realm;

import java.util.List;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static de.raltebex.android.mrt.manager.MRTDatabaseManagerTest.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MRTAnatomyArticleGroupTest {

    @Test
    public void syncedGroupsBuildTheAnatomyTree() throws JSONException {
        MRTManagerLayer.getInstance().resetToSeed();
        // The image is stored before the group that names it by image_id.
        store(MRTAnatomyImage.class, "[{'be_id':'img','order':'1'}]");
        // root has no parent, and its children knee and shoulder form the level that getTopGroups
        // returns.
        store(MRTAnatomyArticleGroup.class, "[{'be_id':'root'},"
                + "{'be_id':'knee','parent_group_id':'root','order_index':2,'title':'Knee'},"
                + "{'be_id':'shoulder','parent_group_id':'root','order_index':1,'title':'Shoulder'},"
                + "{'be_id':'cuff','parent_group_id':'shoulder','image_id':'img','published':true}]");
        Realm realm = MRTDatabaseManager.getInstance().getRealm();

        List<MRTAnatomyArticleGroup> topGroups = MRTAnatomyArticleGroup.getTopGroups(realm);
        assertEquals(2, topGroups.size());
        // Shoulder comes first because its order_index 1 is below knee's 2, although knee comes
        // first in the batch.
        MRTAnatomyArticleGroup shoulder = topGroups.get(0);
        assertEquals("Shoulder", shoulder.getTitle());
        assertTrue(shoulder.isTopGroup());
        assertEquals(topGroups, shoulder.getSiblings());
        MRTAnatomyArticleGroup cuff = shoulder.getChildGroupsSorted().get(0);
        assertFalse(cuff.isTopGroup());
        assertTrue(cuff.isPublished());
        // The image reached through cuff's image_id link is the very instance found by querying
        // the images directly.
        assertSame(realm.where(MRTAnatomyImage.class).findFirst(), cuff.getImage());
    }
}
