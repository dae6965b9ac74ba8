/*
 * Edits the current user's company. Each row's click handler launches a picker or a generic item
 * editor for a result, tagged with its own request code. onActivityResult uses that code to write
 * the returned "result" string into BaseData.currUser.Company or into its contact object. It then
 * sends the whole company to the server and, on success, saves it to shared preferences. The
 * in-memory company is changed before the upload, so the edit stays in it even if the upload
 * fails.
 */
package com.lorrozo.xunke.view.me;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivityCompanyEditBinding;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.http.ZoxUserManager;
import com.lorrozo.xunke.model.http.bean.XunKeUserCompanyContact;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;
import com.lorrozo.xunke.view.base.BaseActivity;
import com.lorrozo.xunke.view.widget.AddressActivity;
import com.lorrozo.xunke.view.widget.calendar.DatePickActivity;

import rx.android.schedulers.AndroidSchedulers;

/***************************************************************
 * @project: xunke (巡客平台)
 * @Package_Name: com.lorrozo.xunke.view.me
 * @describe: 公司编辑
 ****************************************************************/
public class MeCompanyActivity extends BaseActivity {
    /**
     * Binding for activity_company_edit, set in onCreate, with BaseData.currUser.Company bound as
     * the company info.
     */
    ActivityCompanyEditBinding companyEditBinding;

    /**
     * Initialized when the activity is constructed, before onCreate, so BaseData.currUser and its
     * Company must already be non-null by then. Contact edits are written to this object rather
     * than through Company setters.
     */
    XunKeUserCompanyContact companyContact= BaseData.currUser.Company.getvalidContact();

    /**
     * Created in onCreate; onActivityResult depends on it having been set.
     */
    ZoxUserManager zoxUserManager=null;

    /**
     * Each request code routes a returned result to one field in onActivityResult, so every code
     * must stay distinct from the others.
     */
    public static final int REQ_CODE_NAME=2000;
    public static final int REQ_CODE_LEGAL=2001;
    public static final int REQ_CODE_CNAME=2002;
    public static final int REQ_CODE_CPOSTION=2003;
    public static final int REQ_CODE_CPHONE=2004;
    public static final int REQ_CODE_REGISTMONY=2005;
    public static final int REQ_CODE_CREATIME=2006;
    public static final int REQ_CODE_ADDRESS=2007;
    public static final int REQ_CODE_INDUSTY=2010;



    public static final int REQ_CODE_PRODUCT=2009;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 使用databinding生成数据映射layout布局的view
         */
        companyEditBinding = DataBindingUtil.setContentView(this, R.layout.activity_company_edit);

        //=======baseActivity建立连接必须项
        mainView = companyEditBinding.getRoot();
        mainDataBinding = companyEditBinding;
        //=======
        companyEditBinding.setCompanyInfo(BaseData.currUser.Company);

        zoxUserManager=new ZoxUserManager();

        mainToolBar=companyEditBinding.meCompanyToolbar;
        // Stamps the contact with the current company's id.
        companyContact.setCompanyId(BaseData.currUser.Company.CompanyId);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored. Every other OK result, including
        // one with an unrecognized request code, still triggers the upload below.
        if(RESULT_OK==resultCode&&data!=null){
            String result=data.getStringExtra("result");
            switch (requestCode){
                case REQ_CODE_NAME:
                    BaseData.currUser.Company.setName(result);
                    break;
                case REQ_CODE_LEGAL:
                    BaseData.currUser.Company.setLegal(result);
                    break;
                case REQ_CODE_CNAME:
                    // The three contact cases update companyContact and also write the text into
                    // their TextViews directly; the other cases change only the Company object.
                    companyContact.setName(result);
                    companyEditBinding.companyEditContactNameT.setText(result);
                    break;
                case REQ_CODE_CPOSTION:
                    companyContact.setPosition(result);
                    companyEditBinding.companyEditContactPostionT.setText(result);
                    break;
                case REQ_CODE_CPHONE:
                    companyContact.setMobile(result);
                    companyEditBinding.companyEditMobileT.setText(result);
                    break;
                case REQ_CODE_REGISTMONY:
                    BaseData.currUser.Company.setRegistCapital(result);
                    break;
                case REQ_CODE_CREATIME:
                    // The date picker's result is parsed with Long.valueOf, so it must be a
                    // decimal string; null or any other text throws NumberFormatException here.
                    BaseData.currUser.Company.setRegistTimes(Long.valueOf(result));
                    break;
                case REQ_CODE_ADDRESS:
                    BaseData.currUser.Company.setAddress(result);
                    break;
                case REQ_CODE_PRODUCT:
                    BaseData.currUser.Company.setMainProduct(result);
                    break;
                case REQ_CODE_INDUSTY:
                    BaseData.currUser.Company.setIndustry(result);
                    break;
            }

            try {
                // Sends the whole Company, not just the changed field. NetworkErrorException can
                // be thrown by the call itself and is caught below; later failures arrive in the
                // error callback on the main thread.
                zoxUserManager.updateCompanyInfo(BaseData.currUser.Company)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aBoolean -> {
                            showSnakBar("修改成功");
                            // Shared preferences are written only after the server confirms, so a
                            // failed upload leaves the stored copy at its old values while the
                            // in-memory company already holds the edit.
                            UserSharedManager.getUserSharedManager().putUserCompany(BaseData.currUser.Company);
                        }, throwable -> {
                            Log.e("throwable"+getClass().getName(), "错误");
                            showSnakBar("修改失败");
                        });
            } catch (NetworkErrorException e) {
                e.printStackTrace();
                showSnakBar("网络错误,修改未生效");
            }

        }
    }

    public void skipCompanyName(View view){
        String title="公司名";
        // Each text row passes its current value as "key" so the editor opens prefilled; the type
        // code, 200 here, is forwarded unchanged to MeItemEditActivity.
        skipToItemEdit(title,200,"请输入公司名称 不能超过20个字符",BaseData.currUser.Company.Name,REQ_CODE_NAME);

    }
    public void skipCompanyLegal(View view){
        String title="法人";
        skipToItemEdit(title,200,"请输入法人名称 不能超过20个字符",BaseData.currUser.Company.Legal,REQ_CODE_LEGAL);

    }

    public void skipCompanyCName(View view){
        String title="联系人";
        skipToItemEdit(title,200,"请填写联系人名",BaseData.currUser.Company.getContactName(),REQ_CODE_CNAME);

    }

    public void skipCompanyCpostion(View view){
        String title="职位";
        skipToItemEdit(title,200,"请填写职位",BaseData.currUser.Company.getContactPostion(),REQ_CODE_CPOSTION);

    }

    public void skipCompanyMobile(View view){
        String title="手机";
        skipToItemEdit(title,200,"请填写手机",BaseData.currUser.Company.getContactMobile(),REQ_CODE_CPHONE);

    }

    public void skipRegsitMony(View view){
        String title="注册资本";
        // Registered capital and industry pass type codes 106 and 105 instead of 200.
        skipToItemEdit(title,106,"请选择注册资本",BaseData.currUser.Company.RegistCapital,REQ_CODE_REGISTMONY);

    }

    public void skipCreatTime(View view){
        // Creation time and address open their own picker activities instead of the item editor,
        // and no current value is passed to them.
        Intent intent=new Intent(view.getContext(), DatePickActivity.class);
        startActivityForResult(intent,REQ_CODE_CREATIME);
    }

    public void skipAddress(View view){
        Intent intent=new Intent(this, AddressActivity.class);
        startActivityForResult(intent,REQ_CODE_ADDRESS);
    }

    public void skipAtIndustry(View view){
        String title="所属行业";
        skipToItemEdit(title,105,"请选择所属行业",BaseData.currUser.Company.Industry,REQ_CODE_INDUSTY);

    }

    public void skipMainProduct(View view){
        String title="经营产品";
        skipToItemEdit(title,200,"请填写经营产品",BaseData.currUser.Company.MainProduct,REQ_CODE_PRODUCT);

    }

    /**
     * Stores the type in currType, then packs title, type, label and current value into extras for
     * MeItemEditActivity. The request code decides which field onActivityResult updates: for
     * example, skipCompanyLegal launches with type 200 and code 2001, so an OK result goes to
     * setLegal.
     */
    private void skipToItemEdit(String title,int type,String label,String key,int reqCode){
        currType=type;
        Intent intent=new Intent(this, MeItemEditActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("type",type);
        intent.putExtra("label",label);
        intent.putExtra("key",key);
        startActivityForResult(intent,reqCode);

    }

    /**
     * Type code of the most recent item-editor launch; it stays 0 until the first one.
     */
    int currType=0;


}
