/*
 * Lets the user pick the active forum account from the list held by ForumAccountManager. The
 * Builder inflates the layout and sets the width to 85% of the screen; create() fills a
 * RecyclerView adapter with the stored accounts and sets the prompt title. Each row shows as
 * selected when its uid matches the manager's current forum info. Tapping a row marks it selected,
 * saves it through the manager and closes the dialog.
 */
package com.obvadex.ecloud.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.DialogForumAccountBinding;
import com.obvadex.ecloud.databinding.ItemForumAccountBinding;
import com.obvadex.ecloud.entity.forum.ForumAccountEntity;
import com.obvadex.ecloud.manager.ForumAccountManager;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.helper.DisplayHelper;
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;

/**
 * 论坛账号选择
 *
 */
public class ForumAccountDialog extends AppCompatDialog {

    private ForumAccountDialog(Context context) {
        super(context, R.style.IKDialog);
    }

    public static class Builder {

        private final Context mContext;
        private final ForumAccountDialog mDialog;
        private DialogForumAccountBinding dialogBinding;
        private final Activity activity;
        /**
         * Default prompt text; setTitle replaces it and must be called before create(), which is
         * where it is applied.
         */
        private String mTitle = IKBaseApplication.context.getString(R.string.string_选择账号);

        public Builder(Activity activity) {
            this.activity = activity;
            this.mContext = activity;
            this.mDialog = new ForumAccountDialog(activity);
            this.dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_forum_account, null, false);

            mDialog.addContentView(
                    dialogBinding.getRoot(),
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            );
            Window window = mDialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // For example, a 1080 px wide screen gives 918 px.
            layoutParams.width = (int) (DisplayHelper.getScreenWidth(activity) * 0.85);
            window.setAttributes(layoutParams);
        }

        public ForumAccountDialog create() {
            ForumAccountAdapter adapter = new ForumAccountAdapter();
            adapter.setData(ForumAccountManager.getInstance().getForumAccountList());
            // Cancelable only when an account is already current; with none, the user has to tap a
            // row to close the dialog.
            mDialog.setCancelable(ForumAccountManager.getInstance().getForumInfo() != null);
            dialogBinding.rlv.setLayoutManager(new LinearLayoutManager(mContext));
            dialogBinding.rlv.setAdapter(adapter);
            adapter.setOnItemClickListener((data, position) -> {
                // The flag is set on the entity before saving so the stored record carries the
                // selection.
                data.setSelect(true);
                ForumAccountManager.getInstance().saveForumAccount(data);
                mDialog.dismiss();
            });
            initListener();
            dialogBinding.promptTextView.setText(mTitle);
            return mDialog;
        }

        private void initListener() {

        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }
    }

    /**
     * 账号列表
     */
    public static class ForumAccountAdapter extends IKAdapter<ForumAccountEntity, ForumAccountViewHolder> {
        /**
         * Every view type gets the same holder.
         */
        @Override
        protected ForumAccountViewHolder onMQCreateViewHolder(ViewGroup parent, int viewType) {
            return new ForumAccountViewHolder(parent);
        }
    }

    /**
     * 账号ViewHolder
     */
    private static class ForumAccountViewHolder extends IKViewHolder<ForumAccountEntity, ItemForumAccountBinding> {
        public ForumAccountViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_forum_account);
        }

        @Override
        public void onBindViewHolder(ForumAccountEntity data, int position) {
            bindingView.setAccountInfo(data);
            ForumAccountEntity forumInfo = ForumAccountManager.getInstance().getForumInfo();
            // Selected only when a current account exists, the row has a uid and both uids are
            // equal; TextUtils.equals treats two nulls as equal, which is why the row uid is
            // checked for null first.
            bindingView.setSelected(forumInfo != null && data.getUid() != null && TextUtils.equals(forumInfo.getUid(), data.getUid()));
        }
    }
}
