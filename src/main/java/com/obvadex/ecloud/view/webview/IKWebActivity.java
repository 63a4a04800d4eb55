/*
 * Concrete web page host that binds the shared base activity to IKWebViewModel and adds no
 * behaviour of its own.
 */
package com.obvadex.ecloud.view.webview;

import com.obvadex.ecloud.viewmodel.webview.IKWebViewModel;

public class IKWebActivity extends IKWebBaseActivity<IKWebViewModel> {

}
