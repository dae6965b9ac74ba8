/*
 * Lets the user edit one value and returns it to the caller as the "result" extra with RESULT_OK.
 * The "type" extra picks the mode: a free text field, a single-choice list, or a multi-choice list
 * capped at five rows. List options are fixed, read from resources, or loaded asynchronously. In
 * list modes dataList holds the options and stateList holds a checked flag for each row at the
 * same index; the adapter's constructor fills stateList, the row click handler keeps both in step,
 * and save() reads them back.
 */
package com.lorrozo.xunke.view.me;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivityMeEditItemBinding;
import com.lorrozo.xunke.databinding.LayoutCheckboxBinding;
import com.lorrozo.xunke.model.data.VarManager;
import com.lorrozo.xunke.model.data.bean.Var;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.model.util.SysUtil;
import com.lorrozo.xunke.view.base.BaseActivity;
import com.lorrozo.xunke.view.base.BaseEditTextChange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MeItemEditActivity extends BaseActivity {
    Intent fIntent = null;
    String title;
    String label;
    int type;
    /**
     * Mode codes read from the "type" extra; any code initView does not handle, TYPE_DEF_EDIT
     * included, falls to free text mode.
     */
    public static final int TYPE_ME_INDUSTY = 102;//行业
    public static final int TYPE_SEX = 103;//性别
    public static final int TYPE_DEF_EDIT = 200;//文本编辑
    public static final int TYPE_AT_INDUSTY = 105;//行业
    public static final int TYPE_REGIST_MONY = 106;//注册资本
    public static final int TYPE_AT_STEP = 202;//阶段

    ActivityMeEditItemBinding editItemBinding;
    int len = 0;
    String keyWord;
    /**
     * Built by save(); the multi-choice branch appends to it, so it starts empty.
     */
    String saveStr = "";
    List<String> dataList = new ArrayList<>();
    /**
     * One flag per dataList row, created in onCreate and filled once by ItemEditAdapter's
     * constructor.
     */
    List<Boolean> stateList;
    boolean isRadio = true;
    /**
     * Selected row in single-choice mode, -1 for none; in multi-choice mode it only follows the
     * last tapped row.
     */
    int currPosition = -1;
    /**
     * Cap on checked rows in multi-choice mode; -1 means no cap.
     */
    int maxCheck = -1;
    Subscription industrySubscription;

    @Override
    protected void onDestroy() {
        // Dropping the load subscription stops a late result from rebuilding the list of a
        // destroyed screen.
        if (industrySubscription != null) {
            industrySubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stateList = new ArrayList<>();
        editItemBinding = (ActivityMeEditItemBinding) DataBindingUtil.setContentView(this, R.layout.activity_me_edit_item);
        mainDataBinding = editItemBinding;
        fIntent = getIntent();
        title = fIntent.getStringExtra("title");
        label = fIntent.getStringExtra("label");
        // A missing "type" extra gives 0, which selects free text mode.
        type = fIntent.getIntExtra("type", 0);
        len = fIntent.getIntExtra("len", 0);
        keyWord = fIntent.getStringExtra("key");
        editItemBinding.meEditItemToolbar.xunkeToolbar.setTitle(title);
        editItemBinding.meEditItemLabel.setText(label);
        initView();
        mainToolBar = editItemBinding.meEditItemToolbar.xunkeToolbar;
    }

    private void initView() {
        switch (type) {
            case TYPE_SEX:
                isRadio = true;
                dataList.add("男");
                dataList.add("女");
                // The key must be non-null here. A key equal to neither option still selects index
                // 1, and the adapter constructor then checks that row.
                currPosition = keyWord.equals("男") ? 0 : 1;
                initRecycler();
                break;
            default:
                editItemBinding.meEditItemEdit.setVisibility(View.VISIBLE);
                editItemBinding.meEditItemEdit.setText(keyWord);
                editItemBinding.meEditItemEdit.addTextChangedListener(new BaseEditTextChange(len));
                break;
            case TYPE_ME_INDUSTY:
                isRadio = false;
                maxCheck = 5;
                // The list only appears once the asynchronous load succeeds.
                initIndusty();

                break;
            case TYPE_AT_STEP:
                isRadio = true;
                initStep();
                break;
            case TYPE_AT_INDUSTY:
                isRadio = true;
                initIndusty();
                break;
            case TYPE_REGIST_MONY:
                String[] capitals = getResources().getStringArray(R.array.COMPANY_INFO_TYPE_CAPITAL);
                isRadio = true;
                // Arrays.asList gives a fixed-size list; it is only read after this.
                dataList = Arrays.asList(capitals);
                initRecycler();
                break;
        }

        // One handler serves every mode; save() tells the modes apart by the text field's
        // visibility and the type.
        editItemBinding.meEditItemToolbar.toolbarSaveBtn.setOnClickListener((view) -> {
            new SysUtil().changeKeyBoard(editItemBinding.meEditItemEdit, false);
            save();
        });
    }


    private void initStep() {
        dataList.add(getResources().getString(R.string.preliminary_communication));
        dataList.add(getResources().getString(R.string.determined_intention));
        dataList.add(getResources().getString(R.string.official_offer));
        dataList.add(getResources().getString(R.string.transaction_cooperation));
        initRecycler();
    }

    private void initRecycler() {
        editItemBinding.meEditItemRecycler.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        editItemBinding.meEditItemRecycler.setLayoutManager(linearLayoutManager);
        editItemBinding.meEditItemRecycler.setHasFixedSize(true);
        editItemBinding.meEditItemRecycler.setLayoutManager(linearLayoutManager);
        ItemEditAdapter itemEditAdapter = new ItemEditAdapter();
        editItemBinding.meEditItemRecycler.setAdapter(itemEditAdapter);
        HorizontalDividerItemDecoration horizontalline = new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.color_list_line).size(getResources().getDimensionPixelSize(R.dimen.size_1_dip)).margin(getResources().getDimensionPixelSize(R.dimen.size_4_dip), getResources().getDimensionPixelSize(R.dimen.size_4_dip)).build();
        editItemBinding.meEditItemRecycler.addItemDecoration(horizontalline);
    }

    private void save() {
        // The edit field is only shown in text mode, so its visibility marks that mode.
        if (editItemBinding.meEditItemEdit.getVisibility() == View.VISIBLE) {
            saveStr = editItemBinding.meEditItemEdit.getText().toString();
        } else if (TYPE_ME_INDUSTY == type) {
            // Checked names are joined with '#': rows A and C checked gives "A#C#", which is
            // trimmed to "A#C". With none checked, saveStr stays empty and the empty check below
            // rejects it.
            for (int i = 0; i < dataList.size(); i++) {
                if (stateList.get(i)) {
                    saveStr += dataList.get(i) + "#";
                }
            }
            if (!StringUtil.isEmptyStr(saveStr)) {
                saveStr = saveStr.substring(0, saveStr.length() - 1);
            }
        } else if (-1 != currPosition) {
            saveStr = dataList.get(currPosition);
        } else if (type != TYPE_AT_STEP) {
            Snackbar.make(editItemBinding.getRoot(), "你没有已选择项", Snackbar.LENGTH_SHORT).show();
            return;
        }

        if (StringUtil.isEmptyStr(saveStr) && type != TYPE_AT_STEP) {
            Snackbar.make(editItemBinding.getRoot(), "你没有输入任何内容", Snackbar.LENGTH_SHORT).show();
        } else if ((title.equals("公司名") && saveStr.length() > 20) || (title.equals("法人") && saveStr.length() > 20)) {
            Snackbar.make(editItemBinding.getRoot(), "不能超过20个字符", Snackbar.LENGTH_SHORT).show();
        } else if ((title.equals("手机") && saveStr.length() < 10) || (title.equals("手机") && saveStr.length() > 15)) {
            Snackbar.make(editItemBinding.getRoot(), "手机号输入错误", Snackbar.LENGTH_SHORT).show();
        } else {
            // The launching intent is reused to carry the result back.
            fIntent.putExtra("result", saveStr);
            setResult(RESULT_OK, fIntent);
            this.finish();
        }
    }

    /**
     * On error the failure is logged and shown to the user, and the list is never shown. Save then
     * reports an empty entry or no selection.
     */
    private void initIndusty() {
        // Var names are mapped to plain strings on the main thread, since observeOn comes before
        // map.
        industrySubscription = new VarManager().getVars()
                .observeOn(AndroidSchedulers.mainThread())
                .map(vars -> {
                    List<String> industrys = new ArrayList<>();
                    for (Var var : vars) {
                        String name = var.var_name;
                        industrys.add(name);
                    }
                    return industrys;
                })
                .subscribe(industrys -> {
                    // dataList is replaced before the adapter is built, so stateList gets one flag
                    // per loaded row.
                    dataList = industrys;
                    initRecycler();
                }, throwable -> {
                    Log.e("throwable" + getClass().getName(), "错误");
                    Snackbar.make(editItemBinding.getRoot(), "加载失败", Snackbar.LENGTH_SHORT).show();
                });
    }

    /**
     * Rows are checkbox layouts; check state lives in stateList rather than in the views, and each
     * bind copies it back.
     */
    class ItemEditAdapter extends RecyclerView.Adapter<ItemEditAdapter.CheckViewHolder> {

        /**
         * Checks each row whose text equals the whole key and sets currPosition to the last such
         * row. A position set earlier, as in TYPE_SEX mode, is checked even without a match.
         */
        public ItemEditAdapter() {
            for (int i = 0; i < dataList.size(); i++) {
                String str = dataList.get(i);
                boolean isClick = str.equals(keyWord);
                if (isClick) {
                    currPosition = i;
                }
                stateList.add(isClick);
            }
            if (-1 != currPosition) {
                stateList.set(currPosition, true);
            }
        }

        @Override
        public CheckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutCheckboxBinding checkboxBinding = (LayoutCheckboxBinding) DataBindingUtil.inflate(LayoutInflater.from(MeItemEditActivity.this), R.layout.layout_checkbox, parent, false);
            return new CheckViewHolder(checkboxBinding);
        }

        @Override
        public void onBindViewHolder(CheckViewHolder holder, int position) {
            CheckBox checkBox = holder.checkboxBinding.layoutCheckbox;
            // The position is stored on the clickable container so the shared click handler knows
            // which row was tapped.
            holder.checkboxBinding.layoutCheckLay.setTag(position);
            checkBox.setText(dataList.get(position));
            checkBox.setChecked(stateList.get(position));
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        class CheckViewHolder extends RecyclerView.ViewHolder {
            LayoutCheckboxBinding checkboxBinding;

            public CheckViewHolder(LayoutCheckboxBinding checkboxBinding) {
                super(checkboxBinding.getRoot());
                this.checkboxBinding = checkboxBinding;
                checkboxBinding.layoutCheckLay.setOnClickListener((view) -> {
                    int position = (int) view.getTag();
                    boolean sate = stateList.get(position);
                    // Counts the checked rows to enforce maxCheck.
                    int checkSize = 0;
                    for (Boolean b : stateList) {
                        if (b) {
                            checkSize += 1;
                        }
                    }
                    // Blocks only the checking of a new row in capped multi-choice mode. With 5 of
                    // 5 checked, tapping an unchecked row shows the limit, while tapping a checked
                    // row unchecks it.
                    if (checkSize >= maxCheck && !sate && maxCheck != -1 && !isRadio) {
                        Snackbar.make(editItemBinding.getRoot(), "最多选择" + maxCheck + "条", Snackbar.LENGTH_SHORT).show();
                    } else {
                        stateList.set(position, !sate);
                        notifyItemChanged(position);
                        // Single choice clears the previously selected row. If that is the tapped
                        // row, it was already set false above, so nothing more changes.
                        if (isRadio && -1 != currPosition) {
                            if (stateList.get(currPosition)) {
                                stateList.set(currPosition, false);
                                notifyItemChanged(currPosition);
                            }
                        }
                        // Tapping the selected row again deselects it: with currPosition 2,
                        // tapping row 2 gives -1. Tapping row 0 instead checks row 0, clears row 2
                        // and sets currPosition to 0.
                        if (isRadio && currPosition == position) {
                            currPosition = -1;
                        } else {
                            currPosition = position;
                        }

                    }
                });
            }
        }
    }

}
