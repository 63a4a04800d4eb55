/*
 * Holds a list of untyped objects and a string, both read-only here and null until filled.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;
import java.util.List;

public class CheckStarInfo implements Serializable {
    private List<Object> no;
    private String estimate;

    public List<Object> getNo() {
        return no;
    }

    public String getEstimate() {
        return estimate;
    }
}
