/*
 * Shows the user's contacts, lets the caller pick one as a result, and switches into an edit mode
 * where rows offer edit and delete buttons. init wires the presenter and the adapter's row
 * callbacks, setUpView binds the list and the title icon, and setUpData starts the load whose
 * reply arrives in onLoadContactsSuccess. The boolean flag is the edit-mode state shared by the
 * title icon, the add button and the adapter's delete display, and showDeleteLayout follows every
 * change to it. A delete stores its row index in deletePosition before the request, so the success
 * callback knows which row to remove.
 */
package com.obvadex.ecloud.view.user.after_sale;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.ContactsBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.obvadex.ecloud.weight.MineDialog;

import java.util.List;

public class ContactsActivity extends TitleActivity implements ContactsView {

    /**
     * Request code that start passes to startActivityForResult, so the caller can recognise the
     * chosen contact returned in the "bean" extra.
     */
    public static final int START_CONTACTS = 4113 ;

    /**
     * bean is the caller's current choice, used later to pre-check the matching row; it may be
     * null.
     */
    public static void start(Activity activity, ContactsBean bean){
        Intent intent = new Intent(activity,ContactsActivity.class) ;
        intent.putExtra("bean",bean) ;
        activity.startActivityForResult(intent, START_CONTACTS);
    }

    @BindView(R.id.loading_layout)
    View loadingLayout ;


    @BindView(R.id.rlv)
    RecyclerView rlv ;
    @BindView(R.id.layout_no_message)
    View layout_no_message ;
    @BindView(R.id.container)
    View container ;

    //全选
    @BindView(R.id.all_select)
    LinearLayout allSelect ;

    @BindView(R.id.add)
    TextView add ;

    private ContactsBean bean ;

    private boolean flag ;//是否为编辑状态
    @BindView(R.id.delete)
    TextView delete ;

    private ContactsPresenter presenter ;
    private ContactsAdapter adapter ;

    private MineDialog messageDialog ;
    private LoadingDialog loadingDialog ;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_contacts ;
    }

    @Override
    protected void init() {

        // Null when the caller passed no bean; then no row is pre-selected.
        bean = (ContactsBean) getIntent().getSerializableExtra("bean") ;
        loadingDialog = new LoadingDialog(this) ;
        // This dialog is only shown for deletes, which is why its text is fixed to a deleting
        // message.
        loadingDialog.setContent("删除中...");
        presenter = new ContactsPresenter() ;
        presenter.attachView(this);
        adapter = new ContactsAdapter() ;
        adapter.setOnItemClickListener(new ContactsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ContactsBean bean) {
                // In edit mode a row tap does nothing; otherwise the tapped contact goes back to
                // the caller as the "bean" extra with RESULT_OK, and the screen closes.
                if(flag) return ;
                Intent intent = new Intent() ;
                intent.putExtra("bean",bean) ;
                setResult(Activity.RESULT_OK,intent);
                onBackPressed();
            }

            @Override
            public void onDeleteClick(ContactsBean bean, int position) {

                messageDialog = new MineDialog.Builder(ContactsActivity.this)
                        .setTitle("提示")
                        .setMessage("确认删除该联系人吗?")
                        .setFoce(true)
                        .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                messageDialog.dismiss();
                            }
                        })
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                messageDialog.dismiss();
                                loadingDialog.show();
                                // Remembered before the request so onAddContactSuccess can remove
                                // this row; while it stays -1, that callback removes nothing.
                                deletePosition = position ;
                                presenter.deleteContacts(bean.id);
                            }
                        })
                        .createTwoButtonDialog();
                messageDialog.show();

            }

            @Override
            public void onEditClick(ContactsBean bean, int position) {
                AddContactsActivity.start(ContactsActivity.this,
                        position , bean);
                // Opening the editor also toggles edit mode; the edit button is only visible while
                // flag is true, so this leaves edit mode and restores the update_nol icon.
                flag = !flag ;
                if(flag){
                    getRightIcon().setImageResource(R.drawable.write);
                }else{
                    getRightIcon().setImageResource(R.drawable.update_nol);
                }
                showDeleteLayout();
            }
        });
    }

    @Override
    protected void setUpView() {

        getTitleView().setText("联系人信息");
        getRightIcon().setVisibility(View.VISIBLE);
        // Title icon clicks go to onClick below, where they toggle edit mode.
        getRightIcon().setOnClickListener(this);

        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);

        add.setOnClickListener(this);

    }

    @Override
    protected void setUpData() {
        presenter.loadContacts();
    }

    @Override
    protected void doOnBackPressed() {
        // While in edit mode, back leaves edit mode instead of closing the screen; flag is true
        // here, so the toggle always ends false and sets update_nol.
        if(flag){
            flag = !flag ;
            if(flag){
                getRightIcon().setImageResource(R.drawable.write);
            }else{
                getRightIcon().setImageResource(R.drawable.update_nol);
            }
            showDeleteLayout();
            return;
        }
        super.doOnBackPressed();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.add:
                AddContactsActivity.start(this);
                break;
            case R.id.right_icon:
                // Edit mode cannot be entered while there is nothing to edit or delete.
                if(adapter.getList() == null || adapter.getList().isEmpty()) return ;
                flag = !flag ;
                if(flag){
                    getRightIcon().setImageResource(R.drawable.write);
                }else{
                    getRightIcon().setImageResource(R.drawable.update_nol);
                }
                showDeleteLayout();
                break ;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the editor's reply: a missing intent or bean is ignored, position -1 means a new
        // contact to append, and any other value is the index of the edited row.
        if(requestCode == 100 && resultCode == Activity.RESULT_OK){
            if(data == null) return ;
            ContactsBean contact = (ContactsBean) data.getSerializableExtra("bean") ;
            if(contact == null) return ;
            int position = data.getIntExtra("position",-1) ;
            if(position == -1){
                // The first contact added to an empty list must swap the empty placeholder for the
                // list container.
                if(layout_no_message.getVisibility() == View.VISIBLE){
                    layout_no_message.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                }
                adapter.addContact(contact);
            }else{
                // Fields are copied into the existing object rather than replacing it, so the row
                // keeps its id and select state.
                ContactsBean bean = adapter.getList().get(position) ;
                bean.name = contact.name ;
                bean.phone = contact.phone ;
                bean.address = contact.address ;
                bean.province = contact.province ;
                bean.city = contact.city ;
                bean.county = contact.county ;
                adapter.notifyDataSetChanged();
            }

        }
    }

    private void showDeleteLayout(){
        add.setVisibility(flag ? View.GONE : View.VISIBLE);
        adapter.setShowDelete(flag);
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onFailed(String message) {
        // Whichever request failed, this dismisses the delete progress dialog and hides the
        // initial loading layout; the list itself is left as it was.
        if(loadingDialog.isShowing()) loadingDialog.dismiss();
        loadingLayout.setVisibility(View.GONE);

    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onLoadContactsSuccess(List<ContactsBean> list) {
        loadingLayout.setVisibility(View.GONE);
        // An empty or null list only reveals the placeholder; container keeps the visibility the
        // layout gives it.
        if(list == null || list.isEmpty()){
            layout_no_message.setVisibility(View.VISIBLE);
        }else{
            if(bean != null){
                // Pre-checks the caller's current contact by id and stops at the first match; for
                // example, bean id 7 against ids 3, 7, 9 marks only index 1.
                for (int i = 0; i < list.size(); i++) {
                    if(list.get(i).id == bean.id){
                        list.get(i).select = true ;
                        break ;
                    }
                }
            }
            container.setVisibility(View.VISIBLE);
            adapter.setList(list);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Index of the row whose delete request is in flight, or -1 when there is none.
     */
    private int deletePosition = -1 ;

    @Override
    public void onAddContactSuccess() {
        loadingDialog.dismiss();
        // The presenter also reports add and edit success here; without a pending delete there is
        // nothing more to do.
        if(deletePosition == -1){
            return;
        }
        //关闭编辑状态
        flag = !flag ;
        // Delete is only reachable in edit mode, so the toggle above leaves edit mode and resets
        // the icon.
        if(flag){
            getRightIcon().setImageResource(R.drawable.write);
        }else{
            getRightIcon().setImageResource(R.drawable.update_nol);
        }
        showDeleteLayout();

        // Removes the row from the adapter's own list, refreshes it, then clears the pending index
        // so a later success call removes nothing.
        adapter.getList().remove(deletePosition);
        adapter.notifyDataSetChanged();
        deletePosition = -1 ;

        // Deleting the last contact swaps back to the empty placeholder.
        if(adapter.getItemCount() == 0){
            layout_no_message.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
        }
    }
}
