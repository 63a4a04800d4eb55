/*
 * View contract for NewToolPresenter; NULL is the no-op instance its getNullObject returns.
 */
package com.obvadex.ecloud.view.tool;

import com.obvadex.ecloud.base.MvpView;

public interface NewToolView extends MvpView {
     NewToolView NULL = new NewToolView(){
         @Override
         public void onFailed(String error) {

         }
     };
}
