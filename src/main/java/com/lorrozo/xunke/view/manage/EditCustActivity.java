/*
 * Shows one customer's details and lets the user change each field through a separate picker or
 * text-edit screen, saving every change at once. Each field's click handler starts a child
 * activity with its own request code. onActivityResult applies the returned value to the in-memory
 * customer and asks CustManager to update it, and the RxBus subscriber registered in onCreate
 * reports the outcome in a snackbar. Contacts are drawn as a tappable list that opens
 * CustContactActivity, whose returned customer replaces this one. Leaving with back hands the
 * current customer to the caller.
 */
package com.lorrozo.xunke.view.manage;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pushtorefresh.storio.sqlite.operations.put.PutResult;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivityCustEditBinding;
import com.lorrozo.xunke.model.RxBus;
import com.lorrozo.xunke.model.data.CustManager;
import com.lorrozo.xunke.model.data.bean.Contact;
import com.lorrozo.xunke.model.data.bean.Cust;
import com.lorrozo.xunke.model.util.DateUtil;
import com.lorrozo.xunke.model.util.SysUtil;
import com.lorrozo.xunke.view.base.BaseActivity;
import com.lorrozo.xunke.view.me.MeItemEditActivity;
import com.lorrozo.xunke.view.widget.AddressActivity;
import com.lorrozo.xunke.view.widget.calendar.DatePickActivity;

import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.Subject;

/**
 * Cust编辑
 */
public class EditCustActivity extends BaseActivity {
    ActivityCustEditBinding binding=null;
    /**
     * 添加、修改带回的Cust
     */
    Cust cust=null;
    CustManager custManager=null;
    /**
     * Bus tag on which CustManager's update results for this screen arrive; registered in onCreate
     * and unregistered in onDestroy.
     */
    private String TAG_UPDATA_EDIT_CUST="upDataEditCust";
    SysUtil sysUtil = new SysUtil();


    Subject<Object, PutResult> upSub;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_cust_edit);
        Bundle bundle = getIntent().getExtras();
        mainDataBinding=binding;
        cust=bundle.getParcelable("cust");
        mainView = binding.getRoot();
        mainToolBar = binding.custEditToolbar.xunkeToolbar;
        mainToolBar.setTitle("编辑客户信息");

        TextView saveBtn = (TextView) mainToolBar.findViewById(R.id.toolbar_saveBtn);
        // Fields save one by one as their results come back, so the toolbar's save button is
        // hidden.
        saveBtn.setVisibility(View.GONE);

        binding.setCustInfo(cust);
        custManager=new CustManager();
        upSub = RxBus.get().register(TAG_UPDATA_EDIT_CUST);
        // Results are observed on the main thread so the snackbar can be shown. An update that
        // reports no change and an error both show the failure text.
        upSub.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(putResult -> {
            boolean isUpload = putResult.wasUpdated();
            if (isUpload) {
                showSnakBar("修改成功");
            } else {
                showSnakBar("修改失败");
            }
        }, throwable -> {
            Log.e("throwable" + getClass().getName(), "错误");
            showSnakBar("修改失败");
        });

        // Customers without contacts skip drawing, which leaves the list empty.
        if(cust.Contacts!=null){
            drawContactView(cust.Contacts);
        }
    }

    @Override
    public void onBackPressed() {
        // Always returns the current customer with RESULT_OK, whether or not the last save
        // succeeded, and finishes without calling the default back handling.
        Intent intent = new Intent();
        intent.putExtra("resultCust", cust);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen or a result without data leaves the customer untouched.
        if (Activity.RESULT_OK == resultCode) {
            if (data != null) {
                // result Data
                String result = data.getStringExtra("result");
                // Each field case writes the returned string into the customer and saves the whole
                // customer. The contact case instead takes the whole customer back from
                // CustContactActivity, which has already saved the contact, then rebinds the view
                // and redraws the list.
                switch (requestCode) {

                    case REQ_CODE_NAME:
                        cust.setCust_name(result);
                        custManager.updataCust(TAG_UPDATA_EDIT_CUST,cust);
                        break;

                    case REQ_CODE_LEGAL:
                        cust.setCust_legal(result);
                        custManager.updataCust(TAG_UPDATA_EDIT_CUST,cust);
                        break;

                    case REQ_CODE_REGISTMONY:
                        cust.setRegisteredCapital(result);
                        custManager.updataCust(TAG_UPDATA_EDIT_CUST,cust);
                        break;

                    case REQ_CODE_CREATIME:
                        // The date picker returns epoch milliseconds as a string, which is stored
                        // as a yyyy-MM-dd date string. A non-numeric result would throw
                        // NumberFormatException here.
                        String dataStr = DateUtil.formatDate(new Date(Long.valueOf(result)), "yyyy-MM-dd");
                        cust.setRegist_time(dataStr);
                        custManager.updataCust(TAG_UPDATA_EDIT_CUST,cust);
                        break;

                    case REQ_CODE_ADDRESS:
                        cust.setCust_address(result);
                        custManager.updataCust(TAG_UPDATA_EDIT_CUST,cust);
                        break;

                    case REQ_CODE_PRODUCT:
                        cust.setCust_mainproduct(result);
                        custManager.updataCust(TAG_UPDATA_EDIT_CUST,cust);
                        break;

                    case REQ_CODE_INDUSTY:
                        cust.setCust_industry(result);
                        custManager.updataCust(TAG_UPDATA_EDIT_CUST,cust);
                        break;

                    case REQ_CODE_CONTACT:
                        cust = data.getParcelableExtra("resultCust");
                        binding.setCustInfo(cust);
                        drawContactView(cust.Contacts);
                        break;
                }
            }
        }
    }

    /**
     * Rebuilds the contact list from scratch, clearing old rows first so that repeated calls after
     * a contact edit do not duplicate them. Each row's tag is its index: with three contacts the
     * tags are 0, 1 and 2, and tapping the second sends pos 1 with that contact.
     * CustContactActivity uses this position to replace or remove the same list entry.
     */
    private void drawContactView(final List<Contact> data){
        binding.custEditIndustyGrid.removeAllViews();
        for (int i=0;i<data.size();i++){
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_single_textview,null);
            textView.setText(data.get(i).contact_name);
            textView.setGravity(Gravity.LEFT);
            textView.setTag(i);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(EditCustActivity.this, CustContactActivity.class);
                    int pos=(int)v.getTag();
                    intent.putExtra("contact", (Parcelable) data.get(pos));
                    intent.putExtra("pos",pos);
                    // The customer is read at tap time, so the contact screen gets the latest copy
                    // rather than the one current when the rows were drawn.
                    intent.putExtra("cust",cust);
                    startActivityForResult(intent, REQ_CODE_CONTACT);
                }
            });
            binding.custEditIndustyGrid.addView(textView);
            // 16dp is converted to pixels for the screen's density and used as padding on every
            // side.
            int padding= sysUtil.Dp2Px(this,16);

            LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            // A one-pixel bottom margin leaves a gap between consecutive rows.
            lp.setMargins(0,0,0,1);
            textView.setLayoutParams(lp);
            textView.setPadding(padding,padding,padding,padding);

        }
    }

    /**
     * Opens the contact screen in add mode with no contact or position; the new contact comes back
     * inside the returned customer.
     */
    public void addContact(View view){
        Intent intent=new Intent(EditCustActivity.this, CustContactActivity.class);
        intent.putExtra("isAdd",true);
        intent.putExtra("cust",cust);
        startActivityForResult(intent, REQ_CODE_CONTACT);
    }

    /**
     * Request codes that pair each child screen with the field its result updates in
     * onActivityResult.
     */
    public static final int REQ_CODE_NAME = 2000;
    public static final int REQ_CODE_LEGAL = 2001;
    public static final int REQ_CODE_CONTACT = 2011;
    public static final int REQ_CODE_REGISTMONY = 2005;
    public static final int REQ_CODE_CREATIME = 2006;
    public static final int REQ_CODE_ADDRESS = 2007;
    public static final int REQ_CODE_PRODUCT = 2009;
    public static final int REQ_CODE_INDUSTY = 2010;


    int currType;//当前编辑项的类型
    /**
     * Opens the shared editor with a title, an input type passed through unchanged, a hint label
     * and the current value as key, then waits for its result under reqCode.
     */
    private void skipToItemEdit(String title, int type, String label, String key, int reqCode) {
        currType = type;
        Intent intent = new Intent(this, MeItemEditActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("label", label);
        intent.putExtra("key", key);
        startActivityForResult(intent, reqCode);
    }

    public void skipCompanyName(View view) {
        skipToItemEdit("公司名", 200, "请输入公司名称 不能超过20个字符", cust.cust_name, REQ_CODE_NAME);
    }
    public void skipCompanyLegal(View view) {
        skipToItemEdit("法人", 200, "请输入法人名称 不能超过20个字符", cust.cust_legal, REQ_CODE_LEGAL);
    }
    public void skipRegsitMony(View view) {
        skipToItemEdit("注册资本", 106, "请选择注册资本", cust.getRegisteredCapital(), REQ_CODE_REGISTMONY);
    }
    /**
     * The date picker and address screens get no current value; their results are read as the same
     * "result" string extra as the other fields.
     */
    public void skipCreatTime(View view) {
        Intent intent = new Intent(view.getContext(), DatePickActivity.class);
        startActivityForResult(intent, REQ_CODE_CREATIME);
    }
    public void skipAddress(View view) {
        Intent intent = new Intent(this, AddressActivity.class);
        startActivityForResult(intent, REQ_CODE_ADDRESS);
    }
    public void skipAtIndustry(View view) {
        skipToItemEdit("所属行业", 105, "请选择所属行业", cust.cust_industry, REQ_CODE_INDUSTY);
    }
    public void skipMainProduct(View view) {
        skipToItemEdit("经营产品", 200, "请填写经营产品", cust.cust_mainproduct, REQ_CODE_PRODUCT);
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(TAG_UPDATA_EDIT_CUST);
        super.onDestroy();
    }
}
