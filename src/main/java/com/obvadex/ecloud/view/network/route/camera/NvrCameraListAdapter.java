/*
 * Shows the cameras of one NVR as cards in a grid, each with IP, comment and an online dot. The
 * card whose camera_id equals `currentId` is highlighted. Clicks are passed to the registered
 * `OnItemClickListener` with the bean and its position. `deleteCamera` only changes the list, so
 * the caller must refresh the list view afterwards.
 */
package com.obvadex.ecloud.view.network.route.camera;

import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.CameraBean;
import com.obvadex.ecloud.util.BindView;

import java.util.List;

public class NvrCameraListAdapter extends RecyclerView.Adapter<NvrCameraListAdapter.NvrCameraViewHolder> {

    private List<CameraBean> cameraList;

    /**
     * Id of the camera to highlight; stays -1 until setCurrentId is called.
     */
    private long currentId = -1;

    public List<CameraBean> getCameraList(){
        return cameraList;
    }

    public void setCurrentId(long id){
        this.currentId = id;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Linear scan that removes only the first camera whose camera_id matches, then stops; nothing
     * is removed if no id matches. It does not notify any adapter, so the caller refreshes the
     * view, as NvrDetailsActivity does after a delete event.
     */
    public void deleteCamera(int id){
        for (int i = 0; i < cameraList.size(); i++) {
            if (cameraList.get(i).camera_id == id){
                cameraList.remove(i);
                break;
            }
        }
    }

    public void setCameraList(List<CameraBean> cameraList) {
        this.cameraList = cameraList;
    }

    /**
     * Appends a later page; it needs the list from setCameraList to exist and be growable.
     */
    public void addCameraList(List<CameraBean> cameraList) {
        this.cameraList.addAll(cameraList);
    }

    @Override
    public NvrCameraViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nvr_camera,parent,false);
        return new NvrCameraViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NvrCameraViewHolder holder, int position) {
        holder.bindView(cameraList.get(position),position);
    }

    @Override
    public int getItemCount() {
        return cameraList == null ? 0 : cameraList.size();
    }

    public class NvrCameraViewHolder extends BaseViewHolder{

        @BindView(R.id.ip)
        TextView ip;

        @BindView(R.id.comment)
        TextView comment;

        @BindView(R.id.status)
        View status;

        @BindView(R.id.layout)
        View layout;

        public NvrCameraViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(final CameraBean bean, final int position){
            // The click handler is attached only if a listener was set before this row was bound,
            // so set the listener before data arrives.
            if (onItemClickListener != null){
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(bean,position);
                    }
                });
            }

            layout.setBackgroundResource(bean.camera_id == currentId ? R.drawable.camera_sel_bg : R.drawable.aaaaaaaaa);

            // Both branches set the background and both text colors, so a recycled card never
            // keeps the highlight of a different camera; the current camera gets one accent color
            // and the others get grey shades.
            if (bean.camera_id == currentId){
                layout.setBackgroundResource(R.drawable.camera_sel_bg);
                ip.setTextColor(Color.parseColor("#00A7FF"));
                comment.setTextColor(Color.parseColor("#00A7FF"));
            }else {
                layout.setBackgroundResource(R.drawable.aaaaaaaaa);
                ip.setTextColor(Color.parseColor("#333333"));
                comment.setTextColor(Color.parseColor("#B7B7B7"));
            }

            ip.setText(bean.ip_addr);
            comment.setText(bean.comment);
            // A status of exactly 1 shows the green dot; any other value shows the other drawable.
            status.setBackgroundResource(bean.status == 1 ? R.drawable.circle_green : R.drawable.circle_gary);
        }
    }

    /**
     * Callback for a tapped camera card, receiving its bean and adapter position.
     */
    public interface OnItemClickListener{
        void onItemClick(CameraBean bean,int position);
    }
}
