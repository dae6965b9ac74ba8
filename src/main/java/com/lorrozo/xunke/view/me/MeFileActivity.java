package com.lorrozo.xunke.view.me;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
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
 * 我的文件：导出的 Excel 列表，点击打开，勾选后删除
 */
public class MeFileActivity extends BaseActivity {

    List<File> fileList = new ArrayList<>();
    List<File> checkList = new ArrayList<>();
    BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMeFileBinding meFileBinding = DataBindingUtil.setContentView(this, R.layout.activity_me_file);
        mainDataBinding = meFileBinding;
        mainView = meFileBinding.getRoot();
        mainToolBar = (Toolbar) findViewById(R.id.activity_me_file_toolbar);

        File[] files = new File(BaseData.CUST_EXCEL_LOAC).listFiles((dir, name) -> name.endsWith(".xls"));
        if (files != null) {
            fileList.addAll(Arrays.asList(files));
            //最新导出的在前
            Collections.sort(fileList, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        }

        ListView listView = (ListView) findViewById(R.id.activity_me_file_list);
        listView.setEmptyView(findViewById(R.id.activity_me_file_empty));
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return fileList.size();
            }

            @Override
            public Object getItem(int position) {
                return fileList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.activity_me_file_item, parent, false);
                }
                File file = fileList.get(position);
                ((TextView) convertView.findViewById(R.id.activity_me_file_item_name)).setText(file.getName()
                        + "  " + DateUtil.formatDate(new Date(file.lastModified()), "yyyy-MM-dd HH:mm"));
                CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.activity_me_file_item_check);
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(checkList.contains(file));
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        checkList.add(file);
                    } else {
                        checkList.remove(file);
                    }
                });
                return convertView;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> openFile(fileList.get(position)));
    }

    private void openFile(File file) {
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.ms-excel");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showSnakBar("没有可以打开Excel的应用");
        }
    }

    public void deleteExcel(View view) {
        if (checkList.isEmpty()) {
            showSnakBar("请选择要删除的文件");
            return;
        }
        SweetAlertDialog askDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("删除")
                .setContentText("确定删除选中的" + checkList.size() + "个文件?")
                .setCancelText("取消")
                .setConfirmText("确认");
        askDialog.setConfirmClickListener(dialog -> new CustManager().deleteExcleFIle(new ArrayList<>(checkList))
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    fileList.removeAll(checkList);
                    checkList.clear();
                    adapter.notifyDataSetChanged();
                    dialog.dismiss();
                }, throwable -> {
                    dialog.dismiss();
                    showSnakBar("删除失败");
                }));
        askDialog.show();
    }
}
