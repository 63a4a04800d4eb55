/*
 * Binds internet-control rules to rows that show a title, an allow/deny summary, and either an
 * on/off switch or, in edit mode, a selection checkbox. setList keeps the caller's list reference,
 * and the caller reads and writes each bean's select flag through getList. Switch toggles,
 * selection changes and row taps are reported through OnItemListener. Deletion takes two steps:
 * getDeleteIds records the selected positions and builds the request ids, and deleteSuccess later
 * removes those same positions.
 */
package com.obvadex.ecloud.view.network.route.terminal.control;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.InternetControlBean;
import com.obvadex.ecloud.util.BindView;

import java.util.ArrayList;
import java.util.List;

public class InternetControlAdapter extends RecyclerView.Adapter<InternetControlAdapter.InternetControlViewHolder> {
    /**
     * For onChange, isOpen is true when the rule was enabled before the tap, type is APP for
     * "protocol" rows and TIME otherwise, and id is the bean id as a string.
     */
    public interface OnItemListener {
        void onChange(boolean isOpen, InternetControlType type, String id);
        void onAllSelect();
        void onItemClick(InternetControlBean bean,int position);
    }

    private List<InternetControlBean> list;
    private boolean isShowBox;
    private OnItemListener onItemListener;
    /**
     * Positions picked by the last getDeleteIds call, in ascending order; deleteSuccess depends on
     * that order.
     */
    private List<Integer> deletePos;

    /**
     * Entering or leaving edit mode clears every row's select flag. A list not yet set is skipped.
     */
    public void setIsShowBox(boolean isShow) {
        isShowBox = isShow;
        for (int i = 0; list != null && i < list.size(); i++) {
            list.get(i).select = false;
        }
    }

    public boolean isShowBox() {
        return isShowBox;
    }

    public void setList(List<InternetControlBean> list) {
        this.list = list;
    }

    public List<InternetControlBean> getList() {
        return list;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * Splits the selected rows by type. Ids of "acl" rows go into slot 0 and all others into slot
     * 1, each slot as comma-joined ids wrapped as {"id":"..."}. Example: selected acl ids 3 and 5
     * plus a protocol id 7 give slot 0 {"id":"3,5"} and slot 1 {"id":"7"}. A slot with no ids
     * stays null, and the whole result is null if the list is unset or nothing is selected.
     */
    public String[] getDeleteIds() {
        StringBuilder sb1 = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        if(list == null){
            return null;
        }
        deletePos = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).select) {
                deletePos.add(i);
                if (list.get(i).type.equals("acl")) {
                    // A comma goes before every id except the first.
                    if(sb1.length() == 0) {
                        sb1.append(list.get(i).id);
                    }else{
                        sb1.append(",");
                        sb1.append(list.get(i).id);
                    }
                }else{
                    if(sb2.length() == 0) {
                        sb2.append(list.get(i).id);
                    }else{
                        sb2.append(",");
                        sb2.append(list.get(i).id);
                    }
                }
            }
        }
        if(deletePos.size() == 0){
            return null;
        }
        String[] strings = new String[2];
        if(!TextUtils.isEmpty(sb1.toString())) {
            sb1.insert(0,"{\"id\":\"");
            sb1.append("\"}");
            strings[0] = sb1.toString();
        }
        if(!TextUtils.isEmpty(sb2.toString())) {
            sb2.insert(0,"{\"id\":\"");
            sb2.append("\"}");
            strings[1] = sb2.toString();
        }
        return strings;
    }

    /**
     * Each earlier removal shifts later rows up by one, so diff is subtracted. Example: deletePos
     * [1, 3] removes index 1, then index 3 - 1 = 2.
     */
    public void deleteSuccess(){
        if(deletePos == null || deletePos.size() == 0){
            return;
        }
        int diff = 0;
        for(int i=0;i<deletePos.size();i++){
            // The subtraction unboxes to an int, so remove(int index) runs, not remove(Object).
            list.remove(deletePos.get(i) - diff);
            diff++;
        }
    }

    @Override
    public InternetControlViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_internet_control, parent, false);
        return new InternetControlViewHolder(v);
    }

    @Override
    public void onBindViewHolder(InternetControlViewHolder holder, int position) {
        holder.bindView(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class InternetControlViewHolder extends BaseViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.box)
        ShSwitchView box;
        @BindView(R.id.checkbox)
        CheckBox checkbox;

        public InternetControlViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(final InternetControlBean bean, final int position) {
            title.setText(bean.getTitle());
            // The action "accept" gets the first prefix and any other action the second. Protocol
            // rows then append their protocol text; other rows get a fixed suffix.
            String str = bean.action.equals("accept") ? "允许" : "禁止";
            if (bean.type.equals("protocol")) {
                str += bean.getProtocolText();
            } else {
                str += "上网";
            }
            text.setText(str);
            // Only the exact string "yes" counts as on.
            box.setOn(bean.enabled.equals("yes"));
            box.setCheck(false);
            // The tap flips the bean's enabled string locally before notifying, so the isOpen
            // passed on is true when the rule was on before the tap.
            box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bean.enabled = bean.enabled.equals("no") ? "yes" :
                            "no";
                    box.setOn(bean.enabled.equals("yes"), true);
                    if(onItemListener != null){
                        onItemListener.onChange(bean.enabled.equals("no"),bean.type.equals("protocol") ? InternetControlType.APP : InternetControlType.TIME,bean.id + "");
                    }
                }
            });

            // Edit mode swaps the switch for the checkbox in the same slot.
            if(isShowBox){
                checkbox.setVisibility(View.VISIBLE);
                box.setVisibility(View.GONE);
            }else{
                checkbox.setVisibility(View.GONE);
                box.setVisibility(View.VISIBLE);
            }

            // The listener is replaced before setChecked, so restoring a recycled row's check
            // state writes into this row's bean, not the bean the holder showed before.
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    list.get(position).select = isChecked;
                    if(isShowBox) {
                        onItemListener.onAllSelect();
                    }
                }
            });
            checkbox.setChecked(list.get(position).select);

            // Row taps are wired only when a listener has been set.
            if (onItemListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In edit mode a row tap toggles the checkbox, and the checkbox's own
                        // listener stores the new select flag.
                        if (isShowBox) {
                            checkbox.setChecked(!list.get(position).select);
                            onItemListener.onAllSelect();
                        } else {
                            onItemListener.onItemClick(list.get(position),position);
                        }
                    }
                });
            }
        }
    }
}
