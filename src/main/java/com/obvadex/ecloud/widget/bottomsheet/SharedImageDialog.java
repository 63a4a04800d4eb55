/*
 * Shows a dialog with a shared image above a horizontal row of seven targets, ending with
 * save-to-album. The nested Builder does the work. Its constructor creates the dialog, inflates
 * the layout into it and sizes the window. setData and setOnSharedClickListener store inputs.
 * create fills the row, shows the entity's bitmap, wires the close button and returns the dialog
 * without showing it. Clicking a row item dismisses the dialog, then passes its SharedModel to the
 * listener.
 */
package com.obvadex.ecloud.widget.bottomsheet;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.DialogSharedIimageBinding;
import com.obvadex.ecloud.entity.ShareEntity;
import com.telrotec.common.utils.IKOnClickListener;
import com.telrotec.ikui.databinding.ItemSharedBinding;
import com.telrotec.ikui.entity.SharedModel;
import com.telrotec.ikui.helper.DisplayHelper;
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;
import com.telrotec.ikui.widget.recyclerview.decoration.builder.XLinearBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明:分享
 */
public class SharedImageDialog extends AppCompatDialog {

    public SharedImageDialog(@NonNull Context context) {
        // The window look comes from the IKDialog style resource.
        super(context, R.style.IKDialog);
    }

    /**
     * Each Builder owns one dialog, made in its constructor; every create call returns that same
     * instance.
     */
    public static class Builder {

        private final Activity activity;
        private final Context mContext;
        /**
         * Shared by the constructor, create and the view holders, so all of them act on one
         * dialog.
         */
        private final SharedImageDialog mDialog;
        /**
         * Inflated without a parent and attached below through addContentView.
         */
        private final DialogSharedIimageBinding dialogBinding;
        private SharedAdapter sharedAdapter;
        private OnSharedClickListener mOnSharedClickListener;
        private ShareEntity mShareEntity;

        public Builder(@NonNull Activity activity) {
            this.activity = activity;
            this.mContext = activity;
            mDialog = new SharedImageDialog(activity);
            dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_shared_iimage, null, false);
            // MATCH_PARENT makes the content fill the window that is sized next.
            mDialog.addContentView(dialogBinding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Window window = mDialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // A width factor of 1.00 keeps the full screen width. Height is 90% of the screen: a
            // 1080 x 2340 screen gives 1080 x 2106, and the int cast drops any fraction.
            layoutParams.width = (int) (DisplayHelper.getScreenWidth(activity) * 1.00f);
            layoutParams.height = (int) (DisplayHelper.getScreenHeight(activity) * 0.9f);
            window.setAttributes(layoutParams);
        }

        public Builder setOnSharedClickListener(OnSharedClickListener l) {
            this.mOnSharedClickListener = l;
            return this;
        }

        /**
         * Call setData first, since a null entity makes the bitmap line throw
         * NullPointerException. Set the listener before the dialog is shown, because holders read
         * it when they bind.
         */
        public SharedImageDialog create() {
            // The seven-item list is built once per Builder.
            if (sharedAdapter == null) {
                sharedAdapter = new SharedAdapter();
                List<SharedModel> list = new ArrayList<>();
                list.add(SharedModel.WX_FRIEND);
                list.add(SharedModel.WX_FRIENDSHIP_CIRCLE);
                list.add(SharedModel.QQ_FRIEND);
                list.add(SharedModel.QQ_ZONE);
                list.add(SharedModel.WE_COM);
                list.add(SharedModel.DING_DING);
                list.add(SharedModel.SAVE_ALBUM);
                sharedAdapter.setData(list);
            }

            // The layout manager uses the dialog's context, while the decoration uses the activity
            // context kept in mContext.
            dialogBinding.dialogRlv.setLayoutManager(new LinearLayoutManager(mDialog.getContext(), RecyclerView.HORIZONTAL, false));
            dialogBinding.dialogRlv.addItemDecoration(getItemDecoration());
            dialogBinding.dialogRlv.setAdapter(sharedAdapter);
            // The image is set only here, so setData after create does not change the image shown.
            dialogBinding.dialogImage.setImageBitmap(mShareEntity.iconBitmap);
            dialogBinding.dialogClose.setOnClickListener(new IKOnClickListener() {
                @Override
                protected void onPerfectClick(View v) {
                    // Closing only dismisses; the share listener is not called.
                    mDialog.dismiss();
                }
            });

            initListener();
            return mDialog;
        }


        /**
         * Inner to Builder so its holders can reach mDialog and mOnSharedClickListener.
         */
        public class SharedAdapter extends IKAdapter<SharedModel, SharedViewHolder> {

            @Override
            protected SharedViewHolder onMQCreateViewHolder(ViewGroup viewGroup, int i) {
                // One holder type for all items; the view type i is ignored.
                return new SharedViewHolder(viewGroup);
            }
        }

        /**
         * The decoration adds dp_16 spacing, with the first-top and last line flags enabled.
         */
        private RecyclerView.ItemDecoration getItemDecoration() {
            return new XLinearBuilder(mContext)
                    .setSpacing(R.dimen.dp_16)
                    .setShowFirstTopLine(true)
                    .setShowLastLine(true)
                    .build();
        }


        public class SharedViewHolder extends IKViewHolder<SharedModel, ItemSharedBinding> {

            public SharedViewHolder(@NonNull ViewGroup parent) {
                super(parent, R.layout.item_shared);
            }

            @Override
            public void onBindViewHolder(SharedModel model, int position) {
                bindingView.setModel(model);
                // Without a listener at bind time, the item gets no click handler.
                if (mOnSharedClickListener != null) {
                    bindingView.item.setOnClickListener(new IKOnClickListener() {
                        @Override
                        protected void onPerfectClick(View v) {
                            // Dismiss happens before the callback, matching the two bottom-sheet
                            // variants.
                            mDialog.dismiss();
                            mOnSharedClickListener.onSharedClick(model);
                        }
                    });
                }
            }
        }

        public Builder setData(ShareEntity shareEntity) {
            // Only stores the entity; create reads its iconBitmap.
            this.mShareEntity = shareEntity;
            return this;
        }

        private void initListener() {

        }
    }

    /**
     * Receives the clicked item's model, including SAVE_ALBUM.
     */
    public interface OnSharedClickListener {

        void onSharedClick(SharedModel type);
    }

}
