/*
 * Holds one automatic backup setting: an id, an auto-backup state code, a backup type code, a
 * backup time string and a description. The numeric codes are kept as raw ints and the time as
 * text, with nothing converted or checked.
 */
package com.obvadex.ecloud.model;

public class CloudBackupSettingBean {

    /**
     * id
     */
    private int id;
    /**
     * 自动备份状态
     */
    private int auto_statue;
    /**
     * 备份类型
     */
    private int auto_type;
    /**
     * 备份时间
     */
    private String back_time;
    /**
     * 描述
     */
    private String type_info;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The accessors are named Auto_status while the field is auto_statue, so the bean property
     * name differs from the field name; tools that read fields directly see auto_statue.
     */
    public int getAuto_status() {
        return auto_statue;
    }

    public void setAuto_status(int auto_statue) {
        this.auto_statue = auto_statue;
    }

    public int getAuto_type() {
        return auto_type;
    }

    public void setAuto_type(int auto_type) {
        this.auto_type = auto_type;
    }

    public String getBack_time() {
        return back_time;
    }

    public void setBack_time(String back_time) {
        this.back_time = back_time;
    }

    public String getType_info() {
        return type_info;
    }

    public void setType_info(String type_info) {
        this.type_info = type_info;
    }
}
