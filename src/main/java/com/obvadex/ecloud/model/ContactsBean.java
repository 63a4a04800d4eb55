/*
 * Serializable contact record with public address parts, phone, name, ids and a selection flag.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;

public class ContactsBean implements Serializable {
    public long    user_id;
    public int     id;
    public String  city;
    public String  phone;
    public String  name;
    public String  address;
    public String  province;
    public String  county;

    public boolean select;

    /**
     * Joins province, city, county and address with single spaces; a null part appears as the text
     * "null".
     */
    public String getAddress(){
        return province+" "+city+" "+county+" "+address;
    }
}
