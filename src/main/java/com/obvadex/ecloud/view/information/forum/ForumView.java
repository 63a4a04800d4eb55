/*
 * Declares the callbacks ForumPresenter makes after each request, together with NULL, an
 * implementation whose every method has an empty body.
 */
package com.obvadex.ecloud.view.information.forum;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.ForumDetailsBean;
import com.obvadex.ecloud.model.ForumDetailsItemBean;
import com.obvadex.ecloud.model.ForumItemBean;
import com.obvadex.ecloud.model.ForumTypeBean;

import java.util.List;

public interface ForumView extends MvpView {
     void loadTabSuccess(List<ForumTypeBean> data);

     void loadForumListSuccess(List<ForumItemBean> data);

     /**
      * Receives the first entry of a successful details reply, with its text items already
      * converted.
      */
     void loadForumDetailsSuccess(ForumDetailsBean currentForum);

     void loadForumDetailsFailed(String msg);

     void onAdminSuccess();

     /**
      * data may be null or empty, and every entry arrives with type 4.
      */
     void loadCommentSuccess(List<ForumDetailsItemBean> data);

     void sendCommentSuccess();

     void sendCommentFailed(String msg);

     /**
      * b is true only when the reply code was 200.
      */
     void onFavoriteComplete(boolean b);


     /**
      * Returned by ForumPresenter.getNullObject. It also overrides onFailed, which comes from
      * MvpView, so every call on it does nothing.
      */
     ForumView NULL = new ForumView() {
          @Override
          public void loadTabSuccess(List<ForumTypeBean> data) {

          }

          @Override
          public void loadForumListSuccess(List<ForumItemBean> data) {

          }

          @Override
          public void loadForumDetailsSuccess(ForumDetailsBean currentForum) {

          }

          @Override
          public void loadForumDetailsFailed(String msg) {

          }

          @Override
          public void onAdminSuccess() {

          }

          @Override
          public void onFailed(String msg) {

          }

          @Override
          public void loadCommentSuccess(List<ForumDetailsItemBean> data) {

          }

          @Override
          public void sendCommentSuccess() {

          }

          @Override
          public void sendCommentFailed(String msg) {

          }

          @Override
          public void onFavoriteComplete(boolean b) {

          }
     };
}
