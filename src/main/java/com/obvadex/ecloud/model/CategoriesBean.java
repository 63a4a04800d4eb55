/*
 * Holds one category as a label string paired with an int value, which reads 0 when absent.
 */
package com.obvadex.ecloud.model;

public class CategoriesBean {


    /**
     * label : 服饰鞋包
     * value : 1
     */


    public String label;
    public int value;
}
