/*
 * Base presenter holding a view between attachView and detachView. detachView cancels the pending
 * call and dialog and swaps in the subclass's null object, so after detach getView never returns
 * null and late callbacks reach a do-nothing view.
 */
package com.obvadex.ecloud.base;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import okhttp3.Call;

public abstract class MvpPresenter<V extends MvpView> {
    private V mvpView;
    protected Call call;
    protected AlertDialog dialog;

    public MvpPresenter() {

    }

    public MvpPresenter(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 添加View
     */
    public final void attachView(V view) {
        this.mvpView = view;
    }

    /**
     * 移除View
     */
    public void detachView() {
        if(call != null)
            call.cancel();
        if(dialog != null)
            dialog.cancel();

        this.mvpView = getNullObject();
    }

    /**
     * 返回View
     */
    protected final V getView() {
        return mvpView;
    }

    /**
     * 返回一个空对象，防止空指针
     */
    @NonNull
    protected abstract V getNullObject();

}
