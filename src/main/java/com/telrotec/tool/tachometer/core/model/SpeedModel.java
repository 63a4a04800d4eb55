package com.telrotec.tool.tachometer.core.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Bytes one test line had moved at the last poll, and what it moved between polls.
 */
public class SpeedModel {
    private long total;
    private final List<Long> list = new ArrayList<>();

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public List<Long> list() {
        return list;
    }
}
