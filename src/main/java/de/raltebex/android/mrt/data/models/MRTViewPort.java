/*
 * Plain, non-persisted holder pairing a name with a list of MRTAnatomyImage objects; the
 * constructor sets both, setters can replace them, and the list is kept as passed, without
 * copying.
 */
package de.raltebex.android.mrt.data.models;

import java.util.List;

public class MRTViewPort {

    private String name;
    private List<MRTAnatomyImage> viewPortList;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<MRTAnatomyImage> getViewPortList() {
        return viewPortList;
    }

    public void setViewPortList(List<MRTAnatomyImage> viewPortList) {
        this.viewPortList = viewPortList;
    }


    public MRTViewPort(String name, List<MRTAnatomyImage> viewPortList) {
        this.name = name;
        this.viewPortList = viewPortList;
    }

}
