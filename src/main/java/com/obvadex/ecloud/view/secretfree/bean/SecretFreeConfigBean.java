/*
 * Holds secret-free configuration flags as strings, and converts them to booleans where only the
 * exact string "1" counts as true.
 */
package com.obvadex.ecloud.view.secretfree.bean;

import com.telrotec.common.entity.IKEntity;

public class SecretFreeConfigBean extends IKEntity {

    public String is_owner;
    public String is_open;

    public String has_other_device;
    public String show_banner;

    public boolean isOwner() {
        // Putting the literal first makes a null field give false instead of throwing.
        return "1".equals(is_owner);
    }

    public boolean isOpen() {
        return "1".equals(is_open);
    }

    public boolean hasOtherDevice() {
        return "1".equals(has_other_device);
    }

    public boolean showBanner() {
        return "1".equals(show_banner);
    }
}
