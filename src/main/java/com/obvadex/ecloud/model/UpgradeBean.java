/*
 * An upgrade notice: a new system version String and a list of UpdateContent, each holding a type
 * String and a String list. All fields are read-only, and any that are never filled stay null.
 */
package com.obvadex.ecloud.model;

import java.util.List;

public class UpgradeBean {
    private List<UpdateContent> update_content;
    private String new_system_ver;

    public List<UpdateContent> getUpdate_content() {
        return update_content;
    }

    public String getNew_system_ver() {
        return new_system_ver;
    }

    /**
     * Each entry pairs one type with its own content list, so reading an entry's content means
     * first getting it from update_content.
     */
    public static class UpdateContent {
        private String type;
        private List<String> content;

        public String getType() {
            return type;
        }

        public List<String> getContent() {
            return content;
        }
    }
}
