/*
 * Header row of the information list, holding an image carousel and shortcuts to the information
 * hall and the forum. The constructor sizes the carousel and wires every click once. bindView must
 * run before a carousel item is tapped, because the item handler reads the list that bindView
 * stores. A tapped item is recorded on the server by its title, then opens either a detail screen
 * or AdvertisementActivity, depending on whether the item has a type.
 */
package com.obvadex.ecloud.view.information;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.model.InformationBean;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.stx.xhb.xbanner.XBanner;

import java.util.List;

public class BannerViewHolder extends BaseViewHolder implements View.OnClickListener {

    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.layout_forum)
    LinearLayout layoutForum;
    @BindView(R.id.information_hall)
    LinearLayout informationHall;
    private Context context;
    /**
     * Tab titles, passed unchanged to the information hall screen.
     */
    private String[] title;

    private List<InformationBean> list;

    public BannerViewHolder(View itemView, Context context, String[] title) {
        super(itemView);
        this.context = context;
        this.title = title;
        // The height is half the screen width, giving a 2:1 carousel; a 1080 px wide screen gets a
        // 540 px tall banner.
        banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommentUtils.getScreenWidth(context) / 2));
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                LogUtils.i("点击 Banner 资讯");
                ECloudClient.getInstance().recordCheckForum(list.get(position).getTitle());
                //不存在type字段说明是资讯 否则是广告
                if (list.get(position).getType() == null) {
                    // Stores the tapped index in the shared static field. When the detail screen
                    // sends UPDATE_BANNER back, EInformationActivity replaces the banner at that
                    // same index.
                    EInformationActivity.position = position;
                    context.startActivity(InformationDetailsActivity.getStartIntent(context, list.get(position), EventBusConstant.UPDATE_BANNER));
                } else {
                    // Adverts open with the item's link and pass its images value for sharing.
                    context.startActivity(AdvertisementActivity.getStartIntent(context, list.get(position).getLink(), list.get(position).getImages()));
                }
            }
        });
        more.setOnClickListener(this);
        layoutForum.setOnClickListener(this);
        informationHall.setOnClickListener(this);
    }

    public void bindView(final List<InformationBean> list) {
        // A null list leaves the previous carousel data and the stored list in place.
        if (list == null)
            return;
        this.list = list;
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                SimpleDraweeView draweeView = (SimpleDraweeView) view;
                // Each slide takes its image address from the item's banner URL, turned into text
                // and parsed as a Uri.
                draweeView.setImageURI(Uri.parse(String.valueOf(list.get(position).getXBannerUrl())));
            }
        });
        banner.setBannerData(R.layout.layout_fresco_imageview, list);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The more link and the hall card do the same thing: record a visit under the hall
            // label and open the hall with the titles.
            case R.id.more:
            case R.id.information_hall:
                LogUtils.i("点击资讯大厅");
                ECloudClient.getInstance().recordCheckForum("资讯大厅");
                context.startActivity(InformationHallActivity.getStartIntent(context, title));
                break;
            case R.id.layout_forum:
                LogUtils.i("点击爱快论坛");
                ECloudClient.getInstance().recordCheckForum("爱快论坛");
                context.startActivity(new Intent(context, ForumActivity.class));
                break;
        }
    }
}
