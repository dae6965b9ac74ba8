/*
 * Drives the record screen for one customer: it pages that customer's records into a list, runs a
 * bottom menu of image, camera, tag, voice and reminder actions, and saves each action as a new
 * record. One shared instance comes from getAddRecordHandler, and init must be called with the
 * screen's views first, since nearly every path reads the activity and layouts it stores. Every
 * save goes through insertRecord, which shows a progress dialog. The subscribers registered in the
 * constructor on the insert and delete tags hide that dialog, close the open menu and, when rows
 * changed, rebuild the list through resetView and loadRecord. checkImgBtn holds the one open menu
 * button, and changeMenuBg opens or closes panels by comparing against it.
 */
package com.lorrozo.xunke.view.manage;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.pushtorefresh.storio.sqlite.operations.delete.DeleteResult;
import com.pushtorefresh.storio.sqlite.operations.put.PutResult;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.RxBus;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.data.RecordManager;
import com.lorrozo.xunke.model.data.bean.Cust;
import com.lorrozo.xunke.model.data.bean.Record;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;
import com.lorrozo.xunke.model.util.ImageSizeUtil;
import com.lorrozo.xunke.model.util.ImageUtil;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.model.util.SysUtil;
import com.lorrozo.xunke.view.base.BasePermisssionsManage;
import com.lorrozo.xunke.view.widget.FlowTagLay;
import com.lorrozo.xunke.view.widget.audio.VoiceBottomView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.subjects.Subject;

/**
 * 添加记录处理器
 */
public class AddRecordHandler {

    ListView mListView;
    AddRecordActivity parentActivity;

    /**
     * Records loaded so far, in the order the query returns them; loadRecord reverses a copy for
     * the adapter, so this list keeps the query order.
     */
    List<Record> recordList = new ArrayList<>();
    Cust cust = null;
    /**
     * pageIndex and pageSize are handed straight to RecordManager.selectRecord; init and resetView
     * put pageIndex back to 0.
     */
    int pageIndex = 0;
    int pageSize = 10;
    /**
     * Recomputed on every successful load; see loadRecord for when it turns false.
     */
    boolean hasMore = true;
    RecordAdapter recordAdapter = null;
    PtrClassicFrameLayout refreshLayout = null;

    /**
     * The menu button whose panel is open, or null when none is; a click on the same button closes
     * its panel, a click on another swaps panels.
     */
    ImageButton checkImgBtn = null;

    EditText recordMenuEdit;

    /**
     * Streams registered on RxBus under TAG_INSERT_RECORD and TAG_DELETE_RECORD; the constructor
     * subscribes to both.
     */
    Subject<Object, PutResult> insertSub = null;
    Subject<Object, DeleteResult> deleteSub = null;
    /**
     * Set to true each time resetView reloads the list after an insert, a delete or a new
     * reminder.
     */
    boolean hasAdd = false;

    FrameLayout recordMenuContetnLay = null;
    ViewGroup imgMenuContentLay;

    ViewGroup tagMenuContentLay;
    FlowTagLay flowLayout;

    VoiceBottomView voiceMenuContentLay;

    /**
     * Quick tags currently shown in the tag panel, rebuilt from scratch each time the panel opens.
     */
    List<String> tagList = new ArrayList<>();
    GalleryAdapter galleryAdapter = null;

    RecyclerView layoutBottomImgContentLay;
    Button bottomBtnPic;
    Button bottomBtnImgSubmit;
    /**
     * Image paths shown by GalleryAdapter and indexed by imageCheckId; whether it is empty decides
     * if imageMenu starts or restarts the loader.
     */
    List<String> imageUriList = new ArrayList<>();

    public static final String TAG_INSERT_RECORD = "insertRecord";
    public static final String TAG_DELETE_RECORD = "deleteRecord";

    /**
     * Request codes given to startActivityForResult and matched again in activityResult.
     */
    public static final int REQ_CARMER = 100;
    public static final int REQ_IMG_CHOSE = 101;
    public static final int ADDREMINDER_REQ = 2016;
    public static final int ADDTAG_REQ = 2017;

    /**
     * Index of this customer in ManageHandler's shared cust list, so changeCurrStep can update
     * that copy as well.
     */
    int currPos = 0;

    SysUtil sysUtil = new SysUtil();
    TextView timer_tv;
    TextView notify_tv;
    LinearLayout timer_li;

    /**
     * One handler is shared; getAddRecordHandler creates it lazily and setAddRecordHandler can
     * replace it.
     */
    private static AddRecordHandler addRecordHandler = null;

    public static AddRecordHandler getAddRecordHandler() {
        if (addRecordHandler == null) {
            addRecordHandler = new AddRecordHandler();
        }
        return addRecordHandler;
    }

    public AddRecordHandler() {
        super();
        // Subscribes once per instance. The handlers read parentActivity and recordMenuContetnLay,
        // so a result arriving before init would find them null.
        insertSub = RxBus.get().register(TAG_INSERT_RECORD);
        insertSub.subscribe((Subscriber) -> {
            // The insert result hides the dialog shown by insertRecord and closes whichever menu
            // panel is open, even when nothing was inserted.
            parentActivity.hideProgressDialog();
            if (null != checkImgBtn) {
                changeMenuBg(checkImgBtn);
                this.checkImgBtn = null;
            }
            recordMenuContetnLay.setVisibility(View.GONE);
            // Only a real insert reloads the list; a failed insert keeps the current list and
            // page.
            boolean isInsert = Subscriber.wasInserted();
            if (isInsert) {
                resetView();
            }
        }, (throwable) -> {
            Log.e("throwable" + getClass().getName(), "错误");
            parentActivity.hideProgressDialog();
        });
        deleteSub = RxBus.get().register(TAG_DELETE_RECORD);
        deleteSub.subscribe((s) -> {
            parentActivity.hideProgressDialog();
            // The list is reloaded only when at least one row was removed.
            int num = s.numberOfRowsDeleted();
            if (num > 0) {
                resetView();
            }
        }, ((throwable) -> {
            Log.e("throwable" + getClass().getName(), "错误");
            parentActivity.hideProgressDialog();
        }));
    }

    /**
     * 初始化变量
     *
     * @param mListView
     * @param context
     * @param cust
     * @param refreshLayout
     * @param recordMenuEdit
     * @param recordMenuContetnLay
     * @param pos
     * @param timer_li         计时器布局
     * @param timer_tv         计时器
     * @param notify_tv        提醒文字
     */
    public void init(ListView mListView, AddRecordActivity context, Cust cust, PtrClassicFrameLayout refreshLayout,
                     EditText recordMenuEdit, FrameLayout recordMenuContetnLay, int pos, LinearLayout timer_li,
                     TextView timer_tv, TextView notify_tv) {
        // Resets paging, adapter, selection and the open button, so the reused singleton starts
        // clean for a new customer.
        this.mListView = mListView;
        this.parentActivity = context;
        this.cust = cust;
        this.refreshLayout = refreshLayout;
        this.recordMenuEdit = recordMenuEdit;
        this.recordMenuContetnLay = recordMenuContetnLay;
        pageIndex = 0;
        recordAdapter = null;
        // Nulling the panel views makes the next open inflate them again into the new
        // recordMenuContetnLay instead of reusing views from a previous screen.
        this.imgMenuContentLay = null;
        this.tagMenuContentLay = null;
        this.voiceMenuContentLay = null;
        imageUriList.clear();
        currPos = pos;
        hasMore = true;
        recordList.clear();
        checkImgBtn = null;

        this.timer_li = timer_li;
        this.timer_tv = timer_tv;
        this.notify_tv = notify_tv;
    }


    /**
     * 加载记录数据
     */
    public void loadRecord() {
        // Queries one page of this customer's records and appends it to recordList; the list view
        // is refilled from a reversed copy so the last record is shown at the bottom.
        Observable<List<Record>> observable = new RecordManager().selectRecord(cust.cust_id, pageIndex, pageSize);
        observable.subscribe((records) -> {
            // hasMore turns false only when records were already loaded and the new page is short.
            // With pageSize 10, a first page of 3 keeps hasMore true because recordList was empty;
            // a later page of 3 sets it false.
            if (recordList.size() != 0 &&
                    records.size() < pageSize) {
                hasMore = false;
            } else {
                hasMore = true;
            }
            recordList.addAll(records);
            refreshLayout.refreshComplete();
            // An empty result leaves the adapter untouched, so a customer with no records keeps an
            // empty list view.
            if (recordList.size() != 0) {
                List<Record> currList = new ArrayList<>(recordList);
                if (null == recordAdapter) {
                    Collections.reverse(currList);
                    recordAdapter = new RecordAdapter(parentActivity, currList);
                    mListView.setAdapter(recordAdapter);
                    // On the first load the selection is moved past the last row, so the list
                    // opens scrolled to the newest record.
                    mListView.setSelection(currList.size() + 1);
                } else {
                    Collections.reverse(currList);
                    recordAdapter.setRecordList(currList);
                    recordAdapter.notifyDataSetChanged();
                    // Later loads keep the adapter and jump to the top, where the older records
                    // that were just added appear.
                    mListView.setSelection(0);
                }
            }
        }, (throwable) -> {
            Log.e("throwable" + getClass().getName(), "错误");
            refreshLayout.refreshComplete();
            Toast.makeText(parentActivity, "加载失败", Toast.LENGTH_LONG).show();
        });
    }


    /**
     * 重新拉取数据
     */
    private void resetView() {
        pageIndex = 0;
        recordAdapter = null;
        // Dropping the adapter makes loadRecord take its first-load branch and scroll to the
        // newest record again.
        mListView.setAdapter(null);
        recordList.clear();
        hasAdd = true;
        loadRecord();
    }


    /**
     * 改变当前阶段
     *
     * @param v
     */
    public void changeCurrStep(View v) {
        // The clicked view's tag is the step key; appending "" turns a null tag into the string
        // "null" instead of throwing.
        String tag = v.getTag() + "";
        BaseData.Step stepEnum = BaseData.Step.getItemStep(tag);
        if (!tag.equals(cust.curr_step)) {
            // Records the step change as type 4, with the new step key as value and the step name
            // as mark; nothing happens when the chosen step is already current.
            insertRecord(String.valueOf(4), tag, stepEnum.stepName);
            cust.setCurr_step(tag);
            parentActivity.cust.setCurr_step(tag);
            // The customer is updated in three copies (here, in the activity, and in
            // ManageHandler's list at currPos when that index exists) so each screen shows the new
            // step.
            List<Cust> sharedCusts = ManageHandler.getManageHandler().custs;
            if (sharedCusts != null && sharedCusts.size() > currPos)
                sharedCusts.get(currPos).curr_step = tag;
            // Closes any open menu panel after the step change.
            chageState();
        }
    }


    /**
     * 保存记录
     *
     * @param type
     * @param value
     * @param mark
     */
    private void insertRecord(String type, String value, String mark) {
        // Every save path ends here. The record is handed to RecordManager with TAG_INSERT_RECORD;
        // the constructor's subscriber on that tag is what hides this dialog. Types used here: 1
        // text, 2 voice, 3 image, 4 step change, 6 quick tag.
        parentActivity.showProgressDialog("请稍候");
        Record record = new Record();
        record.record_type = type;//记录类型
        record.record_value = value;//记录值
        record.mark = mark;//备注
        record.cust_id = cust.cust_id;
        new RecordManager().insertRecord(TAG_INSERT_RECORD, record, cust);
    }


    /**
     * 点击菜单
     *
     * @param view
     */
    public void clickMenu(View view) {
        // changeMenuBg runs first while checkImgBtn still holds the previous button. Opening tags
        // while voice is open: the tag panel opens (ids differ), then the voice button is passed
        // in while it is still checkImgBtn, so its ids match and it closes. Clicking the open
        // button again closes it and clears checkImgBtn.
        changeMenuBg((ImageButton) view);
        if (checkImgBtn != view) {
            changeMenuBg(checkImgBtn);
            checkImgBtn = (ImageButton) view;
        } else {
            checkImgBtn = null;
        }
    }


    /**
     * 改变菜单按钮状态
     *
     * @param clickBtn
     */
    public void changeMenuBg(ImageButton clickBtn) {
        if (null == clickBtn) {
            return;
        }
        // oldId stays 0 when no button is open, so any click counts as opening.
        int oldId = 0;
        int clickId = clickBtn.getId();
        if (null != checkImgBtn) {
            oldId = checkImgBtn.getId();
        }
        // show is true when the clicked button differs from the open one and false when it is the
        // open one, which closes its panel.
        boolean show = oldId == clickId ? false : true;
        int bgRes = 0;
        switch (clickId) {
            case R.id.record_menu_imagBtn:
                bgRes = show == true ? R.drawable.customer_record_btn_img_s : R.drawable.customer_record_btn_img;
                createImageMenu(show);
                break;
            case R.id.record_menu_cameraBtn:
                // The camera case leaves bgRes at 0, so its icon never switches to a selected
                // state.
                createCarmer(show);
                break;
            case R.id.record_menu_tagBtn:
                bgRes = show == true ? R.drawable.customer_record_btn_tags_s : R.drawable.customer_record_btn_tags;
                createTagMenu(show);
                break;
            case R.id.record_menu_voiceBtn:
                bgRes = show == true ? R.drawable.customer_record_btn_voice_s : R.drawable.customer_record_btn_voice;
                createVoiceMenu(show);
                break;
            case R.id.record_menu_remindBtn:
                // The reminder screen is opened only on the opening click; its result arrives in
                // activityResult as ADDREMINDER_REQ.
                if (show) {
                    Intent intent = new Intent(parentActivity, ReminderActivity.class);
                    intent.putExtra("cust", cust);
                    parentActivity.startActivityForResult(intent, ADDREMINDER_REQ);
                }
                break;
        }
        // The keyboard is hidden on every menu click so it does not cover the panel.
        sysUtil.changeKeyBoard(recordMenuEdit, false);
        if (bgRes != 0) {
            clickBtn.setImageResource(bgRes);
        }
    }


    /**
     * 生成标签界面
     *
     * @param show
     */
    private void createTagMenu(boolean show) {
        // The tag panel is inflated and added once; later calls only change its visibility.
        this.recordMenuContetnLay.setVisibility(View.VISIBLE);
        if (null == tagMenuContentLay) {
            tagMenuContentLay = (ViewGroup) LayoutInflater.from(parentActivity).inflate(R.layout.activity_record_menu_tag, recordMenuContetnLay, false);
            flowLayout = (FlowTagLay) tagMenuContentLay.findViewById(R.id.layout_bottom_tag_flowLay);
            recordMenuContetnLay.addView(tagMenuContentLay);
        }
        tagMenuContentLay.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            // Tags are rebuilt on each open, so tags added through AddRecordTag appear when
            // activityResult reopens the panel.
            flowLayout.removeAllViews();
            createTagFlowLay();
        }
    }

    /**
     * 生成标签tag
     */
    private void createTagFlowLay() {
        // The tag list is the fixed quick texts, then the user's saved tags read from shared
        // preferences, then a trailing plus entry that opens the add-tag screen.
        List tgList = Arrays.asList(BaseData.RECORD_TEXT_FAST);
        tagList = new ArrayList<String>(tgList);
        List<String> tagListShar = (List<String>) UserSharedManager.getUserSharedManager().get("now_shared_record_fast_tag", List.class);
        if (null != tagListShar) {
            tagList.addAll(tagListShar);
        }
        tagList.add(" ＋ ");
        for (String str : tagList) {
            TextView button = (TextView) LayoutInflater.from(parentActivity).inflate(R.layout.record_tag_item, null);
            button.setText(str);
            button.setTag(str);
            flowLayout.addView(button);
            button.setOnClickListener((v) -> {
                String str1 = (String) v.getTag();
                // The plus entry is recognised by its trimmed text; every other tag is saved
                // directly as a type 6 record with an empty mark.
                if (str1.trim().equals("＋")) {
                    Intent intent = new Intent(parentActivity, AddRecordTag.class);
                    parentActivity.startActivityForResult(intent, ADDTAG_REQ);
                } else {
                    insertRecord(String.valueOf(6), str1, "");
                }
            });
        }
    }


    public void setImageUriList(List<String> imageUriList) {
        this.imageUriList = imageUriList;
    }


    private void createVoiceMenu(final boolean show) {
        // Microphone permission is asked only while the voice panel does not exist; if it is
        // denied nothing is built and the panel stays closed.
        if (null == voiceMenuContentLay) {
            new BasePermisssionsManage().getPermissions(parentActivity, "开启录音权限,关闭该权限无法发送语音", new BasePermisssionsManage.PermissionsListenr() {
                @Override
                public void onSuccesss() {
                    _createVoiceMenu(show);
                }

                @Override
                public void onError() {

                }
            }, Manifest.permission.RECORD_AUDIO);

        } else {
            recordMenuContetnLay.setVisibility(View.VISIBLE);
            voiceMenuContentLay.setVisibility(show ? View.VISIBLE : View.GONE);
            // Hiding the panel calls reset on the voice view.
            if (!show) {
                voiceMenuContentLay.reset();
            }
        }
    }

    private void _createVoiceMenu(boolean show) {
        recordMenuContetnLay.setVisibility(View.VISIBLE);
        // The voice view gets the timer and notice views from init; a finished recording is saved
        // as a type 2 record with the file path as value and the recording time as mark.
        voiceMenuContentLay = new VoiceBottomView(parentActivity, timer_tv, notify_tv, timer_li);
        recordMenuContetnLay.addView(voiceMenuContentLay);
        voiceMenuContentLay.setVoiceSuccess((path, mTime) -> insertRecord(String.valueOf(2), path, mTime));
        voiceMenuContentLay.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            voiceMenuContentLay.reset();
        }
    }


    private void createImageMenu(final boolean show) {
        recordMenuContetnLay.setVisibility(View.VISIBLE);
        // The storage permission is asked only while the menu does not exist; after that this
        // method only shows or hides the existing menu.
        if (null == imgMenuContentLay) {
            new BasePermisssionsManage().getPermissions(parentActivity, "开启存储权限,关闭该权限无法读取图片", new BasePermisssionsManage.PermissionsListenr() {
                @Override
                public void onSuccesss() {
                    _createImgMenu(show);
                }

                @Override
                public void onError() {

                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        } else {
            imageMenu(show);
        }
    }

    private void _createImgMenu(boolean show) {
        // Builds the image panel once: a horizontal RecyclerView of candidate images, a button
        // that opens the system picker and a submit button.
        imgMenuContentLay = (ViewGroup) LayoutInflater.from(parentActivity).inflate(R.layout.activity_record_menu_img, recordMenuContetnLay, false);
        recordMenuContetnLay.addView(imgMenuContentLay);
        layoutBottomImgContentLay = (RecyclerView) imgMenuContentLay.findViewById(R.id.layout_bottom_img_contentLay);
        bottomBtnPic = (Button) imgMenuContentLay.findViewById(R.id.layout_bottom_img_camareBtn);
        bottomBtnImgSubmit = (Button) imgMenuContentLay.findViewById(R.id.layout_bottom_img_submitBtn);
        bottomBtnPic.setOnClickListener(otherClick);
        bottomBtnImgSubmit.setOnClickListener(otherClick);
        // Submit starts dimmed at 30% and turns fully opaque only while an image is selected.
        bottomBtnImgSubmit.setAlpha(.3f);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(parentActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutBottomImgContentLay.setLayoutManager(linearLayoutManager);
        galleryAdapter = new GalleryAdapter();
        layoutBottomImgContentLay.setAdapter(galleryAdapter);
        imageMenu(show);
    }

    /**
     * Called both after the panel is built and on later toggles. When shown, loader 0 is started
     * the first time (empty list) and restarted afterwards, with parentActivity as its callbacks.
     */
    public void imageMenu(boolean show) {
        imgMenuContentLay.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            if (this.imageUriList.isEmpty()) {
                parentActivity.getLoaderManager().initLoader(0, null, parentActivity);
            } else {
                parentActivity.getLoaderManager().restartLoader(0, null, parentActivity);
            }
        } else {
            // Hiding forgets the selection and dims submit, so a reopened panel starts with
            // nothing chosen.
            this.imageCheckId = -1;
            this.oldViewHolder = null;
            if (null != bottomBtnImgSubmit) {
                bottomBtnImgSubmit.setAlpha(.3f);
            }
        }
    }

    private void createCarmer(boolean show) {
        // Opening the camera clears any gallery selection first.
        imageCheckId = -1;
        oldViewHolder = null;
        if (show) {
            new BasePermisssionsManage().getPermissions(parentActivity, "开启相机权限,关闭该权限照相功能无法使用", new BasePermisssionsManage.PermissionsListenr() {
                @Override
                public void onSuccesss() {
                    _toCamera();
                }

                @Override
                public void onError() {

                }
            }, Manifest.permission.CAMERA);
        }
    }

    Uri saveUri = null;

    private void _toCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // An empty MediaStore entry is created to get a Uri the camera writes into; it is kept in
        // saveUri because activityResult reads the photo from there rather than from the returned
        // intent.
        saveUri = parentActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, saveUri);
        parentActivity.startActivityForResult(intent, REQ_CARMER);
    }

    private void toImgeChoser() {
        // Lets the user pick any image through a chooser; the result comes back as REQ_IMG_CHOSE
        // with the picked Uri in the data.
        Intent intent2 = new Intent(Intent.ACTION_GET_CONTENT);
        intent2.setType("image/*");
        Intent choseIntnt = Intent.createChooser(intent2, null);
        parentActivity.startActivityForResult(choseIntnt, REQ_IMG_CHOSE);
    }

    View.OnClickListener otherClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Handles the two buttons of the image panel; the button whose id names the camera
            // opens the image picker here.
            String path = "";
            switch (id) {
                case R.id.layout_bottom_img_camareBtn:
                    toImgeChoser();
                    break;
                case R.id.layout_bottom_img_submitBtn:
                    // Submit does nothing until an image is selected. The mark is the size as
                    // width x height, for example "1080x1920", or empty when getImageSize returns
                    // null.
                    if (-1 != imageCheckId) {
                        path = imageUriList.get(imageCheckId);
                        ImageSizeUtil.ImageSize imageSize = ImageSizeUtil.getImageSize(path);
                        String imgsSizeStr = "";
                        if (null != imageSize) {
                            imgsSizeStr = imageSize.width + "x" + imageSize.height;
                        }
                        // After saving, a click is performed on the selected item's button; since
                        // that item is the current selection, its listener clears the selection
                        // and dims submit.
                        insertRecord(String.valueOf(3), path, imgsSizeStr);
                        //取消选中
                        oldViewHolder.recordListItemImgItemBtn.performClick();
                    }
                    break;
            }
        }
    };

    /**
     * 选图Adapter
     */
    class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder holder;
            View mainLay = LayoutInflater.from(parentActivity).inflate(
                    R.layout.record_list_item_img_item, parent, false);
            holder = new MyViewHolder(mainLay);

            holder.recordListItemImgItemBtn = (Button) mainLay.findViewById(R.id.record_list_item_img_item_btn);
            holder.recordListItemImgItemImg = (ImageView) mainLay.findViewById(R.id.record_list_item_img_item_img);
            holder.recordListItemImgItemImg.setMaxWidth(parentActivity.displayWidth / 3);
            holder.recordListItemImgItemImg.setMinimumWidth(parentActivity.displayWidth / 3);
            return holder;
        }

        @Override
        public void onBindViewHolder(GalleryAdapter.MyViewHolder holder, int position) {
            // Shows a placeholder background while Glide loads the path, and the same image on
            // error.
            String path = imageUriList.get(position);
            holder.recordListItemImgItemImg.setBackgroundResource(R.drawable.umeng_comm_not_found);
            Glide.with(parentActivity).load(path).fitCenter()
                    .error(R.drawable.umeng_comm_not_found)
                    .into(holder.recordListItemImgItemImg);

            holder.recordListItemImgItemBtn.setTag(position);
            // The check icon is chosen from imageCheckId on every bind, so recycled views show the
            // right state.
            int i = imageCheckId == position ? R.drawable.common_edit_check_s : R.drawable.common_edit_check_n;
            holder.recordListItemImgItemBtn.setBackgroundResource(i);
            // Both the image and the check button get a listener, so tapping either toggles the
            // item.
            holder.recordListItemImgItemBtn.setOnClickListener(new itemViewListener(position, holder));
            holder.recordListItemImgItemImg.setOnClickListener(new itemViewListener(position, holder));

        }

        @Override
        public int getItemCount() {
            return imageUriList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            Button recordListItemImgItemBtn;
            ImageView recordListItemImgItemImg;

            public MyViewHolder(View itemView) {
                super(itemView);

            }

        }

        /**
         * Holds the position and holder at bind time. A click first clears the previous holder's
         * icon, then selects this item, or clears the selection when the item was already
         * selected.
         */
        class itemViewListener implements View.OnClickListener {

            int postion = 0;
            MyViewHolder myViewHolder = null;

            public itemViewListener(int postion, MyViewHolder myViewHolder) {
                this.postion = postion;
                this.myViewHolder = myViewHolder;
            }

            @Override
            public void onClick(View v) {
                if (null != oldViewHolder) {
                    oldViewHolder.recordListItemImgItemBtn.setBackgroundResource(R.drawable.common_edit_check_n);
                }
                //点击新的一项则选中，再次点击已选中的一项则取消选中
                if (this.postion != imageCheckId) {
                    imageCheckId = postion;
                    myViewHolder.recordListItemImgItemBtn.setBackgroundResource(R.drawable.common_edit_check_s);
                    oldViewHolder = myViewHolder;
                    bottomBtnImgSubmit.setAlpha(1f);
                } else {
                    imageCheckId = -1;
                    oldViewHolder = null;
                    bottomBtnImgSubmit.setAlpha(.3f);
                }
            }

        }
    }

    /**
     * Index into imageUriList of the selected image, -1 for none; oldViewHolder is the holder
     * whose icon shows the selection.
     */
    private int imageCheckId = -1;
    private GalleryAdapter.MyViewHolder oldViewHolder = null;


    /**
     * Closes the open menu by performing a click on its button, hides the panel area and the
     * keyboard; does nothing when no menu is open.
     */
    public void chageState() {
        if (null != checkImgBtn) {
            this.checkImgBtn.performClick();
            recordMenuContetnLay.setVisibility(View.INVISIBLE);
            sysUtil.changeKeyBoard(this.recordMenuEdit, false);
        }
    }


    /**
     * 点击发送文字
     *
     * @param view
     */
    public void textClick(View view) {
        // Blank text is ignored; otherwise the box is cleared, the text is saved as a type 1
        // record and any open menu is closed.
        String text = recordMenuEdit.getText().toString();
        if (!StringUtil.isEmptyStr(text)) {
            recordMenuEdit.setText("");
            insertRecord(String.valueOf(1), text, "");
            if (null != checkImgBtn) {
                checkImgBtn.performClick();
            }
        }
    }


    /**
     * Only RESULT_OK results are handled, so a cancelled camera, picker, tag or reminder screen
     * changes nothing.
     */
    public void activityResult(int requestCode, int resultCode, Intent data) {
        Uri imagUri = null;
        if (parentActivity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQ_CARMER:
                    imagUri = saveUri;
                    // After a photo, checkImgBtn is cleared so the camera button no longer counts
                    // as the open menu.
                    checkImgBtn = null;
                    break;
                case REQ_IMG_CHOSE:
                    imagUri = data.getData();
                    break;
                case ADDTAG_REQ:
                    createTagMenu(true);
                    break;
                case ADDREMINDER_REQ:
                    resetView();
                    break;
            }
        }
        // Both image sources end here: the Uri is turned into a file path and saved as a type 3
        // record with an empty mark.
        if (null != imagUri) {
            String path = ImageUtil.getRealFilePath(parentActivity, imagUri);
            insertRecord(String.valueOf(3), path, "");
        }
    }

    /**
     * Replaces the shared instance returned by getAddRecordHandler; passing null makes the next
     * getAddRecordHandler call create a fresh handler.
     */
    public static void setAddRecordHandler(AddRecordHandler addRecordHandler) {
        AddRecordHandler.addRecordHandler = addRecordHandler;
    }
}
