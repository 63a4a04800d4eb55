/*
 * Emoji value holding a name plus either an int resource id or a pcName string; each constructor
 * sets only one of them, leaving the other at its default (0 or null).
 */
package com.obvadex.ecloud.entity.emoji;

public class Emoji {
    public String name;
    public int res;
    public String pcName;

    public Emoji(String name, int res) {
        this.name = name;
        this.res = res;
    }

    public Emoji(String pcName, String name) {
        this.pcName = pcName;
        this.name = name;
    }

    public int getRes() {
        return res;
    }

    public String getName() {
        return name;
    }

    public String getPcName() {
        return pcName;
    }
}
