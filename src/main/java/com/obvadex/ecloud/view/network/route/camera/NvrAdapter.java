/*
 * Shows a list of NVRs as rows with their IP and comment, and lets the user pick at most one of
 * them. Row clicks change a single selected index, which `getSelectNvr` turns into the selected
 * bean. After each click the list is redrawn through the `LoadMoreWrapper` passed to
 * `setmLoadMoreWrapper`. `setNvrList` replaces the data and `addNvrList` appends to it.
 */
package com.obvadex.ecloud.view.network.route.camera;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.CameraBean;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;

import java.util.List;

public class NvrAdapter extends RecyclerView.Adapter<NvrAdapter.NvrViewHolder> {

    private List<CameraBean> nvrList;

    /**
     * Index into nvrList of the selected row, or -1 when nothing is selected; only one row can be
     * selected at a time.
     */
    private int selPosition = -1;

    public void setNvrList(List<CameraBean> nvrList) {
        this.nvrList = nvrList;
    }

    /**
     * Appends to the list given to setNvrList, so setNvrList must have been called first with a
     * list that can grow.
     */
    public void addNvrList(List<CameraBean> nvrList) {
        this.nvrList.addAll(nvrList);
    }

    /**
     * The wrapper around this adapter; clicks notify it rather than this adapter so every row,
     * including the previously selected one, is rebound.
     */
    private LoadMoreWrapper mLoadMoreWrapper;

    public void setmLoadMoreWrapper(LoadMoreWrapper mLoadMoreWrapper) {
        this.mLoadMoreWrapper = mLoadMoreWrapper;
    }

    @Override
    public NvrViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nvr,parent,false);
        return new NvrViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NvrViewHolder holder, int position) {
        holder.bindView(nvrList.get(position),position);
    }

    /**
     * Returns null while nothing is selected, otherwise the bean at the stored index.
     */
    public CameraBean getSelectNvr(){
        if (selPosition == -1){
            return null;
        }
        return nvrList.get(selPosition);
    }

    @Override
    public int getItemCount() {
        return nvrList == null ? 0 : nvrList.size();
    }

    public class NvrViewHolder extends BaseViewHolder{

        @BindView(R.id.ip_addr)
        TextView ip_addr;

        @BindView(R.id.checkbox)
        View checkbox;

        @BindView(R.id.camera_name)
        TextView cameraName;

        public NvrViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(CameraBean bean,final int position){

            ip_addr.setText(bean.ip_addr);
            cameraName.setText(bean.comment);

            // Set on every bind, not only on click, so a recycled row never keeps the checked
            // state of the row it showed before.
            checkbox.setSelected(position == selPosition);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggle rule, for example: nothing selected and row 2 clicked gives 2; row 2
                    // clicked again gives -1; row 4 clicked while 2 is selected gives 4.
                    if (selPosition == -1){
                        selPosition = position;
                    }else {
                        if (selPosition == position){
                            selPosition = -1;
                        }else {
                            selPosition = position;
                        }
                    }
                    // Without a wrapper the selection still changes, but no row is redrawn to show
                    // it.
                    if (mLoadMoreWrapper != null){
                        mLoadMoreWrapper.notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
