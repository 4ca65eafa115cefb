/*
 * Holds a home screen's channel data as a plain bean with one getter and setter per field: an int
 * maximum and three HomeChannelModel lists. The setters keep the given list references, so callers
 * share those lists, and any list that was never set stays null.
 */
package com.torsarex.app.model;

import java.util.List;

public class ListHomeChannelModel {

    int maximum;
    List<HomeChannelModel> notmytoplist;
    List<HomeChannelModel> toplist;
    List<HomeChannelModel> mytoplist;

    public int getMaximum() {
        return maximum;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public List<HomeChannelModel> getNotmytoplist() {
        return notmytoplist;
    }

    public void setNotmytoplist(List<HomeChannelModel> notmytoplist) {
        this.notmytoplist = notmytoplist;
    }

    public List<HomeChannelModel> getToplist() {
        return toplist;
    }

    public void setToplist(List<HomeChannelModel> toplist) {
        this.toplist = toplist;
    }

    public List<HomeChannelModel> getMytoplist() {
        return mytoplist;
    }

    public void setMytoplist(List<HomeChannelModel> mytoplist) {
        this.mytoplist = mytoplist;
    }
}
