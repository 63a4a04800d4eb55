/*
 * Pairs a domain label with its count; the count is kept as text.
 */
package com.obvadex.ecloud.model;

public class DomainTopBean {

    public String label;
    public String count;
}
