/*
 * Bottom sheet that shows a QR code bitmap with a line of text built from a remark, and offers two
 * actions: share the image, or save it to the system album. The caller sets the bitmap through
 * setQRCode and the remark through seRemark before the sheet is shown, because onViewCreated reads
 * both fields only once when the view is built. Sharing writes the bitmap to a file first, then
 * hands a ShareEntity to whichever share API ShareAPIFactory returns for it. Both actions dismiss
 * the sheet.
 */
package com.obvadex.ecloud.view.scan;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.ShareEntity;
import com.obvadex.ecloud.helper.share.ShareAPIFactory;
import com.obvadex.ecloud.utils.BitmapUtils;
import com.obvadex.ecloud.utils.TimeUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.entity.SharedModel;
import com.telrotec.ikui.widget.IKToast;

import java.io.File;

public class ShareQRCodeDialog extends BottomSheetDialogFragment {

    /**
     * Set by seRemark and used only as the format argument of the description text.
     */
    private String mRemark;
    private ShareEntity mMShareEntity;
    private Bitmap mBitmap;
    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_share_qr, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout share_wechat_ll = view.findViewById(R.id.ll_share_wechat);
        LinearLayout qr_code_save_ll = view.findViewById(R.id.ll_save_qr);
        ImageView qrcode_iv = view.findViewById(R.id.iv_qr_code);
        TextView desc_tv = view.findViewById(R.id.tv_desc);
        // The remark goes into the string resource as a format argument, so it must be set before
        // the view is created.
        desc_tv.setText(IKBaseApplication.context.getString(R.string.string_邀请共同管理,mRemark));
        // Shows whatever bitmap setQRCode stored; if none was set, the image view shows nothing.
        qrcode_iv.setImageBitmap(mBitmap);

        share_wechat_ll.setOnClickListener(v -> {
            shareWx(mBitmap);

        });


        // Saves the same bitmap that is displayed, shows a confirmation toast, then closes the
        // sheet.
        qr_code_save_ll.setOnClickListener(v -> {
            BitmapUtils.saveToSystemAlbum(getContext(), mBitmap);
            IKToast.create(getContext()).show(getResources().getString(R.string.string_保存成功));
            dismiss();
        });


    }

    /**
     * Writes the bitmap to a PNG named "<current timestamp>_share_image.png", so repeated shares
     * get distinct files. It records that file's name and absolute path on a new entity with model
     * WX_FRIEND, then lets the factory pick the share API for that entity.
     */
    private void shareWx( Bitmap myBitmap) {
        mMShareEntity = new ShareEntity();
        mMShareEntity.iconBitmap = myBitmap;
        File file = BitmapUtils.saveBitmapToFile(mMShareEntity.iconBitmap, TimeUtils.getCurrentTimestamp() + "_share_image.png", getActivity());
        mMShareEntity.iconName = file.getName();
        mMShareEntity.iconPath = file.getAbsolutePath();
        mMShareEntity.sharedModel = SharedModel.WX_FRIEND;

        ShareAPIFactory.getShareAPI(mMShareEntity).shared(getActivity(), mMShareEntity);

        // The sheet closes right after the share call returns.
        dismiss();
    }

    /**
     * Returns this, so the call can be chained straight into show().
     */
    public DialogFragment setQRCode(Bitmap bitmap) {
        mBitmap = bitmap;
        return this;
    }

    public void seRemark(String userName) {
        mRemark = userName;

    }
}
