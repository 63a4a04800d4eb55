/*
 * Shows a bottom sheet that lists three string resources as rows in a RecyclerView, with dividers
 * between the rows. When a row is tapped, the sheet dismisses itself and then reports that row's
 * text and position to the optional listener set through setSharedClickListener.
 */
package com.telrotec.ikui.widget.bottondialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.utils.IKOnClickListener;
import com.telrotec.ikui.R;
import com.telrotec.ikui.databinding.DialogBottonAuthorityBinding;
import com.telrotec.ikui.databinding.ItemBottonListRvBinding;
import com.telrotec.ikui.widget.bottomsheet.IKBottomSheetFragments;
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;

import java.util.Arrays;
import java.util.List;

public class BottomSheetDialogFragment extends IKBottomSheetFragments<DialogBottonAuthorityBinding> {
    private OnSharedClickListener mSharedClickListener;

    /**
     * The strings are read from the application context when the fragment is constructed. Their
     * order fixes the positions reported to the listener: 0, 1 and 2.
     */
    private final List<String> actions = Arrays.asList(IKBaseApplication.context.getString(R.string.string_保存), IKBaseApplication.context.getString(R.string.string_添加为表情), IKBaseApplication.context
            .getString(R.string.string_取消));

    /**
     * Callers create instances through newInstance(); the framework uses this constructor on re-creation.
     */
    public BottomSheetDialogFragment() {
    }

    public static BottomSheetDialogFragment newInstance() {
        return new BottomSheetDialogFragment();
    }

    /**
     * Returns this so the call can be chained after newInstance(). The listener lives only in this
     * field, so a fragment that the framework re-creates starts with no listener until one is set
     * again.
     */
    public BottomSheetDialogFragment setSharedClickListener(OnSharedClickListener sharedClickListener) {
        mSharedClickListener = sharedClickListener;
        return this;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_botton_authority;
    }

    @Override
    protected void initView() {
        super.initView();
        // The divider decoration is added each time initView runs, and it sits on the same
        // RecyclerView that the adapter below fills.
        bindingView.adminRv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        AdminListAdapter adapter = new AdminListAdapter();
        adapter.setData(actions);
        bindingView.adminRv.setAdapter(adapter);
    }

    //通过onSharedClick()回调所点击的选项及其位置
    public interface OnSharedClickListener {
        void onSharedClick(String module, int position);
    }

    public class AdminListAdapter extends IKAdapter<String, BottomSheetDialogFragment.AdminListViewHolder> {
        @Override
        protected AdminListViewHolder onMQCreateViewHolder(ViewGroup parent, int viewType) {
            return new AdminListViewHolder(parent);
        }
    }

    public class AdminListViewHolder extends IKViewHolder<String, ItemBottonListRvBinding> {
        public AdminListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_botton_list_rv);
        }

        @Override
        public void onBindViewHolder(String model, int position) {
            bindingView.setTitle(model);
            bindingView.item.setOnClickListener(new IKOnClickListener() {
                @Override
                protected void onPerfectClick(@NonNull View view) {
                    // The sheet is dismissed before the callback runs. The callback still gets the
                    // model and position captured when this row was bound. With no listener set, a
                    // tap only closes the sheet.
                    dismiss();
                    if (mSharedClickListener != null) {
                        mSharedClickListener.onSharedClick(model, position);
                    }
                }
            });
        }
    }
}
