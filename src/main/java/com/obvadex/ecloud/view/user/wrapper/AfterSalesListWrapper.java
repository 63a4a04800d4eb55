/*
 * Builds an after-sales list fragment whose arguments carry a status filter. The filter is stored
 * as a Serializable enum under the key "type", and the no-argument constructor selects ALL.
 */
package com.obvadex.ecloud.view.user.wrapper;

import android.os.Bundle;

import com.obvadex.ecloud.view.user.aftersales.fragment.AfterSalesListFragment;

public class AfterSalesListWrapper {
    private final TYPE mType;

    public enum TYPE {
        ALL,
        TO_BE_SUBMITTED,
        TO_BE_RECEIVED,
        TO_BE_CONFIRMED,
        UNDER_REPAIR,
        CLOSED
    }

    public AfterSalesListWrapper() {
        mType = TYPE.ALL;
    }

    /**
     * A null type is stored as given and then put into the bundle as null.
     */
    public AfterSalesListWrapper(TYPE type) {
        this.mType = type;
    }

    public AfterSalesListFragment create() {
        AfterSalesListFragment fragment = new AfterSalesListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", mType);
        fragment.setArguments(bundle);
        return fragment;
    }
}
