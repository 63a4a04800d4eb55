/*
 * Holds three corrected device attributes, each with value, name and type, and reports whether
 * type or brand came from a custom entry.
 */
package com.obvadex.ecloud.entity.router.network.list;

import com.telrotec.common.entity.IKBaseEntity;

public class CorrectBean extends IKBaseEntity {

    public CorrectItemBean type;

    public CorrectItemBean brand;

    public CorrectItemBean model;

    public boolean isTypeCorrect(){
        // True only when type.type equals "custom"; type and its type field must both be non-null
        // or this throws.
        return !type.type.isEmpty()&&type.type.equals("custom");
    }
    public boolean isBrandCorrect(){
        // Same rule for brand; model has no such check.
        return !brand.type.isEmpty()&&brand.type.equals("custom");
    }

    public static class CorrectItemBean extends IKBaseEntity {
        public String value;
        public String name;
        public String type;
    }

}
