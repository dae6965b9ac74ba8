/*
 * Edits, adds or soft-deletes one contact of a customer and hands the changed customer back to the
 * calling screen. The caller passes the customer, optionally the tapped contact and its list
 * position, and an add flag. submit validates the form and asks ContactManager to insert or
 * update, while deleteContact marks the contact deleted and goes through the same update. Results
 * arrive asynchronously on RxBus tags registered in onCreate; their handlers post a sync request
 * and call setbackResult, which patches the contact list, sets the activity result and finishes.
 * The deleteFlag field tells the shared update handler whether it is finishing a delete or an
 * edit.
 */
package com.lorrozo.xunke.view.manage;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pushtorefresh.storio.sqlite.operations.put.PutResult;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivityCompanyContactItemBinding;
import com.lorrozo.xunke.model.RxBus;
import com.lorrozo.xunke.model.data.ContactManager;
import com.lorrozo.xunke.model.data.bean.Contact;
import com.lorrozo.xunke.model.data.bean.Cust;
import com.lorrozo.xunke.model.util.RegexUtils;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.model.util.SysUtil;
import com.lorrozo.xunke.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 联系人
 */
public class CustContactActivity extends BaseActivity {

    /**
     * True when opened to create a new contact; it makes submit insert rather than update and
     * changes the toolbar title.
     */
    boolean isAdd=false;
    /**
     * Index of the edited contact in cust.Contacts, defaulting to 0 when not passed. submit uses
     * it to replace the entry, and setbackResult uses it to remove the entry on delete.
     */
    int position=0;
    ActivityCompanyContactItemBinding activityCompanyContactItemBinding = null;
    Contact contact=null;
    Intent intent=null;
    Cust cust=null;

    private String TAG_DELETE_CONTACT="deleteContact";
    private String TAG_INSERT_CONTACT="insertContact";
    private String TAG_UPDATE_CONTACT="updateContact";

    ContactManager contactManager=null;

    /**
     * Set by deleteContact and cleared at the start of submit, so the update handlers know which
     * outcome they are reporting.
     */
    boolean deleteFlag= false;
    /**
     * Fresh contact that is filled only on the add path and inserted as a one-element list.
     */
    Contact submitContact = new Contact();
    SysUtil sysUtil = new SysUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCompanyContactItemBinding = DataBindingUtil.setContentView(this, R.layout.activity_company_contact_item);
        mainToolBar= activityCompanyContactItemBinding.activityCompanyContactitemToolbar.xunkeToolbar;
        mainToolBar.setTitle("修改联系人信息");
        mainDataBinding=activityCompanyContactItemBinding;
        TextView saveBtn = (TextView) mainToolBar.findViewById(R.id.toolbar_saveBtn);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        intent = getIntent();
        Bundle bundle = intent.getExtras();
        contact=bundle.getParcelable("contact");
        cust = bundle.getParcelable("cust");
        // A contact is passed only when an existing entry was tapped, so the delete button is
        // shown only then; this keeps deleteContact from running with a null contact.
        if(contact != null){
            activityCompanyContactItemBinding.companyContactDeleteBtn.setVisibility(View.VISIBLE);
            activityCompanyContactItemBinding.setContactInfo(contact);
        }
        isAdd=intent.getBooleanExtra("isAdd",false);
        if(isAdd){
            mainToolBar.setTitle("新增联系人信息");
        }
        position=intent.getIntExtra("pos",0);
        contactManager=new ContactManager();

        // Insert results arrive as a map from each submitted contact to its put result. Only rows
        // actually inserted get their generated local id, are pushed to the server through the
        // syn_up tag and are appended to the customer, creating the list if the customer had none.
        RxBus.get().register(TAG_INSERT_CONTACT).observeOn(AndroidSchedulers.mainThread()).subscribe(putRes -> {
            if (putRes != null) {
                Map<Contact, PutResult> mresult = (Map<Contact, PutResult>) putRes;

                for (Iterator<Contact> iter = mresult.keySet().iterator(); iter.hasNext(); ) {
                    Contact tempContact = iter.next();
                    // 获取插入结果
                    PutResult tempPutResult = mresult.get(tempContact);
                    // 只处理新插入的结果
                    if (tempPutResult.wasInserted()) {
                        // 新插入成功，更新本地id
                        tempContact.id = tempPutResult.insertedId();
                        // 向服务器推一份
                        RxBus.get().post("syn_up", getToServiceMap("insert",tempContact));

                        if (cust.Contacts != null) {
                            cust.Contacts.add(tempContact);
                        }else{
                            List<Contact> data=new ArrayList<Contact>();
                            data.add(tempContact);
                            cust.Contacts=data;
                        }
                        // Finishes the activity with the updated customer; with the single contact
                        // that submit inserts, this runs at most once.
                        setbackResult();
                    }
                }
            } else {
                showSnakBar("添加失败");
            }

        }, throwable -> {
            Log.e("throwable" + getClass().getName(), "错误");
            showSnakBar("添加失败");
        });
        // One update handler serves both edits and deletes. A result that reports no update leaves
        // the screen open without a message, and only an error chooses the delete or edit failure
        // text from deleteFlag.
        RxBus.get().register(TAG_UPDATE_CONTACT).observeOn(AndroidSchedulers.mainThread()).subscribe(putRes -> {
            PutResult mresult = (PutResult) putRes;
            boolean isUpload = mresult.wasUpdated();
            if (isUpload) {
                RxBus.get().post("syn_up", getToServiceMap("updata", contact));
                setbackResult();
            }
        }, throwable -> {
            Log.e("throwable" + getClass().getName(), "错误");
            if (deleteFlag) {
                showSnakBar("刪除失败");
            } else {
                showSnakBar("修改失败");
            }
        });
    }

    /**
     * Wraps a change in the payload posted on syn_up: the operation name, the fixed table tag
     * contact_change and the changed object itself.
     */
    public Map getToServiceMap(String type,Object object){
        Map<String,Object> returnMap=new HashMap<String,Object>();
        returnMap.put("type",type);
        returnMap.put("tbType","contact_change");
        returnMap.put("obj",object);
        return returnMap;
    }

    /**
     * Applies the finished change to the customer and returns it to the caller as resultCust with
     * RESULT_OK. A delete removes the entry at position. An edit or insert instead picks the
     * customer's valid contact through getValidContacts and stores it with setBelowContact when
     * there is one.
     */
    public void setbackResult(){
        if (deleteFlag) {
            // 删除
            cust.Contacts.remove(position);
        }else{
            // 修改
            Contact contact=cust.getValidContacts();
            if(contact != null){
                cust.setBelowContact(contact);
            }
        }
        Intent intent = new Intent();
        intent.putExtra("resultCust", cust);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Soft delete: delete_flag 0 marks the row deleted (inserts use 1), and delete_time records
     * the current epoch milliseconds as a string. The row is then saved through the normal update
     * path.
     */
    public void deleteContact(View view){
        deleteFlag=true;
        contact.delete_flag=0;
        contact.delete_time=new Date().getTime()+"";

        contactManager.updataContact(TAG_UPDATE_CONTACT,contact);
    }

    /**
     * Name and phone are required after trimming, and the phone must match either the mobile or
     * the landline pattern; the position field is optional. On success the contact is inserted or
     * updated, and the screen closes from the bus handler, not here.
     */
    private void submit() {
        // validate
        deleteFlag=false;
        String contactName = activityCompanyContactItemBinding.companyContactNameE.getText().toString().trim();
        String contactMobile = activityCompanyContactItemBinding.companyContactPhoneE.getText().toString().trim();
        String contactPostion = activityCompanyContactItemBinding.companyContactDutyE.getText().toString().trim();
        if (StringUtil.isEmptyStr(contactName)||StringUtil.isEmptyStr(contactMobile)) {
            Toast.makeText(this, "名称,电话不能为空!", Toast.LENGTH_SHORT).show();
            return;
        }

        // 手机号或固话格式验证
        if (!RegexUtils.checkMobile(contactMobile)&&!RegexUtils.checkPhone(contactMobile)) {
            Toast.makeText(this, "请输入正确的电话格式", Toast.LENGTH_SHORT).show();
            return;
        }

        // 新增时插入，否则更新
        if(isAdd){
            submitContact.contact_name=contactName;
            submitContact.contact_mobile=contactMobile;
            submitContact.contact_position=contactPostion;
            submitContact.cust_id=cust.cust_id;
            // The contact gets a client-generated UUID as its business id, separate from the local
            // database id filled in after the insert.
            submitContact.contact_id=sysUtil.getUUID();
            submitContact.delete_flag=1;
            List<Contact> temp = new ArrayList<Contact>();
            temp.add(submitContact);

            contactManager.insertContact(TAG_INSERT_CONTACT,temp);
        }else{
            contact.contact_name=contactName;
            contact.contact_mobile=contactMobile;
            contact.contact_position=contactPostion;
            // The customer's list is changed before the save is confirmed, so the in-memory copy
            // already holds the edit when setbackResult returns it.
            cust.Contacts.set(position,contact);
            contactManager.updataContact(TAG_UPDATE_CONTACT,contact);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops this screen's registrations on its bus tags before the activity goes away.
        sysUtil.changeKeyBoard(activityCompanyContactItemBinding.companyContactNameE,false);
        RxBus.get().unregister(TAG_UPDATE_CONTACT);
        RxBus.get().unregister(TAG_DELETE_CONTACT);
        RxBus.get().unregister(TAG_INSERT_CONTACT);
        super.onDestroy();
    }

}
