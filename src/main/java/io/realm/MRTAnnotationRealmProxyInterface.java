/*
 * Declares the accessors for a stored annotation, which refers to its article both by the
 * articleId string and by the article link.
 */
package io.realm;

import de.raltebex.android.mrt.data.models.MRTArticle;

public interface MRTAnnotationRealmProxyInterface {
    public String realmGet$beId();
    public void realmSet$beId(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public int realmGet$type();
    public void realmSet$type(int value);
    /**
     * creationDate is a long while createdAt and updatedAt are strings; they are separate fields,
     * so setting one leaves the others unchanged.
     */
    public long realmGet$creationDate();
    public void realmSet$creationDate(long value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public boolean realmGet$isDirty();
    public void realmSet$isDirty(boolean value);
    public boolean realmGet$isTombstoned();
    public void realmSet$isTombstoned(boolean value);
    /**
     * Writing articleId does not set article, and writing article does not set articleId, so both
     * need updating together.
     */
    public String realmGet$articleId();
    public void realmSet$articleId(String value);
    public MRTArticle realmGet$article();
    public void realmSet$article(MRTArticle value);
}
