/*
 * One saved view state: display window values, position, scale and translation data, the drawing
 * tree under drawings, and two maps keyed by string. Jackson binds each JSON key through paired
 * annotated accessors. Every field is a reference type that stays null when its key is missing.
 */
package de.raltebex.android.mrt.anatomymodels;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public class Vp {
    /**
     * Maps the snake_case key "app_version"; "version" is a separate field with its own key.
     */
    private String appVersion;
    private String version;
    /**
     * The hyphenated keys "window-center" and "window-width" are not valid Java names, so only the
     * annotations bind them to these fields.
     */
    private Long windowCenter;
    private Long windowWidth;
    private Position position;
    private Long scale;
    private ScaleCenter scaleCenter;
    /**
     * Uses the same ScaleCenter type as scaleCenter, so both read one JSON shape.
     */
    private ScaleCenter translation;
    private Drawings drawings;
    /**
     * Keys are plain strings; each value is a DrawingsDetail holding text, measurements and an
     * article reference.
     */
    private Map<String, DrawingsDetail> drawingsDetails;
    /**
     * Each key maps to an array of strings. A key that is absent returns null from get, not an
     * empty array.
     */
    private Map<String, String[]> groupedArticles;

    @JsonProperty("app_version")
    public String getAppVersion() { return appVersion; }
    @JsonProperty("app_version")
    public void setAppVersion(String value) { this.appVersion = value; }

    @JsonProperty("version")
    public String getVersion() { return version; }
    @JsonProperty("version")
    public void setVersion(String value) { this.version = value; }

    @JsonProperty("window-center")
    public Long getWindowCenter() { return windowCenter; }
    @JsonProperty("window-center")
    public void setWindowCenter(Long value) { this.windowCenter = value; }

    @JsonProperty("window-width")
    public Long getWindowWidth() { return windowWidth; }
    @JsonProperty("window-width")
    public void setWindowWidth(Long value) { this.windowWidth = value; }

    @JsonProperty("position")
    public Position getPosition() { return position; }
    @JsonProperty("position")
    public void setPosition(Position value) { this.position = value; }

    @JsonProperty("scale")
    public Long getScale() { return scale; }
    @JsonProperty("scale")
    public void setScale(Long value) { this.scale = value; }

    @JsonProperty("scaleCenter")
    public ScaleCenter getScaleCenter() { return scaleCenter; }
    @JsonProperty("scaleCenter")
    public void setScaleCenter(ScaleCenter value) { this.scaleCenter = value; }

    @JsonProperty("translation")
    public ScaleCenter getTranslation() { return translation; }
    @JsonProperty("translation")
    public void setTranslation(ScaleCenter value) { this.translation = value; }

    @JsonProperty("drawings")
    public Drawings getDrawings() { return drawings; }
    @JsonProperty("drawings")
    public void setDrawings(Drawings value) { this.drawings = value; }

    @JsonProperty("drawingsDetails")
    public Map<String, DrawingsDetail> getDrawingsDetails() { return drawingsDetails; }
    @JsonProperty("drawingsDetails")
    public void setDrawingsDetails(Map<String, DrawingsDetail> value) { this.drawingsDetails = value; }

    @JsonProperty("groupedArticles")
    public Map<String, String[]> getGroupedArticles() { return groupedArticles; }
    @JsonProperty("groupedArticles")
    public void setGroupedArticles(Map<String, String[]> value) { this.groupedArticles = value; }
}
