package de.raltebex.android.mrt.data.models;

/**
 * Plain value holder for an entry of the anatomy article drop-down: an article's beId and title
 * (key true), or a structure label used as both (key false). It is not a Realm model.
 */
public class MRTArticleDropDownList {

    private final String beId;
    private final String name;
    private final boolean key;

    public MRTArticleDropDownList(String beId, String name, boolean key) {
        this.beId = beId;
        this.name = name;
        this.key = key;
    }

    public String getBeId() {
        return beId;
    }

    public String getName() {
        return name;
    }

    public boolean isKey() {
        return key;
    }
}
