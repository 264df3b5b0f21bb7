package com.norsatec.common_lib.bean;

import java.util.List;

/**
 * One page of a paged list; current is 1-based and pages is the page count.
 */
public class PageInforBean<T> {
    private List<T> records;
    private int current;
    private int total;
    private int pages;

    public List<T> getRecords() {
        return records;
    }

    public int getCurrent() {
        return current;
    }

    public int getTotal() {
        return total;
    }

    public boolean isMore() {
        return current < pages;
    }
}
