/*
 * A screen that shows a CropAreaView set with setRulesCount(2, 2); it is opened with
 * startActivity, takes no extras and returns no result.
 */
package com.obvadex.ecloud.gallery.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.weight.CropAreaView;

/**
 * 图片裁切
 */
public class CropImageActivity extends AppCompatActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CropImageActivity.class));
    }

    private CropAreaView cropAreaView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        cropAreaView=findViewById(R.id.crop_view);
        cropAreaView.setRulesCount(2, 2);
    }


}
