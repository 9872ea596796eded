/*
 * Plain data holder for one saved record, the row type that CollectRecordDao reads from and writes
 * to the COLLECT_RECORD table, with one field per column.
 */
package com.renvenia.style.db.dao;

public class CollectRecord {

    /**
     * Primary key mapped to the _id column; it is boxed so null can mean not yet inserted, and the
     * DAO fills it with the row id after an insert.
     */
    private Long collect_id;

    /**
     * A separate text column, not the table key; the table puts no unique constraint on it, so the
     * same id can be saved in several rows.
     */
    private String id;
    /**
     * This and every field below are stored as nullable TEXT; a null field is left unbound on
     * write and read back as null.
     */
    private String title;
    private String titleson;
    private String content;
    private String author;
    private String createTime;
    private String orgid;
    private String qkid;
    private String lmid;
    private String stat;
    private String bookimg;
    private String isPay;
    private String sortNum;
    private String isTop;
    private String articler;

    /**
     * Parameter order matches column order 0 to 15, which readEntity relies on when it passes
     * cursor values positionally.
     */
    public CollectRecord(Long collect_id, String id, String title,
            String titleson, String content, String author, String createTime,
            String orgid, String qkid, String lmid, String stat, String bookimg,
            String isPay, String sortNum, String isTop, String articler) {
        this.collect_id = collect_id;
        this.id = id;
        this.title = title;
        this.titleson = titleson;
        this.content = content;
        this.author = author;
        this.createTime = createTime;
        this.orgid = orgid;
        this.qkid = qkid;
        this.lmid = lmid;
        this.stat = stat;
        this.bookimg = bookimg;
        this.isPay = isPay;
        this.sortNum = sortNum;
        this.isTop = isTop;
        this.articler = articler;
    }

    /**
     * No-argument form for callers that fill the record through setters.
     */
    public CollectRecord() {
    }

    /**
     * Null until the record is inserted or loaded; the DAO's hasKey checks this value.
     */
    public Long getCollect_id() {
        return collect_id;
    }

    /**
     * A value set before insert is bound to _id, so the insert uses that row id instead of one
     * chosen by SQLite.
     */
    public void setCollect_id(Long collect_id) {
        this.collect_id = collect_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleson() {
        return titleson;
    }

    public void setTitleson(String titleson) {
        this.titleson = titleson;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getQkid() {
        return qkid;
    }

    public void setQkid(String qkid) {
        this.qkid = qkid;
    }

    public String getLmid() {
        return lmid;
    }

    public void setLmid(String lmid) {
        this.lmid = lmid;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public String getBookimg() {
        return bookimg;
    }

    public void setBookimg(String bookimg) {
        this.bookimg = bookimg;
    }

    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public String getSortNum() {
        return sortNum;
    }

    public void setSortNum(String sortNum) {
        this.sortNum = sortNum;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public String getArticler() {
        return articler;
    }

    public void setArticler(String articler) {
        this.articler = articler;
    }

}
