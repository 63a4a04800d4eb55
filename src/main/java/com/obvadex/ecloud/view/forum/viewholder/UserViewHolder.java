/*
 * Binds the author row of a post's detail view by handing the entity to the data-binding layout,
 * and adds a long-press on the avatar. For a forum account flagged as admin, the long-press copies
 * the author id to the clipboard and shows a toast. For any other account, or when there is none,
 * it does nothing.
 */
package com.obvadex.ecloud.view.forum.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ItemForumDetailsUserBinding;
import com.obvadex.ecloud.entity.forum.ForumAccountEntity;
import com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity;
import com.obvadex.ecloud.manager.ForumAccountManager;
import com.obvadex.ecloud.utils.CopyUtils;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;

public class UserViewHolder extends IKViewHolder<ForumDetailsItemEntity, ItemForumDetailsUserBinding> {

    public UserViewHolder(ViewGroup group) {
        super(group, R.layout.item_forum_details_user);
    }

    @Override
    public void onBindViewHolder(ForumDetailsItemEntity entity, int position) {
        bindingView.setForumInfo(entity);
        bindingView.avatar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The account is read when the long-press happens, not at bind time, so
                // already-bound rows see changes in admin status. A null account counts as
                // non-admin.
                ForumAccountEntity forumInfo = ForumAccountManager.getInstance().getForumInfo();
                if (forumInfo != null && forumInfo.isAdmin()) {
                    CopyUtils.copyText(entity.getAuthorid());
                    IKToast.create(bindingView.avatar.getContext()).show(IKBaseApplication.context.getString(R.string.string_已复制用户id到粘贴板));
                }
                // Returns false, so the long-press is not reported as consumed.
                return false;
            }
        });

    }
}
