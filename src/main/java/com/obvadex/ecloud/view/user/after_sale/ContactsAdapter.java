/*
 * Renders contacts in a RecyclerView and forwards row taps, edit clicks and delete clicks to one
 * listener. The list is held by reference and exposed through getList, so the owning screen
 * changes it in place and then asks for a refresh; setList itself does not refresh. showDelete
 * switches every row between a selection checkbox and the edit and delete buttons.
 */
package com.obvadex.ecloud.view.user.after_sale;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.ContactsBean;
import com.obvadex.ecloud.util.BindView;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactsHolder>{

    /**
     * May be null until setList or addContact is called; getItemCount reports 0 in that case.
     */
    public List<ContactsBean> list ;
    private OnItemClickListener onItemClickListener ;

    private boolean showDelete ;//是否显示删除按钮


    /**
     * Rebinds every row so the checkboxes and the edit/delete buttons switch together.
     */
    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        notifyDataSetChanged();
    }

    public void addContact(ContactsBean bean){
        // Created lazily so the first add works even when no list was ever loaded.
        if(list == null){
            list = new ArrayList<>() ;
        }
        list.add(bean);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setList(List<ContactsBean> list) {
        this.list = list;
    }

    public List<ContactsBean> getList() {
        return list;
    }

    @Override
    public ContactsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contacts,parent,false));
    }

    @Override
    public void onBindViewHolder(ContactsHolder holder, int position) {
        holder.bindView(list.get(position),position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ContactsHolder extends BaseViewHolder{

        //选择状态
        @BindView(R.id.checkbox)
        CheckBox checkbox ;
        //姓名
        @BindView(R.id.name)
        TextView name ;
        //手机号
        @BindView(R.id.phone)
        TextView phone ;
        //地址
        @BindView(R.id.address)
        TextView address ;

        //编辑和删除
        @BindView(R.id.edit)
        TextView edit ;
        @BindView(R.id.delete)
        TextView delete ;

        public ContactsHolder(View itemView) {
            super(itemView);
        }

        /**
         * position is captured in the click listeners at bind time; every change to the list here
         * is followed by notifyDataSetChanged, which rebinds rows with current positions.
         */
        public void bindView(final ContactsBean bean, final int position){

            name.setText(bean.name);
            phone.setText(bean.phone);
            address.setText(bean.getAddress());

            // Reads select from the list item at position, the same object as bean, so a row is
            // checked when its contact matched the caller's choice.
            checkbox.setChecked(list.get(position).select);

            if(showDelete){
                checkbox.setVisibility(View.GONE);
                edit.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
            }else{
                checkbox.setVisibility(View.VISIBLE);
                edit.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
            }

            // Without a listener the row is still drawn but gets no click handlers.
            if(onItemClickListener == null) return ;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(bean);
                }
            });
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onEditClick(bean,position);
                }
            });

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onDeleteClick(bean,position);
                }
            });

        }
    }

    /**
     * Callbacks the screen implements; the delete and edit callbacks also pass the row index.
     */
    public interface OnItemClickListener{
        void onItemClick(ContactsBean bean);
        void onDeleteClick(ContactsBean bean , int position);
        void onEditClick(ContactsBean bean, int position);
    }

}
