/*
 * Bottom sheet that lists action labels. Its type chooses between the fixed post actions, the
 * fixed comment actions, or a list the caller supplies. Callers get it from newInstance and chain
 * the setters before showing it, because initView reads type and the custom list once to fill the
 * list. Tapping a row closes the sheet and hands the label text and the stored AdminOperateData to
 * the listener. The delete label is drawn in red.
 */
package com.obvadex.ecloud.view.forum.admin;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.DialogAdminAuthorityBinding;
import com.obvadex.ecloud.databinding.ItemAdminListRvBinding;
import com.obvadex.ecloud.view.forum.admin.bean.AdminOperateData;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.utils.IKOnClickListener;
import com.telrotec.ikui.widget.bottomsheet.IKBottomSheetFragments;
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;

import java.util.Arrays;
import java.util.List;

public class AdminAuthorityListDialog extends IKBottomSheetFragments<DialogAdminAuthorityBinding> {

    public static final int TYPE_ADMIN_AUTHORITY_POST = 100;

    public static final int TYPE_ADMIN_AUTHORITY_COMMENT = 101;

    public static final int TYPE_USER_AUTHORITY_CUSTOMIZE = 102;

    /**
     * Labels are resolved from the application context when the dialog is built. The listener
     * receives this text, so callers must compare against the same string resources.
     */
    private List<String> actions = Arrays.asList(
            IKBaseApplication.context.getString(R.string.string_移动帖子),
            IKBaseApplication.context.getString(R.string.string_沉贴),
            IKBaseApplication.context.getString(R.string.string_删除),
            IKBaseApplication.context.getString(R.string.string_取消)
    );

    private List<String> actionsComment = Arrays.asList(
            IKBaseApplication.context.getString(R.string.string_回复1),
            IKBaseApplication.context.getString(R.string.string_复制评论),
            IKBaseApplication.context.getString(R.string.string_删除),
            IKBaseApplication.context.getString(R.string.string_取消)
            );

    /**
     * The custom list is empty until setCustomizeList replaces it.
     */
    private List<String> customize = Arrays.asList();

    private AdminOperateData mData;

    /**
     * With no setType call, the post actions are shown.
     */
    private int type = TYPE_ADMIN_AUTHORITY_POST;

    /**
     * The constructor is private, so instances come only from newInstance.
     */
    private AdminAuthorityListDialog() {}

    public AdminAuthorityListDialog setData(AdminOperateData mData) {
        this.mData = mData;
        return this;
    }

    public static AdminAuthorityListDialog newInstance() {
        return new AdminAuthorityListDialog();
    }

    public AdminAuthorityListDialog setType(int type) {
        this.type = type;
        return this;
    }

    public AdminAuthorityListDialog setCustomizeList(List<String> customize) {
        this.customize = customize;
        return this;
    }

    @Override
    protected void initView() {
        super.initView();
        bindingView.adminRv.setLayoutManager(new LinearLayoutManager(getContext()));
        AdminListAdapter adapter = new AdminListAdapter();
        // A type other than the three constants never calls setData, so the adapter keeps whatever
        // data it starts with.
        if (type == TYPE_ADMIN_AUTHORITY_POST){
            adapter.setData(actions);
        }else if (type == TYPE_ADMIN_AUTHORITY_COMMENT){
            adapter.setData(actionsComment);
        }else if (type == TYPE_USER_AUTHORITY_CUSTOMIZE){
            adapter.setData(customize);
        }
        bindingView.adminRv.setAdapter(adapter);
    }

    private OnSharedClickListener mSharedClickListener;

    public AdminAuthorityListDialog setSharedClickListener(OnSharedClickListener sharedClickListener) {
        this.mSharedClickListener = sharedClickListener;
        return this;
    }

    public interface OnSharedClickListener{
        void onSharedClick(String action,AdminOperateData data);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_admin_authority;
    }
    public class AdminListAdapter extends IKAdapter<String, AdminListViewHolder> {

        @Override
        protected AdminListViewHolder onMQCreateViewHolder(ViewGroup parent, int viewType) {
            return new AdminListViewHolder(parent);
        }

    }

    public class AdminListViewHolder extends IKViewHolder<String, ItemAdminListRvBinding> {

        public AdminListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_admin_list_rv);
        }

        @Override
        public void onBindViewHolder(String model, int position) {
            bindingView.setTitle(model);
            // The delete row is found by comparing with the localized label, not by its position
            // in the list.
            if (IKBaseApplication.context.getString(R.string.string_删除).equals(model)){
                bindingView.title.setTextColor(Color.parseColor("#D92828"));
            }else{
                bindingView.title.setTextColor(Color.parseColor("#666666"));
            }
            bindingView.item.setOnClickListener(new IKOnClickListener(){

                @Override
                protected void onPerfectClick(View v) {
                    // The sheet is dismissed first, and then the listener runs even when it opens
                    // another dialog.
                    dismiss();
                    // The label is passed as shown, together with the data given to setData, which
                    // may be null.
                    if (mSharedClickListener != null) mSharedClickListener.onSharedClick(model,mData);
                }
            });
        }
    }
}
