/*
 * Holds a named catalog and the list of entries under it as a plain mutable bean. The outer name
 * and the list are null until set. The nested YyarticeList class stores four strings per entry
 * (id, lmid, qkid, title), the same four that IndexSchoolStyle carries.
 */
package com.renvenia.style.entity;

import java.util.List;

public class BookCatalog {
    private String name;
    private List<YyarticeList> yyarticeList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<YyarticeList> getYyarticeList() {
        return yyarticeList;
    }

    /**
     * Stores the caller's list reference as it is, so later changes to that list show through
     * getYyarticeList.
     */
    public void setYyarticeList(List<YyarticeList> yyarticeList) {
        this.yyarticeList = yyarticeList;
    }

    public static class YyarticeList {
        private String id;
        private String lmid;
        private String qkid;
        private String title;

        public String getQkid() {
            return qkid;
        }

        public void setQkid(String qkid) {
            this.qkid = qkid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLmid() {
            return lmid;
        }

        public void setLmid(String lmid) {
            this.lmid = lmid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
