/*
 * Shows one of five item lists, chosen by the Pro value in the start intent, and routes taps on
 * items to detail screens, join confirmations or bandwidth screens. init reads the Pro and builds
 * the presenter and adapter. It has to run before setUpView and setUpData, since both use what it
 * sets. ProPresenter reports every list through onLoadProWechatSuccess, which fills or extends the
 * adapter and advances the page counter that the load-more listener and the EventBus handler also
 * read. A successful join and an EventBus message with id 40 each reset page to 0 and reload.
 */
package com.obvadex.ecloud.view.main.more_than_enough;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.ProWechatBean;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.main.more_than_enough.hb.ProHbActivity;
import com.obvadex.ecloud.view.main.more_than_enough.star.ProStarListActivity;
import com.obvadex.ecloud.view.main.more_than_enough.success.ProSuccessActivity;
import com.obvadex.ecloud.view.main.more_than_enough.wechat.ProWechatActivity;
import com.obvadex.ecloud.view.user.business.JoinBandWidthActivity;
import com.obvadex.ecloud.view.user.business.TwinkleBandWidthProfitActivity;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.obvadex.ecloud.weight.MineDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class ProActivity extends TitleActivity implements ProView {

    /**
     * Extra key under which getStartIntent stores the Pro and init reads it back as a
     * Serializable.
     */
    public static final String PRO = "pro";

    /**
     * Callers should start this screen through this method. Without the extra, pro is null and the
     * switch statements on it throw NullPointerException.
     */
    public static Intent getStartIntent(Context context, ProViewHolder.Pro pro){
        Intent intent = new Intent(context, ProActivity.class);
        intent.putExtra(ProActivity.PRO, pro);
        return intent;
    }

    @BindView(R.id.rlv)
    RecyclerView rlv;

    /**
     * Loading dialog shown while a join request runs; onJoinProjectSuccess and onFailed dismiss
     * it.
     */
    private AlertDialog dialog;
    private LoadMoreWrapper mLoadMoreWrapper;
    private ProAdatper adatper;
    private ProPresenter presenter;
    /**
     * Index of the next page to request. It starts at 0, is incremented after each delivered list
     * and is reset to 0 before any full reload, so page 0 means the list is replaced rather than
     * appended.
     */
    private int page;

    private ProViewHolder.Pro pro;
    private MineDialog phoneDialog;

    @BindView(R.id.call_tel)
    TextView call_tel;
    @BindView(R.id.layout_hint)
    LinearLayout layoutHint;
    /**
     * Holds the dialog most recently built by an item tap, so that dialog's own button handlers
     * can dismiss it; each tap that builds a dialog replaces it.
     */
    private MineDialog messageDialog;
    @BindView(R.id.layout_no_message)
    RelativeLayout layout_no_message;
    /**
     * Set by onLoadMore while a next-page request is outstanding, so repeated scroll callbacks
     * don't send duplicate requests; cleared when a list arrives.
     */
    private boolean isLoadMore;

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so onEvent only receives messages while
        // the activity exists.
        EventBus.getDefault().register(this);
        dialog = CustomProgressDialog.createLoadingDialog(this, R.color.colorPrimaryDark);

        // Must be read before the adapter and the item listener use it, because both switch on it.
        pro = (ProViewHolder.Pro) getIntent().getSerializableExtra(PRO);

        presenter = new ProPresenter();
        presenter.attachView(this);

        adatper = new ProAdatper();
        adatper.setPro(pro);
        // Each Pro gets its own tap behaviour. For STAR and SUCCESS, an item that has not been
        // joined asks for confirmation and then calls joinProject, whose success reloads page 0
        // through onJoinProjectSuccess.
        adatper.setListener(new ProAdatper.OnItemClickListener() {
            @Override
            public void onItemClick(final ProWechatBean bean) {
                switch (pro) {
                    case WECHAT:
                        startActivity(ProWechatActivity.getStartIntent(ProActivity.this, bean));
                        break;
                    case STAR:
                        // Status 3 is the only STAR status that offers joining; every other status
                        // opens the item's list screen.
                        if (bean.getStatus() == 3) {
                            messageDialog = new MineDialog.Builder(ProActivity.this)

                                    .setMessage(getString(R.string.whether_to_join_the_stars))

                                    .setFoce(true)

                                    .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            messageDialog.dismiss();
                                        }
                                    }).setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    messageDialog.dismiss();
                                    // The loading dialog stays up until the presenter reports
                                    // onJoinProjectSuccess or onFailed.
                                    dialog.show();
                                    presenter.joinProject(bean.getGwid(), ProViewHolder.Pro.STAR);
                                }
                            }).createTwoButtonDialog();
                            messageDialog.show();
                        } else {
                            startActivity(ProStarListActivity.getStartIntent(ProActivity.this, bean));
                        }
                        break;
                    case HB:
                        startActivity(ProHbActivity.getStartIntent(ProActivity.this, bean));
                        break;
                    case SUCCESS:
                        // Items already added open directly; the others first ask whether to join.
                        if (bean.isIs_add()) {
                            startActivity(ProSuccessActivity.getStartIntent(ProActivity.this, bean));
                        } else {

                            messageDialog = new MineDialog.Builder(ProActivity.this)

                                    .setMessage(getString(R.string.whether_to_join_the_landing_page))

                                    .setFoce(true)

                                    .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            messageDialog.dismiss();
                                        }
                                    }).setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    messageDialog.dismiss();
                                    dialog.show();
                                    presenter.joinProject(bean.getGwid(), ProViewHolder.Pro.SUCCESS);
                                }
                            }).createTwoButtonDialog();
                            messageDialog.show();
                        }

                        break;
                    case TWINKLE:
                        // TWINKLE routing: status 1 opens the profit screen only when is_deploy is
                        // 1 and otherwise shows a single-button notice. Status 2, and any case not
                        // matched below, opens the join screen. Status 3 opens the profit screen.
                        // Status 5 with is_deploy 3 shows the check_reson list with a button to
                        // apply again.
                        if (bean.getStatus() == 1) {
                            if (bean.getIs_deploy() == 1) {
                                // search_year must be a decimal integer string, because
                                // Integer.parseInt throws NumberFormatException otherwise; the
                                // same holds in the status 3 branch.
                                TwinkleBandWidthProfitActivity.start(ProActivity.this, Integer.parseInt(bean.getSearch_year()), bean.getRemark(), bean.getGwid(), bean.getStatus());
                            } else {
                                messageDialog = new MineDialog.Builder(ProActivity.this)

                                        .setMessage("正在验收中，将于24小时内完成验收!")

                                        .setFoce(true)

                                        .setSingleButton("确认", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                messageDialog.dismiss();
                                            }
                                        }).createSingleButtonDialog(false);
                                messageDialog.show();
                            }
                        } else if (bean.getStatus() == 2) {
                            JoinBandWidthActivity.start(ProActivity.this, bean.getGwid());
                        } else if (bean.getStatus() == 3) {
                            TwinkleBandWidthProfitActivity.start(ProActivity.this, Integer.parseInt(bean.getSearch_year()), bean.getRemark(), bean.getGwid(), bean.getStatus());
                        } else if (bean.getStatus() == 5 && bean.getIs_deploy() == 3) {
                            messageDialog = new MineDialog.Builder(ProActivity.this)

                                    .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            messageDialog.dismiss();
                                        }
                                    }).setPositiveButton("继续申请", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    JoinBandWidthActivity.start(ProActivity.this, bean.getGwid());
                                    messageDialog.dismiss();
                                }
                            }).setTitle("验收失败")

                                    .createFailRecyclerView(bean.getCheck_reson());
                            messageDialog.show();
                        } else {
                            JoinBandWidthActivity.start(ProActivity.this, bean.getGwid());
                        }
                        break;
                }
            }
        });
        // Only the TWINKLE list shows the hint bar and the phone link; for other kinds the link
        // gets no click handler.
        if (pro == ProViewHolder.Pro.TWINKLE) {
            layoutHint.setVisibility(View.VISIBLE);
            call_tel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the permission is denied, only an error alert appears and no call dialog
                    // is shown.
                    requestRuntimePermissions(new String[]{Manifest.permission.CALL_PHONE}, new PermissionListener() {
                        @Override
                        public void granted() {
                            showPhone();
                        }

                        @Override
                        public void denied(List<String> deniedPermission) {
                            Alerter.createError(ProActivity.this)
                                    .setText(getString(R.string.please_give_permission_first))
                                    .show();
                        }
                    });
                }
            });
        }
    }

    /**
     * Builds a two-button confirmation that displays the number. Confirm passes the same number to
     * callPhone and then closes the dialog; cancel only closes it.
     */
    private void showPhone() {
        phoneDialog = new MineDialog.Builder(this)

                .setMessage(getString(R.string.are_you_sure_to_call))

                .setEmail("400-555-0100")

                .setFoce(true)

                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        phoneDialog.dismiss();
                    }
                }).setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拨打电话
                callPhone("400-555-0100");
                phoneDialog.dismiss();
            }
        }).createTwoButtonDialog();
        phoneDialog.show();
    }

    /**
     * ACTION_CALL places the call without the dialer step, so the CALL_PHONE permission must be
     * held: the call link requests it before showPhone shows the confirmation dialog.
     */
    @SuppressLint("MissingPermission")
    private void callPhone(String phoneNumber) {
        Intent intentPhone = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intentPhone.setData(data);
        startActivity(intentPhone);

    }


    @Override
    protected void setUpView() {
        rlv.setLayoutManager(new LinearLayoutManager(ProActivity.this));
        // Wraps the adapter so its footer can trigger onLoadListener; onLoadProWechatSuccess later
        // keeps or removes that listener depending on the size of each page.
        mLoadMoreWrapper = new LoadMoreWrapper(ProActivity.this, adatper, null);
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        rlv.setAdapter(mLoadMoreWrapper);
    }

    @Override
    protected void setUpData() {
        // Sends the first request with page at 0 and sets the title for the chosen kind;
        // onJoinProjectSuccess calls this again after resetting page. TWINKLE is loaded as one
        // unpaged list.
        switch (pro) {
            case WECHAT:
                presenter.loadProWechat(page);
                getTitleView().setText(getString(R.string.wechat_powder));
                break;
            case STAR:
                presenter.loadProStar(page);
                getTitleView().setText(getString(R.string.star));
                break;
            case HB:
                presenter.loadHb(page);
                getTitleView().setText(getString(R.string.red_envelope_online));
                break;
            case SUCCESS:
                presenter.loadSuccess(page);
                getTitleView().setText(getString(R.string.flooring_page));
                break;
            case TWINKLE:
                presenter.loadTwinkleList();
                getTitleView().setText("设备列表");
                break;
        }
    }

    @Override
    public void onLoadProWechatSuccess(List<ProWechatBean> list) {
        // Clearing the flag first lets the next scroll request the following page.
        isLoadMore = false;
        closeLoadingView();
        // An empty or null result on page 0 swaps the list for the empty-state layout and returns
        // without advancing page.
        if (page == 0 && (list == null || list.isEmpty())) {

            layout_no_message.setVisibility(View.VISIBLE);

            rlv.setVisibility(View.GONE);

            return;
        }
        rlv.setVisibility(View.VISIBLE);
        // A page of at least 10 items keeps load-more enabled. A shorter page means no more data,
        // so the footer shows completion and the listener is removed. TWINKLE always takes the
        // removal path because its list is not paged. Example: 10 items on page 0 keep the
        // listener and the next scroll asks for page 1, while 7 items stop further loading.
        if (pro != ProViewHolder.Pro.TWINKLE) {
            if(list.size() >= 10){
                mLoadMoreWrapper.setOnLoadListener(onLoadListener);
            }else{
                mLoadMoreWrapper.showLoadComplete();
                mLoadMoreWrapper.setOnLoadListener(null);
            }
        }else{
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setOnLoadListener(null);
        }
        // Page 0 replaces the adapter's list, so reloads don't duplicate rows; later pages are
        // appended.
        if (page == 0) {
            adatper.setList(list);
        } else {
            adatper.addList(list);
        }
        mLoadMoreWrapper.notifyDataSetChanged();
        // Advanced only after the data is shown, so onLoadMore requests the page after the one
        // just added.
        page++;
    }

    @Override
    public void onJoinProjectSuccess() {
        // Closes the dialog opened by the join confirmation, then reloads from page 0 so the
        // joined item's new state is shown.
        dialog.dismiss();
        Alerter.createSuccess(ProActivity.this).setText(R.string.successful_operation).show();
        page = 0;
        setUpData();
    }

    @Override
    public void onFailed(String message) {
        // Reached when a join response carries a non-zero code; the server's message is shown as
        // an error alert.
        dialog.dismiss();
        Alerter.createError(ProActivity.this).setText(message).show();
    }

    /**
     * Guarded by isLoadMore, it requests the current page value for the active kind. TWINKLE has
     * no case because its listener is removed once its list arrives.
     */
    private LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener() {
        @Override
        public void onLoadMore() {
            if(!isLoadMore){
                isLoadMore = true;
                switch (pro) {
                    case WECHAT:
                        presenter.loadProWechat(page);
                        break;
                    case STAR:
                        presenter.loadProStar(page);
                        break;
                    case HB:
                        presenter.loadHb(page);
                        break;
                    case SUCCESS:
                        presenter.loadSuccess(page);
                        break;
                }
            }
        }

        @Override
        public void onRetry() {

        }
    };

    /**
     * An EventBusMsgBean with id 40 resets page and reloads the first page of the current kind, so
     * the rows are replaced rather than appended; other ids are ignored. The subscription asks for
     * delivery on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean) {

        if (bean.id == 40) {
            switch (pro) {
                case WECHAT:
                    page = 0;
                    presenter.loadProWechat(page);
                    break;
                case STAR:
                    page = 0;
                    presenter.loadProStar(page);
                    break;
                case HB:
                    page = 0;
                    presenter.loadHb(page);
                    break;
                case SUCCESS:
                    page = 0;
                    presenter.loadSuccess(page);
                    break;
                case TWINKLE:
                    page = 0;
                    presenter.loadTwinkleList();
                    break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Undoes the presenter attachment and the EventBus registration made in init before the
        // superclass teardown runs.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_pro;
    }

    /**
     * Returning true asks the TitleActivity base for its loading view; onLoadProWechatSuccess
     * calls closeLoadingView when data arrives.
     */
    @Override
    protected boolean isShowLoading() {
        return true;
    }

}
