/*
 * Bottom popup that shows one network device's name, IP, MAC and image. show stores the device
 * fields and fills the views. Tapping the route-details view forwards the stored fields through
 * OnClickListener, choosing onSwitchClick or onApClick from the device type string, and then
 * dismisses the popup. Views are bound by annotation injection in the constructor before init uses
 * them.
 */
package com.obvadex.ecloud.weight;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class NetworkTopologyWindow extends PopupWindow implements View.OnClickListener {

    @BindView(R.id.mac)
    TextView mac;
    @BindView(R.id.ip)
    TextView ip;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.container)
    View container;
    @BindView(R.id.image)
    SimpleDraweeView image;

    @BindView(R.id.route_details)
    View routeDetail;

    private Activity activity;
    private OnClickListener onClickListener;

    private String nameStr,imageStr,macStr,ipStr,swid,deviceType;
    private int online;

    public NetworkTopologyWindow(Activity activity, OnClickListener onClickListener) {
        // The popup is the screen width minus CommentUtils.dp2px(activity, 20) wide, and its
        // height wraps its content.
        super(activity.getLayoutInflater().inflate(R.layout.window_network_topology, null),
                CommentUtils.getScreenWidth(activity) - CommentUtils.dp2px(activity, 20), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.onClickListener = onClickListener;
        // Must run before init, which reads the injected container and routeDetail views.
        AnnotateUtils.injectViews(this, getContentView());
        init();
    }

    private void init() {
        setBackgroundDrawable( new BitmapDrawable() );
        setFocusable( true );
        setAnimationStyle(R.style.mypopwindow_anim_style);
        CommentUtils.setShadowDrawable(container, (int)activity.getResources().getDimension(R.dimen.dp_10), Color.parseColor("#66000000"), (int)activity.getResources().getDimension(R.dimen.dp_10), 0, 0);

        routeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deviceType comes from the last show call and is matched exactly, case included;
                // any other value just dismisses.
                if(deviceType.equals("Switch")){
                    onClickListener.onSwitchClick(nameStr,ipStr,imageStr,online,swid);
                }else if(deviceType.equals("Ap")){
                    onClickListener.onApClick(macStr,online);
                }
                dismiss();
            }
        });

    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Each call overwrites every stored field, and the click handler forwards those stored values.
     */
    public void show(String nameStr, String imageStr,String macStr,String ipStr,String deviceType,int online, String swid){
        this.swid = swid;
        this.nameStr = nameStr;
        this.imageStr = imageStr;
        this.macStr = macStr;
        this.ipStr = ipStr;
        this.online = online;
        this.deviceType = deviceType;

        name.setText(nameStr);
        ip.setText("IP地址： "+ipStr);
        mac.setText("MAC地址： "+macStr);

        // imageStr is parsed as a URI and handed to the Fresco drawee to load.
        Uri uri = Uri.parse(imageStr);
        image.setImageURI(uri);

        // Anchored to the activity's decor view at the bottom with no offset.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    public interface OnClickListener {
        void onSwitchClick(String nameStr,String ipStr,String icon,int online,String swid);
        void onApClick(String macStr,int online);
    }

    /**
     * Returns the value from the last show call, or 0 if show has not been called.
     */
    public int getOnline() {
        return online;
    }
}
