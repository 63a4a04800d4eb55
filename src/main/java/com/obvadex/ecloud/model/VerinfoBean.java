/*
 * Carries device version details in public fields with no methods; items such as support_lcd are
 * held as ints, not booleans.
 */
package com.obvadex.ecloud.model;

public class VerinfoBean {
    // CPU架构：可能值为mipsel、mipsbe、x86
    public String arch;
    //版本号
    public String version;
    //    编译日期，UNIX时间
    public long build_date;
    public String verstring;
    //    操作系统位数
    public String sysbit;
    public String verflags;
    public String modelname;
    public int support_i18n;
    public int is_enterprise;
    public int support_lcd;
}
