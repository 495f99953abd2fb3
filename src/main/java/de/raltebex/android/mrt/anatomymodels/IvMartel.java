/*
 * Top-level holder of three Vp snapshots under the keys vp_1, vp_2 and vp_3, plus an ArticlesNew
 * array. Jackson fills it through the annotated setters.
 */
package de.raltebex.android.mrt.anatomymodels;

import com.fasterxml.jackson.annotation.JsonProperty;

public class IvMartel {
    /**
     * The annotations map the snake_case keys to camel-case fields. Each Vp stays null when its
     * key is absent.
     */
    private Vp vp1;
    private Vp vp2;
    private Vp vp3;
    private ArticlesNew[] articlesNew;

    @JsonProperty("vp_1")
    public Vp getVp1() { return vp1; }
    @JsonProperty("vp_1")
    public void setVp1(Vp value) { this.vp1 = value; }

    @JsonProperty("vp_2")
    public Vp getVp2() { return vp2; }
    @JsonProperty("vp_2")
    public void setVp2(Vp value) { this.vp2 = value; }

    @JsonProperty("vp_3")
    public Vp getVp3() { return vp3; }
    @JsonProperty("vp_3")
    public void setVp3(Vp value) { this.vp3 = value; }

    @JsonProperty("articlesNew")
    public ArticlesNew [] getArticlesNew() { return articlesNew; }
    @JsonProperty("articlesNew")
    public void setArticlesNew(ArticlesNew [] value) { this.articlesNew = value; }
}
