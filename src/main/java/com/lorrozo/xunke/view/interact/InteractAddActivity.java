/*
 * Lets the user write a community feed post from text, emoji picked on a board and up to nine
 * images from an external selector, then publishes it through the community SDK. onCreate binds
 * the layout, wires the toolbar button to saveFeed, then runs initView and initGridView. The image
 * row is rebuilt from imagePathList, whose first entry is always the "ADD" tile, each time the
 * selector returns. saveFeed checks length against the shared CommConfig limit, fills a FeedItem,
 * uploads images on an IO thread and posts the feed on the main thread, then announces success
 * over RxBus and closes.
 */
package com.lorrozo.xunke.view.interact;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.ImageItem;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.constants.Constants;
import com.umeng.comm.core.image.ImageUploader;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.FeedItemResponse;
import com.umeng.comm.core.sdkmanager.ImageUploaderManager;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivityInteractAddBinding;
import com.lorrozo.xunke.model.RxBus;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.http.bean.XunKeUserCompany;
import com.lorrozo.xunke.model.sharedPre.StateSharedManager;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.model.util.SysUtil;
import com.lorrozo.xunke.view.base.BaseActivity;
import com.lorrozo.xunke.view.widget.ImgSlelctGlideLoader;
import com.lorrozo.xunke.view.widget.emoji.CommentEditText;
import com.lorrozo.xunke.view.widget.emoji.EmojiBean;
import com.lorrozo.xunke.view.widget.emoji.EmojiBorad;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class InteractAddActivity extends BaseActivity {

    /**
     * Binding for activity_interact_add; it is also handed to the BaseActivity fields in onCreate,
     * and every view here is reached through it.
     */
    ActivityInteractAddBinding addBinding;

    CommunitySDK communitySDK;

    TextView saveBtn, contetSizeT;

    CommentEditText communityEditContentE;

    EmojiBorad communityEmmjiBorad;

    /**
     * Topic id attached as the only topic of every feed this screen posts.
     */
    private String DEF_FETCH = "56e67ff77019c90bb7373826";

    /**
     * Input connection bound to the edit text, so an emoji-board "delete" press can send a delete
     * key event as a keyboard would.
     */
    BaseInputConnection mInputConnection;

    SysUtil sysUtil = new SysUtil();

    /**
     * Paths shown in the image row; index 0 is the "ADD" tile, so size 1 means no image has been
     * chosen.
     */
    ArrayList<String> imagePathList;//图片的地址

    /**
     * Last selection returned by the selector, passed back into it so earlier picks stay checked.
     */
    ArrayList<String> imgeSelectList = new ArrayList<>();

    private final int GET_IMG_RESULT = 300;

    /*图片集合*/
    List<ImageItem> uploadedImageItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addBinding = DataBindingUtil.setContentView(this, R.layout.activity_interact_add);
        mainToolBar = addBinding.activityInteractAddToolbar.xunkeToolbar;
        mainView = addBinding.getRoot();
        mainDataBinding = addBinding;
        mainEdit = addBinding.activityInteractAddEdit;
        mainToolBar.setTitle(R.string.feed_add_title);
        saveBtn = addBinding.activityInteractAddToolbar.toolbarSaveBtn;
        saveBtn.setText(R.string.feed_btn_publish);
        // The publish button is the toolbar save button relabelled; tapping it runs saveFeed.
        saveBtn.setOnClickListener(view -> saveFeed());
        communitySDK = CommunityFactory.getCommSDK(this);
        initView();
        initGridView();
    }

    /**
     * 初始化组件
     */
    private void initView() {
        communityEditContentE = addBinding.activityInteractAddEdit;
        contetSizeT = addBinding.activityInteractAddCont;
        communityEmmjiBorad = addBinding.communityEmmjiBorad;
        // Sets the limit on the global CommConfig object, which both the length counter below and
        // saveFeed read, so both use 300.
        CommConfig.getConfig().mCommentLen = 300;
        mInputConnection = new BaseInputConnection(communityEditContentE, true);
        communityEditContentE.setCharDisplay(contetSizeT);
        //设置输入
        communityEditContentE.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        communityEditContentE.setLines(4);
        communityEditContentE.setHorizontallyScrolling(false);
        // The back listener returns true only when it has just closed the emoji board, so the
        // first back press hides the board and a later one goes to the default handling.
        communityEditContentE.setEditTextBackListener(() -> {
            boolean isBack = false;
            if (communityEmmjiBorad.getVisibility() == View.VISIBLE) {
                communityEmmjiBorad.setVisibility(View.GONE);
                isBack = true;
            }
            return isBack;
        });
        communityEditContentE.setOnClickListener(v -> {
            communityEmmjiBorad.setVisibility(View.GONE);
        });
        //设置输入文字长度显示
        communityEditContentE.setTextChangeListener(s -> {
            String str = StringUtil.stringFilter(s); //过滤字符
            if (!str.equals(s)) {//字符串比较
                communityEditContentE.setText(str);
            }
            int currLens = StringUtil.getStringLens(str);//当前字符串长度
            contetSizeT.setText(currLens + "");
            CommConfig conf = CommConfig.getConfig();
            if (currLens > conf.mCommentLen) {
                contetSizeT.setText(currLens + "/" + conf.mCommentLen);
                contetSizeT.setTextColor(getResources().getColor(R.color.color_btn_red));
            } else {
                contetSizeT.setText(currLens + "/" + conf.mCommentLen);
                contetSizeT.setTextColor(getResources().getColor(R.color.color_list_toptext));
            }
        });
        //表情点击事件
        communityEmmjiBorad.setOnEmojiItemClickListener(emj -> {
            if ("delete".equals(emj.getEmoji())) {
                mInputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            } else {
                // This check uses the raw edit text length against Constants.COMMENT_CHARS, not
                // the limit counted above. With text length L, a double emoji is inserted only if
                // L + 2 <= COMMENT_CHARS, a single one if L + 1 <= COMMENT_CHARS; otherwise the
                // tap is ignored.
                int emojiLen = emj.isDouble ? 2 : 1;
                if (communityEditContentE.getText().length() + emojiLen <= Constants.COMMENT_CHARS) {
                    int start = communityEditContentE.getSelectionStart();
                    int end = communityEditContentE.getSelectionEnd();
                    // A negative selection start means there is no cursor, so the emoji is
                    // appended. Otherwise the selected range is replaced, ordered with min/max in
                    // case the selection runs backwards, and an empty selection just inserts at
                    // the cursor.
                    if (start < 0) {
                        communityEditContentE.append(emj.getEmoji());
                    } else {
                        communityEditContentE.getText().replace(Math.min(start, end), Math.max(start, end), emj.getEmoji(), 0, emj.getEmoji().length());
                    }
                }
            }

        });
    }

    /**
     * 显示隐藏表情布局
     *
     * @param v
     */
    public void showEmojiLay(View v) {
        // Toggles the board: opening it calls changeKeyBoard with false and closing it calls it
        // with true, before the board's visibility changes.
        boolean visible = communityEmmjiBorad.getVisibility() == View.VISIBLE;
        int show = visible ? View.GONE : View.VISIBLE;
        if (show == View.VISIBLE) {
            sysUtil.changeKeyBoard(communityEditContentE, false);
        } else {
            sysUtil.changeKeyBoard(communityEditContentE, true);
        }
        communityEmmjiBorad.setVisibility(show);
    }

    /**
     * Starts the row with only the "ADD" tile, so saveFeed sees size 1 until images come back from
     * the selector.
     */
    private void initGridView() {
        imagePathList = new ArrayList<>();
        imagePathList.add("ADD");
        createImage(imagePathList);
    }

    /**
     * 创建图片列表
     *
     * @param imageItems
     */
    private void createImage(List<String> imageItems) {
        // The row is cleared and every tile is rebuilt, so calling this again with a new list
        // never leaves old tiles behind.
        addBinding.activityInteractAddImgLay.removeAllViews();
        for (String ii : imageItems) {
            ImageView imageView = new ImageView(this);
            int padding = sysUtil.Dp2Px(this, 16);
            // Four tiles fit across the screen. With displayWidth 1080 and a padding of 48 px,
            // (1080 - 48) / 4 = 258, minus 12 gives 246 px square tiles; the 12 px top and left
            // padding makes the gaps.
            int width = (displayWidth - padding) / 4 - 12;
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, width);
            imageView.setPadding(12, 12, 0, 0);
            imageView.setLayoutParams(layoutParams);
            if (("ADD").equals(ii)) {
                imageView.setImageResource(R.drawable.find_dynamic_publish_ico_addimg);
            } else {
                Glide.with(this).load(ii).override(width, width).fitCenter().placeholder(R.drawable.umeng_comm_not_found).centerCrop().into(imageView);
            }
            addBinding.activityInteractAddImgLay.addView(imageView);
            // The tag keeps the path so the click handler can tell the "ADD" tile from an image;
            // only "ADD" opens the selector and image tiles do nothing.
            imageView.setTag(ii);
            imageView.setOnClickListener(view -> {
                String murl = (String) view.getTag();
                if (("ADD").equals(murl)) {//添加图
                    skipToImage();
                }
            });
        }
    }

    private void skipToImage() {
        // The selector returns the whole
        // selection, not an increment, and imgeSelectList is passed so earlier picks come up
        // preselected. At most 9 paths follow "ADD".
        ImageConfig imageConfig = new ImageConfig.Builder(new ImgSlelctGlideLoader()).titleBgColor(getResources().getColor(R.color.colorPrimary)).titleSubmitTextColor(getResources().getColor(R.color.white)).titleTextColor(getResources().getColor(R.color.white)).mutiSelect() // 多选
                .mutiSelectMaxSize(9) // 多选最大9张
                .showCamera() // 显示相机
                .pathList(imgeSelectList).filePath(BaseData.IMAGE_LOAC)
                .build();
        // The result comes back to onActivityResult under request code 1002 with the paths in
        // "select_result".
        ImageSelector.open(this, imageConfig);   // 开启图片选择器
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1002: 图片选择器的请求码
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            imgeSelectList = data.getStringArrayListExtra("select_result");
            // The returned selection replaces imgeSelectList. The grid list restarts as just the
            // "ADD" entry, the selection is appended after it, then the grid is rebuilt from scratch.
            if (imgeSelectList != null && !imagePathList.isEmpty()) {
                imagePathList = new ArrayList<>();
                imagePathList.add("ADD");
                imagePathList.addAll(imgeSelectList);
                createImage(imagePathList);
            }
        }
        // The superclass handler runs for every result, matched or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 保存发布
     */
    private void saveFeed() {
        String content = addBinding.activityInteractAddEdit.getText().toString();
        // Empty text with only the "ADD" tile publishes nothing; it makes the same
        // changeKeyBoard(false) call used when the emoji board opens.
        if (StringUtil.isEmptyStr(content) && (imagePathList == null || imagePathList.size() == 1)) {
            sysUtil.changeKeyBoard(addBinding.activityInteractAddEdit, false);
        } else {
            int currLens = StringUtil.getStringLens(content);
            CommConfig conf = CommConfig.getConfig();
            // Rechecked here because the counter only colours text that is too long and does not
            // stop typing past the limit.
            if (currLens > conf.mCommentLen) {
                Toast.makeText(this, "您输入的文字超过最大长度", Toast.LENGTH_SHORT).show();
            } else {
                showProgressDialog("正在处理");
                final FeedItem feedItem = new FeedItem();
                feedItem.text = content;
                List<Topic> topics = new ArrayList<>();
                Topic topic = new Topic();
                topic.id = DEF_FETCH;
                topics.add(topic);
                feedItem.topics = topics;
                // Address and coordinates come from values cached in StateSharedManager under
                // "currAddress" and "currLng". A location is attached only when the address is
                // non-empty, with the address as the Location provider name; coordinates are set
                // only if a cached LatLng exists.
                String addr = StateSharedManager.getStateSharedManager().get("currAddress", String.class);
                LatLng latLng = StateSharedManager.getStateSharedManager().get("currLng", LatLng.class);
                if (!StringUtil.isEmptyStr(addr)) {
                    feedItem.locationAddr = addr;
                    Location location = new Location(addr);
                    if (latLng != null) {
                        location.setLongitude(latLng.longitude);
                        location.setLatitude(latLng.latitude);
                    }
                    feedItem.location = location;
                }
                feedItem.creator = CommConfig.getConfig().loginedUser;
                XunKeUserCompany addd = BaseData.currUser.Company;
                String address = StringUtil.isEmptyDefault(BaseData.currUser.getAddress());
                // The title joins the user's address with "#" and the company industry; with
                // address "A" and industry "B" it becomes "A#B", and with no company it is just
                // the address.
                String interType = addd != null ? "#" + addd.getIndustry() : "";
                feedItem.title = address + interType;
                if (addd != null) {
                    feedItem.customField = addd.getIndustry();
                }
                // The list is captured when just() is called; upload runs on an IO thread and the
                // result is handled on the main thread, where the progress dialog and Snackbars
                // are touched.
                Observable.just(imagePathList).map(new Func1<List<String>, Boolean>() {
                    @Override
                    public Boolean call(List<String> imageUrls) {
                        // Index 0 always holds the "ADD" placeholder, so it is dropped from a copy
                        // before uploading. imagePathList itself keeps the placeholder. For a
                        // text-only post the copy is empty.
                        List<String> uploadPaths = new ArrayList<>(imageUrls);
                        uploadPaths.remove(0);
                        ImageUploader mImageUploader = ImageUploaderManager.getInstance().getCurrentSDK();
                        // The result goes into the field so the main-thread subscriber can read it
                        // as feedItem.imageUrls after this map step.
                        uploadedImageItems = mImageUploader.upload(uploadPaths);
                        if (uploadedImageItems == null || uploadedImageItems.isEmpty()) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
                    // A false result aborts only while real image paths remain. For a text-only
                    // post the list holds only "ADD", so a null or empty upload result still
                    // falls through to posting with no images.
                    if (!o && imagePathList != null && imagePathList.size() > 1) {//图片上传失败
                        hideProgressDialog();
                        Snackbar.make(addBinding.getRoot(), "上传图片失败", Snackbar.LENGTH_SHORT).show();
                    } else {//发布到服务器
                        feedItem.imageUrls = uploadedImageItems;
                        // Only onComplete is overridden. It hides the dialog, shows success, posts
                        // "interact_add" = true on RxBus for listening screens, then finishes this
                        // activity.
                        communitySDK.postFeed(feedItem, new Listeners.SimpleFetchListener<FeedItemResponse>() {
                            @Override
                            public void onComplete(FeedItemResponse response) {
                                hideProgressDialog();
                                Snackbar.make(addBinding.getRoot(), "上传成功", Snackbar.LENGTH_SHORT).show();
                                RxBus.get().post("interact_add", true);
                                finish();
                            }

                        });
                    }
                }, throwable -> {
                    // Any exception thrown in the upload step arrives here; it is logged, the
                    // dialog is hidden and the same image-upload failure message is shown, so the
                    // feed is not posted.
                    Log.e("throwable" + this.getClass().getName(), "错误");
                    hideProgressDialog();
                    Snackbar.make(addBinding.getRoot(), "上传图片失败", Snackbar.LENGTH_SHORT).show();
                });
            }
        }
    }
}
