package com.renvenia.style.entity;

/**
 * One city or area. orgId is its own id and parentId the id of the level above it; selector is
 * the radio mark kept only on the device.
 */
public class ChooseCity {

    private String orgId;
    private String parentId;
    private String name;
    private boolean selector;

    public String getOrgId() {
        return orgId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }
}
