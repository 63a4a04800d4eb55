/*
 * Runs a step-by-step real-name authentication flow inside a ViewPager whose swiping is turned
 * off, so pages change only through onIKClick, which is guarded by four unlock flags. In
 * enterprise mode the pager holds four pages: company info, legal person info, face auth and
 * success. In person mode it holds only the personal info and success pages. Each page view calls
 * back into this activity through OnAuthClickListener, and each step uploads images or calls the
 * view model, then raises the next flag and navigates. Face verification runs through ZIMFacade
 * with a certify id from the view model, and a successful scan creates the record and opens the
 * final tab. All four page views share the view model's single data object, which initData hands
 * to them.
 */
package com.obvadex.ecloud.view.user.authentication;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.content.res.AppCompatResources;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ActivityAuthenticationLayoutBinding;
import com.obvadex.ecloud.entity.AuthenticationBean;
import com.obvadex.ecloud.utils.BitmapUtils;
import com.obvadex.ecloud.view.user.authentication.adapter.AuthenticationViewPagerAdapter;
import com.obvadex.ecloud.view.user.authentication.bean.CertifyIdBean;
import com.obvadex.ecloud.view.user.authentication.dialog.FaceScanDialog;
import com.obvadex.ecloud.view.user.authentication.viewmodel.AuthenticationViewModel;
import com.obvadex.ecloud.view.user.authentication.widget.CompanyInfoView;
import com.obvadex.ecloud.view.user.authentication.widget.FaceAuthView;
import com.obvadex.ecloud.view.user.authentication.widget.FaceRecognitionSuccessView;
import com.obvadex.ecloud.view.user.authentication.widget.LegalPersonInfoView;
import com.obvadex.ecloud.view.user.authentication.wrapper.AuthenticationWrapper;
import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.imageuploader.ImageBean;
import com.telrotec.common.network.bean.ResultData;
import com.telrotec.common.utils.EnvironmentUtils;
import com.telrotec.ikui.activity.IKUIActivity;
import com.telrotec.ikui.theme.IKUIThemeOptions;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.ikui.widget.dialog.DialogButtonOptions;
import com.telrotec.ikui.widget.dialog.IKDialog;
import com.telrotec.ikui.widget.dialog.OnIKDialogClickListener;
import com.king.zxing.util.CodeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements OnAuthClickListener so the button actions of every page view registered in initView
 * come back to this activity, which owns all navigation and network chaining.
 */
public class AuthenticationActivity extends IKUIActivity<AuthenticationViewModel, ActivityAuthenticationLayoutBinding> implements OnAuthClickListener {

    /**
     * 企业信息View
     */
    private CompanyInfoView companyInfoView;
    /**
     * 法人/负责人信息View
     */
    private LegalPersonInfoView legalPersonInfoView;
    /**
     * 人脸识别View
     */
    private FaceAuthView faceAuthView;
    /**
     * 人脸识别成功View
     */
    private FaceRecognitionSuccessView faceRecognitionSuccessView;

    /**
     * Pager adapter fed with list; it is filled once in initView and not replaced afterwards.
     */
    private AuthenticationViewPagerAdapter adapter;

    /**
     * Pages in pager order: four entries in enterprise mode and two in person mode, which is why
     * the tab-to-page mappings in onIKClick switch on isPerson.
     */
    private List<View> list;

    /**
     * 是否可以查看
     */
    private boolean isEnterprise = true;
    /**
     * Unlock flags for tabs 2 to 4; onIKClick ignores a tab whose flag is false. Only isEnterprise
     * starts true, so only the first tab is reachable on entry.
     */
    private boolean isLegalPerson = false;
    private boolean isFaceRecognition = false;
    private boolean isComplete = false;

    /**
     * 是否为详情
     */
    private boolean isDetailsData = false;

    /**
     * Read from the intent; when true, leaving the company or personal step first requires
     * loadExpireVerify to succeed.
     */
    private boolean isOverdue = false;

    @Override
    protected IKUIThemeOptions initTheme() {
        return new IKUIThemeOptions.Builder()
                .setTitleText(getResources().getString(R.string.string_返回))
                .build();
    }

    @Override
    protected void initView() {
        // Only an authType equal to "person" selects the two-page personal flow; null, empty or
        // any other value falls to the enterprise flow.
        String authType = getIntent().getStringExtra(AuthenticationWrapper.AUTH_TYPE);
        isDetailsData = getIntent().getBooleanExtra(AuthenticationWrapper.AUTHENTICATION_TYPE, false);
        isOverdue = getIntent().getBooleanExtra(AuthenticationWrapper.IS_OVERDUE, false);
        // Stored on the shared data object so every page view and later request sees the chosen
        // type.
        viewModel.data.auth_type = authType;
        // Swiping is off so a user cannot drag past a step whose flag is still false.
        bindingView.authenticationViewPager.setUserInputEnabled(false);
        list = new ArrayList<>();
        companyInfoView = new CompanyInfoView(this);
        faceAuthView = new FaceAuthView(this);
        faceRecognitionSuccessView = new FaceRecognitionSuccessView(this);
        legalPersonInfoView = new LegalPersonInfoView(this);
        adapter = new AuthenticationViewPagerAdapter();
        bindingView.authenticationViewPager.setAdapter(adapter);

        // The company tab is hidden and tab 2 is relabelled; isLegalPerson is raised before
        // calling onIKClick, otherwise the tab-2 guard would ignore the call, and the call selects
        // page 0.
        if (!TextUtils.isEmpty(authType) && authType.equals("person")) {
            viewModel.setPerson(true);
            list.add(legalPersonInfoView);
            list.add(faceRecognitionSuccessView);
            bindingView.tabItem1.setVisibility(View.GONE);
            bindingView.tabItem2Tv.setText("个人信息");
            bindingView.tabItem1Hint.setVisibility(View.GONE);
            legalPersonInfoView.setPerson(true);
            faceAuthView.setPerson(true);
            isLegalPerson = true;
            onIKClick(bindingView.tabItem2);
        } else {
            list.add(companyInfoView);
            list.add(legalPersonInfoView);
            list.add(faceAuthView);
            list.add(faceRecognitionSuccessView);
        }
        // The list is handed to the adapter only after all pages for the chosen mode are added,
        // then the adapter is refreshed once.
        adapter.setList(list);
        adapter.notifyDataSetChanged();

        companyInfoView.setOnAuthClickListener(this);
        legalPersonInfoView.setOnAuthClickListener(this);
        faceAuthView.setOnAuthClickListener(this);
        faceRecognitionSuccessView.setOnAuthClickListener(this);

        // Back press is routed by the current page. Page 0 asks before leaving. Page 1 finishes in
        // person mode (the success page there) or returns to the company tab. Page 2 lets
        // faceAuthView show its dialog, and page 3 finishes. The callback is created enabled, so
        // it takes over back handling while this activity is active.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                int position = bindingView.authenticationViewPager.getCurrentItem();
                if (position == 0) {
                    showReturnDialog();
                } else if (position == 1) {
                    if (viewModel.isPerson()) {
                        onCompleteClick();
                    } else {
                        onIKClick(bindingView.tabItem1);
                    }
                } else if (position == 2) {
                    faceAuthView.showDialog();
                } else if (position == 3) {
                    onCompleteClick();
                }
            }
        });

    }

    /**
     * The 退出 text sits on the cancel button, and only that button gets a listener, which finishes
     * the activity; the confirm button, labelled 取消, has no listener set here.
     */
    public void showReturnDialog() {
        new IKDialog.Builder(this)
                .setContentText("当前退出将清空所填信息\n再次进入需重新认证")
                .setCancelText(IKBaseApplication.context.getString(R.string.string_退出))
                .setConfirmText(IKBaseApplication.context.getString(R.string.string_取消))
                .setOnCancelListener(new OnIKDialogClickListener() {
                    @Override
                    public void onDialogBtnClick(View v, DialogButtonOptions dialogButtonOptions) {
                        finish();
                    }
                }).show();
    }

    @Override
    protected void initData() {
        // Each page view receives the same viewModel.data object, so fields filled on one page are
        // visible to the others. This dereferences the views, so it must run after initView has
        // created them.
        companyInfoView.setRequestData(viewModel.data);
        companyInfoView.setViewModel(viewModel);
        companyInfoView.setDetailsData(isDetailsData);
        legalPersonInfoView.setRequestData(viewModel.data);
        legalPersonInfoView.setViewModel(viewModel);
        legalPersonInfoView.setDetailsData(isDetailsData);
        faceAuthView.setRequestData(viewModel.data);
        faceAuthView.setViewModel(viewModel);
        faceAuthView.setDetailsData(isDetailsData);
        faceRecognitionSuccessView.setRequestData(viewModel.data);
        faceRecognitionSuccessView.setViewModel(viewModel);
        faceRecognitionSuccessView.setDetailsData(isDetailsData);

        // Every status update from the view model goes to the AuthenticationBean overload of
        // onAuthenticationStatus.
        viewModel.getAuthenticationStatus().observe(this, this::onAuthenticationStatus);
    }

    /**
     * Pushes the fetched status to every page. In details mode it clears the first two flags,
     * raises isFaceRecognition just long enough to pass the tab-3 guard, then lowers it again,
     * leaving the user on page 2 with every tab locked.
     */
    private void onAuthenticationStatus(AuthenticationBean bean) {
        companyInfoView.setData(bean);
        legalPersonInfoView.setData(bean);
        faceAuthView.setData(bean);
        faceRecognitionSuccessView.setData(bean);
        if (isDetailsData) {
            isEnterprise = false;
            isLegalPerson = false;
            isFaceRecognition = true;
            onIKClick(bindingView.tabItem3);
            isFaceRecognition = false;
        }
    }

    @Override
    public void onIKClick(View view) {
        // Each tab branch first checks its own flag and returns silently when it is false, so any
        // code that navigates must raise the matching flag before calling this, as in initView,
        // isResubmittedContentSame and showFaceScanDialog.
        if (view == bindingView.tabItem1) {
            if (!isEnterprise) {
                return;
            }
            // The selected tab gets the isselected icon and #48A0FD text, and the other three get
            // the plain icon and #666666; every branch repeats this pattern for its own tab.
            bindingView.tabItem1Img.setImageResource(R.drawable.ic_authentication_isselected);
            bindingView.tabItem2Img.setImageResource(R.drawable.ic_authentication_selected);
            bindingView.tabItem3Img.setImageResource(R.drawable.ic_authentication_selected);
            bindingView.tabItem4Img.setImageResource(R.drawable.ic_authentication_selected);
            bindingView.tabItem1Tv.setTextColor(Color.parseColor("#48A0FD"));
            bindingView.tabItem2Tv.setTextColor(Color.parseColor("#666666"));
            bindingView.tabItem3Tv.setTextColor(Color.parseColor("#666666"));
            bindingView.tabItem4Tv.setTextColor(Color.parseColor("#666666"));
            bindingView.authenticationViewPager.setCurrentItem(0);
        } else if (view == bindingView.tabItem2) {
            if (!isLegalPerson) {
                return;
            }
            bindingView.tabItem1Img.setImageResource(R.drawable.ic_authentication_selected);
            bindingView.tabItem2Img.setImageResource(R.drawable.ic_authentication_isselected);
            bindingView.tabItem3Img.setImageResource(R.drawable.ic_authentication_selected);
            bindingView.tabItem4Img.setImageResource(R.drawable.ic_authentication_selected);
            bindingView.tabItem1Tv.setTextColor(Color.parseColor("#666666"));
            bindingView.tabItem2Tv.setTextColor(Color.parseColor("#48A0FD"));
            bindingView.tabItem3Tv.setTextColor(Color.parseColor("#666666"));
            bindingView.tabItem4Tv.setTextColor(Color.parseColor("#666666"));
            // Personal info is page 0 in the two-page person list and page 1 in the four-page
            // enterprise list.
            bindingView.authenticationViewPager.setCurrentItem(viewModel.isPerson() ? 0 : 1);
        } else if (view == bindingView.tabItem3) {
            if (!isFaceRecognition) {
                return;
            }
            bindingView.tabItem1Img.setImageResource(R.drawable.ic_authentication_selected);
            bindingView.tabItem2Img.setImageResource(R.drawable.ic_authentication_selected);
            bindingView.tabItem3Img.setImageResource(R.drawable.ic_authentication_isselected);
            bindingView.tabItem4Img.setImageResource(R.drawable.ic_authentication_selected);
            bindingView.tabItem1Tv.setTextColor(Color.parseColor("#666666"));
            bindingView.tabItem2Tv.setTextColor(Color.parseColor("#666666"));
            bindingView.tabItem3Tv.setTextColor(Color.parseColor("#48A0FD"));
            bindingView.tabItem4Tv.setTextColor(Color.parseColor("#666666"));
            // Page 2 exists only in the four-page enterprise list.
            bindingView.authenticationViewPager.setCurrentItem(2);
        } else if (view == bindingView.tabItem4) {
            if (!isComplete) {
                return;
            }
            // Reaching the final tab clears every flag, including isComplete itself, so no tab can
            // be reopened afterwards.
            isEnterprise = false;
            isComplete = false;
            isLegalPerson = false;
            isFaceRecognition = false;
            bindingView.tabItem1Img.setImageResource(R.drawable.ic_authentication_selected);
            bindingView.tabItem2Img.setImageResource(R.drawable.ic_authentication_selected);
            bindingView.tabItem3Img.setImageResource(R.drawable.ic_authentication_selected);
            bindingView.tabItem4Img.setImageResource(R.drawable.ic_authentication_isselected);
            bindingView.tabItem1Tv.setTextColor(Color.parseColor("#666666"));
            bindingView.tabItem2Tv.setTextColor(Color.parseColor("#666666"));
            bindingView.tabItem3Tv.setTextColor(Color.parseColor("#666666"));
            bindingView.tabItem4Tv.setTextColor(Color.parseColor("#48A0FD"));
            // The success page is index 1 of the two-page list or index 3 of the four-page list.
            bindingView.authenticationViewPager.setCurrentItem(viewModel.isPerson() ? 1 : 3);
        }
    }

    /**
     * Uploads the certificate image with upload kind 1 only while certificate_image is still
     * empty; once it is set, a retry skips the upload and goes straight on. A failed upload shows
     * the server message and stays on the page.
     */
    @Override
    public void onEnterpriseClick() {
        List<ImageBean> list = new ArrayList<>();
        if (TextUtils.isEmpty(viewModel.data.certificate_image)) {
            showLoading();
            list.add(new ImageBean(viewModel.data.certificate_path));
            viewModel.uploadImages(list, 1).observe(this, listResultData -> {
                dismissLoading();
                if (listResultData.isSuccess()) {
                    isResubmittedContentSame();
                } else {
                    IKToast.create(this).show(listResultData.getMessage());
                }
            });
        } else {
            isResubmittedContentSame();
        }
    }

    /**
     * 重新提交是否内容变化了
     */
    public void isResubmittedContentSame() {
        // For an overdue record the expiry check must succeed before tab 2 is unlocked. On failure
        // the loading indicator is dismissed and the user stays on the current page without a
        // message.
        if (isOverdue) {
            showLoading();
            viewModel.loadExpireVerify().observe(this, resultData -> {
                dismissLoading();
                if (resultData.isSuccess()) {
                    isLegalPerson = true;
                    onIKClick(bindingView.tabItem2);
                }
            });
        } else {
            // Raising the flag before onIKClick is required, or the tab-2 guard returns without
            // navigating.
            isLegalPerson = true;
            onIKClick(bindingView.tabItem2);
        }
    }

    /**
     * Same overdue gate as isResubmittedContentSame: onPersonal runs only after loadExpireVerify
     * reports success, or at once when the record is not overdue.
     */
    @Override
    public void onPersonalInfoClick() {
        if (isOverdue) {
            viewModel.loadExpireVerify().observe(this, resultData -> {
                dismissLoading();
                if (resultData.isSuccess()) {
                    onPersonal();
                }
            });
        } else {
            onPersonal();
        }
    }

    /**
     * Uploads only the ID card sides whose stored value is empty, with upload kind 2; each
     * ImageBean gets the local path for both arguments. For example, with id_card_front set and
     * id_card_back empty, only id_card_back_path is uploaded. After success, person mode goes
     * straight to face recognition, while enterprise mode offers the scan-choice dialog.
     */
    private void onPersonal() {
        if (TextUtils.isEmpty(viewModel.data.id_card_back) || TextUtils.isEmpty(viewModel.data.id_card_front)) {
            showLoading();
            List<ImageBean> list = new ArrayList<>();
            if (TextUtils.isEmpty(viewModel.data.id_card_front)) {
                list.add(new ImageBean(viewModel.data.id_card_front_path, viewModel.data.id_card_front_path));
            }
            if (TextUtils.isEmpty(viewModel.data.id_card_back)) {
                list.add(new ImageBean(viewModel.data.id_card_back_path, viewModel.data.id_card_back_path));
            }
            if (!list.isEmpty()) {
                viewModel.uploadImages(list, 2).observe(this, listResultData -> {
                    dismissLoading();
                    if (listResultData.isSuccess()) {
                        if (viewModel.isPerson()) {
                            onFaceRecognitionClick();
                        } else {
                            showFaceScanDialog();
                        }
                    } else {
                        IKToast.create(this).show(listResultData.getMessage());
                    }
                });
            } else {
                if (viewModel.isPerson()) {
                    onFaceRecognitionClick();
                } else {
                    showFaceScanDialog();
                }
            }
        } else {
            if (viewModel.isPerson()) {
                onFaceRecognitionClick();
            } else {
                dismissLoading();
                showFaceScanDialog();
            }
        }
    }

    private void showFaceScanDialog() {
        // A true result from canContinueRealNameAuth blocks the step with the out-of-attempts
        // toast; onEnterpriseInfoClick and onFaceRecognitionClick use the same check.
        if (viewModel.getMBean().canContinueRealNameAuth()) {
            IKToast.create(this).show("今日认证次数已用完，等待24之后再试！");
            return;
        }
        // 显示扫脸选项对话框
        String canUserText = "今日扫脸验证机会（" + viewModel.getMBean().getConfig().getEntPersonNumber() + "/" + viewModel.getMBean().getConfig().ent_person_number_total + "）";
        Log.e("authenticationView", canUserText);
        FaceScanDialog.show(this, canUserText, new FaceScanDialog.OnOptionSelectedListener() {
            @Override
            public void onFaceScan() {
                // 用户选择现场扫脸
                onFaceRecognitionClick();
            }

            @Override
            public void onQRCodeScan() {
                // 用户选择二维码扫脸
                onGenerateCodeClick();
                // Navigation here does not wait for the code request. It locks tabs 1 and 2 and
                // briefly raises isFaceRecognition to reach page 2, where faceAuthView shows the
                // QR image once onloadCode supplies it.
                isEnterprise = false;
                isLegalPerson = false;
                isFaceRecognition = true;
                onIKClick(bindingView.tabItem3);
                isFaceRecognition = false;

            }
        });
    }


    /**
     * Entry point from the company page; it is blocked by the same attempt check as the other face
     * steps before the certified-enterprise lookup.
     */
    @Override
    public void onEnterpriseInfoClick() {
        if (viewModel.getMBean().canContinueRealNameAuth()) {
            // 如果没有剩余次数，提示用户
            IKToast.create(this).show("今日认证次数已用完，等待24之后再试！");
            return;
        }
        onLoadCertifiedEnt();

    }

    /**
     * On success the loading indicator stays up because onPersonalInfoClick continues the chain
     * and a later step dismisses it. On failure the enterprise data is submitted through
     * loadSubmit so onLoadSubmit refreshes all pages, and then the error toast shows.
     */
    private void onLoadCertifiedEnt() {
        showLoading();
        viewModel.loadCertifiedEnt().observe(this, certifiedEntResultData -> {
            if (certifiedEntResultData.isSuccess()) {
                onPersonalInfoClick();
            } else {
                dismissLoading();
                viewModel.loadSubmit("enterprise").observe(this, this::onLoadSubmit);
                IKToast.create(this).show(certifiedEntResultData.getMessage());
            }
        });
    }

    @Override
    public void onFaceRecognitionClick() {
        if (viewModel.getMBean().canContinueRealNameAuth()) {
            // 如果没有剩余次数，提示用户
            IKToast.create(this).show("今日认证次数已用完，等待24之后再试！");
            return;
        }
        showLoading();
        // initZIMF must run before getMetaInfos is read; a null result stops the flow before any
        // certify id is requested.
        viewModel.initZIMF(this);
        if (viewModel.getMetaInfos() == null) {
            IKToast.create(this).show("阿里云人脸识别SDK初始化失败");
            dismissLoading();
            return;
        }
        // The method reference resolves to the ResultData<CertifyIdBean> overload of
        // onAuthenticationStatus, not the AuthenticationBean one, based on the LiveData's type.
        viewModel.getGetCertifyId().observe(this, this::onAuthenticationStatus);
    }

    @Override
    public void onGenerateCodeClick() {
        // Creates the record with "0" first and fetches the code only after that succeeds; the
        // loading indicator stays up across both calls until onloadCode dismisses it.
        showLoading();
        viewModel.loadCreate("0").observe(this, resultData -> {
            if (resultData.isSuccess()) {
                viewModel.loadCode().observe(this, this::onloadCode);
            } else {
                dismissLoading();
                IKToast.create(this).show(resultData.getMessage());
            }
        });
    }

    @Override
    public void onGetCodeClick() {
        // Fetches the code again without the loadCreate("0") step and without showing the loading
        // indicator first.
        viewModel.loadCode().observe(this, this::onloadCode);
    }

    private void onloadCode(ResultData<CertifyIdBean> resultData) {
        dismissLoading();
        if (resultData.isSuccess()) {
            // The returned qrcode value is appended to the web domain, and the combined string is
            // what gets stored and encoded.
            viewModel.setQrcode(EnvironmentUtils.getWebDomain() + resultData.getData().qrcode);
            viewModel.setQrCodeId(resultData.getData().id);
            Drawable logo = AppCompatResources.getDrawable(this, R.drawable.ic_code_logo);
            // The logo drawable is drawn at its intrinsic size onto an ARGB_8888 bitmap, because
            // CodeUtils takes the logo as a Bitmap.
            Bitmap bitmap = Bitmap.createBitmap(logo.getIntrinsicWidth(), logo.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            logo.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            logo.draw(canvas);

            // Encodes the full URL at 300 pixels with the logo overlaid at a 0.26 ratio, then
            // passes the image to faceAuthView for display.
            Bitmap codeBitmap = CodeUtils.createQRCode(viewModel.getQrcode(), 300, bitmap, 0.26f);
            faceAuthView.setQrCode(codeBitmap);
        } else {
            IKToast.create(this).show(resultData.getMessage());
        }
    }

    @Override
    public void onCancelCodeClick() {
        showLoading();
        // The loading indicator shown here is dismissed in onCancelCode whether or not the cancel
        // succeeds.
        viewModel.loadCancelCode().observe(this, this::onCancelCode);
    }

    private void onCancelCode(ResultData<Object> resultData) {
        dismissLoading();
        // A successful cancel restores the entry state, with only isEnterprise true, and returns
        // to tab 1; in person mode that tab is hidden and the pager moves to page 0, the personal
        // info page.
        if (resultData.isSuccess()) {
            isEnterprise = true;
            isLegalPerson = false;
            isFaceRecognition = false;
            isComplete = false;
            onIKClick(bindingView.tabItem1);
        } else {
            IKToast.create(this).show(resultData.getMessage());
        }
    }

    @Override
    public void saveImage(Bitmap bitmap) {
        // Saves the bitmap passed in by a page view to the system album, then confirms with a
        // toast.
        BitmapUtils.saveToSystemAlbum(this, bitmap);
        IKToast.create(this).show(getString(R.string.string_已保存至相册));
    }

    private void onAuthenticationStatus(ResultData<CertifyIdBean> resultData) {
        dismissLoading();
        // On failure it returns to tab 2, which works only while isLegalPerson is still true, and
        // clears isFaceRecognition.
        if (!resultData.isSuccess()) {
            IKToast.create(this).show(resultData.getMessage());
            onIKClick(bindingView.tabItem2);
            isFaceRecognition = false;
            return;
        }
        // The certify id is written to data.certify_id before the facade is built; verify then
        // receives viewModel.getCertifyId().
        viewModel.data.certify_id = resultData.getData().CertifyId;
        ZIMFacade mZimFacade = ZIMFacadeBuilder.create(this);
        mZimFacade.setCustomUIConfig(0, getZIMJsonConfig());
        mZimFacade.verify(viewModel.getCertifyId(), true, (ZIMResponse response) -> {
            String resText = "";
            // Known codes get fixed Chinese messages; any other code falls back to the response's
            // retMessageSub.
            switch (response.code) {
                case 1000:
                    resText = "刷脸成功";
                    break;
                case 1001:
                    resText = "系统错误";
                    break;
                case 1003:
                    resText = "验证中断";
                    break;
                case 2006:
                    resText = "刷脸失败，请核实提交信息";
                    break;
                case 2002:
                    resText = "网络错误";
                    break;
                case 2003:
                    resText = "客户端设备时间错误";
                    break;
                default:
                    resText = response.retMessageSub;
                    break;
            }
            // Only code 1000 moves the flow forward: it creates the record with "1", and
            // onloadCreate opens the final tab. Every other code shows its message, and 2006 also
            // submits as person or legal_person so onLoadSubmit refreshes all pages.
            if (1000 == response.code) {
                showLoading();
                viewModel.loadCreate("1").observe(AuthenticationActivity.this, AuthenticationActivity.this::onloadCreate);
            } else {
                IKToast.create(AuthenticationActivity.this).show(resText);
                if (response.code == 2006) {
                    Log.e("authenticationView", "刷脸失败");
                    viewModel.loadSubmit(viewModel.isPerson() ? "person" : "legal_person").observe(AuthenticationActivity.this, AuthenticationActivity.this::onLoadSubmit);
                }
            }
            return true;
        });
    }

    /**
     * Ignores its result argument and refreshes every page from getMBean; faceAuthView takes it
     * through setDatas rather than setData.
     */
    private void onLoadSubmit(ResultData<Object> resultData) {
        companyInfoView.setData(viewModel.getMBean());
        legalPersonInfoView.setData(viewModel.getMBean());
        faceAuthView.setDatas(viewModel.getMBean());
        faceRecognitionSuccessView.setData(viewModel.getMBean());
    }

    /**
     * Builds a nested object with guideConfig and faceConfig colour and banner keys for
     * setCustomUIConfig; any exception while building returns "{}" instead.
     */
    private String getZIMJsonConfig() {
        try {
            JSONObject guideConfig = new JSONObject();
            guideConfig.put("agrtUnSelColor", "#4CA4F7");
            guideConfig.put("agrtSelBgColor", "#4CA4F7");
            guideConfig.put("bannerImg", "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAQAAAAEACAMAAAEcq2jCAAAACXBIWXMAAAsSAAALEgHS3X78AAAAsVBMVEX///9IoP2Avf5IoP1utP5IoP2Cvv5IoP13uP5IoP2Ev/5IoP18u/5IoP2GwP5IoP2Iwf5IoP2Kwv5IoP2GwP6NxP5IoP2Kwv5IoP2Qxf6Hwf6NxP5IoP2Wyf5IoP2VyP6ay/+Tx/6Zyv6fzf9IoP2dzP+jz/+p0v+o0v+u1f9IoP1PpP1Wp/1cq/1jrv5qsv5xtf53uf5+vP6FwP6Mw/6Tx/6Zyv+gzv+n0f+u1f+02P/q0M3SAAAAKnRSTlMAEB8gLjA8QEpQV2BkcHCAh5CcoKavsLjAwMHI0Nzg4ufo6+/w8/b7/f6McWq0AAAN+ElEQVR42u1dbWPaNhC2QwlLKXEIK4PVoe3CkkVgAwYM9v//YctLkwCWpbvTSbazPZ/aIJ9OZ+l0b5I97xgjMfJKId4h+bUjjqF4Wtrk5U/L/AXFFk//zQ9x0kIUGhy3eP53lpe26EgIHDUQigZPLXx5g/itgVBSEAwNOvLf37kUwAZJaYOwjMRrg19iEJFUDAejEPJBHDQQ2gZC9rvwZC3mx/NOFFqcTkxFg+MZLX1V8jn72uZt1uZyHMx73e/SFqeLT/PzSZNSDRAI0YOoB6H5WdKkB1IPr9LMCk0Kot4et3j+TyyZcr1y/ZEX3nZerh8CXQPNutE3+PWPRUmD9muDuFQ/aNauywZiV7b85at/r2vw9ldfrkBK1IPIpcu/VWgwK1UPiVx/vLbYvPOwOZ62YZky9zXq4W+NevhTox806kGmAH68/3rtaeGfruWJB0ZXlEP/tNAD/vQsO929fmGgfHxb8tpyDRvyiV1OY1rQzqI454pYlTDx/tcoVyOVvlkhQAMolYTAEIiLFIQgcyD6x2v+EXscAVGcPUgC4oSAloEiC32cCIoEjv+bmRIQeAKBMHmNBSEiVlM5gRTzvJAqIdzzUi0GfFxcKPTg8dOJtM1UpUlTbfenLplmEMUmvZJ9ZKZ4jbNyvarThkdYCBEoTWMt7uQ7w3fg42eKzUm/HMf6/VHxNHyL9q5PHj33COgMHw2gUdChPNuXz3oghvKJC6WhsC0mnrGJMsIOvQjf0EJSGkknDZMT21ZHoavSB5GewkCjURMNhYF+W1BSaEP2FVggLCdRgO6OQmvmaXbXfcnSoFk4HsVOjGUUAqp94FEMTcmM7JoSMDBxpsam7tPzE1MCZlYamkBSINBmtbWRM1FCAG1sD00JiP8igcSUwMyUgDB1eXQEivG7Q+zmQksA6fEEb0F9UPwA5vEYE1hZ87lWcp9HYhTKLe5dmbkk+bvMaVkKBAFFOFdiNfoQt09p8BkTaFEJqA1UPYGJysQtuPAbpckbgqYSIF+hix/syn0HUZqLO8FaYWmC/dZMZuv6OQoSa/vM8HmU903weYEOcAZ5/CvV8Qb63zfqxz8BXE8FCagL7xsHDx5xf/zwjccHPwhLXNphx7OKVghzrRU5VDI6Ao0hW+ddQcbEvPepMIXB+/AFE/qk7icAyvEj5iAe2sje2ypiZfbbfsE1H04DYUmG2GsSkyTjcSAJ7v2cYm7AQhdl9Sv3fRILkkc2OQ0lHIT4VU9koFQKPm7d73I6cAtiwN19OQcCHETO8twOBy1gENu0/6OQ5xG6sCC6MQOlIjjJSwlrDMSgbVJUwcDBBhVaZCACpEUUW5/FOaD1010w0Fel0J6xNu0/BeSmlC0szsFX07lvlQFAek7x6yxngNpmvLA8BfVCOC0Vcc/AqGoGRJ0Z2HL0nxowEHMwsDBgQNh/A+pJyCGCpY6BC1GpJhSAioYltfME4DWHkJIKa6N/REdaPc/DAShwAKwqsbARH5jGAaAh3kGaIYplQE1x3e9gwaMLVDBqzd39eyFyH/gASDFl8OgZLiIGehlbDCF8fZWegRhBp+UROTDVPSUOOjwmu2FhwIeW+BWQmOz+yhBJW/tUBFuF2ZzUv3oiLDgtofIAeo/bP1yjY5WHWifZ50xYx4i4uYEFAjCQIYmcs9wa7swSh6b4jslYPLB3/wWbsvnC2fs/tKzVmKl7k7TdlWnn9wyZy1ty75d8udtr9IrzLWSvz3+A+v7ds43zseyt/LjyXKLTC0YvnnU4GgYdp12XmS5h4Fvv/EJrP/ctMtEDmlthy8rYKyqfQFqsx54/GyaChG613XOxMDKr3ug4mvgAF7y6KpY+uf++YAJRNwk+UGqJ2gC686cyHkslVQM1wcVJ/eoumdHcUcran6cYR5BWyqRIpKkjhhserXQaFkgxlSsz8/VoGKctZ2FA6j8lecEGHAhzBsojxQPC/EtILsmSOhOnXAnkDW01hnwJkw1FI/U4MzZLPAc+b+JshrYQuDN3oBIm3QZgUsSQ4uyDC4PoLEMxnfwFGBZx7DG7wsRl5lZWOm8ldbyGc2Apew72F7qE5IRR/himAswZWMDqGcvSt8alZIoKEpARmOb23kEAcQGtlpC4KSnNQVZyuxIGBCBpaZcBX++H7K0yEOrd8NQqA0LviCUW9cCBgcqZL0XVEk20gZC5MQOxYQ2L5VK2VtUMDLWxGOvFfLowsAsGlA1MFYGupqetY8BUEawBQUxlHM40k7+KtO/ggrWEDf0S1HOQJXE8o1d08lRSJHQG1iwMpJp8gsU1CGEgqJqBvidsWgN6BkZVT0JlbXnEwkBMZ4BHD4j/GfifAQMGOHTx1oQBjpNWmvLO0PoZE40ARh5HFStdDak3I0E/dw61CcWFNkMc02OFkLSu7+nvFrH1+n9ZRPrzFZldBvRXnFB99BWwxFvYegegmicQA6k9Bnr2TvnAzjoAT/lsbQlAQEtlCP1HYAYg7wC/K+1B/Qfgwx2RlRcgEIV6SBN9hmEAVjAUWeh/iDtgw97/W7QaWiwJtNDgZ73wRVuQ6HkCptan1AzqLJQNosKMWLeWmq++Yn0Z5u6thIsBX5s4Fvh0rqC9AdQ7iJgYaAFy53h9QBUA13nDlCoAVP0qiw6YGpQvm9qhZSUUwCdnWc7wDobUGma9iZ5FRAFARAD0FLUOYVlFm2b9IzwkjRhCQiE52k3eYl+AaiUQQ6ZLwCYAeAlzgxS69FX0MPV8kXHWZh8DJ0CxlmLBchHLs3ZYzQET4LCeZ5Hl7NiA+n9OYu1yS1iCatzvcosAHXWwyMEZrLb7ruL+4Z9esiH/F/xpo//qDh0/4wF5xoP7APp3D41/OPv/4hHwla37jHrUiqn/sUfGuMrhv+DetH/jw8ifjLpnuS/9ktz9LdtR7+pG/2aroTeoa48bmAsAflg6fv07rPdzzyLO1V84uL/2XOBKdhHC7fjcqzc63WAIiEiOhkG3430ctLr9UBAR9rutBo+8Z3ho/WBS9FoNG3ooLCBsghhawVRYxTSorxS6oXCEsFu/wU+EY0y6/+HB10gI/kBUjIFf3eg7oagFwkrsps5E1AgTxzJoh6J2CNvO1v1Q1BRDF/qga8rlLF4l6Unhwz7dJivgB7HUsLwv+PSpP1usgamP3WZpIorQ3jTo0Mzc+YqU9Mk2C6IIpp2q5n4cL5J3bNM0NT6Ys1/O6rES1AbPcp9bRJYQhDBwOPwkt4/9okIR6MzdNHeCbFWNCPRrf5u7wj5yrgsg3zJd5A6BnQZmO4IPM/j3LiWAKlB9chN8e4v/FavcLdZuVEEbburkroHUBSQ/CRHUjpwLAFOk+hxYt/j6xWybV4BsbnUSwK+CjbK8IiBNI8y9uP60/sPP9R8FO/WRfM69H3WwpCYSgNoEAZjgJq8YWMMw4NX+UdXjx3yfCrwbIIK9q8oFgDWJ9HdT+2wHihwBHTxTW8ao8ddCAAlWAMrNADd+V3EAXi2gkgBy/I6dwBLEjBLAJrvyhgqgTBOiS3oaKwD5bohPdDdXALIQASHl1WABFIOFLQKROuwCuSCiZagA3UaDFXFickUB1f+vmSGUUgVwHB9ok0jENRBAQhbAUYyIWO7SXB14sgion4KqXgtmwgDv52mp5a3VK4GtiQCmphOgBkpgKTimAL2+OWuqFXA0BQzKntaN3QQP7UGDcw1xczfBd6eoTXx4VgtLGF8yULAFgqbuAMR0eSFOTlsBUV4fLMzWQNMngJkqxOTB6ucKMwigQ1UBH0UAAXUT/ChLYPQRBLA2EkBj3YB3rEwsAfJneWskgKgSAdRHCxrFBOgC+BiWoIEA6qMEkmoEMK+NAOJqBFAbJbAXFQlgURMBLA0FQA+HbGoxfsOg0MgzOAWZNn8BiCHVGarJVmgaE3t0hjpGzy+qLJPZLYQxOp5nTqSC4PBWMMEsKFxdfCxmGv+I4zR0BRtCyjUBnhMDHIQcp4gixhVAqY6qehGsuMY/QB4PqIldyKYBXw8QsNz5FTdPAbyVC16wUJtnTRu/uCDXiMrhpGosEewTgJ4fLajCrDn6XxxVSbHdB7W0O/wN4/CPy2X5yC7szYLdjHP8gvdynMPCgV0Thn9aLcx7KVq8r/XkLywAg1rJcoXIGC7ZRdzDl5yZaAl+LDmEsJlb4ExILua8EFYwW9LNgyyZ22Hq3QSiHZl1FTlLbHHUMz0z70gAS0sM9U3vDHHlJ8V2+BmY35qCBFUAzsdvSwJEq2DnfvyW9ABxN0ydrn/j2nl+LZi40/+0CzTApgAxaLzltwJAl2i0OO9Hn2/MvMP9itEHmkIvZue5NHe24nKJdjwGQQi/R8fUKJwt+V3i3dJwLgSoi6Sm1b933hUxxd4nRqgbmCducsX7NV47Dm1eJvdk7W6cn59C3bpLu3YbZBYSbw1mmwyQWAn5blHlhjhfbmpxichT3GC7ihg2P8iNqtFqU6eTAkVRpEmsDn6S10G0zvLGIHtTkww36/rhPGnQ2A/0QzJjumj97C5vJO7OPC40UQSMw2+iCJiH/4yb5gz/xrOD62YM3+ZXH3+r/Uq4+832V1b+qPPw/3DynZ2zv+o5+r/OPGf4XLulcPfZ9be26iQD96N/wfltHUZ/W+nndv3xQ5WDfxj7XvU4/1nN6H/W6UvLl46F8PPSqx/OvzlZDg/fav2N7c83FqXwcPPZawQ+fWXfI+++fvKahrOrm3vzkd/fXJ15zcb51bdbdFAtu/12de59OJxdXo3Ht7fSBXJ3ezseX106ft3/AjsPfGyhNej6AAAAAElFTkSuQmCC");
            guideConfig.put("agrtColor", "#4CA4F7");
            guideConfig.put("startBtnBgColor", "#48A0FD");
            guideConfig.put("startBtnColor", "#FFFFFF");
            guideConfig.put("dialogNetworkFailedConfirmColor", "#0E83E6");

            JSONObject faceConfig = new JSONObject();
            faceConfig.put("faceProgressEndColor", "#48A0FD");
            faceConfig.put("noticeBgColor", "#0F1677FF");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("guideConfig", guideConfig);
            jsonObject.put("faceConfig", faceConfig);

            return jsonObject.toString(2); // 缩进2个空格美化输出
        } catch (Exception e) {
            e.printStackTrace();
            return "{}";
        }
    }

    /**
     * Success raises isComplete so the tab-4 guard in onIKClick lets the call through, and that
     * branch then clears every flag.
     */
    private void onloadCreate(ResultData<Object> resultData) {
        dismissLoading();
        if (resultData.isSuccess()) {
            isComplete = true;
            onIKClick(bindingView.tabItem4);
        } else {
            IKToast.create(this).show(resultData.getMessage());
        }
    }

    @Override
    public void onCompleteClick() {
        // Hands result code 2000 back to the caller before closing; both back-press exits from the
        // success page come through here.
        setResult(2000);
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_authentication_layout;
    }
}
