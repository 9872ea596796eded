/*
 * Holds one year label with the list of HomeBook entries grouped under it, exposed only through
 * plain getters and setters.
 */
package com.renvenia.style.entity;

import java.util.List;

public class AllBooks {

    private String year;
    private List<HomeBook> yyQkList;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public List<HomeBook> getYyQkList() {
        return yyQkList;
    }

    public void setYyQkList(List<HomeBook> yyQkList) {
        this.yyQkList = yyQkList;
    }
}
