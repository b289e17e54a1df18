/*
 * Plain holder with no logic. data and indexBeans carry the same items twice, once as raw JSON and
 * once parsed, and nothing here keeps them in step.
 */
package com.valdavel.starcard.beans;

import java.util.List;

/**
 * One home module from getNewIndexModelData: its name (the tab/section title) and its items as a
 * JSON string, parsed by the home screen into indexBeans.
 */
public class StarHomeBean {
    private String name;
    private String data;
    /**
     * Null until the parsed list is set; setting data does not fill it.
     */
    private List<HomeIndexBean> indexBeans;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public List<HomeIndexBean> getIndexBeans() {
        return indexBeans;
    }

    public void setIndexBeans(List<HomeIndexBean> indexBeans) {
        this.indexBeans = indexBeans;
    }
}
