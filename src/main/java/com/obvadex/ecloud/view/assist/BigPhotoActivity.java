/*
 * Shows the image of one gallery Item, with a title. The Item and the title are passed in through
 * start. Tapping the image or the back icon closes the screen.
 */
package com.obvadex.ecloud.view.assist;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.gallery.model.Item;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;

/**
 * @description: 显示大图界面
 *
 */

public class BigPhotoActivity extends TitleActivity {

    @BindView(R.id.backView)
    ImageView backView;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.titleView)
    TextView title;

    /**
     * The Item goes under "bean" and is read back with getParcelableExtra. The title goes under
     * "title". setUpView reads both keys.
     */
    public static void start(Activity context, Item item, String title){
        Intent intent = new Intent(context, BigPhotoActivity.class);
        intent.putExtra("bean", item);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_bit_photo;
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        // When no Item is passed, the image stays empty, but the title and the click listeners are
        // still set.
        Item item = getIntent().getParcelableExtra("bean");
        if (item != null){
            // When item.uri is null, realPath is parsed into a Uri. Otherwise getContentUri
            // supplies the image.
            if (item.uri == null){
                LogUtils.i("item.realPath" + item.realPath);
                Uri uri = Uri.parse(item.realPath);
                image.setImageURI(uri);
            } else
                image.setImageURI(item.getContentUri());
        }
        title.setText(getIntent().getStringExtra("title"));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void noNetWork() {

    }

    /**
     * Returns false. The layout has its own backView and titleView, which setUpView binds.
     */
    @Override
    protected boolean showTitleBar() {
        return false;
    }
}
