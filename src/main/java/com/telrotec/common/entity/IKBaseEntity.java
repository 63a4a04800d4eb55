/*
 * Result wrapper carrying a numeric code, a success flag, a message and two untyped payload slots,
 * plus paging flags (first, loadMore, noData) and a long id. Every field is set through a
 * constructor or a setter, and nothing here links one field to another, so callers keep code,
 * success and message consistent themselves.
 */
package com.telrotec.common.entity;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.R;

public class IKBaseEntity extends IKEntity {

    private int code;
    private boolean success = false;
    /**
     * Resolved each time an instance is built, so IKBaseApplication.context must be set before any
     * entity is created, or a NullPointerException is thrown; constructors that take a message
     * replace this default.
     */
    protected String message = IKBaseApplication.context.getString(R.string.string_网络异常);
    private boolean first;
    private Object obj;
    private Object obj2;
    private boolean loadMore;
    private long id;
    private boolean noData;

    public static final int CODE_SUCCESS = 2000;
    public static final int CODE_LOGIN_STATUS_ERROR = 2001;
    public static final int CODE_DELETE = 3001;

    public IKBaseEntity(){}

    public IKBaseEntity(String message) {
        this.message = message;
    }

    public IKBaseEntity(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Only the flag is set here; code stays 0 and message keeps the default text.
     */
    public IKBaseEntity(boolean success) {
        this.success = success;
    }

    public void setNoData(boolean noData) {
        this.noData = noData;
    }

    public boolean isNoData() {
        return noData;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj2(Object obj2) {
        this.obj2 = obj2;
    }

    public Object getObj2() {
        return obj2;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean isFirst() {
        return first;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * True only when code is exactly 200; it does not read success, so an entity with code 200 and
     * success false still returns true.
     */
    public boolean isCode() {
        return code == 200;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
