/*
 * value and name are public fields; color is read through its getter only.
 */
package com.obvadex.ecloud.model;

public class DomainAccessBean {
    public int value;
    public String name;
    private int color;

    public int getColor() {
        return color;
    }
}
