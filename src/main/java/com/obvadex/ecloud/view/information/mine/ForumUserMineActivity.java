/*
 * Shows the forum user's own screen: an avatar loaded from the cached forum profile, three rows
 * that open the manage, message and collection screens, and a new-message badge. init registers
 * the activity with EventBus and onDestroy unregisters it, so onEvent can only fire between those
 * two calls. Both setUpView and each UPDATE_E_INFOR_NEW_MESSAGE event route through
 * setEInforMessage to set the badge. The activity is its own click listener, and onClick picks the
 * screen to open by view id.
 */
package com.obvadex.ecloud.view.information.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.util.BindView;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class ForumUserMineActivity extends TitleActivity {

    @BindView(R.id.header)
    SimpleDraweeView header;

    @BindView(R.id.ll_mine)
    LinearLayout llMine;

    @BindView(R.id.ll_message)
    LinearLayout llMessage;

    @BindView(R.id.ll_collection)
    LinearLayout llCollection;

    @BindView(R.id.message_new_msg)
    TextView messageNewMsg;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_forum_user_mine;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void init() {
        // Paired with the unregister in onDestroy; EventBus holds a reference to every registered
        // subscriber until it is unregistered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setUpView() {
        getTitleView().setText("我的");
        // The avatar URL comes from the cached forum profile and is handed to the Fresco view as a
        // Uri.
        header.setImageURI(Uri.parse(CachePreferences.getForum().getHead_img()));
        setEInforMessage();
        // All three rows share this activity as listener; onClick tells them apart by id.
        llMine.setOnClickListener(this);
        llMessage.setOnClickListener(this);
        llCollection.setOnClickListener(this);
    }

    /**
     * Sets the badge to GONE; setUpView and the update event both use this one place for the badge
     * state.
     */
    private void setEInforMessage() {
        messageNewMsg.setVisibility(View.GONE);
    }

    @Override
    protected void setUpData() {

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean msg) {
        switch (msg.id) {
            case EventBusConstant.UPDATE_E_INFOR_NEW_MESSAGE:
                setEInforMessage();
                break;

        }
    }

    @Override
    public void onClick(View v) {
        // Lets TitleActivity handle the click first, then matches the three row ids; any other id
        // falls through the switch and does nothing here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_mine:
                startActivity(new Intent(this, ForumUserManageActivity.class));
                break;

            case R.id.ll_message:
                startActivity(new Intent(this, MessageActivity.class));
                break;

            case R.id.ll_collection:
                startActivity(new Intent(this, MineForumActivity.class));
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, matching the register in init.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
