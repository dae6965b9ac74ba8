/*
 * Shows one customer's detail screen, built from the Cust parcel and "pos" index passed in the
 * launching intent, with its follow-up records listed below. Record, edit and web actions start
 * other activities, and onActivityResult refreshes this screen and writes the updated customer
 * back into ManageHandler's shared custs list at curr_pos. Contact export to the phone's address
 * book is gated by VIP status, contact permissions and the hasAdd flag. hasAdd is filled
 * asynchronously by getCustHasAdd at startup and set again after a successful insert.
 */
package com.lorrozo.xunke.view.manage;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivityCustIntroBinding;
import com.lorrozo.xunke.model.RxView;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.data.CustManager;
import com.lorrozo.xunke.model.data.PhoneContactDbManager;
import com.lorrozo.xunke.model.data.RecordManager;
import com.lorrozo.xunke.model.data.bean.Cust;
import com.lorrozo.xunke.model.data.bean.Record;
import com.lorrozo.xunke.model.http.bean.BasicInfo;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.model.util.SysUtil;
import com.lorrozo.xunke.view.base.BaseActivity;
import com.lorrozo.xunke.view.base.BaseDialogManage;
import com.lorrozo.xunke.view.base.BasePermisssionsManage;
import com.lorrozo.xunke.view.base.BaseWebActivity;
import com.lorrozo.xunke.view.widget.sweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustIntroActivity extends BaseActivity {

    // 绑定类
    ActivityCustIntroBinding binding = null;
    /**
     * Created in onCreate before any use. The layout is inflated first, so binding is non-null for
     * every later callback.
     */
    CustManager custManager = null;

    // 参数
    Cust cust = null;
    /**
     * Tracks whether the extra-info panel is expanded. otherInfo reads it to pick the state to
     * switch to, then flips it.
     */
    boolean isShowOther = false;  //是否显示其它信息
    /**
     * Index of this customer in ManageHandler's custs list. It is used to read back and overwrite
     * the shared entry, and it is returned to the caller on back press.
     */
    int curr_pos = 0;           //当前客户索引

    /**
     * Page requested by loadRecord. It is reset to 0 before a reload after a new record is added.
     */
    int pageIndex = 0;
    int pageSize = 10;
    /**
     * Accumulates every page loaded since the last reset. The adapter gets a reversed copy, not
     * this list.
     */
    List<Record> recordList = new ArrayList<>();
    RecordAdapter recordAdapter = null;
    /**
     * Display name of the customer's current step, or empty when the customer has no step or the
     * step is unknown.
     */
    String curr_step = "";


    //页面请求码
    final int REQ_RECORD = 1;
    final int REQ_CUST_EDIT = 2;
    /**
     * True once the customer's phone is known to be in the address book. It stays false until the
     * asynchronous check in getCustHasAdd delivers a result.
     */
    boolean hasAdd;
    SysUtil sysUtil = new SysUtil();

    BaseDialogManage baseDialogManage = new BaseDialogManage();
    SweetAlertDialog askDialog;

    PhoneContactDbManager phoneContactDbManager = new PhoneContactDbManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflation must happen before the base-class fields below are assigned, since they all
        // come from this binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cust_intro);

        mainToolBar = binding.activityDetailTopInclude.activityDetailTopToolbar;
        mainView = binding.getRoot();
        mainDataBinding = binding;

        custManager = new CustManager();
        phoneContactDbManager = new PhoneContactDbManager();

        Bundle bundle = getIntent().getExtras();
        // The extras must contain a "cust" parcelable. cust is dereferenced right after, so a
        // missing extra fails here.
        cust = bundle.getParcelable("cust");
        curr_pos = bundle.getInt("pos", 0);

        if (!StringUtil.isEmptyStr(cust.curr_step)) {
            BaseData.Step step = BaseData.Step.getItemStep(cust.curr_step);
            if (step != null) {
                curr_step = step.stepName;
                binding.activityCustIntroCurrStep.setBackgroundResource(step.stepDetailBg);
                Drawable drawable = getResources().getDrawable(step.stepDetailImg);
                // setCompoundDrawables draws nothing without bounds, so the drawable is sized to
                // its intrinsic minimum first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.activityCustIntroCurrStep.setCompoundDrawables(drawable, null, null, null);
            }
        } else {
            // With no step code at all, the step badge is hidden instead of showing an empty
            // label.
            binding.activityCustIntroCurrStep.setVisibility(View.GONE);
        }

        binding.activityDetailBottomInclude.bottomTitle.setVisibility(View.GONE);
        binding.activityDetailBottomInclude.getRoot().setVisibility(View.GONE);

        binding.setDetailCustInfo(cust);
        binding.setCurrStep(curr_step);

        loadRecord();
        getCustHasAdd();
    }

    public void loadRecord() {
        // Fetches one page, of pageSize records, for this customer at the current pageIndex.
        Observable<List<Record>> observable = new RecordManager().selectRecord(cust.cust_id, pageIndex, pageSize);
        observable.subscribe(
                records -> {
                    // New records are appended, so the list keeps earlier pages until
                    // onActivityResult clears it.
                    recordList.addAll(records); // 提取出所有的回调内容
                    if (recordList.size() != 0) {

                        List<Record> currList = new ArrayList<>(recordList);
                        // The adapter shows the accumulated records in reverse. For example, [A,
                        // B, C] is shown as C, B, A, and selecting past the end scrolls the list
                        // to its bottom row. An empty result leaves any existing adapter
                        // untouched.
                        Collections.reverse(currList);
                        recordAdapter = new RecordAdapter(CustIntroActivity.this, currList);
                        binding.activityCustIntroListviewLay.setAdapter(recordAdapter);
                        binding.activityCustIntroListviewLay.setSelection(currList.size() + 1);
                    }
                },
                throwable -> {
                    Log.e("throwable" + getClass().getName(), "错误");
                    Toast.makeText(this, "加载失败", Toast.LENGTH_LONG).show();
                });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_cust_edit_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public void otherInfo(View view) {
        if (!isShowOther) {
            binding.activityDetailBottomInclude.getRoot().setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.drawable.common_detail_btn_arrow_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.activityCustIntroBottomTitle.setCompoundDrawables(null, null, drawable, null);
        } else {
            binding.activityDetailBottomInclude.getRoot().setVisibility(View.GONE);
            Drawable drawable = getResources().getDrawable(R.drawable.common_detail_btn_arrow_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.activityCustIntroBottomTitle.setCompoundDrawables(null, null, drawable, null);
        }

        // Equivalent to isShowOther = !isShowOther.
        isShowOther = !isShowOther ? true : !true;
    }

    public void addRecord(View view) {
        MobclickAgent.onEvent(view.getContext(), "Customerdetails_record");

        // The intent is not started directly by this call. It is started from the subscriber of
        // RxView.clicks(view), which throttleFirst limits to one emission per second so rapid taps
        // open AddRecordActivity once.
        RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(
                        clicked -> {
                            Intent intent = new Intent(CustIntroActivity.this, AddRecordActivity.class);
                            intent.putExtra("cust", cust);
                            intent.putExtra("pos", curr_pos);
                            startActivityForResult(intent, REQ_RECORD);
                        }, throwable -> {
                        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is set on every resume. It returns true for any item, so all toolbar menu
        // clicks are consumed here.
        binding.activityDetailTopInclude.activityDetailTopToolbar.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_edit:
                    MobclickAgent.onEvent(CustIntroActivity.this, "Customerdetails_edit");
                    Intent intent = new Intent(CustIntroActivity.this, EditCustActivity.class);
                    intent.putExtra("cust", cust);
                    startActivityForResult(intent, REQ_CUST_EDIT);
                    break;
            }
            return true;
        });
    }

    public void clickWeb(View view) {
        MobclickAgent.onEvent(view.getContext(), "Customerdetails_website");
        // The URL comes from the clicked view's tag. An empty or missing tag does nothing.
        String url = (String) view.getTag();
        if (!StringUtil.isEmptyStr(url)) {
            Intent intet = new Intent(this, BaseWebActivity.class);
            intet.putExtra("title", cust.cust_name);
            intet.putExtra("url", url);
            startActivity(intet);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_RECORD && RESULT_OK == resultCode) {
            // After a record is saved, paging restarts at 0 and the list and adapter are
            // discarded, so the reload shows the full first page instead of appending duplicates.
            recordList.clear();
            pageIndex = 0;
            recordAdapter = null;
            loadRecord();
            List<Cust> custList = ManageHandler.getManageHandler().custs;
            // The shared list may be empty or shorter than curr_pos. In that case the step badge
            // keeps its old state.
            if (custList == null || custList.isEmpty() || custList.size() <= curr_pos)
                return;
            String temp = ManageHandler.getManageHandler().custs.get(curr_pos).curr_step;
            // The customer is re-read from the shared list, so any step change made by
            // AddRecordActivity there is picked up.
            cust = ManageHandler.getManageHandler().custs.get(curr_pos);
            if (!StringUtil.isEmptyStr(temp)) {
                BaseData.Step step = BaseData.Step.getItemStep(temp);
                // Drawables are swapped only when the step name changed. This path uses stepRes
                // and stepLeftLargeImg, where onCreate uses stepDetailBg and stepDetailImg.
                if (step != null && !(step.stepName.equals(curr_step))) {
                    curr_step = step.stepName;
                    binding.activityCustIntroCurrStep.setBackgroundResource(step.stepRes);
                    Drawable drawable = getResources().getDrawable(step.stepLeftLargeImg);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    binding.activityCustIntroCurrStep.setCompoundDrawables(drawable, null, null, null);
                }
                // Made visible in case onCreate hid the badge because the customer had no step
                // yet.
                binding.activityCustIntroCurrStep.setVisibility(View.VISIBLE);
                binding.setCurrStep(curr_step);
                // Forces the binding to apply now instead of on the next frame.
                binding.executePendingBindings();

            }

        } else if (requestCode == REQ_CUST_EDIT && RESULT_OK == resultCode) {
            cust = data.getParcelableExtra("resultCust");
            // An empty, non-null Contacts list clears belowContact, so the view does not keep a
            // contact that was removed in the editor.
            if (cust.Contacts != null && cust.Contacts.isEmpty()) {
                cust.belowContact = null;
            }
            binding.setDetailCustInfo(cust);
            List<Cust> sharedCusts = ManageHandler.getManageHandler().custs;
            // The edited customer replaces the shared entry only when curr_pos is a valid index.
            if (sharedCusts != null && sharedCusts.size() > curr_pos)
                sharedCusts.set(curr_pos, cust);
            binding.executePendingBindings();

        }
    }

    /**
     * 点击拨打电话
     */
    public void phoneClick(View view) {
        String phone = (String) view.getTag();
        // A tag containing "qq" is treated as a QQ id with every "qq" removed; for example,
        // "qq12345" becomes "12345". Any other tag is dialed as a phone number.
        if (phone.contains("qq")) {
            String qq = phone.replace("qq", "");
            sysUtil.skipToQQ(this, qq);
        } else {
            sysUtil.callPhone(this, phone, false, null);
        }
        MobclickAgent.onEvent(view.getContext(), "Customerdetails_call");
    }

    /**
     * 点击发送短信
     */
    public void smsClick(View view) {
        MobclickAgent.onEvent(view.getContext(), "Customerdetails_message");
        String sms = (String) view.getTag();
        sysUtil.sendSMS(this, sms);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The key "postion" is what the caller reads to find which customer was shown.
        intent.putExtra("postion", curr_pos);
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }

    public void exportCust(View view) {
        MobclickAgent.onEvent(view.getContext(), "Customerdetails_directory");
        // Non-VIP users only get the VIP prompt. VIP users get the import dialog unless hasAdd
        // says the contact is already present.
        if (BaseData.currUser.isVip()) {
            if (!hasAdd) {
                askImport();
            } else {
                Toast.makeText(this, "该联系人已加入通讯录", Toast.LENGTH_SHORT).show();

            }


        } else {
            baseDialogManage.showVipDialog(this, "您还不是会员,不能导出当前数据");
        }
    }

    /**
     * Runs only from the confirm button of the dialog built in _import, so askDialog is set by
     * then. It builds one BasicInfo holding a single contact map with the primary contact's
     * position, phone and name.
     */
    private void exportCust() {
        com.lorrozo.xunke.model.http.bean.BasicInfo basicInfo = new com.lorrozo.xunke.model.http.bean.BasicInfo();
        basicInfo.Address = cust.cust_address;
        basicInfo.Name = cust.cust_name;
        basicInfo.WebSite = cust.cust_website;
        List<Map> rContacts = new ArrayList<>();
        basicInfo.Contacts = rContacts;
        Map contact = new HashMap<>();
        contact.put("Position", cust.getContactPostion());
        contact.put("MobliePhone", cust.getContactPhone());
        contact.put("Name", cust.getContactName());
        rContacts.add(contact);
        List<BasicInfo> basicInfos = new ArrayList<>();
        basicInfos.add(basicInfo);
        // The insert runs on the IO scheduler and the result is handled on the main thread, where
        // the UI is touched.
        phoneContactDbManager.insertPhone(basicInfos).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contactid -> {
                    // insertPhone's result is read three ways: any id other than -1 and 0 means
                    // inserted, 0 means already present, and -1 changes nothing. The dialog is
                    // dismissed in every case, errors included.
                    if (contactid != -1 && contactid != 0) {
                        hasAdd = true;
                        showSnakBar("加入通讯录成功");
                    } else if (contactid == 0) {
                        Toast.makeText(this, "该联系人已加入通讯录", Toast.LENGTH_SHORT).show();
                        hasAdd = true;
                    }
                    askDialog.dismiss();
                }, throwable -> {
                    Log.e("throwable" + getClass().getName(), "错误");
                    askDialog.dismiss();
                });


    }

    /**
     * 显示是否导入并处理
     */
    private void askImport() {
        // The dialog is shown only after all three contact permissions are granted. A refusal
        // silently does nothing.
        new BasePermisssionsManage().getPermissions(this, "开启读写通讯录权限，关闭该权限会使导出通讯录不可用", new BasePermisssionsManage.PermissionsListenr() {
            @Override
            public void onSuccesss() {
                _import();
            }

            @Override
            public void onError() {

            }
        }, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS);

    }

    /**
     * 判断当前客户电话是否已经添加到通讯录
     */
    private void getCustHasAdd() {
        new BasePermisssionsManage().getPermissions(this, "开启读写通讯录权限，关闭该权限会使导出通讯录不可用", new BasePermisssionsManage.PermissionsListenr() {
            @Override
            public void onSuccesss() {
                // Looks up the primary contact phone on the IO scheduler and records the answer on
                // the main thread. A failure or a refused permission leaves hasAdd false, so the
                // export dialog can still be offered.
                Observable.just(cust.getContactPhone())
                        .subscribeOn(Schedulers.io())
                        .flatMap(phone -> Observable.just(phoneContactDbManager.getPhoneHas(phone)))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aBoolean -> {
                            hasAdd = aBoolean;

                        }, throwable -> {
                            hasAdd = false;

                        });

            }

            @Override
            public void onError() {
                hasAdd = false;
            }
        }, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS);
    }

    /**
     * 弹出是否导入对话框，确认后执行导入
     */
    private void _import() {

        // Kept in a field so exportCust can dismiss it once the insert finishes or fails.
        askDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        askDialog.setCancelText("取消");
        askDialog.setConfirmText("导入");
        askDialog.setContentText("是否将该联系人导入通讯录?");
        askDialog.setConfirmClickListener(sweetAlertDialog -> exportCust());
        askDialog.show();
    }


}
