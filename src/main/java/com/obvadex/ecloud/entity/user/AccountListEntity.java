package com.obvadex.ecloud.entity.user;

/**
 * One account stored for quick switching; active is 1 for the signed-in one.
 */
public class AccountListEntity {

    private long id;
    private String email;
    private int active;

    public long getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public int getActive() {
        return active;
    }
}
