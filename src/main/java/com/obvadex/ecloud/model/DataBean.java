/*
 * Declares an empty class with no fields or methods, so instances carry nothing.
 */
package com.obvadex.ecloud.model;

public class DataBean {
}
