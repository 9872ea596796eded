/*
 * Holds one article record as a flat mutable bean of string fields, with a getter and setter for
 * each. Nothing is validated or converted, so values such as isTop, isPay, sortNum and the
 * create-time range are kept as text, and any numeric or flag meaning is up to the code that reads
 * them. The fields match SchoolCatalog's, except that here jyArticeList is a single String and
 * there is no expand value.
 */
package com.renvenia.style.entity;

public class JyArticeList {

    /**
     * Fields are assigned only through setters; the class declares no constructor, so the default
     * no-argument constructor leaves every field null.
     */
    private String lastId;
    private String orgPath;
    private String isTop;
    /**
     * Held as a String, so if it is compared as text rather than parsed, "10" sorts before "9".
     */
    private String sortNum;
    private String isPay;
    private String id;
    private String title;
    private String createTime;
    private String lmid;
    private String lmName;
    private String author;
    private String orgid;
    private String stat;
    private String orgName;
    private String qkName;
    private String direction;
    /**
     * createTimeBegin and createTimeEnd are independent strings; setting one never changes or
     * checks the other.
     */
    private String createTimeBegin;
    private String bookImg;
    private String createTimeEnd;
    private String articler;
    /**
     * sort and sortNum are separate fields, and the class never derives one from the other.
     */
    private String sort;
    private String titleson;
    private String qkid;

    public String getLmid() {
        return lmid;
    }

    public void setLmid(String lmid) {
        this.lmid = lmid;
    }

    public String getLmName() {
        return lmName;
    }

    public void setLmName(String lmName) {
        this.lmName = lmName;
    }

    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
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

    public String getCreateTimeEnd() {
        return createTimeEnd;
    }

    public void setCreateTimeEnd(String createTimeEnd) {
        this.createTimeEnd = createTimeEnd;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getCreateTimeBegin() {
        return createTimeBegin;
    }

    public void setCreateTimeBegin(String createTimeBegin) {
        this.createTimeBegin = createTimeBegin;
    }

    /**
     * Unlike the list with the same accessor name in SchoolCatalog, this is a single String,
     * declared here among the accessors rather than with the other fields.
     */
    private String jyArticeList;

    public String getJyArticeList() {
        return jyArticeList;
    }

    public void setJyArticeList(String jyArticeList) {
        this.jyArticeList = jyArticeList;
    }

    public String getOrgPath() {
        return orgPath;
    }

    public void setOrgPath(String orgPath) {
        this.orgPath = orgPath;
    }

    public String getTitleson() {
        return titleson;
    }

    public void setTitleson(String titleson) {
        this.titleson = titleson;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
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

    public String getBookImg() {
        return bookImg;
    }

    public void setBookImg(String bookImg) {
        this.bookImg = bookImg;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getQkName() {
        return qkName;
    }

    public void setQkName(String qkName) {
        this.qkName = qkName;
    }


    /**
     * content is declared after the accessors, like jyArticeList; it is a plain String stored
     * exactly as given, with no length limit or formatting applied.
     */
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
