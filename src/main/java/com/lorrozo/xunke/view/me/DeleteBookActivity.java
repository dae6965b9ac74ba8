/*
 * Lets the user tick contacts kept by PhoneContactDbManager and delete the ticked ones. init loads
 * the contacts on an io thread, then on the main thread fills phoneContactList, adds one false
 * flag per contact to stateList and attaches ItemEditAdapter. Row taps, checkAll and removeItem
 * all change stateList at the same indices as phoneContactList, so the two lists must stay the
 * same length and order. deletePhoneContact gathers the ticked contacts into deleteList and opens
 * a confirm dialog, and confirming runs the deletion and removes each row as progress arrives.
 */
package com.lorrozo.xunke.view.me;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivityDeleteBookBinding;
import com.lorrozo.xunke.databinding.LayoutCheckboxBinding;
import com.lorrozo.xunke.model.data.PhoneContactDbManager;
import com.lorrozo.xunke.model.data.bean.PhoneContact;
import com.lorrozo.xunke.view.base.BaseActivity;
import com.lorrozo.xunke.view.widget.sweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeleteBookActivity extends BaseActivity {

     ActivityDeleteBookBinding deleteBookBinding = null;
     List<PhoneContact> phoneContactList = new ArrayList<>();
     /**
      * Index i holds whether row i of phoneContactList is ticked.
      */
     List<Boolean> stateList = new ArrayList<>();
     /**
      * Filled by deletePhoneContact; the dialog callbacks read it by index while deletion runs.
      */
     List<PhoneContact> deleteList = new ArrayList<>();
     ItemEditAdapter adapter = null;
     PhoneContactDbManager manager = null;
     /**
      * Records which way the next checkAll call flips every row.
      */
     boolean isCheckAll = false;
     /**
      * Kept across calls until a deletion finishes or its error is confirmed; both paths set it
      * back to null.
      */
     SweetAlertDialog askDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        deleteBookBinding = DataBindingUtil.setContentView(this, R.layout.activity_delete_book);
        mainView = deleteBookBinding.getRoot();
        mainToolBar = deleteBookBinding.activityDeleteBookToolbar;

        manager = new PhoneContactDbManager();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        deleteBookBinding.meEditItemRecycler.setLayoutManager(linearLayoutManager);
        deleteBookBinding.meEditItemRecycler.setHasFixedSize(true);
        deleteBookBinding.meEditItemRecycler.setLayoutManager(linearLayoutManager);

        // 创建自定义 DividerItemDecoration，控制其绘制大小
        HorizontalDividerItemDecoration horizontalline = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_list_line)
                .size(getResources().getDimensionPixelSize(R.dimen.size_1_dip))
                .margin(getResources().getDimensionPixelSize(R.dimen.size_4_dip), getResources().getDimensionPixelSize(R.dimen.size_4_dip))
                .build();
        // 设置到 RecyclerView
        deleteBookBinding.meEditItemRecycler.addItemDecoration(horizontalline);

        init();

    }

    public void init(){


        // Every branch of the subscriber below hides this dialog again.
        showProgressDialog("正在加载数据，请稍候");

        Single.create(new Single.OnSubscribe<List<PhoneContact>>() {
            @Override
            public void call(SingleSubscriber<? super List<PhoneContact>> singleSubscriber) {
                List<PhoneContact> phonconttacts = manager.getPhoneContacts();
                List<PhoneContact> phoneList = new ArrayList<>();

                // A null or empty result becomes an empty list, so onSuccess always receives a
                // list.
                if (phonconttacts!=null && !phonconttacts.isEmpty()) {
                    for (PhoneContact item : phonconttacts) {
                        phoneList.add(item);
                    }
                }

                singleSubscriber.onSuccess(phoneList);
            }
                //io处理数据
        }).subscribeOn(Schedulers.io())
                //结果回调到主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(allContact -> {//在主线程处理返回的结果
                            // On an empty result the adapter stays null and the lists stay empty.
                            // checkAll and deletePhoneContact test for this first and return with
                            // a snackbar before they touch the adapter.
                            if (allContact !=null && !allContact.isEmpty()) {
                                for (int i = 0; i < allContact.size(); i++) {
                                    // One false flag per contact, so stateList.get(i) lines up
                                    // with phoneContactList.get(i).
                                    stateList.add(false);
                                }
                                phoneContactList = allContact;
                                adapter = new ItemEditAdapter();
                                deleteBookBinding.meEditItemRecycler.setAdapter(adapter);

                                hideProgressDialog();
                            }else{
                                hideProgressDialog();
                            }
                        },
                        throwable -> {//在主线程处理异常
                            hideProgressDialog();
                            showSnakBar("加载数据失败");
                            Log.e("throwable"+getClass().getName(),"错误", throwable);
                        });


    }


    /**
     * Sets every flag to the opposite of isCheckAll, then flips it. With three rows, the first
     * call gives [true, true, true] and the second resets them all to false.
     */
    public void checkAll(View view){
        if (phoneContactList == null || phoneContactList.isEmpty()){
            showSnakBar("无数据或没有开启权限");
            return;
        }

        if (!isCheckAll){
            for (int i = 0; i < stateList.size(); i++) {
                stateList.set(i,true);
            }
        }else{
            for (int i = 0; i < stateList.size(); i++) {
                stateList.set(i,false);
            }
        }
        //取反设置属性初始化
        isCheckAll= !isCheckAll;
        // The label shows what the next tap will do.
        String s = isCheckAll ? "全不选" : "全选";
        deleteBookBinding.activityDeleteBookCheck.setText(s);
        adapter.notifyDataSetChanged();

    }

    //删除电话联系人
    public void deletePhoneContact(View view){

        if (phoneContactList == null || phoneContactList.isEmpty()){
            showSnakBar("无数据或没有开启权限");
            return;
        }

        // Cleared so contacts picked by an earlier call are not deleted again.
        deleteList.clear();

        // Collects the contacts at ticked indices. For example, stateList [false, true, true]
        // picks the contacts at 1 and 2.
        for (int i = 0; i < stateList.size(); i++) {
            if (stateList.get(i)) deleteList.add(phoneContactList.get(i));
        }

        if (!deleteList.isEmpty()){
           showAskDialog();
        }else{
            showSnakBar("无数据可删除");
        }

    }


    /**
     * The dialog and its listener are built only while askDialog is null. The prompt text is reset
     * on every call to the current deleteList size.
     */
    private void showAskDialog(){

        if (askDialog==null) {
            askDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
            askDialog.setTitleText("删除");
            askDialog.setCancelText("取消");
            askDialog.setConfirmText("确认");

            // Confirm turns the dialog into a progress view and starts the deletion with a fresh
            // manager.
            askDialog.setConfirmClickListener(sweetAlertDialog -> {
                askDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                askDialog.setContentText("正在删除0/" + deleteList.size());

                new PhoneContactDbManager().deletePhoneFromXunke(deleteList)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(index -> {
                                    // Each emitted index is treated as a 1-based count of finished
                                    // deletions. Index 1 removes deleteList.get(0), and when index
                                    // equals the list size the last one is done. The list is then
                                    // refreshed and the dialog is dismissed and dropped, so the
                                    // next deletion builds a new one.
                                    askDialog.setContentText("正在删除" + index + "/" + deleteList.size());
                                    removeItem(deleteList.get(index - 1));
                                    if (index == deleteList.size()) {
                                        adapter.notifyDataSetChanged();
                                        askDialog.dismiss();
                                        askDialog = null;
                                    }
                                },
                                throwable -> {//在主线程处理异常
                                    // Turns the dialog into an error view and rebinds confirm to
                                    // close it, drop it and refresh the list, so rows removed
                                    // before the failure are shown as gone.
                                    askDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                    askDialog.setContentText("删除失败");
                                    askDialog.setConfirmClickListener(sweetAlertDialog1 -> {
                                        askDialog.dismiss();
                                        askDialog = null;
                                        adapter.notifyDataSetChanged();
                                    });
                                    Log.e("throwable" + getClass().getName(), "错误");
                                });
            });
        }
        askDialog.setContentText("确认删除"+deleteList.size()+"条记录?");

        askDialog.show();

    }


    /**
     * Matches by contactId rather than object identity. It removes the first match from both lists
     * at the same index to keep them aligned and reports just that row as removed. If nothing
     * matches, nothing changes.
     */
    private void removeItem(PhoneContact phoneContact){
        for (int i = 0; i < phoneContactList.size(); i++) {
            long conId = phoneContactList.get(i).contactId;
             if (phoneContact.contactId == conId){
                 stateList.remove(i);
                 phoneContactList.remove(i);
                 adapter.notifyItemRemoved(i);
                 break;
             }
        }
    }


    /**
     * Reads the activity's lists directly; the row count is the size of phoneContactList.
     */
    class ItemEditAdapter extends RecyclerView.Adapter<ItemEditAdapter.CheckViewHolder>{

        class CheckViewHolder extends RecyclerView.ViewHolder{
            LayoutCheckboxBinding checkboxBinding;

            public CheckViewHolder(LayoutCheckboxBinding checkboxBinding) {
                super(checkboxBinding.getRoot());
                this.checkboxBinding = checkboxBinding;
                // The listener is set once per holder, but holders are reused for different rows.
                // It therefore reads the row position from the tag that onBindViewHolder stores,
                // flips that flag and redraws only that row.
                this.checkboxBinding.layoutCheckLay.setOnClickListener(view -> {
                    int position = (int)view.getTag();
                    boolean sate = stateList.get(position);
                    stateList.set(position, !sate);
                    notifyItemChanged(position);

                });
            }
        }

        public ItemEditAdapter() {

        }

        @Override
        public CheckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
             LayoutCheckboxBinding checkboxBinding = DataBindingUtil.inflate(LayoutInflater.from(DeleteBookActivity.this), R.layout.layout_checkbox, parent, false);
            return new CheckViewHolder(checkboxBinding);
        }

        @Override
        public void onBindViewHolder(CheckViewHolder holder, int position) {
            CheckBox checkBox = holder.checkboxBinding.layoutCheckbox;
            // Updated on every bind so a click flips the flag of the row this holder shows now.
            holder.checkboxBinding.layoutCheckLay.setTag(position);
            checkBox.setText(phoneContactList.get(position).contactName);
            // Checked state comes from stateList, so a recycled checkbox does not keep an earlier
            // row's tick.
            checkBox.setChecked(stateList.get(position));
        }

        @Override
        public int getItemCount() {
            return phoneContactList.size();
        }
    }


}
