/*
 * Shows a user and company profile screen in one of two modes, chosen by the "isMe" intent extra.
 * In own-profile mode it binds BaseData.currUser and, on each resume, decides whether to show an
 * empty-company prompt. In the other mode it fetches a user by the "companyId" extra and binds
 * that user and its company once the request answers on the main thread. Click handlers open the
 * profile, company and add-company editors, and a successful add-company result rebinds the
 * current user.
 */
package com.lorrozo.xunke.view.me;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.graphics.Palette;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivityMeBinding;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.http.ZoxUserManager;
import com.lorrozo.xunke.view.base.BaseActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/***************************************************************
 * @project: xunke （巡客平台Android端）
 * @Package_Name: com.lorrozo.xunke.view.me
 * @describe: 我（用户及公司信息展示）
 ****************************************************************/
public class MeActivity extends BaseActivity {

    /**
     * Generated binding for activity_me. It is created in onCreate and used by every later method,
     * so none of them may run before onCreate sets it.
     */
    ActivityMeBinding activityMeBinding;

    /**
     * Defaults to true, matching the intent default, so a launch without the extra opens the own
     * profile.
     */
    boolean isMe=true;
    /**
     * Recomputed on each resume in own-profile mode; it is true when BaseData reports the company
     * info as incomplete.
     */
    boolean showEmpty=false;
    /**
     * Read only in the other-user branch, where the "isVip" extra (default false) is copied onto
     * the loaded user.
     */
    boolean isVip=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 使用databinding生成数据映射layout布局的view
         */
        activityMeBinding = DataBindingUtil.setContentView(this, R.layout.activity_me);

        //=======baseActivity建立连接必须项
        mainView = activityMeBinding.getRoot();
        mainToolBar = activityMeBinding.activityMeUser.activityMeToolbar;
        mainDataBinding = activityMeBinding;
        //=======

        Intent intent=getIntent();
        isMe=intent.getBooleanExtra("isMe",true);

        String title= isMe?"我的公司":"所在公司";

        activityMeBinding.activityMeCompany.activityMeCompanyTitle.setText(title);
        if(isMe)
            activityMeBinding.setUser(BaseData.currUser);
        else{
            // When viewing someone else, the edit button is hidden and the background forced white
            // before any data arrives.
            activityMeBinding.activityMeUser.activityMeUserEditBtn.setVisibility(View.GONE);
            activityMeBinding.activityMeCoordinatorLayout.setBackgroundColor(Color.WHITE);
            String id=intent.getStringExtra("companyId");
            isVip=intent.getBooleanExtra("isVip",false);
            activityMeBinding.setShowEmpty(false);
            try {
                ZoxUserManager  zoxUserManager=new ZoxUserManager();
                // The call itself may throw NetworkErrorException, which is caught below. Results
                // are delivered on the main thread because the callbacks touch views and may call
                // finish.
                zoxUserManager.getUserById(id)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(xunKeUser -> {
                            //加载用户数据账户信息显示
                            if(xunKeUser==null){
                                // A null user means no company was found, so the user sees a toast
                                // and the activity closes, returning before anything is bound.
                                Toast.makeText(this,"未查询到公司",Toast.LENGTH_SHORT).show();
                                finish();
                                return;
                            }

                            // The vip flag comes from the caller's extra and overrides whatever
                            // the loaded user carried.
                            xunKeUser.setVip(isVip);

                            activityMeBinding.setUser(xunKeUser);
                            activityMeBinding.setCompany(xunKeUser.Company);

                            activityMeBinding.activityMeEmptyLay.hideEmpty();


                        }, throwable -> {
                            Log.e("throwable"+getClass().getName(), "错误");
                            showSnakBar(throwable.getMessage());
                        });
            } catch (NetworkErrorException e) {
                e.printStackTrace();
                showSnakBar("网络异常");
            }
        }


        // Runs in both modes right after the request is started, so the layout knows the mode
        // before any data arrives.
        activityMeBinding.setIsMe(isMe);

    }


    /**
     * 跳转到用户信息编辑页面
     * @param view
     */
    public void skipMeEdit(View view){
        // Records the "Own_edit" analytics event before opening the editor.
        MobclickAgent.onEvent(view.getContext(),"Own_edit");
        Intent intent=new Intent(this,MeEditActivity.class);
        view.getContext().startActivity(intent);

    }

    //跳转到公司信息编辑
    public void skipCompanyEdit(View view){
        MobclickAgent.onEvent(view.getContext(),"Own_firm");
        Intent intent=new Intent(this,MeCompanyActivity.class);
        view.getContext().startActivity(intent);
    }

    //跳转到添加新公司
    public void skipCompanyAdd(View view){
        Intent intent=new Intent(view.getContext(),MeAddCompanyActivity.class);
        // Started for a result so that onActivityResult can rebind the user when REQ_ADD_COMPANY
        // returns RESULT_OK.
        startActivityForResult(intent,REQ_ADD_COMPANY);
    }

    @Override
    protected void onResume() {
        super.onResume();
        changeTextColor();
        if(isMe){
            if (!BaseData.isCompanyCompleteInfo()){
                //当前公司信息不完整

                showEmpty=true;

                String searchLabel="";       String whisper="";
                // A null company gives the "add" wording; a non-null but incomplete company gives
                // the "complete" wording.
                if(BaseData.currUser.Company==null){
                    searchLabel="你还没有添加公司信息";
                    whisper="立即添加";
                }else{
                    searchLabel="你的公司信息不完整";
                    whisper="立即完善";
                }

                TextView mLabel=(TextView) findViewById(R.id.company_empty_text);
                TextView mButton=(TextView)findViewById(R.id.company_empty_cBtn);
                mLabel.setText(searchLabel);
                mButton.setText(whisper);
            }else {
                showEmpty=false;
                activityMeBinding.setCompany(BaseData.currUser.Company);

            }


            // The white background is set only when the company is complete; otherwise the
            // existing background is left unchanged.
            if(!showEmpty)
                activityMeBinding.activityMeCoordinatorLayout.setBackgroundColor(Color.WHITE);

            activityMeBinding.setShowEmpty(showEmpty);

            // interval(0, 1 s).take(2) emits 0 at once and 1 about a second later, then completes.
            // Only tick 1 hides the loading indicator, which gives a one-second delay. Each resume
            // starts a new timer.
            Observable
                    .interval(0,1, TimeUnit.SECONDS)
                    .take(2)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(time->{
                        if(time==1)
                            //隐藏加载圈
                            activityMeBinding.activityMeEmptyLay.hideEmpty();


                    },throwable -> {

                    });
        }


    }

    /**
     * 动态修改图片背景修改字体颜色
     */
    private void changeTextColor(){
        // The cast assumes the header image holds a BitmapDrawable; any other drawable type makes
        // it throw ClassCastException.
        BitmapDrawable drawable = (BitmapDrawable)activityMeBinding.activityMeUser.activityMeUserBg.getDrawable();
        Bitmap bitmap = drawable.getBitmap();
        // Palette runs asynchronously. When it finishes, the name and introduction take the light
        // vibrant swatch's body text color; if there is no such swatch, their colors stay as they
        // were.
        Palette.from(bitmap).generate(palette -> {
            Palette.Swatch swatch = palette.getLightVibrantSwatch();
            //照亮有活力
            if(swatch!=null){
                activityMeBinding.activityMeUser.activityMeUserName.setTextColor(swatch.getBodyTextColor());
                activityMeBinding.activityMeUser.activityMeIntroduction.setTextColor(swatch.getBodyTextColor());
            }
        });
    }

    private final int REQ_ADD_COMPANY=500;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful add-company result rebinds BaseData.currUser, so the page shows its
        // current state.
        if(resultCode==RESULT_OK&&requestCode==REQ_ADD_COMPANY){
            activityMeBinding.setUser(BaseData.currUser);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
