/*
 * Read-only data holder for one journal issue. Every field is a string without a setter, so it is
 * filled only by deserializing the server reply.
 */
package com.renvenia.style.entity;

/**
 * One journal issue: name is its issue number, qkTitle the journal's title.
 */
public class HomeBook {

    private String id;
    private String name;
    private String qkTitle;
    private String year;
    /**
     * The cover address that HomeBookAdapter hands to Glide.
     */
    private String bookImg;
    private String amount;
    private String yearAmount;

    /**
     * Issue id that the rest of the app passes along as the "id" extra or request parameter.
     */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getQkTitle() {
        return qkTitle;
    }

    public String getYear() {
        return year;
    }

    public String getBookImg() {
        return bookImg;
    }

    public String getAmount() {
        return amount;
    }

    public String getYearAmount() {
        return yearAmount;
    }
}
