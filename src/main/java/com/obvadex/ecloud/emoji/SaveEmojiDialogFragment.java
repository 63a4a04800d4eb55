/*
 * Bottom sheet that lists three actions for one image URL and runs the chosen one: saving the
 * image to the system album, uploading it as a custom emoji, or closing. Callers create it with
 * newInstance and set the URL through setImageUrl before showing it. initView fills a list from
 * the action strings. Each row's click handler compares its title with the same string resources
 * to decide what to run. The save and add paths share one loading dialog and close it, along with
 * the sheet, once their result arrives.
 */
package com.obvadex.ecloud.emoji;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.keybooard.EmojiClassBean;
import com.obvadex.ecloud.utils.UserAuthenticationUtils;
import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.utils.bitmap.BitmapUtils;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.utils.IKOnClickListener;
import com.telrotec.common.utils.PermissionUtils;
import com.telrotec.ikui.databinding.DialogBottonAuthorityBinding;
import com.telrotec.ikui.databinding.ItemBottonListRvBinding;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.ikui.widget.bottomsheet.IKBottomSheetFragments;
import com.telrotec.ikui.widget.dialog.LoadingDialog;
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class SaveEmojiDialogFragment extends IKBottomSheetFragments<DialogBottonAuthorityBinding> {


    /**
     * Row titles. The click handler matches rows against these exact resource strings, so any
     * title other than the first two falls through to the dismiss branch.
     */
    private List<String> actions = Arrays.asList(IKBaseApplication.context.getString(R.string.string_保存), IKBaseApplication.context.getString(R.string.string_添加为表情), IKBaseApplication.context.getString(R.string.string_取消));

    /**
     * Private, so instances come only from newInstance.
     */
    private SaveEmojiDialogFragment() {
    }

    // 创建一个实例的方法
    public static SaveEmojiDialogFragment newInstance() {
        return new SaveEmojiDialogFragment();
    }


    private String imageUrl;

    /**
     * Created in initView. Both actions rely on it, and they are reached only through row clicks
     * after the view exists.
     */
    private LoadingDialog loadingDialog;

    public SaveEmojiDialogFragment setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    @Override
    protected void initView() {
        super.initView();
        bindingView.adminRv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        AdminListAdapter adapter = new AdminListAdapter();
        adapter.setData(actions);
        loadingDialog = new LoadingDialog(getActivity());


        bindingView.adminRv.setAdapter(adapter);
    }

    private void onAddEmoji() {
        // Returns before any loading UI appears when checkLogin reports no logged-in user.
        if (!UserAuthenticationUtils.checkLogin(getActivity())) return;
        loadingDialog.show();
        com.obvadex.ecloud.keyboard.EmojiManager.Companion.getInstance().addCustomEmojiHttp(new EmojiClassBean.EmojiBean(imageUrl)).observe(this, emojiBeans -> {
            loadingDialog.dismiss();
            // A non-empty result list counts as success, while null or empty shows the failure
            // toast. The sheet is dismissed in both cases.
            if (emojiBeans != null && emojiBeans.size() > 0) {
                IKToast.create(getActivity()).show(getString(R.string.string_添加成功));
            } else {
                IKToast.create(getActivity()).show(getString(R.string.string_添加失败));
            }
            dismiss();
        });
    }

    private void onSave() {
        // Asks for storage permission first, and the save work starts only after the observer
        // receives a granted result.
        PermissionUtils.requestSaveImage(getActivity(), IKBaseApplication.context.getString(R.string.string_储存权限使用说明_), IKBaseApplication.context.getString(R.string.string_用于保存照片), IKBaseApplication.context.getString(R.string.string_保存)).observe(this, isGranted -> {
            if (!isGranted) {
                IKToast.create(getActivity()).show(getString(R.string.string_请开启存储权限));
                return;
            }
            loadingDialog.show();
            // Runs off the main thread because Glide's get() blocks. All UI work is posted back
            // through runOnUiThread of this activity, which the thread keeps even if the sheet
            // is closed meanwhile.
            FragmentActivity activity = requireActivity();
            new Thread(() -> {
                try {
                    String imageSuffix = ".jpeg";

                    // Picks the file extension. With no URL or no dot, .jpeg stays. Otherwise the
                    // text from the last dot is kept if it is a listed image type. For example,
                    // "x/b.png" keeps .png, while "host.com/b" yields ".com/b", which fails the
                    // pattern and becomes .jpeg.
                    if (imageUrl == null || (!imageUrl.contains("."))) {
                    } else {
                        imageSuffix = imageUrl.substring(imageUrl.lastIndexOf("."));
                        // 不是图片格式时使用默认后缀
                        if (!imageSuffix.matches("\\.(jpeg|jpg|png|gif)$")) {
                            imageSuffix = ".jpeg";
                        }
                    }
                    // GIFs go to saveToSystemAlbum by URL. Every other type is first decoded by
                    // Glide into a Bitmap.
                    if (imageSuffix.equals(".gif")) {
                        BitmapUtils.saveToSystemAlbum(activity, imageUrl, imageSuffix);

                    } else{
                        // Integer.MIN_VALUE for both sizes is Glide's Target.SIZE_ORIGINAL, so the
                        // image loads at full size. get() blocks this worker thread until the load
                        // finishes or throws.
                        Bitmap bitmap = Glide.with(activity).asBitmap().load(imageUrl).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();// load image
                        BitmapUtils.saveToSystemAlbum(activity, bitmap, imageSuffix);
                    }
                    activity.runOnUiThread(() -> {
                        loadingDialog.dismiss();
                        // isAdded guards dismiss because the sheet may already have been removed
                        // while the thread ran.
                        if (isAdded()) dismiss();
                        IKToast.create(activity).show(activity.getString(R.string.string_已保存至相册));
                    });

                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                    // A failed or interrupted load goes through the same cleanup as success but
                    // shows the failure toast.
                    activity.runOnUiThread(() -> {
                        loadingDialog.dismiss();
                        if (isAdded()) dismiss();
                        IKToast.create(activity).show(activity.getString(R.string.string_保存失败));
                    });

                }
            }).start();

        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_botton_authority;
    }

    /**
     * Creates one AdminListViewHolder per row. The rows come from the actions list passed to
     * setData in initView.
     */
    public class AdminListAdapter extends IKAdapter<String, AdminListViewHolder> {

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
                protected void onPerfectClick(View view) {
                    // Rows are identified by their displayed text, not by position, so the order
                    // of actions does not affect which handler runs.
                    if (model.equals(IKBaseApplication.context.getString(R.string.string_保存))) {
                        SaveEmojiDialogFragment.this.onSave();
                    } else if (model.equals(IKBaseApplication.context.getString(R.string.string_添加为表情))) {
                        SaveEmojiDialogFragment.this.onAddEmoji();
                    } else {
                        // Any other title, here the last entry, only closes the sheet.
                        SaveEmojiDialogFragment.this.dismiss();
                    }
                }
            });
        }
    }
}
