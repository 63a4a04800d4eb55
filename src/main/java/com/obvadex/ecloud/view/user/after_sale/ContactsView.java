/*
 * Callbacks the contacts presenter delivers to its screen, plus NULL, a no-op implementation that
 * ignores every call and is returned by the presenter's getNullObject.
 */
package com.obvadex.ecloud.view.user.after_sale;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.ContactsBean;

import java.util.List;

public interface ContactsView extends MvpView{

    void onLoadContactsSuccess(List<ContactsBean> list) ;

    void onAddContactSuccess();

    ContactsView NULL = new ContactsView() {
        @Override
        public void onLoadContactsSuccess(List<ContactsBean> list) {

        }

        @Override
        public void onAddContactSuccess() {

        }

        @Override
        public void onFailed(String message) {

        }
    } ;
}
