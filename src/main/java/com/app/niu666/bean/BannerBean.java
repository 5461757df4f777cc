package com.app.niu666.bean;

/** One banner page of the home tab: its picture, caption, link and how the link opens. */
public class BannerBean {
    /**
     * Plain public fields with no defaults, so any of them may be null.
     */
    public String image;
    public String title;
    public String url;
    public String type;
}
