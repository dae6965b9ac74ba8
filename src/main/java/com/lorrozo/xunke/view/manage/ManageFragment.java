/*
 * Drives the customer-management screen: it inflates a data-bound layout, hands the binding and
 * itself to a ManageHandler that loads, filters and sorts the customer list, and wires search,
 * pull-to-refresh, the add button and two drop-down filter panels onto calls into that handler.
 * The currView and clickId fields are shared by btnClick and toggleContent to open, switch and
 * close one panel at a time with animations. An overflow popup opens an export-condition screen or
 * a file screen, or copies every customer into the phone contacts after a permission request, with
 * a dialog counting the inserts. Bus events and onActivityResult reload the whole list or a single
 * row when other screens change data.
 */
package com.lorrozo.xunke.view.manage;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.chanven.lib.cptr.PtrClassicDefaultHeader;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.umeng.analytics.MobclickAgent;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.MainManageBinding;
import com.lorrozo.xunke.model.RxBus;
import com.lorrozo.xunke.model.data.CustManager;
import com.lorrozo.xunke.model.data.PhoneContactDbManager;
import com.lorrozo.xunke.model.data.bean.Cust;
import com.lorrozo.xunke.model.http.bean.XunKeUser;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;
import com.lorrozo.xunke.model.util.SysUtil;
import com.lorrozo.xunke.view.base.BaseFragment;
import com.lorrozo.xunke.view.base.BasePermisssionsManage;
import com.lorrozo.xunke.view.me.MeAddCompanyActivity;
import com.lorrozo.xunke.view.me.MeExportConditionActivity;
import com.lorrozo.xunke.view.me.MeFileActivity;
import com.lorrozo.xunke.view.widget.EmptyLay;
import com.lorrozo.xunke.view.widget.LinearLayoutManagerWrapper;
import com.lorrozo.xunke.view.widget.SimpleAnimationListener;
import com.lorrozo.xunke.view.widget.sweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ManageFragment extends BaseFragment{
    MainManageBinding mainManageBinding;
    EmptyLay manageEmptyLay;
    ManageHandler manageHandler;
    View currView;
    SysUtil sysUtil = new SysUtil();
    /**
     * Analytics event keys indexed by the sort value stored in each sort item's tag, so the
     * handler's sortValues must stay within 0 to 2 or the lookup in the sort click listener throws
     * ArrayIndexOutOfBoundsException.
     */
    String[] sorkey = {"Customer_defaultsort","Customer_timesort","Customer_recordsort"};
    /**
     * Row index returned by a detail screen; it is kept in a field because the asynchronous
     * callback in onActivityResult reads it after the method returns.
     */
    int chagnePostion;
    SweetAlertDialog sweetAlertDialog ;
    /**
     * Labels for the overflow popup; their order must match the position switch in
     * creatOverFlowPop, where 0, 1 and 2 each launch a different action.
     */
    List<String> exportMenuList = new ArrayList<>();

    @Override
    protected void onViewCreatedEx(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        mainManageBinding = DataBindingUtil.inflate(inflater, R.layout.main_manage, container, false);
        // Fills the fields inherited from BaseFragment from this binding, so the base class works
        // with the same root view and binding.
        mainLay = mainManageBinding.getRoot();
        mainDataBinding = mainManageBinding;
        manageEmptyLay = mainManageBinding.mainManageEmptyLay;
        manageEmptyLay.showEmpty();
        // The list is a field that outlives the view, so it is cleared first; otherwise recreating
        // the view would append the three labels again.
        exportMenuList.clear();
        exportMenuList.add(parentActivity.getResources().getString(R.string.cust_export));
        exportMenuList.add(parentActivity.getResources().getString(R.string.me_menu_export));
        exportMenuList.add("导入通讯录");

        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(parentActivity, LinearLayoutManager.VERTICAL, false);
        mainManageBinding.mainManageRecycler.setHasFixedSize(true);
        mainManageBinding.mainManageRecycler.setLayoutManager(linearLayoutManager);

        // The handler gets the activity before init receives the binding and this fragment, and
        // only then does resetView load the list.
        manageHandler = ManageHandler.getManageHandler();
        manageHandler.setParentActivity(parentActivity);
        manageHandler.init(mainManageBinding, this);
        manageHandler.resetView();
        mainManageBinding.setManageHandler(manageHandler);
        initBar();
        initMenuLay();
        XunKeUser xunKeUser = UserSharedManager.getUserSharedManager().getUser();
        // The export button is shown only for a logged-in VIP user; with a null user it keeps the
        // visibility set in the layout.
        if(xunKeUser!=null&&xunKeUser.isVip()){
            mainManageBinding.mainManageExportExcelBtn.setVisibility(View.VISIBLE);
        }
        mainManageBinding.mainManageSortBtn.setOnClickListener(view->btnClick(view));
        mainManageBinding.mainManagePrgBtn.setOnClickListener(view->btnClick(view));
        mainManageBinding.mainManagePtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh reloads the list through the same path as the first load.
                manageHandler.resetView();
            }
        });
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(parentActivity);
        mainManageBinding.mainManagePtrClassicFrameLayout.addPtrUIHandler(header);
        mainManageBinding.mainManagePtrClassicFrameLayout.setHeaderView(header);
        // Tapping the backdrop layer closes whichever panel is open; toggleContent ignores the
        // call when currView is null.
        mainManageBinding.mainManageMenuLay.setOnClickListener((v -> toggleContent(currView, View.INVISIBLE)));
        // Only the IME search action is handled and returns true; any other action returns false
        // so the platform's default handling still runs.
        mainManageBinding.mainManageSearchEdit.setOnEditorActionListener((v,actionId,event)->{
            boolean flag =false;
            if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                MobclickAgent.onEvent(parentActivity,"Customer_search");
                sysUtil.changeKeyBoard(mainManageBinding.mainManageSearchEdit,false);
                // The keyword is trimmed, so input of only spaces reaches the handler as an empty
                // string.
                String keywork = mainManageBinding.mainManageSearchEdit.getText().toString().trim();
                manageHandler.resetCustByKey(keywork);
                flag =true;
            }
            return flag;
        });
        mainManageBinding.mainManageAddBtn.setOnClickListener((View v)->{
            MobclickAgent.onEvent(v.getContext(),"Customer_newcustomer");
            Intent intent = new Intent(parentActivity, MeAddCompanyActivity.class);
            intent.putExtra("isToServer",false);
            startActivity(intent);
        });
        mainManageBinding.mainManageExportExcelBtn.setOnClickListener(view ->creatOverFlowPop());
        // Each cust_insert event reloads the whole list; errors are only logged and the
        // subscription is dropped in onDestroyView.
        RxBus.get().register("cust_insert").subscribe(cust->manageHandler.resetView(),throwable ->{Log.e("throwable"+getClass().getName(),"错误");});
    }

    private void initBar() {
        mainManageBinding.mainManageToolBar.setTitle("管客户");
    }
    PopupWindow actionMenupopWind =null;
    /**
     * The popup is built lazily on first use and reused afterwards, so its adapter is bound once
     * to exportMenuList.
     */
    private void creatOverFlowPop() {
        if(actionMenupopWind==null){
            ListView popView = (ListView) parentActivity.getLayoutInflater().inflate(R.layout.actionbar_pop, null);
            popView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position){
                        case 0:
                            Intent intent0 = new Intent(parentActivity,MeExportConditionActivity.class);
                            parentActivity.startActivity(intent0);
                            actionMenupopWind.dismiss();
                            break;
                        case 1:
                            Intent intent1 = new Intent(parentActivity,MeFileActivity.class);
                            parentActivity.startActivity(intent1);
                            actionMenupopWind.dismiss();
                            break;
                        case 2:
                            exportCust();
                            actionMenupopWind.dismiss();
                            break;
                    }
                }
            });
            ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(parentActivity.getApplicationContext(),
                    R.layout.actionbar_pop_item, R.id.actionbar_pop_item_textView,exportMenuList);
            popView.setAdapter(mAdapter);
            // Fixed width of 120dp converted to pixels, height wraps the three rows, and focusable
            // is true so the list receives taps.
            actionMenupopWind = new PopupWindow(popView,new SysUtil().Dp2Px(parentActivity.getApplicationContext(),120), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A background drawable, even an empty one, is set so that outside touches and the
            // back key can dismiss the popup on older platform versions.
            actionMenupopWind.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            actionMenupopWind.setOutsideTouchable(true);
            actionMenupopWind.setAnimationStyle(android.R.style.Animation_Dialog);
        }
        int x = 0;
        int y = 0;
        // Shifts the popup left by 20dp from the button's left edge; at a density of 3 this is 60
        // pixels, so x becomes -60 while y stays 0.
        int a =new SysUtil().Dp2Px(parentActivity,20);
        x=-a;
        actionMenupopWind.showAsDropDown(mainManageBinding.mainManageExportExcelBtn,x,y);
    }
    /**
     * Requests write, accounts and read permissions for contacts; only on success are all
     * customers loaded, and onError does nothing, so a denied request leaves the screen unchanged.
     */
    public void exportCust(){
        BasePermisssionsManage basePermisssionsManage = new BasePermisssionsManage();
        basePermisssionsManage.getPermissions(parentActivity,"开启读写通讯录权限，关闭该权限会使导出通讯录不可用", new BasePermisssionsManage.PermissionsListenr() {
            @Override
            public void onSuccesss() {
                new CustManager().getAllCust("","0",System.currentTimeMillis()+"").subscribe(custList->{
                    // A null or empty result shows a toast instead of the dialog, so
                    // showLoadingDialog always receives at least one customer.
                    if(custList!=null&&custList.size()>0){
                        showLoadingDialog(custList);
                    }else{
                        Toast.makeText(parentActivity,"无数据",Toast.LENGTH_SHORT).show();
                    }

                },throwable ->{
                    Toast.makeText(parentActivity,"导出通讯录失败",Toast.LENGTH_SHORT).show();
                    Log.e("throwable"+getClass().getName(),"错误");
                });

            }

            @Override
            public void onError() {

            }
        }, Manifest.permission.WRITE_CONTACTS,Manifest.permission.GET_ACCOUNTS,Manifest.permission.READ_CONTACTS);
    }
    /**
     * Progress counters are fields shared across exports, which is why both the completion path
     * and the error path reset them to zero.
     */
    int i=0;
    int max=0;
    /**
     * The confirm button switches the dialog to progress mode and inserts the customers on an IO
     * thread while observing on the main thread, so each emitted contact id can update the text
     * safely.
     */
    final void showLoadingDialog(List<Cust> custList){
        sweetAlertDialog = new SweetAlertDialog(parentActivity, SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setConfirmText("立即导出");
        sweetAlertDialog.setCancelText("取消");
        sweetAlertDialog.setContentText("有"+custList.size()+"条数据可以导出");
        sweetAlertDialog.setConfirmClickListener(dialog -> {
            sweetAlertDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
            new PhoneContactDbManager().insertPhoneByCust(custList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(contactid->{
                        i++;
                        sweetAlertDialog.setContentText("正在导出"+i+"/"+custList.size()+"条");
                        max++;
                        // With 3 customers the text reads 1/3, then 2/3, then 3/3; when max
                        // reaches 3 the dialog closes and both counters restart at zero.
                        if(max==custList.size()){
                            sweetAlertDialog.dismiss();
                            i=0;
                            max=0;
                        }
                    },throwable ->{
                        // On error the dialog closes and the counters reset, so a later export
                        // starts counting from zero.
                        Log.e("throwable"+getClass().getName(),"错误");
                        sweetAlertDialog.dismiss();
                        i=0;
                        max=0;
                    });
        });
        sweetAlertDialog.show();
    }
    /**
     * Builds one TextView per step and per sort option, with each option's value stored as the
     * view's tag; the names and values arrays are read by the same index, so each values array
     * needs at least as many entries as its names array.
     */
    private void initMenuLay() {
        int i;
        for(i=0; i< manageHandler.stepNames.length; i++){
            LayoutInflater inflater = LayoutInflater.from(parentActivity);
            TextView textView = (TextView)inflater.inflate(R.layout.layout_single_textview,mainManageBinding.mainManageMenulayStepLay,false);
            textView.setTag(manageHandler.stepValues[i]);
            textView.setText(manageHandler.stepNames[i]);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textView.getLayoutParams();
            // One pixel of top margin separates the stacked options visually.
            lp.topMargin = 1;
            mainManageBinding.mainManageMenulayStepLay.addView(textView);
            textView.setOnClickListener(view-> {
                MobclickAgent.onEvent(view.getContext(),"Customer_screen");
                int stepvlue = (int) view.getTag();
                // After filtering, performClick on the step button runs btnClick with the same id
                // again, which closes the open panel, and the button text is updated to the chosen
                // option.
                manageHandler.resetCustByStep(stepvlue);
                mainManageBinding.mainManagePrgBtn.performClick();
                String s = ((TextView)view).getText().toString();
                mainManageBinding.mainManagePrgT.setText(s);
            });
        }

        for(i = 0; i< manageHandler.sortNames.length; i++){
            LayoutInflater inflater = LayoutInflater.from(parentActivity);
            TextView textView = (TextView)inflater.inflate(R.layout.layout_single_textview,mainManageBinding.mainManageMenulayStepLay,false);
            textView.setTag(manageHandler.sortValues[i]);
            textView.setText(manageHandler.sortNames[i]);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textView.getLayoutParams();
            lp.topMargin = 1;
            mainManageBinding.mainManageMenulaySortLay.addView(textView);
            textView.setOnClickListener(view-> {
                // The tag is used both as the analytics key index and as the sort value passed to
                // the handler.
                int sotrvlue = (int) view.getTag();
                MobclickAgent.onEvent(view.getContext(),sorkey[sotrvlue]);
                manageHandler.resetCustBysort(sotrvlue);
                String s = ((TextView)view).getText().toString();
                mainManageBinding.mainManageSortT.setText(s);
                mainManageBinding.mainManageSortBtn.performClick();
            });
        }
    }
    int clickId = 0;
    /**
     * Pressing the button of the open panel closes it and resets clickId; pressing the other
     * button hides the old panel at once without animation and opens the new one, e.g. step panel
     * open, sort tapped, then the step panel vanishes and the sort panel slides in.
     */
    public void btnClick(View view){
        int id= view.getId();
        if(currView!=null){
            if (clickId==id) {
                toggleContent(currView, View.INVISIBLE);
                clickId=0;
                return;
            }else{
                currView.setVisibility(View.INVISIBLE);
            }
        }
        clickId=id;
        // Any other id leaves currView as it was, which is null whenever no panel was open.
        switch (id){
            case R.id.main_manage_prgBtn:
                currView = mainManageBinding.mainManageMenulayStepLay;
                break;
            case R.id.main_manage_sortBtn:
                currView = mainManageBinding.mainManageMenulaySortLay;
                break;
        }
        // The backdrop is made visible before the panel animates in so that taps outside the panel
        // close it.
        mainManageBinding.mainManageMenuLay.setVisibility(View.VISIBLE);
        toggleContent(currView,View.VISIBLE);
    }
    /**
     * A null view is ignored; only VISIBLE and INVISIBLE are handled, and any other value does
     * nothing.
     */
    public void toggleContent(View itemView,int visilbly) {
        if(itemView!=null){
            Animation anima;
            switch (visilbly){
                case View.VISIBLE:
                    if(currView!=null&&itemView!=currView){
                        currView.setVisibility(View.INVISIBLE);
                    }
                    // The list is disabled while a panel is open and enabled again in the closing
                    // animation.
                    mainManageBinding.mainManageRecycler.setEnabled(false);
                    anima = AnimationUtils.loadAnimation(parentActivity, R.anim.zox_wegit_down);
                    itemView.setAnimation(anima);
                    itemView.setVisibility(View.VISIBLE);
                    break;
                case View.INVISIBLE:
                    anima =AnimationUtils.loadAnimation(parentActivity, R.anim.zox_wegit_up);
                    anima.setAnimationListener(new SimpleAnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            super.onAnimationStart(animation);
                            // Work is done when the slide-up starts rather than when it ends, so
                            // the list becomes usable and the backdrop fades out while the panel
                            // is still moving.
                            mainManageBinding.mainManageRecycler.setEnabled(true);
                            Animation apAnimation=AnimationUtils.loadAnimation(parentActivity, R.anim.umeng_socialize_fade_out);
                            mainManageBinding.mainManageMenuLay.setAnimation(apAnimation);
                            mainManageBinding.mainManageMenuLay.setVisibility(View.INVISIBLE);
                        }
                    });
                    itemView.setAnimation(anima);
                    itemView.setVisibility(View.INVISIBLE);
                    // Clearing currView marks that no panel is open, which btnClick and the
                    // backdrop listener depend on.
                    currView =null;

                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }
    @Override
    public void onDestroyView() {
        // The binding is released and both bus topics are unregistered before super, the update
        // topic used by the handler and the insert topic registered in onViewCreatedEx, so no
        // callbacks reach a destroyed view.
        mainManageBinding.unbind();
        RxBus.get().unregister(manageHandler.TAG_UPDATA_CUST);
        RxBus.get().unregister("cust_insert");
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request 4000 refreshes regardless of the result code, 4001 only on RESULT_OK
        if (((requestCode == 4000)||(requestCode == 4001 & resultCode == AppCompatActivity.RESULT_OK)) && data != null) {
            chagnePostion = data.getIntExtra("postion", -1);
            // The index is checked against the current list, since a reload may have shrunk it
            // while the other screen was open.
            if (-1 != chagnePostion && chagnePostion < manageHandler.custs.size()) {
                long custid = manageHandler.custs.get(chagnePostion).id;
                // The fresh record is delivered on the main thread because it replaces adapter
                // data and notifies one row; a null record leaves the row as it was.
                new CustManager().getCustById(custid).observeOn(AndroidSchedulers.mainThread()).subscribe(mcust -> {
                    if (mcust != null) {
                        manageHandler.custs.set(chagnePostion, mcust);
                        manageHandler.manageAdapter.notifyItemChanged(chagnePostion);
                    }
                },throwable ->{Log.e("throwable"+getClass().getName(),"错误");});
            }
        }
    }
}
