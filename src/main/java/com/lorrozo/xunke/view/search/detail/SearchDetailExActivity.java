/*
 * Shows the detail of one company record and lets the user act on it. Entry from FROMTYPE.NEAR
 * fetches the record by name from the server. Any other entry takes a parcelled list from the
 * Intent and draws its first element. drawView binds the record and sets its imported and clicked
 * flags from local stores. It also starts a contacts lookup that fills hasAdd, which later gates
 * export. Click handlers read element 0 of basicInfos to add the record to the local customer
 * store, call, text, open its site or, for VIP users, write it to the phone contacts.
 */
package com.lorrozo.xunke.view.search.detail;

import android.Manifest;
import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivityContactDetailExBinding;
import com.lorrozo.xunke.model.RxBus;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.bean.ErrCode;
import com.lorrozo.xunke.model.data.CustManager;
import com.lorrozo.xunke.model.data.LogManager;
import com.lorrozo.xunke.model.data.PhoneContactDbManager;
import com.lorrozo.xunke.model.data.bean.Cust;
import com.lorrozo.xunke.model.data.bean.Syn_log;
import com.lorrozo.xunke.model.http.RetrofitManager;
import com.lorrozo.xunke.model.http.bean.BasicBody;
import com.lorrozo.xunke.model.http.bean.BasicInfo;
import com.lorrozo.xunke.model.http.bean.RestDir;
import com.lorrozo.xunke.model.http.bean.ResultInfo;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.model.util.SysUtil;
import com.lorrozo.xunke.view.base.BaseActivity;
import com.lorrozo.xunke.view.base.BaseDialogManage;
import com.lorrozo.xunke.view.base.BasePermisssionsManage;
import com.lorrozo.xunke.view.base.BaseWebActivity;
import com.lorrozo.xunke.view.widget.CallDialog;
import com.lorrozo.xunke.view.widget.sweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Both load paths fill basicInfos before any handler runs, and every handler checks that the list
 * is non-empty first.
 */
public class SearchDetailExActivity extends BaseActivity {

    ActivityContactDetailExBinding detailExBinding;
    /**
     * Holds the record being shown. Only element 0 is read by the handlers and by onBackPressed,
     * and exportCust passes the whole list to insertPhone.
     */
    ArrayList<BasicInfo> basicInfos;
    String currName = "";
    /**
     * Index of the record in the caller's list. It is read from the Intent only on the non-NEAR
     * path and sent back in the "detail_change_cust" event so the caller can update that row.
     */
    int currPostion = 0;
    BasicInfo currInfo;
    CustManager custManager = new CustManager();
    LogManager logManager = new LogManager();
    FROMTYPE fromtype;
    SweetAlertDialog askDialog;
    /**
     * True once the record's phone is known to be in the device contacts. getCustHasAdd and
     * exportCust set it, and exportCust(View) reads it to block a second import.
     */
    boolean hasAdd;

    // 广告组件
    AdView adView;
    /**
     * Distance text passed in for NEAR entries and shown as-is after "距离".
     */
    String nearDist = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs before mainDataBinding, mainToolBar and mainView are assigned. On the
        // non-NEAR path drawView therefore runs before the base class fields are set.
        detailExBinding = DataBindingUtil.setContentView(this, R.layout.activity_contact_detail_ex);
        initData();
        mainDataBinding = detailExBinding;
        mainToolBar = detailExBinding.activityDetailTopInclude.activityDetailTopToolbar;
        mainView = detailExBinding.getRoot();
        phoneContactDbManager = new PhoneContactDbManager();

        // Ads are added only for non-VIP users, so VIP screens never create an AdView.
        if (!BaseData.currUser.isVip()) {
            initAdv();
        }
    }

    private void initData() {
        Intent intent = getIntent();
        fromtype = (FROMTYPE) intent.getSerializableExtra("fromType");

        // NEAR callers send only a name, so the record must be fetched. Other callers send the
        // list and a position, and the first element is drawn straight away. On that path a
        // missing "basicInfos" extra would fail at get(0).
        if (FROMTYPE.NEAR == fromtype) {
            currName = intent.getStringExtra("detailName");
            nearDist = intent.getStringExtra("nearDist");
            basicInfos = new ArrayList<>();
            loadDataByServer(currName);
        } else {
            basicInfos = intent.getParcelableArrayListExtra("basicInfos");
            currPostion = intent.getIntExtra("currPostion", 0);
            drawView(basicInfos.get(0));
        }
    }

    CallDialog callDialog = null;

    /**
     * 根据网络请求数据
     */
    private void loadDataByServer(String companyName) {
        // The paging values ask the server for one page holding one record. The map step then
        // reads only BasicInfos.get(0) of the reply.
        Map<String, Object> conditions = new HashMap();
        Map<String, Object> paging = new HashMap<>();
        conditions.put("CoNames", companyName);
        paging.put("PageIndex", 1);
        paging.put("PageSize", 1);
        paging.put("PageCount", 1);
        paging.put("TotalRecords", 1);
        RestDir restDir = new RestDir(BaseData.RestMehod.GET_CUSTLIST.method, conditions, paging);
        try {
            // Parsing runs on the io scheduler and drawing on the main thread. A
            // NetworkErrorException thrown while obtaining the client is caught below and shows
            // the no-network layer. Errors raised inside the stream, including the rethrown parse
            // failure, reach the error action instead.
            RetrofitManager.getRetrofitManager().getXkRetrofitManager().rest(restDir.getRestMap()).map(new Func1<Object, BasicInfo>() {
                @Override
                public BasicInfo call(Object o) {
                    // A non-success code or an empty body produces null, and a parse failure goes to
                    // the error handler. The null still reaches drawView, which then only registers
                    // the layout listener.
                    ResultInfo resultInfo = new ResultInfo().MapToObject((Map) o);
                    BasicInfo info = null;
                    if (ErrCode.SUCCESS.code.equals(resultInfo.ErrCode)) {
                        String temp = resultInfo.Body;
                        try {
                            if (StringUtil.isEmptyStr(temp)) {
                                info = null;
                            } else {
                                BasicBody basicBody = new Gson().fromJson(temp, BasicBody.class);
                                info = basicBody.BasicInfos.get(0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            throw new RuntimeException(e);
                        }
                    }
                    return info;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BasicInfo>() {
                @Override
                public void call(BasicInfo basicInfo) {
                    if (basicInfo != null) {
                        // A null result is not added, so the list can stay empty. Each handler's
                        // isEmpty check then makes it do nothing.
                        basicInfos.add(basicInfo);
                    }
                    drawView(basicInfo);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Log.e("throwable" + SearchDetailExActivity.this.getClass().getName(), "错误");
                    // A failed request or parse swaps the empty layer to the error layout. The
                    // global-layout listener is never registered on this path, so the layer stays
                    // visible.
                    detailExBinding.activityDetailEmptyLay.changeEmptyLay(R.layout.empty_result_error);

                }
            });
        } catch (NetworkErrorException e) {
            e.printStackTrace();
            detailExBinding.activityDetailEmptyLay.changeEmptyLay(R.layout.empty_no_net);

        }
    }

    /**
     * Binds one record to the layout and decorates it according to how the screen was opened. A
     * null record skips all binding but still registers the layout listener, which hides the empty
     * layer.
     */
    private void drawView(BasicInfo basicInfo) {

        if (basicInfo != null) {
            currInfo = basicInfo;
            // Starts an asynchronous contacts check whose result lands in hasAdd later. An export
            // tap made before it finishes still sees the previous value.
            getCustHasAdd();
            // 是否已经导入
            boolean hasInstal = custManager.getCustByName(basicInfo.Name) ? false : true;
            boolean hasClick = logManager.isClickByName(basicInfo.Name) ? false : true;
            basicInfo.setClicked(hasClick);
            basicInfo.setImported(hasInstal);


            detailExBinding.setDetailCustInfo(basicInfo.getCust());
            detailExBinding.setPostion(currPostion);
            if (FROMTYPE.SIMILAR_PAGER == fromtype
                    || FROMTYPE.HOME_SIMILAR == fromtype) {
                // _score is a decimal string scaled to a whole-number score by truncation. For
                // example, "0.875" becomes 87.5f and then 87. A non-numeric string throws
                // NumberFormatException here.
                int score = (int) (Float.valueOf(basicInfo._score) * 100f);
                detailExBinding.contactDetailTagLay.setVisibility(View.VISIBLE);
                detailExBinding.contactDetailLeftTag.setText("潜在客户");
                detailExBinding.contactDetailRightTag.setText("匹配度" + score + "分");
            } else if (FROMTYPE.NEAR == fromtype) {
                detailExBinding.contactDetailTagLay.setVisibility(View.VISIBLE);
                detailExBinding.contactDetailLeftTag.setVisibility(View.GONE);
                detailExBinding.contactDetailRightTag.setText("距离" + nearDist);

            }

        }
        detailExBinding.activityDetailEmptyLay.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);


    }

    /**
     * Runs on every layout pass of the empty layer and hides it each time. It is removed again in
     * onDestroy.
     */
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            detailExBinding.activityDetailEmptyLay.hideEmpty();
        }
    };

    /**
     * 添加至管客户
     */
    public void addItem(View view) {
        MobclickAgent.onEvent(view.getContext(), "Companydetails_customer");
        if (basicInfos != null && !basicInfos.isEmpty()) {
            BasicInfo basicInfo = basicInfos.get(0);
            Cust cust = basicInfo.getCust();

            new CustManager().inserSingleCust(cust).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Cust>() {
                @Override
                public void call(Cust mCust) {
                    if (mCust != null) {
                        basicInfos.get(0).setImported(true);
                        basicInfos.get(0).setClicked(true);
                        view.setEnabled(false);
                        mCust.setImported(true);
                        RxBus.get().post("cust_insert", mCust);

                        Map<String, Object> parm = new HashMap<>();
                        parm.put("postion", currPostion);
                        // Type 0 goes with the position so subscribers to "detail_change_cust"
                        // know which row changed and how.
                        parm.put("type", 0);
                        RxBus.get().post("detail_change_cust", parm);
                        detailExBinding.layoutCantactDetailAdd.setEnabled(false);
                        detailExBinding.layoutCantactDetailAdd.setBackgroundResource(R.drawable.bg_solid_yellowli);

                        showSnakBar("加入管客户成功");
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    String message = throwable.getMessage();
                    if ("cust_max".equals(message)) {
                        baseDialogManage.showVipDialog(SearchDetailExActivity.this, "您已达到存储上限,会员可以无限存储");

                    } else {
                        Log.e("throwable" + SearchDetailExActivity.this.getClass().getName(), "错误");
                        Toast.makeText(view.getContext(), "添加失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // The clicked flag and history log are written as soon as the insert is subscribed,
            // without waiting for its result. They are recorded even if the insert fails.
            basicInfo.setClicked(true);
            Syn_log syn_log = new Syn_log();
            syn_log.create_time = System.currentTimeMillis() + "";
            syn_log.action = "history";
            syn_log.table_type = 4;
            // The history entry is keyed by the company name rather than by a numeric id.
            syn_log.pk_id = basicInfo.Name;
            new LogManager().insertLog(syn_log, null);


        }
    }


    SysUtil sysUtil = new SysUtil();
    BaseDialogManage baseDialogManage = new BaseDialogManage();
    PhoneContactDbManager phoneContactDbManager = new PhoneContactDbManager();

    /**
     * 拨打电话
     */
    public void phoneClick(View view) {
        MobclickAgent.onEvent(view.getContext(), "Companydetails_call");
        if (basicInfos != null && !basicInfos.isEmpty()) {
            String phone = (String) view.getTag();
            // The dialog is built once and reused. Its positive action captures the view from the
            // first call and adds the record through addItem.
            if (callDialog == null) {
                callDialog = new CallDialog(this);
                callDialog.setiAskDialogCacle(new CallDialog.IAskDialogCacle() {
                    @Override
                    public void onCacle() {
                    }
                });
                callDialog.setiAskDialogPostive(new CallDialog.IAskDialogPostive() {
                    @Override
                    public void onPostive() {
                        view.setTag(currPostion);
                        addItem(view);
                    }
                });
            }
            if (!basicInfos.get(0).isImported()) {
                sysUtil.callPhone(this, phone, true, callDialog);

            } else {
                sysUtil.callPhone(this, phone, false, callDialog);

            }
        }
    }

    public void smsClick(View view) {
        MobclickAgent.onEvent(view.getContext(), "Companydetails_message");
        if (basicInfos != null && !basicInfos.isEmpty()) {
            // The SMS target is taken from the view tag, as in phoneClick.
            String sms = (String) view.getTag();

            sysUtil.sendSMS(this, sms);
        }
    }

    /**
     * 打开网页
     *
     * @param view
     */
    public void clickWeb(View view) {
        MobclickAgent.onEvent(view.getContext(), "Companydetails_website");
        if (basicInfos != null && !basicInfos.isEmpty()) {
            String url = (String) view.getTag();

            // An empty URL tag does nothing. Otherwise the record name becomes the web page title.
            if (!StringUtil.isEmptyStr(url)) {
                Intent intent = new Intent(this, BaseWebActivity.class);
                intent.putExtra("title", basicInfos.get(0).Name);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        }
    }

    /**
     * Export is VIP-only. For VIP users it requests contacts permissions and then asks for
     * confirmation, unless hasAdd already shows the number in contacts.
     */
    public void exportCust(View view) {
        MobclickAgent.onEvent(view.getContext(), "Companydetails_directory");
        if (BaseData.currUser.isVip()) {
            if (!hasAdd) {
                askImport();
            } else {
                Toast.makeText(SearchDetailExActivity.this, "该联系人已加入通讯录", Toast.LENGTH_SHORT).show();
            }
        } else {
            baseDialogManage.showVipDialog(SearchDetailExActivity.this, "您还不是会员,不能导出当前数据");
        }
    }

    /**
     * 加入通讯录
     */

    private void exportCust() {

        phoneContactDbManager.insertPhone(basicInfos).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long contactid) {
                        if (contactid != -1 && contactid != 0) {
                            hasAdd = true;
                            Toast.makeText(SearchDetailExActivity.this, "加入通讯录成功", Toast.LENGTH_SHORT).show();
                        }
                        if (contactid == 0) {
                            hasAdd = true;
                            Toast.makeText(SearchDetailExActivity.this, "该联系人已加入通讯录", Toast.LENGTH_SHORT).show();
                        }
                        // askDialog is set by _import before this runs, since export is reached
                        // only through its confirm button.
                        askDialog.dismiss();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("throwable" + SearchDetailExActivity.this.getClass().getName(), "错误");
                        askDialog.dismiss();

                    }
                });

    }

    @Override
    protected void onDestroy() {
        detailExBinding.activityDetailEmptyLay.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // For similar-list sources the possibly updated first record goes back to the caller as
        // the activity result. The Intent's own extras are reused for this.
        if (FROMTYPE.HOME_SIMILAR == fromtype
                || FROMTYPE.SIMILAR_PAGER == fromtype) {
            Intent intent = getIntent();
            intent.putExtra("basicInfos", basicInfos.get(0));
            setResult(RESULT_OK, intent);
            finish();
        }
        super.onBackPressed();
    }

    /**
     * The confirmation dialog is shown only after all three contacts permissions are granted. A
     * denial silently skips the export.
     */
    private void askImport() {

        BasePermisssionsManage basePermisssionsManage = new BasePermisssionsManage();
        basePermisssionsManage.getPermissions(this, "开启读写通讯录权限，关闭该权限会使导出通讯录不可用", new BasePermisssionsManage.PermissionsListenr() {
            @Override
            public void onSuccesss() {
                _import();
            }

            @Override
            public void onError() {
            }
        }, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.READ_CONTACTS);

    }

    private void _import() {
        askDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        askDialog.setCancelText("取消");
        askDialog.setConfirmText("导入");
        askDialog.setContentText("是否将该联系人导入通讯录?");
        askDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // The dialog turns into a progress spinner and stays open until exportCust's
                // result or error dismisses it.
                askDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                exportCust();
            }

        });
        askDialog.show();
    }

    /**
     * Checks whether the shown record's contact phone already exists in the device contacts. The
     * lookup runs off the main thread and stores the answer in hasAdd. Denied permissions or a
     * lookup error leave hasAdd false, so export stays allowed.
     */
    private void getCustHasAdd() {

        BasePermisssionsManage basePermisssionsManage = new BasePermisssionsManage();
        basePermisssionsManage.getPermissions(this, "开启读写通讯录权限，关闭该权限会使导出通讯录不可用", new BasePermisssionsManage.PermissionsListenr() {
            @Override
            public void onSuccesss() {

                // The phone is read from currInfo when permission is granted. drawView sets
                // currInfo just before this call.
                Observable.just(currInfo.getContactPhone()).flatMap(new Func1<String, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(String phone) {
                        return Observable.just(phoneContactDbManager.getPhoneHas(phone));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        hasAdd = aBoolean;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hasAdd = false;

                    }
                });

            }

            @Override
            public void onError() {
                hasAdd = false;
            }
        }, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.READ_CONTACTS);

    }

    private void initAdv() {
        // The ad placement id comes from BaseData. The banner is added to the ad container once,
        // and every listener callback is left empty.
        String adPlaceId = BaseData.ADV_CODE_BAND;
        adView = new AdView(this, adPlaceId);

        adView.setListener(new AdViewListener() {
            @Override
            public void onAdSwitch() {
            }

            @Override
            public void onAdShow(JSONObject arg0) {
            }

            @Override
            public void onAdReady(AdView arg0) {
            }

            @Override
            public void onAdFailed(String arg0) {
            }

            @Override
            public void onAdClick(JSONObject arg0) {
            }

            @Override
            public void onAdClose(JSONObject arg0) {
            }
        });
        detailExBinding.activityDetailAdvLay.addView(adView);
    }

    /**
     * Decides the load path and decoration. NEAR fetches by name and shows distance. HOME_SIMILAR
     * and SIMILAR_PAGER show the match score and return the record on back. LIST_DEFAULT only
     * draws the passed list.
     */
    public enum FROMTYPE {
        NEAR, HOME_SIMILAR, SIMILAR_PAGER, LIST_DEFAULT;
    }

}
