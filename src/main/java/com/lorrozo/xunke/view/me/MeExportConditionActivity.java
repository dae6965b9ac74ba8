/*
 * Collects export filters (a follow-up step and a start and end time) and exports the matching
 * customers to Excel. Picker screens started for result write the chosen values into the fields
 * curr_step, startTime and endTime through onActivityResult. custExport checks the time range and
 * then asks CustManager for a count. Only a positive count opens a confirmation dialog, whose
 * confirm button runs the export. On success the activity finishes with RESULT_OK and a boolean
 * "result" extra set to true.
 */
package com.lorrozo.xunke.view.me;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivityMeExportCondiBinding;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.data.CustManager;
import com.lorrozo.xunke.model.util.DateUtil;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.view.base.BaseActivity;
import com.lorrozo.xunke.view.widget.calendar.DatePickActivity;
import com.lorrozo.xunke.view.widget.sweetAlert.SweetAlertDialog;

import java.util.Date;

public class MeExportConditionActivity extends BaseActivity {

    /**
     * Request codes that let onActivityResult tell the start-date, end-date and step pickers
     * apart; each must stay distinct.
     */
    public final static int REQ_CODE_STARTTIME = 2012;
    public final static int REQ_CODE_ENDTIME = 2013;
    public final static int REQ_CODE_STEP = 2016;

    SweetAlertDialog sweetAlertDialog;

    /**
     * Set once in onCreate; every later method reads views through it, so none of them may run
     * before onCreate.
     */
    ActivityMeExportCondiBinding exportBing = null;

    public static String[] title = {
            "公司名称", "法人代表", "联系人",
            "称呼", "职位", "手机",
            "电话", "传真", "邮箱",
            "地址", "主营产品"};
    /**
     * An empty string stands for all steps; otherwise it holds the numeric stepId of the chosen
     * step as text.
     */
    String curr_step = "";
    /**
     * Zero means no lower bound and matches the default start label; a picked date becomes the
     * first moment of that day in milliseconds.
     */
    long startTime = 0;
    /**
     * Starts at the current moment, so an export with no end date picked covers records up to when
     * the screen opened.
     */
    long endTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exportBing = DataBindingUtil.setContentView(MeExportConditionActivity.this, R.layout.activity_me_export_condi);
        mainToolBar = exportBing.activityMeExportToolbar.xunkeToolbar;
        mainToolBar.setTitle(R.string.cust_export);
        //初始化按钮为重置
        exportBing.activityMeExportToolbar.toolbarSaveBtn.setText(R.string.reset);

        exportBing.activityExportEndTime.setText(DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
        endTime = new Date().getTime();


        // Restores the same defaults onCreate sets: all steps, no start bound, and an end time of
        // now.
        exportBing.activityMeExportToolbar.toolbarSaveBtn.setOnClickListener(view -> {
            curr_step = "";
            startTime = 0;
            exportBing.activityExportStep.setText(R.string.cust_export_all);
            exportBing.activityExportStartTime.setText(R.string.cust_export_default);
            Date tempDate = new Date();
            endTime = tempDate.getTime();
            exportBing.activityExportEndTime.setText(DateUtil.formatDate(tempDate, "yyyy-MM-dd HH:mm:ss"));

        });

    }

    /**
     * Type 202 and the current step label go to MeItemEditActivity; its reply arrives as
     * REQ_CODE_STEP.
     */
    public void selectStep(View v) {
        //开始跟进进度选择
        Intent intent = new Intent(MeExportConditionActivity.this, MeItemEditActivity.class);
        intent.putExtra("title", "跟进进度");
        intent.putExtra("type", 202);
        intent.putExtra("label", "请选择跟进进度");
        intent.putExtra("key", exportBing.activityExportStep.getText() + "");
        startActivityForResult(intent, REQ_CODE_STEP);
    }

    public void selectStartDate(View v) {
        //开始时间
        Intent intent = new Intent(v.getContext(), DatePickActivity.class);
        startActivityForResult(intent, REQ_CODE_STARTTIME);
    }

    public void selectEndDate(View v) {
        //结束时间
        Intent intent = new Intent(v.getContext(), DatePickActivity.class);
        startActivityForResult(intent, REQ_CODE_ENDTIME);
    }

    public void custExport(View view) {
        // With startTime left at 0, this check always passes, because endTime is a positive epoch
        // value.
        if (startTime > endTime) {
            Toast.makeText(MeExportConditionActivity.this, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
            return;
        }
        //导出excel
        exportCustToExcel(curr_step, startTime + "", endTime + "");
    }

    /**
     * 显示导出确认对话框
     */
    private void showLoadingDialog(int total, String curr_step, String minTime, String maxTime) {
        // A new dialog replaces the field on each call, and the confirm listener works on
        // whichever instance the field then holds.
        sweetAlertDialog = new SweetAlertDialog(MeExportConditionActivity.this, SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setConfirmText("立即导出");
        sweetAlertDialog.setCancelText("取消");
        sweetAlertDialog.setContentText("有" + total + "条数据可以导出");
        sweetAlertDialog.setConfirmClickListener(sweetAlertDialog1 -> {
            //改变样式
            sweetAlertDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
            sweetAlertDialog.setContentText("正在导出......");

            CustManager custManager = new CustManager();
            custManager.getCustByStepAndTime(curr_step, minTime, maxTime)
                    .subscribe(isSuccess -> {
                        boolean temp = isSuccess;
                        sweetAlertDialog.dismiss();
                        if (!temp) {
                            Toast.makeText(MeExportConditionActivity.this, "无数据", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MeExportConditionActivity.this, "导出excel成功", Toast.LENGTH_SHORT).show();
                            // The flag goes on the Intent that started this activity, which is
                            // then handed back to the caller as the result.
                            getIntent().putExtra("result", true);
                            setResult(RESULT_OK, getIntent());
                            finish();
                        }
                    }, throwable -> {
                        sweetAlertDialog.dismiss();
                        Toast.makeText(MeExportConditionActivity.this, "导出excel失败", Toast.LENGTH_SHORT).show();
                        Log.e("throwable" + this.getClass().getName(), "错误");
                    });
        });
        sweetAlertDialog.show();
    }

    public void exportCustToExcel(String curr_step, String minTime, String maxTime) {
        //统计条数
        CustManager custManager = new CustManager();
        // The count runs first, so an empty match ends with a toast and never opens the export
        // dialog.
        custManager.totalCust(curr_step,minTime,maxTime)
                .subscribe(integer -> {
                    // A count of 0 or less is treated as no data; any positive count is shown in
                    // the dialog text.
                    if (integer <= 0) {
                        //没有数据
                        Toast.makeText(MeExportConditionActivity.this, "无数据", Toast.LENGTH_SHORT).show();
                    } else {
                        showLoadingDialog(integer, curr_step, minTime, maxTime);
                    }
                }, throwable -> {
                    Toast.makeText(MeExportConditionActivity.this, "导出excel失败", Toast.LENGTH_SHORT).show();
                    Log.e("throwable" + this.getClass().getName(), "错误");
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 判断结果
        if (RESULT_OK == resultCode) {
            // 获取返回值
            if (data != null) {
                // Every picker returns its value in the same "result" string extra, and the
                // request code decides how it is read.
                String result = data.getStringExtra("result");
                switch (requestCode) {
                    case REQ_CODE_STARTTIME:
                        // 设置开始时间
                        startTime = Long.valueOf(result);
                        Date startDate = new Date(startTime);
                        // The picked date is widened to the start of its day, so a start and end
                        // on the same day still cover that whole day.
                        startTime = DateUtil.getDayStart(startDate);
                        exportBing.activityExportStartTime.setText(DateUtil.formatDate(new Date(startTime), "yyyy-MM-dd HH:mm:ss"));
                        break;
                    case REQ_CODE_ENDTIME:
                        //设置结束时间
                        endTime = Long.valueOf(result);
                        Date endDate = new Date(endTime);
                        // The end is moved to the end of its day, for the same reason the start is
                        // moved to the start of its day.
                        endTime = DateUtil.getDayEnd(endDate);
                        exportBing.activityExportEndTime.setText(DateUtil.formatDate(new Date(endTime), "yyyy-MM-dd HH:mm:ss"));
                        break;
                    case REQ_CODE_STEP:
                        //修改跟进的进度
                        if (StringUtil.isEmptyStr(result)) {
                            exportBing.activityExportStep.setText(R.string.cust_export_all);
                            curr_step = "";
                        } else {
                            exportBing.activityExportStep.setText(result);
                            //导出进度
                            BaseData.Step step = BaseData.Step.getItemStepByName(result);
                            // A name that matches no step changes the label but leaves curr_step
                            // at its earlier value.
                            if (step != null) {
                                curr_step = step.stepId + "";
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
