/*
 * Declares the accessors for a stored source reference with bibliographic fields held as strings
 * and a boolean tombstone flag, each with a getter and a setter.
 */
package io.realm;

public interface MRTSourceRealmProxyInterface {
    public String realmGet$beId();
    public void realmSet$beId(String value);
    public String realmGet$referenceKey();
    public void realmSet$referenceKey(String value);
    public String realmGet$referenceLabel();
    public void realmSet$referenceLabel(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$authors();
    public void realmSet$authors(String value);
    public String realmGet$journal();
    public void realmSet$journal(String value);
    /**
     * year and pages are strings, so comparing years sorts by characters and "999" comes after
     * "2001".
     */
    public String realmGet$year();
    public void realmSet$year(String value);
    public String realmGet$volume();
    public void realmSet$volume(String value);
    public String realmGet$pages();
    public void realmSet$pages(String value);
    public String realmGet$doi();
    public void realmSet$doi(String value);
    /**
     * The link strings are stored as given, and the contract does not check their form.
     */
    public String realmGet$linkGeneral();
    public void realmSet$linkGeneral(String value);
    public String realmGet$linkPubMed();
    public void realmSet$linkPubMed(String value);
    public boolean realmGet$isTombstoned();
    public void realmSet$isTombstoned(boolean value);
}
