package com.obvadex.ecloud.view.user;

import android.app.Activity;
import android.content.Intent;

import com.obvadex.ecloud.repository.ContractorRecruitmentManager;
import com.obvadex.ecloud.view.assist.BigPhotoActivity;

/**
 * The certified engineer's card picture, full size, as sent with the engineer application.
 */
public class CheckCertificateActivity extends BigPhotoActivity {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CheckCertificateActivity.class);
        intent.putExtra("bean", ContractorRecruitmentManager.getInstance().getUserCardItem());
        intent.putExtra("title", "查看证书");
        activity.startActivity(intent);
    }
}
