/*
 * A Jackson bean for one entry. Each field is bound to the JSON key of the same name by
 * @JsonProperty on both its getter and its setter, and a field stays null when its key is missing.
 */
package de.raltebex.android.mrt.anatomymodels;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An article label without an article of its own, listed under a structure category.
 */
public class ArticlesNew {
    /**
     * The category is stored as the raw string; nothing here checks it against a list of known
     * categories.
     */
    private String category;
    private String en;
    private String de;

    @JsonProperty("category")
    public String getCategory() { return category; }
    @JsonProperty("category")
    public void setCategory(String value) { this.category = value; }

    @JsonProperty("en")
    public String getEn() { return en; }
    @JsonProperty("en")
    public void setEn(String value) { this.en = value; }

    @JsonProperty("de")
    public String getDe() { return de; }
    @JsonProperty("de")
    public void setDe(String value) { this.de = value; }
}
