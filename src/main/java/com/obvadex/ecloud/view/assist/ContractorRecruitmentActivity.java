/*
 * Runs the contractor-recruitment screen. init registers with EventBus and creates the presenter,
 * then setUpData asks the ContractorRecruitmentManager singleton to load the applicant's record.
 * The UPDATE_APPLY event copies the manager's bean into infoBean and lays out the form according
 * to the manager's status; click listeners are attached only at that point, so no click handler
 * runs before infoBean is set. Each of the four photo rows either opens the gallery or offers a
 * replace/view-large sheet; a gallery pick updates infoBean and the thumbnail and is uploaded
 * through the manager, whose outcome returns as events. The submit button either validates and
 * sends an application or saves a poster through the presenter, which answers through the
 * ContractorRecruitmentView callbacks.
 */
package com.obvadex.ecloud.view.assist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.gallery.model.Item;
import com.obvadex.ecloud.gallery.view.GalleryActivity;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.ContractorRecruitmentBean;
import com.obvadex.ecloud.repository.ContractorRecruitmentManager;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.main.MainActivity;
import com.obvadex.ecloud.weight.BottomSheetListFragment;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 类的描述:工程商招募
 */
public class ContractorRecruitmentActivity extends TitleActivity implements ContractorRecruitmentView {

    /**
     * Created and attached in init and detached in onDestroy, so it only reports back while this
     * activity is alive.
     */
    private ContractorRecruitmentPresenter presenter;

    /**
     * Form area: made visible when the record has loaded, and hidden again when a successful
     * application swaps in layoutApply.
     */
    @BindView(R.id.container)
    View container;
    /**
     * Result panel filled in by the two showApply...SuccessView methods after an application
     * succeeds.
     */
    @BindView(R.id.layout_apply)
    View layoutApply;
    /**
     * Shown until the first UPDATE_APPLY event arrives.
     */
    @BindView(R.id.loading_layout)
    View loadingLayout;

    /**
     * These separator and hint views are shown only for statuses -1 and 2, where the form can
     * still be edited.
     */
    @BindView(R.id.qr_line)
    View lineQr;
    @BindView(R.id.shop_photo_hint)
    View shopPhotoHint;
    @BindView(R.id.business_license_hint)
    View businessLicenseHint;
    @BindView(R.id.card_hint)
    View cardHint;

    @BindView(R.id.apply_img)
    ImageView applyImg;
    @BindView(R.id.black_hint)
    TextView blackHint;
    @BindView(R.id.gary_hint)
    TextView garyHint;
    @BindView(R.id.blue_hint)
    TextView blueHint;

    @BindView(R.id.layout_qrcode)
    View layoutQrCode;
    @BindView(R.id.layout_shop_photo)
    View layoutShopPhoto;
    @BindView(R.id.layout_business_license)
    View layoutBusinessLicense;
    @BindView(R.id.layout_card)
    View layoutCard;
    @BindView(R.id.layout_invitation_code)
    View layoutInvitationCode;

    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.add_hint)
    TextView addHint;
    /**
     * Placeholder text for an empty photo row; changePicView shows it instead of the image
     * whenever the row has no picture path.
     */
    @BindView(R.id.shop_photo)
    TextView shopPhoto;
    @BindView(R.id.business_license)
    TextView businessLicense;
    @BindView(R.id.qrcode)
    TextView qrCode;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.card)
    TextView card;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView phone;
    /**
     * Button on the result panel; it opens the mini program with the qrLink returned by
     * onApplySuccess.
     */
    @BindView(R.id.add)
    TextView add;

    @BindView(R.id.img_shop_photo)
    SimpleDraweeView imgShopPhoto;
    @BindView(R.id.img_business_license)
    SimpleDraweeView imgBusinessLicense;
    @BindView(R.id.img_qrcode)
    SimpleDraweeView imgQrCode;
    @BindView(R.id.img_card)
    SimpleDraweeView imgCard;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.invitation_code)
    EditText invitationCode;

    /**
     * Null until UPDATE_APPLY; afterwards the form writes name, invitation code and picked photos
     * into it before it is sent by presenter.applyInfo.
     */
    private ContractorRecruitmentBean infoBean;
    private LoadingDialog loadingDialog;

    /**
     * Two fixed sheet entries; their order matters because the sheet handler treats position 0 as
     * replace and any other position as view large.
     */
    private List<CheckBean> list;
    /**
     * Created lazily once and reused for every photo row.
     */
    private BottomSheetListFragment bottomSheetListFragment;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_contractor_recruitment;
    }

    /**
     * Passes the caller's value to the new activity as the "from" extra.
     */
    public static void start(Activity activity, int from) {
        Intent intent = new Intent(activity, ContractorRecruitmentActivity.class);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ContractorRecruitmentActivity.class);
        activity.startActivity(intent);
    }

    private int from;

    @Override
    protected void setUpView() {

    }

    @Override
    protected void init() {
        // Must stay paired with the unregister in onDestroy; without it onEvent never fires and
        // the screen stays on the loading layout.
        EventBus.getDefault().register(this);
        presenter = new ContractorRecruitmentPresenter();
        presenter.attachView(this);
        loadingDialog = new LoadingDialog(this);

        // Entries are "change picture" and "view large picture".
        list = new ArrayList<>();
        list.add(new CheckBean("更换图片"));
        list.add(new CheckBean("查看大图"));
    }

    private void showBottomList(int type) {
        // Built only on first use, so the option list is set only once.
        if (bottomSheetListFragment == null) {
            bottomSheetListFragment = new BottomSheetListFragment();
            bottomSheetListFragment.setList(list);
        }
        // The listener is replaced on every call so that its captured type is the row just tapped;
        // a listener kept from an earlier call would act on the earlier row.
        bottomSheetListFragment.setOnItemClickListener(new BottomSheetListFragment.OnItemClickListener() {
            @Override
            public void onItemClick(CheckBean bean, int position) {
                // Position 0 starts the gallery for the same row code, so a picked image replaces
                // the current one.
                if (position == 0) {
                    startGallery(type);
                } else {
                    // Maps the row code to the picture to enlarge, e.g. the shop photo row passes
                    // 513, so the large view shows infoBean.shopPhoto.
                    switch (type) {
                        case 512:
                            BigPhotoActivity.start(ContractorRecruitmentActivity.this, infoBean.userCard, "个人名片");
                            break;
                        case 513:
                            BigPhotoActivity.start(ContractorRecruitmentActivity.this, infoBean.shopPhoto, "店面照片");
                            break;
                        case 514:
                            BigPhotoActivity.start(ContractorRecruitmentActivity.this, infoBean.businessLicense, "营业执照");
                            break;
                        case 515:
                            BigPhotoActivity.start(ContractorRecruitmentActivity.this, infoBean.qrCode, "个人微信二维码");
                            break;
                    }
                }
            }
        });
        bottomSheetListFragment.show(getSupportFragmentManager(), "show");
    }

    /**
     * Called on each UPDATE_APPLY event. It refreshes the thumbnails and phone number, switches
     * visibility by status, and only then attaches the click listeners.
     */
    private void initView() {
        initImg();
        phone.setText(ContractorRecruitmentManager.getInstance().getPhone());
        // Statuses -1 and 2 give the editable form with a submit-application button and no QR row;
        // 0 and 4 give a read-only view with no submit button; 1, 3 and 5 give a read-only view
        // whose button exports a poster. Any other value keeps the layout's defaults.
        switch (ContractorRecruitmentManager.getInstance().getStatus()) {
            case -1:
                getTitleView().setText("申请信息");
                layoutQrCode.setVisibility(View.GONE);
                lineQr.setVisibility(View.GONE);
                submit.setVisibility(View.VISIBLE);
                submit.setText("提交申请");
                hint.setVisibility(View.VISIBLE);
                addHint.setVisibility(View.GONE);
                layoutInvitationCode.setVisibility(View.VISIBLE);
                name.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.GONE);

                businessLicenseHint.setVisibility(View.VISIBLE);
                shopPhotoHint.setVisibility(View.VISIBLE);
                cardHint.setVisibility(View.VISIBLE);

                break;
            case 0:
            case 4:
                getTitleView().setText("认证信息");
                submit.setVisibility(View.GONE);
                hint.setVisibility(View.GONE);
                addHint.setVisibility(View.VISIBLE);
                layoutInvitationCode.setVisibility(View.GONE);
                lineQr.setVisibility(View.GONE);
                layoutQrCode.setBackgroundResource(R.drawable.ripple_bottom_dp10);
                name.setVisibility(View.GONE);
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(ContractorRecruitmentManager.getInstance().getName());

                businessLicenseHint.setVisibility(View.GONE);
                shopPhotoHint.setVisibility(View.GONE);
                cardHint.setVisibility(View.GONE);

                break;
            case 1:
            case 3:
            case 5:
                getTitleView().setText("认证信息");
                changePicView(imgQrCode, qrCode, infoBean.qrCode);
                submit.setVisibility(View.VISIBLE);
                submit.setText("导出个人海报");
                hint.setVisibility(View.GONE);
                addHint.setVisibility(View.VISIBLE);
                layoutInvitationCode.setVisibility(View.GONE);
                lineQr.setVisibility(View.GONE);
                layoutQrCode.setBackgroundResource(R.drawable.ripple_bottom_dp10);
                name.setVisibility(View.GONE);
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(ContractorRecruitmentManager.getInstance().getName());

                businessLicenseHint.setVisibility(View.GONE);
                shopPhotoHint.setVisibility(View.GONE);
                cardHint.setVisibility(View.GONE);

                break;
            case 2:
                getTitleView().setText("申请信息");
                layoutQrCode.setVisibility(View.GONE);
                lineQr.setVisibility(View.GONE);
                submit.setVisibility(View.VISIBLE);
                submit.setText("提交申请");
                hint.setVisibility(View.VISIBLE);
                addHint.setVisibility(View.GONE);
                layoutInvitationCode.setVisibility(View.VISIBLE);
                name.setVisibility(View.VISIBLE);
                // Status 2 differs from -1 only in pre-filling the editable name from the manager.
                name.setText(ContractorRecruitmentManager.getInstance().getName());
                tvName.setVisibility(View.GONE);

                businessLicenseHint.setVisibility(View.VISIBLE);
                shopPhotoHint.setVisibility(View.VISIBLE);
                cardHint.setVisibility(View.VISIBLE);
                break;
        }
        initListener();
    }

    /**
     * Redraws all four photo rows from infoBean, showing the image or its placeholder.
     */
    private void initImg() {
        changePicView(imgCard, card, infoBean.userCard);

        changePicView(imgShopPhoto, shopPhoto, infoBean.shopPhoto);

        changePicView(imgBusinessLicense, businessLicense, infoBean.businessLicense);

        changePicView(imgQrCode, qrCode, infoBean.qrCode);
    }

    @Override
    protected void setUpData() {
        // Does not return the data; the result arrives later as an UPDATE_APPLY event handled in
        // onEvent.
        ContractorRecruitmentManager.getInstance().loadInfo();
    }

    @Override
    protected void noNetWork() {

    }

    /**
     * The activity itself is the listener, so every tap is routed through onClick.
     */
    private void initListener() {
        add.setOnClickListener(this);
        submit.setOnClickListener(this);
        addHint.setOnClickListener(this);
        layoutCard.setOnClickListener(this);
        layoutQrCode.setOnClickListener(this);
        layoutShopPhoto.setOnClickListener(this);
        layoutBusinessLicense.setOnClickListener(this);
    }

    /**
     * Builds a WeChat request that opens a page of the release mini program. qrLink and title are
     * appended to the page path as query parameters exactly as given, then the request is sent
     * through the IWXAPI instance created for this context.
     */
    public static void toWeChatScanDirect(Context context, String qrLink, String title) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = "pages/qrcode/qrcode?qrlink=" + qrLink + "&title=" + title;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    @Override
    public void onClick(View v) {
        // Lets TitleActivity handle its own views before this screen's checks.
        super.onClick(v);
        // This button uses qr_code from the loaded record, while the result-panel add button uses
        // qrLink from onApplySuccess.
        if (v == addHint) {
            toWeChatScanDirect(this, infoBean.qr_code, infoBean.staff_title);
        } else if (v == layoutCard) {
            // A row that already has a non-empty picture path offers the replace/view sheet; an
            // empty row goes straight to the gallery.
            if (infoBean.userCard != null && !TextUtils.isEmpty(infoBean.userCard.getPicturePath())) {
                //查看大图或更换
                showBottomList(512);
            } else {
                startGallery(512);
            }
        } else if (v == layoutShopPhoto) {
            if (infoBean.shopPhoto != null && !TextUtils.isEmpty(infoBean.shopPhoto.getPicturePath())) {
                //查看大图或更换
                showBottomList(513);
            } else {
                startGallery(513);
            }
        } else if (v == layoutBusinessLicense) {
            if (infoBean.businessLicense != null && !TextUtils.isEmpty(infoBean.businessLicense.getPicturePath())) {
                //查看大图或更换
                showBottomList(514);
            } else {
                startGallery(514);
            }
        } else if (v == layoutQrCode) {
            if (infoBean.qrCode != null && !TextUtils.isEmpty(infoBean.qrCode.getPicturePath())) {
                //查看大图或更换
                showBottomList(515);
            } else {
                startGallery(515);
            }
        } else if (v == submit) {
            // These are the statuses for which initView labels the button as a poster export.
            if (ContractorRecruitmentManager.getInstance().getStatus() == 1
                    || ContractorRecruitmentManager.getInstance().getStatus() == 3
                    || ContractorRecruitmentManager.getInstance().getStatus() == 5) {
                // Storage permission is requested at runtime only on API 23 and later; older
                // versions grant it at install, so the download starts directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestRuntimePermissions(MainActivity.PERMISSIONS_STORAGE, new PermissionListener() {
                        @Override
                        public void granted() {
                            downloadPicture();
                        }

                        @Override
                        public void denied(List<String> deniedPermissions) {
                            Alerter.createError(ContractorRecruitmentActivity.this).setText(getString(R.string.please_give_permission_first)).show();
                        }
                    });
                } else {
                    //保存
                    downloadPicture();
                }
            } else if (ContractorRecruitmentManager.getInstance().getStatus() == -1
                    || ContractorRecruitmentManager.getInstance().getStatus() == 2) {
                //申请
                infoBean.name = getText(name);
                // The company name is required; the method returns before any network call when it
                // is blank.
                if (TextUtils.isEmpty(infoBean.name)) {
                    Alerter.createError(this).setText("公司名称不能为空").show();
                    return;
                }
                infoBean.invitation_code = getText(invitationCode);

                // The invitation code is optional, but when given it needs at least 6 characters:
                // "12345" is rejected, while "" and "123456" pass. Length is the only check.
                if (!TextUtils.isEmpty(infoBean.invitation_code) && infoBean.invitation_code.length() < 6) {
                    Alerter.createError(this).setText("邀请码格式错误").show();
                    return;
                }

                // The dialog is closed again by onApplySuccess or onFailed.
                loadingDialog.setContent("申请中...");
                loadingDialog.show();
                presenter.applyInfo(infoBean);

            }
        } else if (v == add) {
            // qrLink is only set in onApplySuccess, and this panel is shown only after that call.
            toWeChatScanDirect(this, infoBean.qrLink, infoBean.staff_title);
        }

    }

    /**
     * Result panel used when the application carried an invitation code: its text tells the user
     * they are certified at once.
     */
    private void showApplyInvCodeSuccessView() {
        container.setVisibility(View.GONE);
        layoutApply.setVisibility(View.VISIBLE);
        setTitle("申请成功");
        applyImg.setImageResource(R.mipmap.img_invcode);
        blackHint.setText("成功认证星联官方工程商！");
        garyHint.setText("可立即享受工程商服务！");
        blueHint.setText("添加星联销售经理企业微信，服务更进一步！");
        add.setText("立即添加");
    }

    /**
     * Result panel used without an invitation code: its text says the submission awaits review.
     */
    private void showApplyNoInvCodeSuccessView() {
        container.setVisibility(View.GONE);
        layoutApply.setVisibility(View.VISIBLE);
        setTitle("提交成功");
        applyImg.setImageResource(R.mipmap.img_noinvcode);
        blackHint.setText("提交成功！");
        garyHint.setText("我们将在5个工作日内完成审核");
        blueHint.setText("添加星联运营专员企业微信加速审核！");
        add.setText("立即加速");
    }

    /**
     * 下载海报图片
     */
    private void downloadPicture() {
        // The dialog is closed by onPictureSaveSuccess or onFailed.
        loadingDialog.setContent("下载中...");
        loadingDialog.show();
        presenter.downloadImage();
    }

    /**
     * The row code is passed on as well. onActivityResult dispatches on a "type" extra using the
     * same 512–515 codes, so this value decides which field a pick replaces.
     */
    private void startGallery(int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestRuntimePermissions(MainActivity.PERMISSIONS_STORAGE, new PermissionListener() {
                @Override
                public void granted() {
                    GalleryActivity.start(ContractorRecruitmentActivity.this, 1, type);
                }

                @Override
                public void denied(List<String> deniedPermissions) {
                    Alerter.createError(ContractorRecruitmentActivity.this).setText(getString(R.string.please_give_permission_first)).show();
                }
            });
        } else {
            GalleryActivity.start(this, 1, type);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK, non-null data and a non-empty "list" is handled;
        // everything else is ignored without a message.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                ArrayList<Item> list = data.getParcelableArrayListExtra("list");
                // The default -1 matches no case below, so a result without a type changes
                // nothing.
                int type = data.getIntExtra("type", -1);
                if (list == null || list.size() == 0) {
                    return;
                }
                // Only the first picked item is used.
                Item item = list.get(0);
                LogUtils.i("保存地址为 = " + item.realPath);
                // Each case stores the item, redraws its row, and uploads the file under a field
                // key. For example, 514 uploads the pick as "business_license". The upload outcome
                // arrives later as UPDATE_PHOTO_SUCCESS or UPDATE_PHOTO_FAILED.
                switch (type) {
                    case 512:
                        infoBean.userCard = item;
                        changePicView(imgCard, card, infoBean.userCard);
                        ContractorRecruitmentManager.getInstance().updatePhoto("business_card", new File(infoBean.userCard.realPath));
                        break;
                    case 513:
                        infoBean.shopPhoto = item;
                        changePicView(imgShopPhoto, shopPhoto, infoBean.shopPhoto);
                        ContractorRecruitmentManager.getInstance().updatePhoto("shop_photo", new File(infoBean.shopPhoto.realPath));
                        break;
                    case 514:
                        infoBean.businessLicense = item;
                        changePicView(imgBusinessLicense, businessLicense, infoBean.businessLicense);
                        ContractorRecruitmentManager.getInstance().updatePhoto("business_license", new File(infoBean.businessLicense.realPath));

                        break;
                    case 515:
                        infoBean.qrCode = item;
                        changePicView(imgQrCode, qrCode, infoBean.qrCode);
                        ContractorRecruitmentManager.getInstance().updatePhoto("wechat_code", new File(infoBean.qrCode.realPath));
                        break;
                }
            }
        }
    }

    /**
     * Toggles between an image and its placeholder view: a null item or an empty picture path
     * shows the placeholder. Otherwise the image is drawn from the item's uri when present, or
     * from realPath parsed as a URI when it is not.
     */
    private void changePicView(SimpleDraweeView img, View view, Item item) {
        if (item == null || TextUtils.isEmpty(item.getPicturePath())) {
            img.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.VISIBLE);
            if (item.uri == null) {
                img.setImageURI(Uri.parse(item.realPath));
            } else {
                setLocalImg(img, item.uri);
            }
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Decodes the image at 120×120 so a full-size photo is not loaded into a small thumbnail.
     * Passing the old controller lets Fresco reuse it instead of building a fresh one.
     */
    private void setLocalImg(SimpleDraweeView img, Uri uri) {
        ResizeOptions resizeOptions = new ResizeOptions(120, 120);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(resizeOptions).build();

        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        PipelineDraweeControllerBuilder controllerBuilder = builder.setOldController(img.getController());
        PipelineDraweeController controller = (PipelineDraweeController) controllerBuilder.setImageRequest(request).build();
        img.setController(controller);

    }


    /**
     * Delivered on the main thread, so the handler can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean) {
        if (bean.id == EventBusConstant.UPDATE_APPLY) {
            // The only place infoBean is assigned; it then drives initView.
            infoBean = ContractorRecruitmentManager.getInstance().getBean();
            loadingLayout.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
            initView();
        } else if (bean.id == EventBusConstant.UPDATE_PHOTO_SUCCESS) {
            Alerter.createSuccess(this).setText("修改成功").show();
        } else if (bean.id == EventBusConstant.UPDATE_PHOTO_FAILED) {
            Alerter.createError(this).setText("修改失败").show();
        }
    }

    @Override
    public void loadApplySuccess() {

    }

    /**
     * Shared by apply and download failures; it closes whichever loading dialog is open before
     * showing the message.
     */
    @Override
    public void onFailed(String msg) {
        loadingDialog.dismiss();
        Alerter.createError(this).setText(msg).show();
    }

    @Override
    public void onPictureSaveSuccess() {
        loadingDialog.dismiss();
        Alerter.createSuccess(this).setText("已保存至相册").show();
    }

    @Override
    public void onApplySuccess(String qrcode, String staff_title) {
        loadingDialog.dismiss();
        infoBean.qrLink = qrcode;
        infoBean.staff_title = staff_title;
        if (TextUtils.isEmpty(infoBean.invitation_code)) {
            showApplyNoInvCodeSuccessView();
        } else {
            showApplyInvCodeSuccessView();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters and detaches before the activity is torn down, so no later event or
        // presenter callback reaches its views.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        super.onDestroy();
    }
}
