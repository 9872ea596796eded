/*
 * Result of a search, in four sections: schools, journal issues, article titles and authors. Each
 * section is a list of small id-and-text items. No list has an initializer, so a section the reply
 * leaves out stays null. Three item types carry a name. ArticlerList carries a title instead, so
 * code showing results must read each section with its own getter.
 */
package com.renvenia.style.entity;

import java.util.List;

/**
 * The four result sections of a search: schools, journal issues, article titles and authors.
 */
public class SearchContent {

    /**
     * No field is initialized, so a section missing from the reply stays null rather than becoming
     * an empty list.
     */
    private List<XyfcList> xyfcList;
    private List<QkList> qkList;
    private List<WzList> wzList;
    private List<ArticlerList> articlerList;

    public List<XyfcList> getXyfcList() {
        return xyfcList;
    }

    public List<QkList> getQkList() {
        return qkList;
    }

    public List<WzList> getWzList() {
        return wzList;
    }

    public List<ArticlerList> getArticlerList() {
        return articlerList;
    }

    /**
     * A school-style article found by its school's name.
     */
    public static class XyfcList {
        /**
         * The id is read-only, and only the shown text can be replaced after parsing.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * The one setter, so a caller can change the displayed name while the id stays the one the
         * server sent.
         */
        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * A journal issue.
     */
    public static class QkList {
        /**
         * Same id-and-name shape as XyfcList, kept as its own type for the issue section.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * An article found by its title.
     */
    public static class WzList {
        /**
         * Same id-and-name shape as the other sections, kept as its own type for title matches.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * An article found by its author.
     */
    public static class ArticlerList {
        /**
         * Unlike the other sections, the text here is a title, not a name.
         */
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Lets a caller replace the shown title while keeping the article id.
         */
        public void setTitle(String title) {
            this.title = title;
        }
    }
}
