package com.renvenia.style.entity;

/**
 * One home banner: its image, title and the id of the article it opens.
 */
public class BannerBean {

    public String bookimg;
    public String title;
    private String id;

    public String getId() {
        return id;
    }
}
