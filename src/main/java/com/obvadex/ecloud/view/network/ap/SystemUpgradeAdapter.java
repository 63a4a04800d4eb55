/*
 * Binds SystemUpgradeBean rows in two modes chosen by isCheck: selection mode shows a checkbox per
 * row, and normal mode shows an arrow and forwards taps to the listener. Selection and upgrading
 * state live on the beans themselves, so the activity changes them directly and then redraws. Each
 * checkbox change writes back to its bean and calls onAllSelect so the owner can update its header
 * checkbox. Rows with on_upgrade 1 show an upgrading label, hide both controls and ignore taps in
 * selection mode.
 */
package com.obvadex.ecloud.view.network.ap;

import android.graphics.Color;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.SystemUpgradeBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SystemUpgradeAdapter extends RecyclerView.Adapter<SystemUpgradeAdapter.SystemUpgradeViewHolder>{

    /**
     * Holds the same List instance handed to setList and returned by getList; addList appends into
     * that instance.
     */
    private List<SystemUpgradeBean> list;
    private OnItemClickListener l;
    public void setL(OnItemClickListener l) {
        this.l = l;
    }

    private boolean isCheck;

    /**
     * Changing this only takes effect once the owner redraws, because isCheck is read in bindView
     * and when a row is tapped.
     */
    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public boolean isCheck() {
        return isCheck;
    }
    public void setList(List<SystemUpgradeBean> list) {
        this.list = list;

    }

    public void addList(List<SystemUpgradeBean> list) {
        this.list.addAll(list);

    }
    public List<SystemUpgradeBean> getList() {

        return list;
    }
    @Override
    public SystemUpgradeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SystemUpgradeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_upgrade, parent, false));
    }

    @Override
    public void onBindViewHolder(final SystemUpgradeViewHolder holder, final int position) {
        holder.bindView(list.get(position));
        // The listener is attached before setChecked; on a recycled row whose box differs from its
        // bean, setChecked fires it, which writes the same value back and rechecks all-select.
        holder.box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                list.get(position).setSelect(isChecked);
                l.onAllSelect(position);
            }
        });
        holder.box.setChecked(list.get(position).isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In selection mode a tap flips the box, and the checked-change listener above
                // stores the new value on the bean before onAllSelect runs again.
                if (isCheck){
                    if (list.get(position).getOn_upgrade() == 1) return;
                    holder.box.setChecked( !list.get(position).isSelect());
                    l.onAllSelect(position);
                }else {
                    // Outside selection mode the tap goes to the owner, which opens the single-row
                    // upgrade dialog.
                    l.onClick(list.get(position),position);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // Before the first page arrives the list is null and the adapter shows no rows.
        return list==null ? 0 : list.size();
    }

    public class SystemUpgradeViewHolder extends BaseViewHolder {
        @BindView(R.id.version)
        TextView version;
        @BindView(R.id.new_version)
        TextView newVersion;
        @BindView(R.id.route_image)
        SimpleDraweeView routeImage;
        @BindView(R.id.mac)
        TextView mac;
        @BindView(R.id.box)
        CheckBox box;
        @BindView(R.id.arrow)
        ImageView arrow;

        public SystemUpgradeViewHolder(View view) {
            super(view);

        }

        public void bindView(SystemUpgradeBean bean) {

            // The upgrading state overrides both modes, so such a row shows no checkbox in
            // selection mode.
            if (bean.getOn_upgrade() == 1 ){
                newVersion.setBackgroundResource(R.drawable.yellow_shape_bg);
                newVersion.setText(CommentUtils.getString(R.string.during_upgrade));
                newVersion.setTextColor(Color.WHITE);
                arrow.setVisibility(View.GONE);
                box.setVisibility(View.GONE);
            }else{
                newVersion.setBackgroundResource(R.drawable.selector_route_online);
                newVersion.setText(bean.getNew_version());
                newVersion.setSelected(true);
                newVersion.setTextColor(Color.parseColor("#3AC199"));
                arrow.setVisibility(View.VISIBLE);
                // Selection mode swaps the arrow for the checkbox; the arrow set visible above is
                // hidden again here.
                if (isCheck) {
                    box.setVisibility(View.VISIBLE);
                    arrow.setVisibility(View.GONE);
                }else {
                    box.setVisibility(View.GONE);
                    arrow.setVisibility(View.VISIBLE);
                }

            }
            mac.setText(bean.getMac());
            version.setText(bean.getAp_model()+" / "+bean.getVersion());
            // The image path is parsed as a URI and loaded by the drawee view.
            Uri uri = Uri.parse(bean.getImg_path());
            routeImage.setImageURI(uri);
        }
    }


    /**
     * onAllSelect is called after any row's selection changes; onClick is called only for taps
     * outside selection mode.
     */
    public interface OnItemClickListener{
        void  onAllSelect(int position);
        void onClick( SystemUpgradeBean bean,int position);
    }

}
