/*
 * Holds update and contact details that are only read here: each field, the nested pair of string
 * lists included, has a getter and no setter, so it keeps its default unless filled from outside
 * these methods.
 */
package com.obvadex.ecloud.model;

import java.util.List;

public class AboutTelrotecBean {
    private boolean canUpdate;
    private String lastVersion;
    private UpgradMsg upgradMsg;
    private String TEL;
    private String webUrl;
    private String companyName;
    private String downloadLink;

    public boolean isCanUpdate() {
        return canUpdate;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public UpgradMsg getUpgradMsg() {
        return upgradMsg;
    }

    public String getTEL() {
        return TEL;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    /**
     * Static nested class, so it needs no outer instance; either of its two lists may be null.
     */
    public static class UpgradMsg {
        private List<String> add;
        private List<String> better;

        public List<String> getAdd() {
            return add;
        }

        public List<String> getBetter() {
            return better;
        }
    }
}
