/*
 * Lets the user configure quick record tags. Fixed tags from BaseData.RECORD_TEXT_FAST are shown
 * and do not respond to clicks. Custom tags stored under "now_shared_record_fast_tag" are shown
 * with close icons and can be removed or added. A " ＋ " entry added to the custom list opens the
 * input row. The save button strips that entry and writes the list back, while back finishes
 * without writing.
 */
package com.lorrozo.xunke.view.manage;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivityRecordAddtagBinding;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.model.util.SysUtil;
import com.lorrozo.xunke.view.base.BaseActivity;
import com.lorrozo.xunke.view.widget.FlowTagLay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 功能描述:配置快捷标签
 */


public class AddRecordTag extends BaseActivity {

    ActivityRecordAddtagBinding addtagBinding;

    SysUtil sysUtil = new SysUtil();
    List<String> tagList = null;
    /**
     * Fixed-size list of the built-in tags; clicks on tags it contains are ignored.
     */
    List tgList = null;
    /**
     * Custom tags plus the " ＋ " entry while the screen is open.
     */
    List<String> tagListShar = new ArrayList<>();
    boolean hasChange = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addtagBinding = DataBindingUtil.setContentView(this, R.layout.activity_record_addtag);
        mainView = addtagBinding.getRoot();
        mainToolBar = addtagBinding.activityRecordAddtagToolbar.xunkeToolbar;
        mainEdit = addtagBinding.activityRecordAddtagEdit;
        mainToolBar.setTitle("配置标签");
        addtagBinding.activityRecordAddtagToolbar.toolbarSaveBtn.setOnClickListener(v -> {
            // remove(Object) drops the first " ＋ " entry. addTag appends after it, so it may no
            // longer be last, but it is still removed before saving.
            if(tagListShar.size()!=0){
                tagListShar.remove(" ＋ ");
            }
            UserSharedManager.getUserSharedManager().put("now_shared_record_fast_tag",tagListShar);
            sysUtil.changeKeyBoard(addtagBinding.activityRecordAddtagEdit, false);
            setResult(RESULT_OK, new Intent());
            finish();
        });
        addtagBinding.activityRecordAddtagBtn.setOnClickListener(view -> addTag(view));
        createTagFlowLay();

    }


    private void createTagFlowLay() {
        tgList = Arrays.asList(BaseData.RECORD_TEXT_FAST);
        tagList = new ArrayList<>(tgList);

        // Unchecked cast of the stored list; null means nothing has been saved yet.
        tagListShar = (List<String>) UserSharedManager.getUserSharedManager().get("now_shared_record_fast_tag", List.class);
        for (String str : tagList) {
            createButton(str, false, addtagBinding.activityRecordOftentagFlowLay, false);
        }
        if(tagListShar == null ){
            tagListShar = new ArrayList<>();
        }
        // Appended after the saved tags so its button comes last in the custom layout.
        tagListShar.add(" ＋ ");
        for (String str : tagListShar) {
            createButton(str, true, addtagBinding.activityRecordCustomtagFlowLay, false);
        }
    }


    @Override
    public void onBackPressed() {
        sysUtil.changeKeyBoard(addtagBinding.activityRecordAddtagEdit, false);
        // Returns RESULT_OK without writing tagListShar, so edits made since opening are not
        // stored.
        setResult(RESULT_OK, new Intent());
        finish();
          super.onBackPressed();
    }

    private void createButton(String str, boolean showClose, FlowTagLay flowTagLay, boolean isAddHead) {

        TextView button = (TextView) LayoutInflater.from(this).inflate(R.layout.record_tag_item, null);
        button.setText(str);
        button.setTag(str);
        if (showClose && !str.equals(" ＋ "))
            button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_close, 0);
        // isAddHead inserts the view before the " ＋ " button. For example, two saved tags plus " ＋
        // " make three views. After addTag appends a third tag the list size is 4, so the view
        // goes in at index 2, just ahead of " ＋ ".
        if (isAddHead) {
            flowTagLay.addView(button, tagListShar.size() - 2);
        } else {
            flowTagLay.addView(button);
        }

        button.setTag(str);
        button.setOnClickListener(
                v -> {
                    String str1 = (String) v.getTag();

                    // Fixed tags do nothing. " ＋ " opens the input row and the keyboard. Any other
                    // custom tag is removed from both the layout and the list.
                    if (!tgList.contains(str1)) {
                        if (str1.equals(" ＋ ")) {

                            addtagBinding.activityRecordAddtagEditLay.setVisibility(View.VISIBLE);
                            sysUtil.changeKeyBoard(mainEdit, true);
                        } else {
                            flowTagLay.removeView(v);
                            tagListShar.remove(str1);
                            hasChange = true;
                        }
                    }
                });
    }

    protected void addTag(View view) {
        String text = addtagBinding.activityRecordAddtagEdit.getText().toString().trim();
        if (!StringUtil.isEmptyStr(text)) {
            // A size of 9 means eight custom tags plus " ＋ ", which is the cap. Text matching an
            // existing fixed or custom tag is refused, and blank input is ignored without a
            // message.
            if(tagListShar.size() == 9){
                Toast.makeText(this,"最多可新增8条",Toast.LENGTH_SHORT).show();
            }else if(!tagListShar.contains(text) && !tagList.contains(text)){
                addtagBinding.activityRecordAddtagEdit.setText("");
                tagListShar.add(text);
                createButton(text, true, addtagBinding.activityRecordCustomtagFlowLay, true);
                hasChange = true;
                addtagBinding.activityRecordAddtagEditLay.setVisibility(View.GONE);
                sysUtil.changeKeyBoard(mainEdit, false);
            }else {
                Toast.makeText(this,"该快捷标签已存在",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
