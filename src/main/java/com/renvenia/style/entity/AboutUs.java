package com.renvenia.style.entity;

/**
 * The HTML body of the about-us or contact page.
 */
public class AboutUs {

    private String content;

    public String getContent() {
        return content;
    }
}
