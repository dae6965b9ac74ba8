/*
 * Lists the .xls exports found in one fixed directory, newest first, in a RecyclerView. Tapping a
 * row opens the file in an outside viewer through a FileProvider URI, and a long press asks before
 * deleting it. onCreate fills fileList once, and the inline adapter reads that list directly when
 * binding rows and counting items. After a successful delete, the entry is removed from fileList
 * and the adapter is refreshed on the main thread, which keeps the list and the rows in step.
 */
package com.lorrozo.xunke.view.me;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivityMeFileBinding;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.data.CustManager;
import com.lorrozo.xunke.model.util.DateUtil;
import com.lorrozo.xunke.view.base.BaseActivity;
import com.lorrozo.xunke.view.widget.sweetAlert.SweetAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 我的文件：导出的 Excel 列表，点击打开，长按删除
 */
public class MeFileActivity extends BaseActivity {

    /**
     * Backing list for the adapter. It is filled once in onCreate, shrunk by successful deletes
     * and never refilled while the screen is open.
     */
    List<File> fileList = new ArrayList<>();
    /**
     * Held as a field so that the delete callback in askDelete can call notifyDataSetChanged.
     */
    RecyclerView.Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMeFileBinding meFileBinding = DataBindingUtil.setContentView(this, R.layout.activity_me_file);
        // Hands the binding, the root view and the toolbar to the fields inherited from
        // BaseActivity.
        mainDataBinding = meFileBinding;
        mainView = meFileBinding.getRoot();
        mainToolBar = (Toolbar) findViewById(R.id.activity_me_file_toolbar);
        mainToolBar.setTitle(R.string.me_menu_export);

        // File.listFiles returns null when the directory does not exist or cannot be read, hence
        // the null check below. The filter keeps only names ending in ".xls", matched case for
        // case.
        File[] files = new File(BaseData.CUST_EXCEL_LOAC).listFiles((dir, name) -> name.endsWith(".xls"));
        if (files != null) {
            fileList.addAll(Arrays.asList(files));
            //最新导出的在前
            Collections.sort(fileList, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        }
        // When nothing is found, the adapter is still attached, just with zero rows.
        if (fileList.isEmpty()) {
            showSnakBar("还没有导出的文件");
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.activity_me_file_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to
                // wrap the inflated row.
                return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.activity_me_file_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                File file = fileList.get(position);
                ((TextView) holder.itemView.findViewById(R.id.activity_me_file_item_name)).setText(file.getName());
                ((TextView) holder.itemView.findViewById(R.id.activity_me_file_item_time))
                        .setText(DateUtil.formatDate(new Date(file.lastModified()), "yyyy-MM-dd HH:mm"));
                // Listeners are set again on every bind and replace those from the row's earlier
                // position, so each closure refers to the file shown now.
                holder.itemView.setOnClickListener(v -> openFile(file));
                holder.itemView.setOnLongClickListener(v -> {
                    askDelete(file);
                    // Returning true consumes the long press, so the click listener does not also
                    // open the file.
                    return true;
                });
            }

            @Override
            public int getItemCount() {
                return fileList.size();
            }
        };
        recyclerView.setAdapter(adapter);
    }

    private void openFile(File file) {
        // The authority is the package name plus ".fileprovider" and must match a provider
        // declared for this app. getUriForFile throws IllegalArgumentException if the file lies
        // outside that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.ms-excel");
        // The receiving app gets read access to the content URI only through this flag.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showSnakBar("没有可以打开Excel的应用");
        }
    }

    private void askDelete(File file) {
        SweetAlertDialog askDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("删除")
                .setContentText("确定删除" + file.getName() + "?")
                .setCancelText("取消")
                .setConfirmText("确认");
        // The delete runs as a CustManager observable, and observeOn moves its result to the main
        // thread, so fileList and the adapter are only touched there. The emitted count is
        // ignored: on success this one file leaves the list, while on failure the list stays as it
        // was and a message is shown.
        askDialog.setConfirmClickListener(dialog -> new CustManager().deleteExcleFIle(Collections.singletonList(file))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    fileList.remove(file);
                    adapter.notifyDataSetChanged();
                    dialog.dismiss();
                }, throwable -> {
                    dialog.dismiss();
                    showSnakBar("删除失败");
                }));
        askDialog.show();
    }
}
