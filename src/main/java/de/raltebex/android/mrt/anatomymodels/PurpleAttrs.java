package de.raltebex.android.mrt.anatomymodels;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Attributes of a group: a position group carries the image id, a shape group the name and id
 * (the key into drawingsDetails). x and y are the drag offset and stay null when absent.
 */
public class PurpleAttrs {
    private String id;
    private String name;
    private String imageID;
    private Double x;
    private Double y;

    @JsonProperty("id")
    public String getID() { return id; }
    @JsonProperty("id")
    public void setID(String value) { this.id = value; }

    @JsonProperty("name")
    public String getName() { return name; }
    @JsonProperty("name")
    public void setName(String value) { this.name = value; }

    @JsonProperty("image_id")
    public String getImageID() { return imageID; }
    @JsonProperty("image_id")
    public void setImageID(String value) { this.imageID = value; }

    @JsonProperty("x")
    public Double getX() { return x; }
    @JsonProperty("x")
    public void setX(Double value) { this.x = value; }

    @JsonProperty("y")
    public Double getY() { return y; }
    @JsonProperty("y")
    public void setY(Double value) { this.y = value; }
}
