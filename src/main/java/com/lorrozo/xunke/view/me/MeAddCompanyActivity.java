/*
 * Runs a three-step form that collects a company name, one contact, and further company details,
 * then either sends each step to the server or builds a local customer record. The isToServer
 * intent extra picks the mode. In server mode each step calls the REST endpoint and moves on only
 * when the response status is "1". In local mode the input is copied into the shared cust and
 * contact fields and inserted through CustManager, either after step 3 or when the toolbar save
 * button is pressed. The index field holds the current step and routes both buttons, and each
 * step's layout lives in a ViewStub that is inflated when that step starts. Values chosen in other
 * activities (address, date, industry, capital) come back through onActivityResult into fields
 * that the step-3 handlers read.
 */
package com.lorrozo.xunke.view.me;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivityMeAddcompanyBinding;
import com.lorrozo.xunke.databinding.ActivityMeAddcompanyStep1Binding;
import com.lorrozo.xunke.databinding.ActivityMeAddcompanyStep2Binding;
import com.lorrozo.xunke.databinding.ActivityMeAddcompanyStep3Binding;
import com.lorrozo.xunke.model.RxBus;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.data.CustManager;
import com.lorrozo.xunke.model.data.bean.Contact;
import com.lorrozo.xunke.model.data.bean.Cust;
import com.lorrozo.xunke.model.http.RetrofitManager;
import com.lorrozo.xunke.model.http.bean.RestDir;
import com.lorrozo.xunke.model.http.bean.ResultInfo;
import com.lorrozo.xunke.model.http.bean.XunKeUserCompany;
import com.lorrozo.xunke.model.http.bean.XunKeUserCompanyContact;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;
import com.lorrozo.xunke.model.util.DateUtil;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.model.util.SysUtil;
import com.lorrozo.xunke.view.base.BaseActivity;
import com.lorrozo.xunke.view.base.BaseDialogManage;
import com.lorrozo.xunke.view.widget.AddressActivity;
import com.lorrozo.xunke.view.widget.calendar.DatePickActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MeAddCompanyActivity extends BaseActivity {
    ActivityMeAddcompanyBinding addcompanyBinding;
    /**
     * Step bindings and views stay null until the matching initStep method inflates their stub, so
     * handlers that read step2Binding or step3Binding must only run once that step has started.
     */
    ActivityMeAddcompanyStep1Binding step1Binding;
    ViewStub step1ViewStub;
    View step1View;
    ActivityMeAddcompanyStep2Binding step2Binding;
    ViewStub step2ViewStub;
    View step2View;
    ActivityMeAddcompanyStep3Binding step3Binding;
    ViewStub step3ViewStub;
    View step3View;
    /**
     * Current step, 1 to 3. Each initStep method sets it, and both click listeners read it to
     * decide which fields to collect.
     */
    int index=1;
    /**
     * Read from the intent extra and defaulting to true; false switches every step to building the
     * local cust record instead of calling the server.
     */
    boolean isToServer=true;

    BaseDialogManage baseDialogManage=new BaseDialogManage();
    /**
     * Name taken from step 1 or from the user's existing company; initStep2 uses it as the toolbar
     * title.
     */
    String companyName="";
    /**
     * Server-side company. It comes from the current user or from the ADD_COMPANY response,
     * submitStep2 reads its CompanyId, and submitStep3 fills in and sends it.
     */
    XunKeUserCompany company;
    /**
     * In local mode, cust and contact gather input across all three steps until one insert saves
     * them together.
     */
    Cust cust=new Cust();
    Contact contact=new Contact();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the binding, root view and toolbar to the base activity fields; the snackbars
        // below are anchored on mainView.
        addcompanyBinding= DataBindingUtil.setContentView(this,R.layout.activity_me_addcompany);
        mainDataBinding=addcompanyBinding;
        mainView=addcompanyBinding.getRoot();
        mainToolBar=addcompanyBinding.meAddcompanyToolbar.xunkeToolbar;
        isToServer=getIntent().getBooleanExtra("isToServer",true);
        // In local mode the toolbar save button is shown, so the user can save the customer at any
        // step without finishing the form.
        if(!isToServer){
            mainToolBar.setTitle("新增客户");
            addcompanyBinding.meAddcompanyToolbar.toolbarSaveBtn.setVisibility(View.VISIBLE);
        }else {
            addcompanyBinding.meAddcompanyToolbar.toolbarSaveBtn.setVisibility(View.GONE);
        }

        // In server mode, a user who already has a company skips step 1. Step 2 then appears
        // without animation because there is no step-1 view to slide out, and step1Binding stays
        // null.
        if(BaseData.currUser.Company!=null&&isToServer){
            company=BaseData.currUser.Company;
            companyName=company.Name;
            initStep2(true);
        }else{
            initStep1();
        }

        // Routes the click by index and mode. Any exception escaping a handler, including the
        // declared NetworkErrorException, is caught here and produces no message.
        addcompanyBinding.meAddcompanySbumitBtn.setOnClickListener((view) -> {
            new SysUtil().changeKeyBoard(addcompanyBinding.meAddcompanySbumitBtn,false);
         try {
             switch (index) {
                 case 1:
                     if(isToServer) {
                         submitStep1();
                     }else{
                         storeStep1();
                     }
                     break;
                 case 2:
                     if(isToServer) {
                         submitStep2();
                     }else{
                         storeStep2();
                     }
                     break;
                 case 3:
                     if(isToServer) {
                         submitStep3();
                     }else{
                         storeStep3();
                     }
                     break;
                 default:
                     break;
             }
         }catch (Exception e){}

        });

        // Saves cust with whatever has been entered up to the current step and does not advance
        // the form.
        addcompanyBinding.meAddcompanyToolbar.toolbarSaveBtn.setOnClickListener((view)->{

            if(index==1){
                 // As in storeStep1, a name is required before anything is saved.
                 companyName=step1Binding.meAddcompanyNameE.getText().toString().trim();
                if(StringUtil.isEmptyStr(companyName)){
                    Snackbar.make(mainView,"公司名不能为空",Snackbar.LENGTH_SHORT).show();
                    return;
                }
                cust.setCust_name(companyName);
                saveCust();
            }
            if(index==2){
                // Unlike storeStep2, which only stores the fields and moves on, this attaches the
                // contact as soon as any one of the three fields is filled. For example, a phone
                // alone gives a contact whose name and position are empty.
                String cName=step2Binding.meAddcompanyCNameE.getText().toString().trim();
                String cPhone=step2Binding.meAddcompanyCPhoneE.getText().toString().trim();
                String cPostion=step2Binding.meAddcompanyCPostionE.getText().toString().trim();
                //contact
                if(!StringUtil.isEmptyStr(cName)||
                        !StringUtil.isEmptyStr(cPhone)||
                        !StringUtil.isEmptyStr(cPostion)){

                    contact.contact_name=cName;
                    contact.contact_mobile=cPhone;
                    contact.contact_position=cPostion;
                    // A new list each time, so cust carries at most this single contact.
                    cust.Contacts=new ArrayList<>();
                    cust.Contacts.add(contact);
                }
                saveCust();
            }

            if(index==3){
                // Mirrors storeStep3. Because registTime is turned into a string, a date that was
                // never picked is saved as "0".
                cust.setCust_address(address);
                cust.setCust_industry(industry);
                cust.setRegist_time(registTime+"");
                cust.setRegisteredCapital(money);
                String mainProduct=step3Binding.meAddcompanyMainproductT.getText().toString().trim();
                cust.setCust_mainproduct(mainProduct);
                String legal=step3Binding.meAddcompanyLegalE.getText().toString().trim();
                cust.setCust_legal(legal);
                String intrdoct=step3Binding.meAddcompanyIntroductT.getText().toString().trim();
                cust.setCust_introduction(intrdoct);
//                contact
                if(!StringUtil.isEmptyStr(contact.contact_name)||
                        !StringUtil.isEmptyStr(contact.contact_mobile)||
                        !StringUtil.isEmptyStr(contact.contact_position)){
                    cust.Contacts=new ArrayList<>();
                    cust.Contacts.add(contact);
                }
                saveCust();
            }

        });
    }

    /**
     * Inserts cust and handles the result on the main thread. A non-null result shows a toast,
     * posts the new record under "cust_insert" on RxBus for other subscribers, and closes the
     * screen. A null result does nothing and leaves the screen open. An error whose message is
     * "cust_max" opens the VIP dialog; any other error is logged and a failure toast is shown.
     */
    public void saveCust(){
        new CustManager()
                .inserSingleCust(cust)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mcust->{
                    if(mcust!=null){
                        Toast.makeText(this,"添加成功",Toast.LENGTH_SHORT).show();
                        RxBus.get().post("cust_insert",mcust);
                        finish();
                    }
                },throwable -> {
                    String message=throwable.getMessage();
                    if("cust_max".equals(message)) {
                        baseDialogManage.showVipDialog(this, "您已达到存储上限,会员可以无限存储");
                    }else {
                        Log.e("throwable" + getClass().getName(),"错误");
                        Toast.makeText(this,"添加失败",Toast.LENGTH_SHORT).show();
                    }});
    }

    /**
     * Shows the company-name step and gives its edit field to the base class as mainEdit.
     */
    private void initStep1(){
        index=1;
        // A ViewStub can be inflated only once, so each initStep method must run at most once for
        // the life of this activity.
        step1ViewStub=addcompanyBinding.meAddcompanyStep1.getViewStub();
        step1View=step1ViewStub.inflate();
        // The binding is read after inflate because the stub's binding only exists once the layout
        // has been inflated.
        step1Binding=(ActivityMeAddcompanyStep1Binding)addcompanyBinding.meAddcompanyStep1.getBinding();
        addcompanyBinding.meAddcompanyLabel.setText("请填写公司名称");

        mainEdit=step1Binding.meAddcompanyNameE;

        step1View.setVisibility(View.VISIBLE);
    }

    /**
     * Pass true when no step-1 view is on screen (the user already has a company); pass false to
     * slide step 1 out and step 2 in.
     */
    private void initStep2(boolean showAtonce){
        index=2;
        step2ViewStub=addcompanyBinding.meAddcompanyStep2.getViewStub();
        step2View=step2ViewStub.inflate();
        step2Binding=(ActivityMeAddcompanyStep2Binding)addcompanyBinding.meAddcompanyStep2.getBinding();
        if(showAtonce){
            step2View.setVisibility(View.VISIBLE);
        }else{
            toggleContent(step1View, View.INVISIBLE,step2View);
        }
        addcompanyBinding.meAddcompanyLabel.setText("请填写联系人信息");
        // From here on the toolbar shows the company name instead of the form title.
        mainToolBar.setTitle(companyName);
    }

    /**
     * Final step: the submit button's text and yellow background change to mark it as the
     * finishing action.
     */
    private void initStep3(){
        index=3;
        addcompanyBinding.meAddcompanyLabel.setText("请填写公司其他信息");
        step3ViewStub=addcompanyBinding.meAddcompanyStep3.getViewStub();
        step3View=step3ViewStub.inflate();
        step3Binding=(ActivityMeAddcompanyStep3Binding)addcompanyBinding.meAddcompanyStep3.getBinding();
        addcompanyBinding.meAddcompanySbumitBtn.setText("完成");
        addcompanyBinding.meAddcompanySbumitBtn.setBackgroundResource(R.drawable.bg_solid_cile_yellow);

        toggleContent(step2View, View.INVISIBLE,step3View);
    }

    /**
     * Creates the company on the server under the current user's name. With an empty name it
     * returns without any message.
     */
    private void submitStep1() throws NetworkErrorException {
        companyName=step1Binding.meAddcompanyNameE.getText().toString().trim();
        if(!StringUtil.isEmptyStr(companyName)) {
            showProgressDialog("正在处理……");
            company = new XunKeUserCompany();
            company.setName(companyName);
            company.UserName=BaseData.currUser.getUserName();
            // RestDir wraps the method name and the company into the map that the generic rest
            // call sends.
            RestDir restDir = new RestDir(BaseData.RestMehod.ADD_COMPANY.method, company);
            RetrofitManager
                    .getRetrofitManager()
                    .getXkRetrofitManager()
                    .rest(restDir.getRestMap())
                    .map(o ->{
                        try {
                            ResultInfo resultInfo=new ResultInfo().MapToObject((Map)o);
                          ResultInfo.Body body=  resultInfo.StrToBody(resultInfo.Body);
                            if(body.Status.equals("1")){
                                String datas=new Gson().toJson(body.Data);
                                TypeToken<XunKeUserCompany> typeToken=new TypeToken<XunKeUserCompany>(){} ;
                                XunKeUserCompany company=new Gson().fromJson(datas,typeToken.getType());
                                BaseData.currUser.Company=company;
                                UserSharedManager.getUserSharedManager().putUser( BaseData.currUser);
                                return company;
                            }
                        }catch (JsonSyntaxException e){
                            e.printStackTrace();
                        }
                        // A status other than "1" or a JSON error returns null, and the subscriber
                        // reports that as a save failure.
                        return null;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mcompany -> {
                        hideProgressDialog();
                        if (mcompany!=null) {
                            // The server copy replaces the local one so that its CompanyId is
                            // available when step 2 submits contacts.
                            company=mcompany;
                            initStep2(false);
                        }else{
                            Snackbar.make(mainView,"保存公司失败",Snackbar.LENGTH_SHORT).show();
                        }
                    }, throwable -> {
                        Log.e("throwable" + getClass().getName(),"错误");
                        hideProgressDialog();
                        Snackbar.make(mainView,"保存公司失败",Snackbar.LENGTH_SHORT).show();
                    });

        }
    }
    /**
     * Local step 1 only records the name on cust; nothing is saved until the end or the toolbar
     * save.
     */
    private void storeStep1(){
        companyName=step1Binding.meAddcompanyNameE.getText().toString().trim();
        if(!StringUtil.isEmptyStr(companyName)) {
            cust.setCust_name(companyName);
            initStep2(false);
        }else{
            Snackbar.make(mainView,"公司名不能为空",Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends one contact tied to company.CompanyId, wrapped in a list. On status "1" the server's
     * contact list replaces the current user's company contacts and is persisted before step 3
     * opens.
     */
    private void submitStep2() throws NetworkErrorException {
        String cName=step2Binding.meAddcompanyCNameE.getText().toString().trim();
        String cPhone=step2Binding.meAddcompanyCPhoneE.getText().toString().trim();
        String cPostion=step2Binding.meAddcompanyCPostionE.getText().toString().trim();
        // Server mode requires all three fields; if any is empty the request is not sent.
        if(!StringUtil.isHasEmpty(cName,cPhone,cPostion)){
            showProgressDialog("正在处理……");
            XunKeUserCompanyContact contact=new XunKeUserCompanyContact();
            contact.setName(cName);
            contact.setMobile(cPhone);
            contact.setPosition(cPostion);
            // company is non-null here because step 2 is reached only through onCreate with an
            // existing company or through a successful submitStep1.
            contact.setCompanyId(company.CompanyId);
            List<XunKeUserCompanyContact> contacts= new ArrayList<>();
            contacts.add(contact);
            RestDir restDir=new RestDir(BaseData.RestMehod.ADD_COMPANY_CONTACT.method,contacts);
            RetrofitManager.getRetrofitManager().getXkRetrofitManager().rest(restDir.getRestMap())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(ob->{
                        ResultInfo resultInfo=new ResultInfo().MapToObject((Map)ob);
                        ResultInfo.Body body=  resultInfo.StrToBody(resultInfo.Body);
                        List<XunKeUserCompanyContact> currContactList=null;
                        if(body.Status.equals("1")){
                            String datsJson=new Gson().toJson(body.Data);
                            TypeToken<List<XunKeUserCompanyContact>> mToken=new TypeToken<List<XunKeUserCompanyContact>>(){};
                             currContactList=new Gson().fromJson(datsJson,mToken.getType());
                            BaseData.currUser.Company.Contacts=currContactList;
                            UserSharedManager.getUserSharedManager().putUser(BaseData.currUser);
                        }
                        // Null signals failure, and the subscriber stays on step 2 and shows a
                        // retry message.
                        return  currContactList;
                    }).subscribe(contactList -> {
                hideProgressDialog();
                        if(contactList==null){
                            Snackbar.make(mainView,"操作失败,请重试",Snackbar.LENGTH_SHORT).show();
                        }else{
                            initStep3();
                        }
                    },throwable -> {
                Log.e("throwable" + getClass().getName(),"错误");
                hideProgressDialog();
                Snackbar.make(mainView,"操作失败,请重试",Snackbar.LENGTH_SHORT).show();
            });
        }else{
            Snackbar.make(mainView,"名称手机职位不能为空",Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * No validation here: empty fields are stored as they are, and the contact is attached to cust
     * later only if at least one field is non-empty.
     */
    private void storeStep2(){
        String cName=step2Binding.meAddcompanyCNameE.getText().toString().trim();
        String cPhone=step2Binding.meAddcompanyCPhoneE.getText().toString().trim();
        String cPostion=step2Binding.meAddcompanyCPostionE.getText().toString().trim();

        contact.contact_name=cName;
        contact.contact_mobile=cPhone;
        contact.contact_position=cPostion;

        initStep3();

    }

    /**
     * Copies the picked values and the text fields into company and sends UPDATA_COMPANY without
     * validation, so unpicked fields go out as 0 or "". On success the company is stored on the
     * current user and persisted, and the screen closes with RESULT_OK.
     */
    private void submitStep3() throws NetworkErrorException {
        company.setAddress(address);
        company.setIndustry(industry);
        company.setRegistTimes(registTime);
        company.setRegistCapital(money);
        String mainProduct=step3Binding.meAddcompanyMainproductT.getText().toString().trim();
        company.setMainProduct(mainProduct);
        String legal=step3Binding.meAddcompanyLegalE.getText().toString().trim();
        company.setLegal(legal);
        String intrdoct=step3Binding.meAddcompanyIntroductT.getText().toString().trim();
        company.CompanyDesc=intrdoct;
        RestDir restDir=new RestDir(BaseData.RestMehod.UPDATA_COMPANY.method,company);
        RetrofitManager.getRetrofitManager()
                .getXkRetrofitManager()
                .rest(restDir.getRestMap())
                .map(ob->{
                    ResultInfo resultInfo=new ResultInfo().MapToObject((Map)ob);
                   ResultInfo.Body body= resultInfo.StrToBody(resultInfo.Body);
                    // The body is replaced with null on failure, so the subscriber only has to
                    // test one value.
                    if(!body.Status.equals("1")){
                        body=null;//操作失败则返回null,反之
                    }
                    return  body;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    hideProgressDialog();
                    if(o==null){
                        Snackbar.make(mainView,"操作失败,请重试",Snackbar.LENGTH_SHORT).show();
                    }else{
                        BaseData.currUser.setCompany(company);
                        UserSharedManager.getUserSharedManager().putUser(BaseData.currUser);
                        setResult(RESULT_OK);
                        finish();
                    }
                },throwable -> {
                    Log.e("throwable" + getClass().getName(),"错误");
                    hideProgressDialog();
                    Snackbar.make(mainView,"操作失败,请重试",Snackbar.LENGTH_SHORT).show();
                });

    }

    /**
     * Local final step: fills cust from the step-3 fields and inserts it with the same result
     * handling as saveCust.
     */
    private void storeStep3(){
        cust.setCust_address(address);
        cust.setCust_industry(industry);
        // registTime is a millisecond value; if no date was picked it is saved as "0".
        cust.setRegist_time(registTime+"");
        cust.setRegisteredCapital(money);
        String mainProduct=step3Binding.meAddcompanyMainproductT.getText().toString().trim();
        cust.setCust_mainproduct(mainProduct);
        String legal=step3Binding.meAddcompanyLegalE.getText().toString().trim();
        cust.setCust_legal(legal);
        String intrdoct=step3Binding.meAddcompanyIntroductT.getText().toString().trim();
        cust.setCust_introduction(intrdoct);
//                contact
        if(!StringUtil.isEmptyStr(contact.contact_name)||
                !StringUtil.isEmptyStr(contact.contact_mobile)||
                !StringUtil.isEmptyStr(contact.contact_position)){
            cust.Contacts=new ArrayList<>();
            cust.Contacts.add(contact);
        }
        new CustManager()
                .inserSingleCust(cust)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mcust->{
                    if(mcust!=null){
                        Toast.makeText(this,"添加成功",Toast.LENGTH_SHORT).show();
                        RxBus.get().post("cust_insert",mcust);
                        finish();
                    }
                },throwable -> {
                    String message=throwable.getMessage();
                    if("cust_max".equals(message)) {
                        baseDialogManage.showVipDialog(this, "您已达到存储上限,会员可以无限存储");
                    }else {
                        Log.e("throwable" + getClass().getName(),"错误");
                        Toast.makeText(this,"添加失败",Toast.LENGTH_SHORT).show();
                    }});
    }


    /**
     * Given INVISIBLE, slides itemView out with push_left_out and then calls itself with VISIBLE
     * to slide nextView in with push_right_in. The null passed in that call ends the recursion.
     * Other visibility values, such as GONE, do nothing.
     */
    public void toggleContent(View  itemView,int visilbly,View nextView){
        switch (visilbly){
            case View.VISIBLE:
                Animation upanima= AnimationUtils.loadAnimation(MeAddCompanyActivity.this,R.anim.push_right_in);
                itemView.setAnimation(upanima);
                itemView.setVisibility(View.VISIBLE);
                break;
            case View.INVISIBLE:
                Animation scalAnimation= AnimationUtils.loadAnimation(MeAddCompanyActivity.this,R.anim.push_left_out);
                itemView.setAnimation(scalAnimation);
                itemView.setVisibility(View.INVISIBLE);
                if(nextView!=null){
                    toggleContent(nextView,View.VISIBLE,null);
                }
                break;

        }
    }
    /**
     * Request codes that tell onActivityResult which picker has returned.
     */
    private final int REQ_ADDRESS=2000;
    private final int REQ_TIME=2001;
    private final int REQ_INDUSTY=2002;
    private final int REQ_MONEY=2003;
    /**
     * Step-3 values filled in by onActivityResult. Their defaults, 0 and "", are what gets saved
     * if the user never opens a picker.
     */
    long registTime=0;
    String money="";
    String industry="";
    String address="";
    /**
     * Opens the shared item editor with the title, type, label and key extras; the result arrives
     * in onActivityResult under reqCode.
     */
    private void skipToItemActivity(String title,int type,String label,String key,int reqCode){
        Intent intent =new Intent(this,MeItemEditActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("type",type);
        intent.putExtra("label",label);
        intent.putExtra("key",key);
        startActivityForResult(intent,reqCode);
    }

    /**
     * Chooses the picker by the clicked view's id; any other id is ignored.
     */
    public void skipToItemEdit(View view){
        int id= view.getId();
        switch (id){
            case R.id.me_addcompany_regMonyLay:
                skipToItemActivity("注册资本",106,"请选择你的注册资本","",REQ_MONEY);
                break;
            case R.id.me_addcompany_regTimeLay:
                // The date picker returns its choice as a string of milliseconds, which
                // onActivityResult parses and formats.
                Intent intent=new Intent(view.getContext(),DatePickActivity.class);
                startActivityForResult(intent,REQ_TIME);
                break;
            case R.id.me_addcompany_industryLay:
                skipToItemActivity("所在行业",105,"请选择你所在行业","",REQ_INDUSTY);
                break;
            case R.id.me_addcompany_addressLay:
                startActivityForResult(new Intent(this, AddressActivity.class),REQ_ADDRESS);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are used, so cancelling keeps the previous
        // value. Every picker returns its value in the "result" extra, and the text is written
        // into step3Binding, which exists only after step 3 has started.
        if(resultCode==RESULT_OK&&data!=null){
            String str= data.getStringExtra("result");
            switch (requestCode){
                case REQ_ADDRESS:
                    address=str;
                    step3Binding.meAddcompanyAddressT.setText(str);
                    break;
                case REQ_TIME:
                    // Long.valueOf throws NumberFormatException on a non-numeric result. The value
                    // is read as milliseconds since the epoch and shown as yyyy-MM-dd.
                    registTime=Long.valueOf(str);
                    step3Binding.meAddcompanyRegTimeT.setText(DateUtil.formatDate(new Date(registTime),"yyyy-MM-dd"));
                    break;
                case REQ_INDUSTY:
                    industry=str;
                   step3Binding.meAddcompanyIndustryT.setText(str);
                    break;
                case REQ_MONEY:
                    money=str;
                    step3Binding.meAddcompanyRegMonyT.setText(str);
                    break;
            }
        }
    }
}
