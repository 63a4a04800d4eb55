/*
 * Exposes a list of ContactsBean entries through the public data field.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.ContactsBean;

import java.util.List;

public class ContactsListResult extends BaseBean {
    public List<ContactsBean> data;
}
