/*
 * Shows one customer's records in a paged list, lets the user delete them, and feeds device images
 * to a gallery. Most list state and behaviour live in the AddRecordHandler singleton. onCreate
 * binds the singleton to this screen's views and loads the first page, and each pull-to-refresh
 * asks for the next page. The cursor-loader callbacks hand up to 500 existing image paths to the
 * handler's gallery adapter. onDestroy unregisters the RxBus tags "insertRecord" and
 * "deleteRecord" and clears the singleton.
 */
package com.lorrozo.xunke.view.manage;

import android.app.AlertDialog;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.chanven.lib.cptr.PtrClassicDefaultHeader;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivityAddRecordBinding;
import com.lorrozo.xunke.model.RxBus;
import com.lorrozo.xunke.model.data.RecordManager;
import com.lorrozo.xunke.model.data.bean.Cust;
import com.lorrozo.xunke.model.data.bean.Record;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.view.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddRecordActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    ActivityAddRecordBinding activityAddRecordBinding = null;


    /**
     * Customer whose records are shown, read from the "cust" extra and bound to the layout.
     */
    Cust cust = null;
    AddRecordHandler addRecordHandler = null;

    /**
     * Reused across loads: cleared at the start of each onLoadFinished and handed to the handler
     * again.
     */
    List<String> imageUriList = new ArrayList<>();
    /**
     * Customer's position in the caller's list, read from the "pos" extra (default 0) and sent
     * back as the "postion" extra when the screen closes.
     */
    int custPostion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAddRecordBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_record);
        mainToolBar = activityAddRecordBinding.activityAddRecordToolbar;
        mainDataBinding = activityAddRecordBinding;
        mainView = activityAddRecordBinding.getRoot();

        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so the screen must be started
        // with a bundle containing "cust".
        cust = bundle.getParcelable("cust");

        custPostion = bundle.getInt("pos", 0);
        addRecordHandler = AddRecordHandler.getAddRecordHandler();
        // init runs before the first loadRecord, so the handler already holds the customer, the
        // list, the menu views and the timer widgets when the first page loads.
        addRecordHandler.init(activityAddRecordBinding.activityAddRecordListviewLay, AddRecordActivity.this, cust
                , activityAddRecordBinding.activityAddRecordSwipeRefreshLayout
                , activityAddRecordBinding.activityAddRecordMenuLay.recordMenuEdit
                , activityAddRecordBinding.activityAddRecordMenuLay.recordMenuContetnLay
                , custPostion
                , activityAddRecordBinding.activtyAddRecordTimerLi
                , activityAddRecordBinding.timerTv
                , activityAddRecordBinding.timerNotifyTxt
        );
        addRecordHandler.loadRecord();
        // The same header is registered as a UI handler and as the header view, so it both shows
        // and tracks the pull state.
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        activityAddRecordBinding.activityAddRecordSwipeRefreshLayout.addPtrUIHandler(header);
        activityAddRecordBinding.activityAddRecordSwipeRefreshLayout.setHeaderView(header);

        activityAddRecordBinding.activityAddRecordSwipeRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pulling fetches the next page instead of reloading. With hasMore false the
                // refresh closes at once. Otherwise pageIndex is raised first, so after page 1 the
                // call to loadRecord requests page 2.
                if (!addRecordHandler.hasMore) {
                    activityAddRecordBinding.activityAddRecordSwipeRefreshLayout.refreshComplete();
                } else {
                    addRecordHandler.pageIndex += 1;
                    addRecordHandler.loadRecord();
                }
            }
        });

        activityAddRecordBinding.setCustInfo(cust);
        activityAddRecordBinding.setAddRecordHandler(addRecordHandler);

        activityAddRecordBinding.activityAddRecordListviewLay.setOnItemClickListener((parent, view, position, id) -> {
            // Any item tap toggles the handler's state; the tapped position is not used.
            addRecordHandler.chageState();
        });

        activityAddRecordBinding.activityAddRecordListviewLay.setOnItemLongClickListener((parent, view, position, id) -> {
            // getItem can return null, and no dialog is shown in that case.
            Record record = (Record) addRecordHandler.recordAdapter.getItem(position);

            if (record != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                final String[] items = {"删除该条记录"};
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgressDialog("请稍候");
                        // The delete request is tagged "deleteRecord", the same RxBus tag that
                        // onDestroy unregisters.
                        new RecordManager().deleteRecord("deleteRecord", record);
                        // Records whose type is "5" also get a reminder-cancel broadcast after the
                        // delete request.
                        if (record.record_type.equals(String.valueOf(5))) {
                            cancleReminder(record);
                        }
                    }
                });
                builder.create().show();
            }
            return false;
        });

        activityAddRecordBinding.activityAddRecordMenuLay.recordMenuEdit.setOnClickListener(v -> {
            // The edit button replays a click on the currently selected menu button, if one is
            // selected.
            if (addRecordHandler.checkImgBtn != null) {
                addRecordHandler.checkImgBtn.performClick();
            }
        });

    }


    @Override
    public void onBackPressed() {
        // Back first closes an open record menu, restoring the selected button's background and
        // clearing the selection. Only when the menu is hidden does it return the customer
        // position with RESULT_OK and finish.
        int visibly = activityAddRecordBinding.activityAddRecordMenuLay.recordMenuContetnLay.getVisibility();
        if (visibly == View.VISIBLE) {
            if (addRecordHandler.checkImgBtn != null) {
                addRecordHandler.changeMenuBg(addRecordHandler.checkImgBtn);
                addRecordHandler.checkImgBtn = null;
            }
            activityAddRecordBinding.activityAddRecordMenuLay.recordMenuContetnLay.setVisibility(View.GONE);
        } else {
            Intent intent = new Intent();
            intent.putExtra("postion", custPostion);
            setResult(RESULT_OK, intent);
            finish();
            super.onBackPressed();
        }
    }

    /**
     * Sends a cancel broadcast to one fixed package, carrying the record id, its text and its
     * time. mark is parsed with Long.valueOf, so a non-numeric mark throws NumberFormatException.
     */
    private void cancleReminder(Record record) {
        Intent alarmIntent = new Intent();
        alarmIntent.setAction("com.lorrozo.other.cacle.alarm");
        alarmIntent.putExtra("alarmId", record.id);
        alarmIntent.putExtra("timeMillis", Long.valueOf(record.mark));
        alarmIntent.putExtra("toast", record.record_value);
        alarmIntent.setPackage("com.garrato.contactbook");
        sendBroadcast(alarmIntent);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries every external image, newest first. The projection order matters: onLoadFinished
        // reads column 2, which is the DATA file path.
        CursorLoader cursorLoader = new CursorLoader(
                this,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA},
                null,
                null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        imageUriList.clear();
        // i counts only accepted paths, so up to 500 existing files are collected even when some
        // rows point to deleted files. The loop also ends when the cursor runs out. A null path
        // makes new File throw, and the catch then skips that row.
        for (int i = 0; data.moveToNext() && i < 500; ) {
            String path = data.getString(2);
            try {
                File file = new File(path);
                if (file.exists()) {
                    path = path;
                } else {
                    path = "";
                }
            } catch (Exception e) {
                path = "";
                e.printStackTrace();
            }
            if (!StringUtil.isEmptyStr(path)) {
                imageUriList.add(data.getString(2));
                i++;
            }
        }
        // Hands the list to the handler before notifying its gallery adapter, so the adapter sees
        // the new contents.
        addRecordHandler.setImageUriList(imageUriList);
        addRecordHandler.galleryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        addRecordHandler.activityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister("insertRecord");
        RxBus.get().unregister("deleteRecord");
        // Empties the handler's records and drops its adapter and the singleton, so no handler
        // state outlives this activity.
        addRecordHandler.recordList.clear();
        addRecordHandler.recordAdapter = null;
        AddRecordHandler.setAddRecordHandler(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
