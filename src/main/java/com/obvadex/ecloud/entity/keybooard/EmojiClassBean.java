/*
 * Holds one emoji category: a type, an image, the emoji list, a nested category under customize
 * and a basic list. The constructor fills only type and list; the other fields stay null until
 * assigned.
 */
package com.obvadex.ecloud.entity.keybooard;

import com.telrotec.common.entity.IKEntity;

import java.util.List;

public class EmojiClassBean extends IKEntity {
    public String type;
    public String img;
    public List<EmojiBean> list;
    public EmojiClassBean customize;
    public List<EmojiBean> basic;

    public static class EmojiBean {
        /**
         * Only url is set here, so name and code stay null until assigned.
         */
        public EmojiBean(String url) {
            this.url = url;
        }

        public String url;
        public String name;
        public String code;
    }

    public EmojiClassBean(String type, List<EmojiBean> list) {
        this.type = type;
        this.list = list;
    }
}
