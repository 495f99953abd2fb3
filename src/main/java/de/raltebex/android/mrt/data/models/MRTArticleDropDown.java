/*
 * Plain mutable pair of a name and a boolean flag, set through the constructor or the setters,
 * with no checks on either value.
 */
package de.raltebex.android.mrt.data.models;

public class MRTArticleDropDown {

    private String name;
    private boolean iskey;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIskey() {
        return iskey;
    }

    public void setIskey(boolean iskey) {
        this.iskey = iskey;
    }

    public MRTArticleDropDown(String name, boolean iskey) {
        this.name = name;
        this.iskey = iskey;
    }
}
