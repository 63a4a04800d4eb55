/*
 * Holds one address entry, typed as IP, MAC, IP range or IP packet, and splits its text content
 * into parts for each type.
 */
package com.obvadex.ecloud.model;

public class AddIpBean {

    private Type type;
    private String content;

    public enum Type{
        IP, MAC, IP_SEGMENT, IP_PACKET
    }

    public AddIpBean(Type type){
        this.type = type;
    }

    public AddIpBean() {
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String[] getIp(){
        String[] s = content.split("\\.");

        if (s[3].contains("/")) {
            String[] str = new String[5];
            str[0] = s[0];
            str[1] = s[1];
            str[2] = s[2];

            String[] s2 = s[3].split("/");
            str[3] = s2[0];
            str[4] = s2[1];

            s = str;
        }

        return s;
    }

    public String[] getMac(){
        return content.split(":");
    }

    public String[][] getIpSegment(){
        String[][] ip = new String[2][4];
        String[] s = content.split("-");

        String[] start = s[0].split("\\.");

        String[] end = s[1].split("\\.");

        ip[0] = start;
        ip[1] = end;

        return ip;
    }
}
