/*
 * Shows a list of cameras in a RecyclerView, one row per CameraBean, and passes row taps to an
 * optional listener. The list is held by reference, so setCameraList, addCameraList and
 * deleteCamera change the caller's own list, and none of them notifies the RecyclerView, so the
 * caller must refresh it. The constructor's type and isOpen switches decide, row by row, whether
 * the parent NVR line shows and whether an online camera whose password flag is not 1 gets the
 * authentication-failed badge.
 */
package com.obvadex.ecloud.view.network.route.camera;

import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.CameraBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;

import java.util.List;

public class CameraAdapter extends RecyclerView.Adapter<CameraAdapter.CameraViewHolder> {

    /**
     * Null until setCameraList is called; getItemCount reports 0 while it is null.
     */
    private List<CameraBean> cameraList;
    /**
     * Only the value 1 turns on the NVR line in bindView.
     */
    private int flag;
    private OnItemClickListener onItemClickListener;
    /**
     * When true, online rows also check passwd_flag before choosing their badge.
     */
    private boolean isOpen;

    public CameraAdapter(int type,boolean isOpen) {
        flag=type;
        this.isOpen=isOpen;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setCameraList(List<CameraBean> cameraList) {
        this.cameraList = cameraList;
    }

    /**
     * Needs setCameraList to have stored a list that supports addAll; new items go at the end.
     */
    public void addCameraList(List<CameraBean> list) {
        this.cameraList.addAll(list);
    }

    /**
     * Removes only the first row whose camera_id matches, so later duplicates stay, and an unknown
     * id leaves the list unchanged.
     */
    public void deleteCamera(int id) {
        for (int i = 0; i < cameraList.size(); i++) {
            if (cameraList.get(i).camera_id == id) {
                cameraList.remove(i);
                break;
            }
        }
    }

    public List<CameraBean> getCameraList() {
        return cameraList;
    }

    @Override
    public CameraViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_camera, parent, false);
        return new CameraViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CameraViewHolder holder, int position) {
        holder.bindView(cameraList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return cameraList == null ? 0 : cameraList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(CameraBean cameraBean, int position);
    }

    public class CameraViewHolder extends BaseViewHolder {

        @BindView(R.id.camera_name)
        TextView cameraName;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.ip_addr)
        TextView ip_addr;
        @BindView(R.id.nvr_name)
        TextView nvrName;

        public CameraViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The listener is read at bind time, so it must be set before rows bind; the position is
         * captured at bind time and passed back unchanged.
         */
        public void bindView(final CameraBean cameraBean, final int position) {
            if (onItemClickListener != null)
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(cameraBean, position);
                    }
                });
            ip_addr.setText(cameraBean.ip_addr);
            cameraName.setText(cameraBean.comment);
            if (flag == 1 && cameraBean.belong != null && !TextUtils.isEmpty(cameraBean.belong.ip_addr)) {
                String name = "所属NVR：" + cameraBean.belong.ip_addr;
                if (!TextUtils.isEmpty(cameraBean.belong.comment))
                    name += "（" + cameraBean.belong.comment + "）";
                nvrName.setVisibility(View.VISIBLE);
                nvrName.setText(name);
            } else {
                nvrName.setVisibility(View.GONE);
            }


            // Status 0 gives the offline badge, and any other value counts as online. With isOpen
            // true and passwd_flag 0 the row gets the orange authentication-failed badge; with
            // isOpen false, or passwd_flag 1, it gets the green online badge.
            if (cameraBean.status == 0) {
                status.setTextColor(Color.parseColor("#FFFFFF"));
                status.setBackgroundResource(R.drawable.offline_bg);
                status.setText(CommentUtils.getString(R.string.offline));
            }else{
                if(isOpen&&cameraBean.passwd_flag!=1){
                    status.setTextColor(Color.parseColor("#FFA134"));
                    status.setBackgroundResource(R.drawable.passwd_flag_bg);
                    status.setText("鉴权失败");
                }else{
                    status.setTextColor(Color.parseColor("#3AC199"));
                    status.setBackgroundResource(R.drawable.online_bg);
                    status.setText(CommentUtils.getString(R.string.online));
                }
            }


        }
    }
}
