/*
 * Realm-persisted bibliographic source (authors, title, journal, year, volume, pages, links and
 * DOI) pulled from sources.json in pages of 1000. deserializeAndUpdate maps the backend's JSON
 * keys onto the fields, partly through MRTSourceFields constants. The class also acts as a
 * referenceable object and a menu item, but it has no image, parent group, siblings or ordering,
 * so those menu methods return null, 0 or false and it navigates to itself.
 */
package de.raltebex.android.mrt.data.models;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;
import de.raltebex.android.mrt.data.models.interfaces.MRTObjectPullable;
import de.raltebex.android.mrt.data.models.interfaces.MRTReferenceableObject;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.List;

import org.json.JSONObject;

public class MRTSource extends RealmObject implements MRTObjectPullable, MRTReferenceableObject, MRTDisplayableMenuItem {

    public static final String URL_GET = "sources.json";

    @PrimaryKey
    @Required
    private String beId;
    private String referenceKey;
    private String referenceLabel;
    private String authors;
    private String title;
    private String journal;
    private String year;
    private String volume;
    private String pages;
    private String linkGeneral;
    private String linkPubMed;
    private String doi;
    private boolean isTombstoned;

    @Override
    public String toString() {
        return "MRTSource(beId=" + this.getBeId() + ", referenceKey=" + this.getReferenceKey() + ", referenceLabel=" + this.getReferenceLabel() + ", authors=" + this.getAuthors() + ", title=" + this.getTitle() + ", journal=" + this.getJournal() + ", year=" + this.getYear() + ", volume=" + this.getVolume() + ", pages=" + this.getPages() + ", linkGeneral=" + this.getLinkGeneral() + ", linkPubMed=" + this.getLinkPubMed() + ", doi=" + this.getDoi() + ", isTombstoned=" + this.isTombstoned() + ")";
    }

    public MRTSource() {
    }

    public MRTSource(String beId, String referenceKey, String referenceLabel, String authors, String title, String journal, String year, String volume, String pages, String linkGeneral, String linkPubMed, String doi, boolean isTombstoned) {
        this.beId = beId;
        this.referenceKey = referenceKey;
        this.referenceLabel = referenceLabel;
        this.authors = authors;
        this.title = title;
        this.journal = journal;
        this.year = year;
        this.volume = volume;
        this.pages = pages;
        this.linkGeneral = linkGeneral;
        this.linkPubMed = linkPubMed;
        this.doi = doi;
        this.isTombstoned = isTombstoned;
    }

    @Override
    public void setBeId(String beId) {
        this.beId = beId;
    }

    @Override
    public String getBeId() {
        return beId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getReferenceKey() {
        return referenceKey;
    }

    @Override
    public String getReferenceLabel() {
        return referenceLabel;
    }

    public String getAuthors() {
        return authors;
    }

    public String getJournal() {
        return journal;
    }

    public String getYear() {
        return year;
    }

    public String getVolume() {
        return volume;
    }

    public String getPages() {
        return pages;
    }

    public String getLinkGeneral() {
        return linkGeneral;
    }

    public String getLinkPubMed() {
        return linkPubMed;
    }

    public String getDoi() {
        return doi;
    }

    @Override
    public boolean isTombstoned() {
        return isTombstoned;
    }

    @NonNull
    @Override
    public String urlGet() {
        return URL_GET;
    }

    @Override
    public int pageSize() {
        return 1000;
    }

    @Override
    public boolean deserializeAndUpdate(@NonNull Realm realm, @NonNull final JSONObject obj) {
        // Absent keys become empty strings and an absent tombstone becomes false, overwriting
        // earlier values. Keys that differ from the field names are written literally, such as
        // band for volume and link_allgemein for linkGeneral.
        referenceLabel = obj.optString("reference_label");
        referenceKey = obj.optString("reference_key");
        // These keys come from MRTSourceFields and equal the JSON keys only because both use
        // authors, title, journal, year, pages and doi; renaming one of those constants changes
        // which JSON key is read.
        authors = obj.optString(MRTSourceFields.AUTHORS);
        title = obj.optString(MRTSourceFields.TITLE);
        journal = obj.optString(MRTSourceFields.JOURNAL);
        year = obj.optString(MRTSourceFields.YEAR);
        volume = obj.optString("band");
        pages = obj.optString(MRTSourceFields.PAGES);
        linkGeneral = obj.optString("link_allgemein");
        linkPubMed = obj.optString("link_pubmed");
        doi = obj.optString(MRTSourceFields.DOI);
        isTombstoned = obj.optBoolean("tombstone");

        // Returns true for every input, since the opt lookups never throw on missing keys.
        return true;
    }

    @Override
    public void setTombstoned(boolean isTombstoned) {
        // Tombstone state is set only by deserializeAndUpdate from the backend flag; changing it
        // locally throws.
        throw new UnsupportedOperationException("tombstoning for class " + getClass().getName() + " not supported");
    }

    @Override
    public int getHumanReadableStringRes() {
        return R.string.human_readable_name__sources;
    }

    /**
     * A source has no image or parent group, so both lookups return null and callers must allow
     * for that.
     */
    @Override
    public MRTImage getImage() {
        return null;
    }

    @Override
    public MRTArticleGroup getParentGroup() {
        return null;
    }

    /**
     * Returns null rather than an empty list, so anything iterating the siblings has to check for
     * null first.
     */
    @Override
    public List<? extends MRTDisplayableMenuItem> getSiblings() {
        return null;
    }

    @Override
    public int getOrderIndex() {
        // Every source reports the same order index, 0, so this value cannot order sources among
        // themselves.
        return 0;
    }

    @Override
    public boolean highlightFreeProVersion() {
        return false;
    }

    @Override
    public boolean highlightUpdateAvailable() {
        return false;
    }

    @Override
    public MRTDisplayableMenuItem getNavigableMenuItem() {
        // Opening this item leads to the source itself rather than to another menu entry.
        return this;
    }
}
