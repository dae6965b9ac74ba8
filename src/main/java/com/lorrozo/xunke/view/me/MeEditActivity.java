/*
 * Lets the user edit the profile held in the shared BaseData.currUser object, which is also bound
 * to the layout. Each tappable row opens a picker or MeItemEditActivity with its own request code.
 * onActivityResult writes the returned "result" string into the shared user and then sends the
 * whole user to the server through saveXunkeUser. A new portrait takes a longer path:
 * ImageSelector, then a Glide circle crop, then an upload through the community SDK, and only
 * after that upload succeeds, the same saveXunkeUser call. Followed industries are kept as one
 * '#'-separated string and drawn by hand into a two-column grid.
 */
package com.lorrozo.xunke.view.me;

import android.Manifest;
import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.umeng.analytics.MobclickAgent;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.PortraitUploadResponse;
import com.umeng.comm.core.utils.CommonUtils;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivityMeEditBinding;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.http.ZoxUserManager;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.model.util.SysUtil;
import com.lorrozo.xunke.view.base.BaseActivity;
import com.lorrozo.xunke.view.base.BasePermisssionsManage;
import com.lorrozo.xunke.view.util.GlideCircleTransform;
import com.lorrozo.xunke.view.widget.AddressActivity;
import com.lorrozo.xunke.view.widget.ImgSlelctGlideLoader;
import com.lorrozo.xunke.view.widget.calendar.DatePickActivity;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;

public class MeEditActivity extends BaseActivity {
    ActivityMeEditBinding editBinding;
    ZoxUserManager zoxUserManager=null;
    /**
     * Request codes that onActivityResult switches on; they must stay distinct from each other and
     * from the literal 1002 and IMAGE_COMPLETE handled there.
     */
    private final int REQ_ADDRESS = 1000;
    private final int REQ_TIME = 1001;
    private final int REQ_NIKENAME = 1008;
    private final int REQ_SEX = 1003;
    private final int REQ_INTRDUCT = 1004;
    private final int REQ_INDUSTY = 1005;
    private final int REQ_MOBILE=1007;
    /**
     * Holds the type value of the most recent item edit that was launched.
     */
    int currType=0;
    SysUtil sysUtil=new SysUtil();
    /**
     * Replaced by the image selector's result list; only its first path is used.
     */
    ArrayList<String> imagePathList = new ArrayList<String>();
    private final int GET_IMG_RESULT = 400;
    private final int IMAGE_COMPLETE = 401;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editBinding = DataBindingUtil.setContentView(this, R.layout.activity_me_edit);
        // Binds the shared user object, so setter calls in onActivityResult act on the same
        // instance the layout shows.
        editBinding.setEditUser(BaseData.currUser);
        // Passes the binding and toolbar to BaseActivity.
        mainDataBinding = editBinding;
        mainToolBar = editBinding.meEditToolbar;
        zoxUserManager=new ZoxUserManager();
        // Must run after the binding is created, because drawIndustryView fills a grid inside
        // editBinding.
        drawIndustryView(BaseData.currUser.Industrys);
    }

    public void skipCalarder(View view) {
        Intent intent = new Intent(view.getContext(), DatePickActivity.class);
        startActivityForResult(intent, REQ_TIME);

    }

    public void skipToMobile(View view) {
        // Type 200 is passed for every free-text item, 103 for sex and 102 for industry; a len of
        // 0 is passed where no length limit is sent.
        skipToItemEdit("手机", 200, "请填写你的手机号码", BaseData.currUser.getMobile(), REQ_MOBILE,0);
    }
    public void skipToNikeName(View view) {
        MobclickAgent.onEvent(view.getContext(), "Own_nickname");
        // Sends a length of 10 to match the nickname limit shown in the label.
        skipToItemEdit("昵称", 200, "请填写你的昵称(10个字以内)", BaseData.currUser.getNickName(), REQ_NIKENAME,10);
    }
    public void skipToSex(View view) {
        skipToItemEdit("性别", 103, "请选择你的性别", BaseData.currUser.getSexName(), REQ_SEX,0);
    }
    public void skipToAddress(View view) {
        Intent intent = new Intent(MeEditActivity.this, AddressActivity.class);
        startActivityForResult(intent, REQ_ADDRESS);
    }
    public void skipToIntrodution(View view) {
        MobclickAgent.onEvent(view.getContext(), "Own_character");
        // The len passed here is 20.
        skipToItemEdit("个性签名", 200, "请填写你的个性签名(30个字以内)", BaseData.currUser.Introduction, REQ_INTRDUCT,20);

    }

    public void skipToIndustry(View view) {
        MobclickAgent.onEvent(view.getContext(), "Own_concern");
        skipToItemEdit("关注行业", 102, "请选择你所关注的行业(可多选)", BaseData.currUser.Industrys, REQ_INDUSTY,0);
    }
    /**
     * Launches MeItemEditActivity only while the network is connected and otherwise shows a toast.
     * The current value travels under "key", and the edited value is expected back under "result".
     */
    private void skipToItemEdit(String title, int type, String label, String key,int reqCode,int len) {
        if(sysUtil.isNetConnected()) {
            currType=type;
            Intent mIntent = new Intent(MeEditActivity.this, MeItemEditActivity.class);
            mIntent.putExtra("title", title);
            mIntent.putExtra("type", type);
            mIntent.putExtra("label", label);
            mIntent.putExtra("key", key);
            mIntent.putExtra("len", len);
            startActivityForResult(mIntent, reqCode);
        }else{
            Toast.makeText(this,"请打开网络",Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled edits, or edits that return no Intent, leave the user unchanged and send
        // nothing.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String result=data.getStringExtra("result");
                switch (requestCode) {
                    case REQ_ADDRESS:
                        BaseData.currUser.setAddress(result);
                        break;
                    case REQ_TIME:
                            // result must be a decimal long string, because Long.valueOf throws on
                            // anything else, including null.
                            BaseData.currUser.setBirthday(Long.valueOf(result));
                        break;
                    case REQ_SEX:
                            // Any value other than exactly "男" maps to 1, so "女" gives 1 and "男"
                            // gives 0.
                            int sex = result.equals("男") ? 0 : 1;
                            BaseData.currUser.setSex(sex);
                        break;
                    case REQ_MOBILE:
                        BaseData.currUser.setMobile(result);
                        break;
                    case REQ_NIKENAME:
                        BaseData.currUser.setNickName(result);
                        break;
                    case REQ_INTRDUCT:
                        BaseData.currUser.setIntroduction(result);
                        break;
                    case REQ_INDUSTY:
                        BaseData.currUser.setIndustrys(result);
                        // Redraws the grid by hand, since the new industry string is not drawn
                        // through the binding.
                        drawIndustryView(result);
                        break;
                    // 图片选择结果回调
                    case 1002:
                        imagePathList = data.getStringArrayListExtra("select_result");
                        if (imagePathList != null && !imagePathList.isEmpty()) {
                            saveImage(imagePathList.get(0));
                        }
                        // Returns early so the save below is skipped; for images, saveImage saves
                        // the user only after the portrait upload succeeds.
                        return;
                    case IMAGE_COMPLETE:
                        saveImage(result);
                        return;
                }
                // 结果不为空时才提交修改
                if (!StringUtil.isEmptyStr(result)) {
                    saveXunkeUser();
                }
            }
        }
    }

    /**
     * Splits on '#'. For example, "A#B#C" gives 3 cells, and because 3 is odd a blank filler cell
     * is added after C so the last row also has two. "" splits into one empty cell plus a filler.
     * A null string throws.
     */
    private void drawIndustryView(String industrys) {
        String[] indstryList = industrys.split("#");
        boolean needMore=false;
        if(indstryList.length%2!=0){
            needMore=true;
        }
        //设置行业列
        editBinding.meEditIndustyGrid.removeAllViews();
        for(int i=0;i<indstryList.length;i++){
            // displayWidth comes from BaseActivity, so each cell takes half the screen width.
            int width = displayWidth / 2;
            TextView textView = createIndustyItem(indstryList[i]);
            editBinding.meEditIndustyGrid.addView(textView);
            // The params are read only after addView, because the item was inflated with no parent
            // and gets GridLayout.LayoutParams when it is added.
            GridLayout.LayoutParams layoutParams= (GridLayout.LayoutParams)textView.getLayoutParams();
            layoutParams.width = width;
            // The 1px bottom margin and the 1px right margin on even (left-column) cells leave
            // thin gaps that act as grid lines.
            layoutParams.bottomMargin = 1;
            if(i%2==0){
                layoutParams.rightMargin=1;
            }
            if(i==indstryList.length-1&&needMore){
               TextView mtextView= createIndustyItem("");
                editBinding.meEditIndustyGrid.addView(mtextView);
                GridLayout.LayoutParams layoutParams2= (GridLayout.LayoutParams)mtextView.getLayoutParams();
                layoutParams2.width=width;
                layoutParams2.rightMargin=1;
            }
        }


    }

    /**
     * Inflated with a null parent, so the returned view has no layout params until it is added to
     * the grid.
     */
    private TextView createIndustyItem(String text){
        // 通过LayoutInflater来加载一个xml的布局文件作为一个View对象
        TextView textView =  (TextView) LayoutInflater.from(this).
                inflate(R.layout.layout_single_textview, null);
        textView.setText(text);
        textView.setGravity(Gravity.LEFT);
        // Converts 16dp to pixels so the padding looks the same across screen densities.
        int padding = sysUtil.Dp2Px(this, 16f);
        textView.setPadding(padding,padding,padding,padding);
        textView.setTextColor(getResources().getColor(R.color.step_text));
        return textView;
    }



    /**
     * Asks for storage read and write permission first. Once granted, it checks the network and
     * opens a single-select picker with cropping and camera, storing files under
     * BaseData.IMAGE_LOAC. onError takes no action.
     */
    public void skipToImageSelector(View view) {
        MobclickAgent.onEvent(view.getContext(), "Own_portrait");
        // 启动相机 相册
        new BasePermisssionsManage().getPermissions(this, "开启存储权限,关闭该权限将读取不到图片",
                new BasePermisssionsManage.PermissionsListenr() {
                    @Override
                    public void onSuccesss() {
                        if(sysUtil.isNetConnected()) {
                            ImageConfig imageConfig
                                    = new ImageConfig.Builder(
                                    // GlideLoader 可用自己用的缓存库
                                    new ImgSlelctGlideLoader())
                                    // 标题栏背景色
                                    .titleBgColor(getResources().getColor(R.color.colorPrimary))
                                    // 确定按钮文字颜色
                                    .titleSubmitTextColor(getResources().getColor(R.color.white))
                                    // 标题文字颜色
                                    .titleTextColor(getResources().getColor(R.color.white))
                                    // 裁剪
                                    .crop()
                                    // 设置是否单选
                                    .singleSelect()
                                    // 是否显示相机 默认 true
                                    .showCamera()
                                    // 图片存放路径
                                    .filePath(BaseData.IMAGE_LOAC)
                                    .build();

                            // 开启图片选择
                            ImageSelector.open(MeEditActivity.this, imageConfig);
                        }else{
                            Toast.makeText(MeEditActivity.this, "请打开网络", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError() {
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);



    }




    private void saveImage(String imgPath) {
        // Decodes the picked file as a bitmap, center-crops it and makes it circular, with all
        // disk caching enabled; the result is delivered to setResource.
        Glide.with(this).load(imgPath).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideCircleTransform(this, -1)).into(new ImageViewTarget<Bitmap>(editBinding.activityMeEditIco) {
            @Override
            protected void setResource(Bitmap resource) {
                // Shows the new portrait at once, before the upload result is known.
                editBinding.activityMeEditIco.setImageBitmap(resource);
                CommunityFactory.getCommSDK(MeEditActivity.this).updateUserProtrait(resource, new Listeners.SimpleFetchListener<PortraitUploadResponse>() {
                    @Override
                    public void onComplete(PortraitUploadResponse response) {
                        // Only errCode 0 counts as success; a null response or any other code
                        // leaves the portrait shown locally but not saved.
                        if (response != null && response.errCode == 0) {
                            CommUser currUser = CommConfig.getConfig().loginedUser;
                            currUser.iconUrl = response.mIconUrl;
                            CommConfig.getConfig().loginedUser = currUser;
                            // Stores the new icon URL on the community SDK's logged-in user, saves
                            // it, and copies it to BaseData.currUser before the profile is sent.
                            CommonUtils.saveLoginUserInfo(MeEditActivity.this, currUser);
                            BaseData.currUser.setImage(currUser.iconUrl);
                            saveXunkeUser();
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the whole shared user, not just the changed field.
     */
    private void saveXunkeUser()  {
        try {
            // Observed on the main thread because both callbacks show a Snackbar. The updated user
            // is written to shared preferences only on success.
            zoxUserManager.updateUser(BaseData.currUser).observeOn(AndroidSchedulers.mainThread()).subscribe((Boolean aBoolean) -> {
                    Snackbar.make(editBinding.getRoot(), "修改成功", Snackbar.LENGTH_SHORT).show();
                    UserSharedManager.getUserSharedManager().putUser(BaseData.currUser);
            }, (Throwable throwable) -> {
                    Log.e("throwable" + getClass().getName(), "错误");
                    Snackbar.make(editBinding.getRoot(), "修改失败", Snackbar.LENGTH_SHORT).show();
            });
        } catch (NetworkErrorException e) {
            Snackbar.make(editBinding.getRoot(), "修改失败", Snackbar.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
