/*
 * Carries sign-in state through getters only, with no setters, so its fields stay false, 0 or null
 * unless something fills them by reflection.
 */
package com.obvadex.ecloud.model;

import java.util.List;

public class SignInBean {

    private boolean sign_status;
    private boolean has_free;
    /**
     * Starts null, so getHistory can return null and callers must check before iterating.
     */
    private List<Integer> history;
    private int point;
    private int days;
    private boolean is_sign;

    public boolean isSign_status() {
        return sign_status;
    }

    public boolean isHas_free() {
        return has_free;
    }

    public List<Integer> getHistory() {
        return history;
    }

    public int getPoint() {
        return point;
    }

    public int getDays() {
        return days;
    }

    public boolean isIs_sign() {
        return is_sign;
    }
}
