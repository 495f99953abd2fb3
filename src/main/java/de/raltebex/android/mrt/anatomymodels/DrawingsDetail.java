/*
 * Per-drawing metadata, used as the value type of Vp's drawingsDetails map. It holds text fields,
 * a Quant of measurements and an article reference, and each is null when its key is missing.
 */
package de.raltebex.android.mrt.anatomymodels;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DrawingsDetail {
    /**
     * Bound to the JSON key "category", not "categoryId", so changing the annotation changes which
     * key is read and written.
     */
    private String categoryId;
    /**
     * Kept as a String rather than the TextExpr enum, so values outside that enum load without
     * error.
     */
    private String textExpr;
    private String longText;
    private Quant quant;
    /**
     * Maps the snake_case key "article_id".
     */
    private String articleID;

    @JsonProperty("category")
    public String getCategoryId() { return categoryId; }
    @JsonProperty("category")
    public void setCategoryId(String value) { this.categoryId = value; }

    @JsonProperty("textExpr")
    public String getTextExpr() { return textExpr; }
    @JsonProperty("textExpr")
    public void setTextExpr(String value) { this.textExpr = value; }

    @JsonProperty("longText")
    public String getLongText() { return longText; }
    @JsonProperty("longText")
    public void setLongText(String value) { this.longText = value; }

    @JsonProperty("quant")
    public Quant getQuant() { return quant; }
    @JsonProperty("quant")
    public void setQuant(Quant value) { this.quant = value; }

    @JsonProperty("article_id")
    public String getArticleID() { return articleID; }
    @JsonProperty("article_id")
    public void setArticleID(String value) { this.articleID = value; }
}
