/*
 * Walks a user through three stages on a floor-plan picture: rotate the picture, place and move
 * test points on it, then measure each point in turn and save a report. Points arrive through
 * EventBus events handled in onEvent and are drawn as views on myMapView. The field bean holds the
 * point currently selected for moving, and nowPosition holds the index of the highlighted map
 * view. The save button's text decides the stage. savePosition locks the points, startTest loads
 * the adapter, each WiFiDetectionUtil run ends in complete, and generateReports stores everything
 * and opens the result screen.
 */
package com.obvadex.ecloud.view.tool.debugging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.db.DbManger;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.PointBean;
import com.obvadex.ecloud.model.TestingBean;
import com.obvadex.ecloud.repository.SaveTestMap;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.TestNetworkUtil;
import com.obvadex.ecloud.view.tool.testing.util.WiFiDetectionUtil;
import com.obvadex.ecloud.view.tool.testing.util.WiFiTestResult;
import com.obvadex.ecloud.weight.MineDialog;
import com.obvadex.ecloud.weight.MyMapPointWithTitleView;
import com.obvadex.ecloud.weight.MyMapView;
import com.obvadex.ecloud.weight.PointListWindow;
import com.obvadex.ecloud.weight.PointWindow;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TestDebuggingActivity extends TitleActivity implements View.OnClickListener, WiFiDetectionUtil.DetectionComplete {

    /**
     * Key and preferences file name under which the one-time move hint is remembered; the flag
     * defaults to true until the first point is inserted.
     */
    private static final String FIRST_USE = "first_use";
    private static final String FIRST = "first";
    @BindView(R.id.rotate)
    TextView rotate;
    @BindView(R.id.save)
    TextView save;
    private TestingBean testingBean;
    public static final String TESTING_BEAN = "test_bean";
    @BindView(R.id.myMapView)
    MyMapView myMapView;
    private PointWindow pointWindow;
    private View popupView;
    private TestNetworkUtil testNetworkUtil;
    /**
     * Point currently selected for moving; null means no selection, and the map long-click handler
     * then does nothing.
     */
    PointBean bean;
    @BindView(R.id.menu_layout)
    LinearLayout menu_layout;
    @BindView(R.id.pointList)
    TextView pointList;
    private PointListWindow window;
    private MineDialog messageDialog;
    private TestAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView rlv;
    @BindView(R.id.layout_test)
    LinearLayout layout_test;
    @BindView(R.id.generateReports)
    TextView generateReports;
    @BindView(R.id.start_test)
    TextView start_test;

    /**
     * Results collected from finished detections, one per completed point, read by getResult and
     * stored in the bean for the report.
     */
    private List<WiFiTestResult> list;
    /**
     * Point being measured right now; set in startTesting and cleared in complete.
     */
    private PointBean pointBean;
    private WiFiDetectionUtil testUtil;
    @BindView(R.id.layout_testing)
    LinearLayout layout_testing;
    @BindView(R.id.location_count)
    TextView location_count;
    @BindView(R.id.testing_icon)
    TextView testing_icon;
    @BindView(R.id.testing_title)
    TextView testing_title;
    /**
     * Index of the tested point in the adapter list; complete reuses it on the map point list, so
     * both lists are expected in the same order.
     */
    private int testingPointPosition;

    /**
     * Initial drawing coordinates given to every newly inserted point before the user moves it.
     */
    private final int DEFAULT_DOWN_X = 200;
    private final int DEFAULT_DOWN_Y = 200;
    private SharedPreferences preferences;
    private boolean isFirstUse;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.hint_layout)
    LinearLayout hint_layout;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.hint_btn)
    TextView hint_btn;

    private Animation mHintShowAction;
    private Animation mHinthideAction;
    /**
     * Becomes true once testing starts, so the back button asks for confirmation.
     */
    private boolean isStartTest;

    /**
     * The bean travels as a Serializable extra and is read back with getSerializableExtra in init.
     */
    public static Intent getStartIntent(Context context, TestingBean testingBean) {
        Intent intent = new Intent(context, TestDebuggingActivity.class);
        intent.putExtra(TESTING_BEAN, testingBean);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_test_debugging;
    }

    @Override
    protected void init() {
        list = new ArrayList<>();
        mHintShowAction = AnimationUtils.loadAnimation(this, R.anim.anim_hint_show);
        mHinthideAction = AnimationUtils.loadAnimation(this, R.anim.anim_hint_hide);
        preferences = getSharedPreferences(FIRST, Context.MODE_PRIVATE);
        isFirstUse = preferences.getBoolean(FIRST_USE, true);

        // EventBus registration here is paired with unregister in onDestroy; without it, events
        // from other screens would keep reaching a finished activity.
        testingBean = (TestingBean) getIntent().getSerializableExtra(TESTING_BEAN);
        testNetworkUtil = new TestNetworkUtil(this);
        EventBus.getDefault().register(this);
        window = new PointListWindow(this, getLayoutInflater().inflate(R.layout.layout_point_list, null));
        adapter = new TestAdapter(this);
        // Tapping a test row highlights that point on the map. Every map point in state 0 drops to
        // 1 first, so at most one is highlighted. A point already in state 2 after its test keeps
        // that state.
        adapter.setL(new TestAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                updateTestNumber();
                // The adapter position indexes the map point list directly, relying on both lists
                // sharing one order.
                for (int i = 0; i < myMapView.getMapPoints().size(); i++) {
                    if (myMapView.getMapPoints().get(i).getState() == 0) {
                        myMapView.getMapPoints().get(i).setState(1);
                        myMapView.getMapPoints().get(i).setPointIcon();
                    }
                }
                if (myMapView.getMapPoints().get(position).getState() != 2) {
                    myMapView.getMapPoints().get(position).setState(0);
                    myMapView.getMapPoints().get(position).setPointIcon();
                }
            }
        });
        // A long press on the map moves the selected point. A new view is built at the pressed
        // coordinates, the old view with the same point number is removed, and the new one is
        // inserted at the bean's stored position, so its list order is kept.
        myMapView.setMapOnLongClickListener(new MyMapView.MyMapViewOnLongClickListener() {
            @Override
            public void myMapViewOnLongClick(float x, float y) {
                if (myMapView.getMapPoints() == null || myMapView.getMapPoints().size() == 0 || bean == null) {
                    return;
                }
                MyMapPointWithTitleView point = new MyMapPointWithTitleView(TestDebuggingActivity.this, x, y, 0, true, bean, onLongClickListener);
                myMapView.deleteMapPoint(bean.getPointNumber());
                myMapView.addMapPoint(point, bean.getPosition());
            }
        });

        popupView = LayoutInflater.from(this).inflate(R.layout.window_point, null);
        // Gives the point popup a shadow with 5dp radius and 5dp offset in semi-transparent black.
        CommentUtils.setShadowDrawable(popupView, (int) getResources().getDimension(R.dimen.dp_5), Color.parseColor("#66000000"), (int) getResources().getDimension(R.dimen.dp_5), 0, 0);
        pointWindow = new PointWindow(popupView, this, new PointWindow.WindowListener() {
            @Override
            public void onMovePoint(PointBean bean) {
                // Resets every map point to state 1 and records the index of the one whose point
                // number matches. That point is then set to state 0 so it alone shows highlighted.
                // If no number matches, nowPosition keeps its previous value.
                ArrayList<MyMapPointWithTitleView> mapPoints = myMapView.getMapPoints();
                for (int i = 0; i < mapPoints.size(); i++) {
                    if (bean.getPointNumber() == mapPoints.get(i).getBean().getPointNumber()) {
                        nowPosition = i;
                    }
                    mapPoints.get(i).setState(1);
                    mapPoints.get(i).setPointIcon();
                }
                TestDebuggingActivity.this.bean = bean;
                mapPoints.get(nowPosition).setState(0);
                mapPoints.get(nowPosition).setPointIcon();
            }

            @Override
            public void onResetName(PointBean bean) {
                ArrayList<MyMapPointWithTitleView> mapPoints = myMapView.getMapPoints();
                for (int i = 0; i < mapPoints.size(); i++) {
                    if (bean.getPointNumber() == mapPoints.get(i).getBean().getPointNumber()) {
                        nowPosition = i;
                    }
                    mapPoints.get(i).setState(1);
                    mapPoints.get(i).setPointIcon();
                }
                TestDebuggingActivity.this.bean = bean;

                mapPoints.get(nowPosition).setState(0);
                mapPoints.get(nowPosition).setPointIcon();
                // After the same highlight step as onMovePoint, the list window is refreshed with
                // the new name and reopened so the rename is visible.
                window.updatePointName(bean);
                window.show();
            }

            @Override
            public void onDeletePoint(PointBean bean) {
                myMapView.deleteMapPoint(bean.getPointNumber());
                window.deletePoint(bean);
                // Clearing the selection stops a later map long-press from re-adding the deleted
                // point.
                TestDebuggingActivity.this.bean = null;
            }
        });
    }


    /**
     * Index of the last highlighted map point, shared by the popup callbacks and the long-click
     * listener below.
     */
    private int nowPosition;
    /**
     * Passed to every point view it creates. A long press on a point selects and highlights it,
     * then toggles the popup: an open popup is closed, otherwise it opens anchored to that point's
     * view.
     */
    private MyMapPointWithTitleView.LongClickListener onLongClickListener = new MyMapPointWithTitleView.LongClickListener() {
        @Override
        public void onLongClickListener(PointBean bean) {
            ArrayList<MyMapPointWithTitleView> mapPoints = myMapView.getMapPoints();
            for (int i = 0; i < mapPoints.size(); i++) {
                if (bean.getPointNumber() == mapPoints.get(i).getBean().getPointNumber()) {
                    nowPosition = i;
                }
                mapPoints.get(i).setState(1);
                mapPoints.get(i).setPointIcon();
            }
            TestDebuggingActivity.this.bean = bean;
            mapPoints.get(nowPosition).setState(0);
            mapPoints.get(nowPosition).setPointIcon();
            if (pointWindow.isShowing()) {
                pointWindow.dismiss();
            } else {
                View v = mapPoints.get(nowPosition);
                pointWindow.show(v, bean);
            }
        }
    };


    @Override
    protected void setUpView() {
        getTitleView().setText(getString(R.string.title_adjust_picture_orientation));
        // DebuggingActivity.bitmap must already hold the picture when this runs; its own width and
        // height size the map.
        myMapView.setMapState(DebuggingActivity.bitmap, DebuggingActivity.bitmap.getWidth(), DebuggingActivity.bitmap.getHeight());
        rlv.setLayoutManager(new LinearLayoutManager(this));
        save.setOnClickListener(this);
        pointList.setOnClickListener(this);
        rotate.setOnClickListener(this);
        start_test.setOnClickListener(this);
        generateReports.setOnClickListener(this);
        hint_btn.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void noNetWork() {
        setUpData();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean) {
        switch (bean.id) {
            case EventBusConstant.NEW_INSERT_POINT:
                // Only on the first insertion ever is the move hint dialog shown. The flag is then
                // written as false with apply, so later launches skip it.
                if (isFirstUse) {
                    SharedPreferences.Editor editor = preferences.edit();
                    messageDialog = new MineDialog.Builder(this)
                            .setMessage(getString(R.string.finger_click_anywhere_on_the_plan_to_move_the_point))
                            .setFoce(true)
                            .setSingleButton(getString(R.string.confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    messageDialog.dismiss();
                                }
                            }).createSingleButtonDialog(false);

                    messageDialog.show();
                    isFirstUse = false;
                    editor.putBoolean(FIRST_USE, false);
                    editor.apply();
                }
                hint.setText(getString(R.string.click_anywhere_to_move_the_point));
                this.bean = (PointBean) bean.body;
                // New points are not draggable at first; they start at the default coordinates,
                // become the selection and are appended with index -1.
                MyMapPointWithTitleView point = new MyMapPointWithTitleView(this, DEFAULT_DOWN_X, DEFAULT_DOWN_Y, 0, true, this.bean, onLongClickListener);
                myMapView.addMapPoint(point, -1);
                break;
            case EventBusConstant.DELETE_POINT:
                this.bean = (PointBean) bean.body;
                // Removes the map view by point number and clears the selection so the map
                // long-press no longer moves it.
                myMapView.deleteMapPoint(this.bean.getPointNumber());
                this.bean = null;
                break;
            case EventBusConstant.UPDATE_POINT:
                this.bean = (PointBean) bean.body;
                // The bean's position indexes myMapView's point list directly when renaming the
                // label.
                myMapView.getMapPoints().get(this.bean.getPosition()).setText(this.bean.getPointName());
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backView:
                onBackPressed();
                break;
            case R.id.rotate:
                myMapView.setRotate();
                break;
            case R.id.save:
                // The button text tracks the stage. On "save picture" it switches to point
                // placement: it hides rotate, shows the point list and relabels itself "complete
                // the layout". The next press, under that label, goes to savePosition.
                String text = getText(save);
                if (text.equals(getString(R.string.save_picture))) {
                    getTitleView().setText(getString(R.string.add_test_points));
                    hint_layout.setVisibility(View.VISIBLE);
                    rotate.setVisibility(View.GONE);
                    pointList.setVisibility(View.VISIBLE);
                    save.setText(getString(R.string.complete_the_layout));
                    hint.setText(getString(R.string.it_is_recommended_to_set_a_test_point_every_5m2));
                } else if (text.equals(getString(R.string.complete_the_layout))) {
                    savePosition();
                }
                break;
            case R.id.hint_btn:
                // The animation starts before the visibility flip so the hint visibly slides in or
                // out instead of snapping.
                if (hint.getVisibility() == View.INVISIBLE) {
                    hint.startAnimation(mHintShowAction);
                    hint.setVisibility(View.VISIBLE);
                } else {
                    hint.startAnimation(mHinthideAction);
                    hint.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.pointList:
                // A visible rotate button means orientation can still change. A confirm dialog
                // hides rotate for good before the point list opens, because placed points would
                // not survive a rotation.
                if (rotate.getVisibility() == View.VISIBLE) {
                    messageDialog = new MineDialog.Builder(this)
                            .setMessage(getString(R.string.you_cannot_change_the_picture_orientation_after_adding_a_point))
                            .setFoce(true)
                            .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    messageDialog.dismiss();
                                }
                            }).setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    rotate.setVisibility(View.GONE);
                                    messageDialog.dismiss();
                                    window.show();
                                }
                            })
                            .createTwoButtonDialog();
                    messageDialog.show();
                } else {
                    // Opening the list while a point is selected first unhighlights that point and
                    // clears the selection, then resets the hint text.
                    if (bean != null) {
                        hint.setText(getString(R.string.it_is_recommended_to_set_a_test_point_every_5m2));
                        for (int i = 0; i < myMapView.getMapPoints().size(); i++) {
                            if (myMapView.getMapPoints().get(i).getBean().getPointNumber() == bean.getPointNumber()) {
                                myMapView.getMapPoints().get(i).setState(1);
                                myMapView.getMapPoints().get(i).setPointIcon();
                                break;
                            }
                        }
                        bean = null;
                    }
                    window.show();
                }
                break;
            case R.id.start_test:
                // The same button restarts the whole run once updateTestNumber has relabelled it
                // "retest" after all points finished.
                if (getText(start_test).equals(getString(R.string.retest))) {
                    reTest();
                } else {
                    startTesting();
                }
                break;
            case R.id.generateReports:
                // The map is reset before the snapshot so the saved image shows the plan in its
                // initial view.
                myMapView.reset();
                Bitmap bitmap = loadBitmapFromView(myMapView);
                String time = testingBean.getTime();
                SimpleDateFormat sim = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                Date date = new Date();
                // The bean's time string is parsed with the pattern above; if parsing fails, date
                // keeps the current time. Its milliseconds, as text, are passed with the image to
                // SaveTestMap, and the returned location is stored in the bean.
                try {
                    date = sim.parse(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String mapUri = SaveTestMap.getInstance().saveImage(bitmap, date.getTime() + "");
                testingBean.setMapLocation(mapUri);
                testingBean.setList(list);
                testingBean.setResult(getResult());
                // The bean is written to the database, with map, results and average score, before
                // this screen finishes and the result screen opens.
                DbManger.getInstance(this).insertDebugging(testingBean);
                finish();
                startActivity(TestingResultActivity.getStartIntent(this, testingBean));
                break;
        }
    }

    /**
     * 获取平均分
     *
     * @return
     */
    private String getResult() {
        // Adds up the results' scores, parsed from strings, and divides with integer division. For
        // example, scores 80 and 91 give 171 / 2 = 85 as "85".
        int res = 0;
        for (int i = 0; i < list.size(); i++) {
            res += Integer.parseInt(list.get(i).getScore());
        }
        return (res / list.size()) + "";
    }

    private void savePosition() {
        // Refuses to finish the layout until at least one point exists. Confirming sets every
        // point to state 1, disables moving and hides the menu, then starts testing. "Keep adding"
        // reopens the point list instead.
        if (myMapView.getMapPoints() == null || myMapView.getMapPoints().isEmpty()) {
            Alerter.createError(this).setText(R.string.Haven_added_a_bit_yet).show();
            return;
        }
        messageDialog = new MineDialog.Builder(this)
                .setMessage(getString(R.string.confirm_that_the_full_position_has_been_added_and_start_testing))
                .setFoce(true)
                .setNegativeButton(getString(R.string.keep_add), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                        window.show();
                    }
                }).setPositiveButton(getString(R.string.start_test), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                        bean = null;
                        pointList.setVisibility(View.GONE);
                        // 锁定所有测试点，不再允许移动
                        ArrayList<MyMapPointWithTitleView> mapPoints = myMapView.getMapPoints();
                        for (int i = 0; i < mapPoints.size(); i++) {
                            mapPoints.get(i).setState(1);
                            mapPoints.get(i).setMove(false);
                            mapPoints.get(i).setPointIcon();
                        }
                        menu_layout.setVisibility(View.GONE);
                        startTest();
                    }
                })
                .createTwoButtonDialog();
        messageDialog.show();
    }

    /**
     * 创建图片
     *
     * @param view
     * @return
     */
    public Bitmap loadBitmapFromView(View view) {
        if (view == null) {
            return null;
        }
        // The snapshot is as wide as the view. Its height is the picture height times the map's
        // first scale, so a 1000-pixel-high picture at 0.5 gives 500 pixels. A white fill sits
        // under the drawing, and the canvas is shifted by the view's scroll offsets so scrolled
        // content lands at the origin.
        int w = view.getWidth();

        //屏幕宽高
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);


        Bitmap bmp = Bitmap.createBitmap(w, (int) (myMapView.getmBitmap().getHeight() * myMapView.getFirstScale()), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        c.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(c);
        return bmp;
    }

    /**
     * 开始检测
     */
    private void startTesting() {
        // Picks the first adapter item whose test status is 2 as the point to measure; if none has
        // it, an error is shown and nothing starts.
        pointBean = null;
        List<PointBean> list = adapter.getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTestStatus() == 2) {
                pointBean = list.get(i);
                testingPointPosition = i;
                break;
            }
        }
        if (pointBean == null) {
            Alerter.createError(this).setText(R.string.please_select_a_test_point).show();
            return;
        }
        messageDialog = new MineDialog.Builder(this)
                .setMessage(getString(R.string.please_confirm_that_you_have_arrived) + PointListWindow.POINT_ICON[pointBean.getPointNumber()] + getString(R.string.the_point))
                .setFoce(true)
                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                    }
                }).setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A fresh detector is built for each run. It draws into layout_testing and
                        // reports back to this activity through complete.
                        testUtil = new WiFiDetectionUtil(layout_testing, TestDebuggingActivity.this);
                        messageDialog.dismiss();
                        //隐藏列表 开始检测
                        layout_test.setVisibility(View.GONE);
                        layout_testing.setVisibility(View.VISIBLE);
                        testing_icon.setText(PointListWindow.POINT_ICON[pointBean.getPointNumber()]);
                        testing_title.setText(pointBean.getPointName());
                        testUtil.start();
                    }
                })
                .createTwoButtonDialog();
        messageDialog.show();
    }

    @Override
    public void updateScore(int rssi, long score) {

    }

    @Override
    public void complete(WiFiTestResult result) {
        // Marks the point as done (status 1) with its score text, and tags the result with the
        // point's number and name. The result is appended to list, and the matching map view is
        // set to state 2. Finally the list is shown again and the completed count is refreshed.
        pointBean.setTestResult(result.getScore() + "分");
        pointBean.setTestStatus(1);
        result.setPointNumber(pointBean.getPointNumber());
        result.setPointName(pointBean.getPointName());
        list.add(result);
        adapter.notifyDataSetChanged();
        layout_test.setVisibility(View.VISIBLE);
        layout_testing.setVisibility(View.GONE);
        myMapView.getMapPoints().get(testingPointPosition).setState(2);
        myMapView.getMapPoints().get(testingPointPosition).setPointIcon();
        updateTestNumber();
        pointBean = null;
    }

    /**
     * 重新测试
     */
    private void reTest() {
        // Clears all collected results, sets every point's status to 3 and every map view to state
        // 1. updateTestNumber then counts zero finished points and restores the start button.
        this.list.clear();
        List<PointBean> list = adapter.getList();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setTestStatus(3);
        }
        for (int i = 0; i < myMapView.getMapPoints().size(); i++) {
            myMapView.getMapPoints().get(i).setState(1);
            myMapView.getMapPoints().get(i).setPointIcon();
        }
        adapter.notifyDataSetChanged();
        updateTestNumber();
    }

    /**
     * 开始检测
     */
    private void startTest() {
        // Marks testing as started for the back-button check, and loads the point list window's
        // points into the adapter.
        isStartTest = true;
        layout_test.setVisibility(View.VISIBLE);
        List<PointBean> list = window.getList();
        adapter.setList(list);
        rlv.setAdapter(adapter);
        updateTestNumber();
    }

    /**
     * 更新已完成的测试点数量
     */
    private void updateTestNumber() {
        // Counts points with status 1. When every point is done, the report button appears and the
        // start button reads "retest". Otherwise the progress shows, e.g. 2 done of 5 as the
        // completed label followed by "(2/5)".
        int res = 0;
        List<PointBean> list = window.getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTestStatus() == 1) {
                res++;
            }
        }
        if (res == list.size()) {
            generateReports.setVisibility(View.VISIBLE);
            location_count.setVisibility(View.GONE);
            start_test.setText(getString(R.string.retest));
        } else {
            start_test.setText(getString(R.string.start_test));
            generateReports.setVisibility(View.GONE);
            location_count.setVisibility(View.VISIBLE);
            location_count.setText(getString(R.string.completed) + "(" + res + "/" + list.size() + ")");
        }
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void doOnBackPressed() {
        // Once testing has started, leaving needs confirmation; otherwise back goes straight to
        // the base class handling.
        if (isStartTest) {
            messageDialog = new MineDialog.Builder(this)
                    .setMessage(getString(R.string.is_it_exiting_while_testing))
                    .setFoce(true)
                    .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageDialog.dismiss();
                        }
                    }).setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TestDebuggingActivity.super.doOnBackPressed();
                        }
                    })
                    .createTwoButtonDialog();
            messageDialog.show();
        } else {
            super.doOnBackPressed();
        }
    }

}
