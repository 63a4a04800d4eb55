/*
 * Holds one language choice for the settings list: its display name, an abbreviation and whether
 * it is the selected row.
 */
package com.obvadex.ecloud.view.setting.data;

import com.telrotec.common.entity.IKEntity;

public class LanguageBean extends IKEntity {
    public String language;
    public String abbreviation;
    public boolean isSelect;
    public LanguageBean(String language,String abbreviation,boolean isSelect){
        this.language=language;
        this.abbreviation=abbreviation;
        this.isSelect=isSelect;
    }
}
