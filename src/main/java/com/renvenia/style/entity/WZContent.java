/*
 * Read-only data holder for one article as the banner-detail and article-detail replies return it.
 * Every field is a string without a setter, so it is filled only by deserializing the reply.
 */
package com.renvenia.style.entity;

/**
 * One article with its HTML content.
 */
public class WZContent {

    /**
     * Ids here are strings like every other field, so they are compared as text, not as numbers.
     */
    private String id;
    private String title;
    private String titleson;
    /**
     * The article body as HTML, the part a page renders.
     */
    private String content;
    private String author;
    private String createTime;
    private String orgid;
    private String qkid;
    private String lmid;
    private String stat;
    private String bookimg;
    /**
     * A string flag, not a boolean, so a check must compare the text exactly.
     */
    private String isPay;
    /**
     * Also a string, so sorting by it directly would compare text, not numbers.
     */
    private String sortNum;
    private String isTop;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleson() {
        return titleson;
    }

    public String getContent() {
        return content;
    }

    public String getAuthor() {
        return author;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrgid() {
        return orgid;
    }

    public String getQkid() {
        return qkid;
    }

    public String getLmid() {
        return lmid;
    }

    public String getStat() {
        return stat;
    }

    public String getBookimg() {
        return bookimg;
    }

    public String getIsPay() {
        return isPay;
    }

    public String getSortNum() {
        return sortNum;
    }

    public String getIsTop() {
        return isTop;
    }
}
