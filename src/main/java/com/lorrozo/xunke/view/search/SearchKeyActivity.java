/*
 * Lets the user choose a search keyword by typing it or tapping a saved history or hot keyword,
 * then either opens SearchActivity with it or hands it back to the caller as a result. onCreate
 * binds the layout, passes its views to inherited fields, reads the "key" and "from" extras, and
 * calls initHistoryKey to build the keyword grids. Every path (keyboard search action, submit
 * button, grid cell tap) ends in resultActivity, which saves non-empty keys to history and
 * finishes. needToList picks between the two outcomes and is set in onCreate before the user can
 * trigger any of these paths.
 */
package com.lorrozo.xunke.view.search;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridLayout;
import android.widget.TextView;

import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivitySearchMkeyBinding;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.model.util.SysUtil;
import com.lorrozo.xunke.view.base.BaseActivity;

import java.util.List;

public class SearchKeyActivity extends BaseActivity {

    ActivitySearchMkeyBinding mkeyBinding;

    GridLayout historyLay;
    GridLayout hotLay;

    /**
     * 需要带着结果去其他List页面
     */
    boolean needToList = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mkeyBinding = DataBindingUtil.setContentView(this, R.layout.activity_search_mkey);
        // These fields are inherited from BaseActivity, so they are filled from the binding right
        // after the layout is set.
        mainToolBar = mkeyBinding.activitySearchToolbar;
        mainView = mkeyBinding.getRoot();
        mainEdit = mkeyBinding.searchToolbarSearchEdit;
        mainDataBinding = mkeyBinding;

        // A non-empty "key" extra pre-fills the edit box so the user can refine an earlier search.
        String keyword = getIntent().getStringExtra("key");
        String from = getIntent().getStringExtra("from");

        if (!StringUtil.isEmptyStr(keyword)) {
            mkeyBinding.searchToolbarSearchEdit.setText(keyword);
        }

        mkeyBinding.searchToolbarSearchEdit.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            boolean handled = false;
            // Only the search action is consumed; any other action returns false and is left to
            // the system.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String key = mkeyBinding.searchToolbarSearchEdit.getText().toString().trim();
                resultActivity(key, false);
                handled = true;
            }
            return handled;
        });

        // Only the value "home" switches to opening the list screen; any other value, or no value,
        // keeps result-returning mode.
        if (!StringUtil.isEmptyStr(from)) {
            switch (from) {
                case "home":
                    needToList = true;
                    break;
            }
        }

        initHistoryKey();
    }

    public void initHistoryKey() {
        // Each cell is a quarter of displayWidth, e.g. 1080 gives 270.
        int width = displayWidth / 4;
        historyLay = mkeyBinding.activitySearchKeyHistory;
        hotLay = mkeyBinding.activitySearchKeyHot;

        List<String> keyList = UserSharedManager.getUserSharedManager().getKeyHistory();

        // The history section is shown whenever the list is non-null, even if it is empty or holds
        // only blank keys.
        if (keyList != null) {
            historyLay.setVisibility(View.VISIBLE);
            mkeyBinding.activitySearchHistoryTitle.setVisibility(View.VISIBLE);
            for (String key : keyList) {
                if (!StringUtil.isEmptyStr(key)) {
                    createGridItem(key, historyLay, width, true);
                }
            }
        }

        String hotKey = UserSharedManager.getUserSharedManager().get("hotKey", String.class);
        if (!StringUtil.isEmptyStr(hotKey)) {
            hotLay.setVisibility(View.VISIBLE);
            mkeyBinding.activitySearchHotTitle.setVisibility(View.VISIBLE);
            // Hot keys are stored as one comma-separated string; "a,,b" yields cells "a" and "b"
            // because the empty piece is skipped.
            String[] strs = hotKey.split(",");
            for (String s : strs) {
                if (!StringUtil.isEmptyStr(s)) {
                    createGridItem(s, hotLay, width, false);
                }
            }
        }

        mkeyBinding.searchMkeySubmtBtn.setOnClickListener(view -> {
            String key = mkeyBinding.searchToolbarSearchEdit.getText().toString().trim();
            resultActivity(key, false);
        });

        mkeyBinding.searchMkeyDeleteBtn.setOnClickListener(v -> {
            mkeyBinding.searchToolbarSearchEdit.setText("");
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * isLate is true for history cells and false for hot cells, and is carried through to
     * resultActivity.
     */
    private void createGridItem(String key, GridLayout viewGroup, int width, boolean isLate) {
        TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_single_textview, null);
        textView.setText(key);
        viewGroup.addView(textView);

        // The view was inflated without a parent, so it gets GridLayout params from addView; the
        // width is set on that params object afterwards.
        GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.width = width;

        textView.setOnClickListener(view -> {
            String text = ((TextView) view).getText().toString().trim();
            resultActivity(text, isLate);
        });
    }

    /**
     * An empty key is not saved to history but is still passed on to SearchActivity or returned to
     * the caller.
     */
    private void resultActivity(String key, boolean isLate) {
        if (!StringUtil.isEmptyStr(key)) {
            UserSharedManager.getUserSharedManager().putKeyHistory(key);
        }

        if (needToList) {
            Intent mIntent = new Intent(this, SearchActivity.class);
            mIntent.putExtra("keyWord", key.trim());
            startActivity(mIntent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("result", key.trim());
            // The "isLate" extra is attached only for history picks, so it is absent for typed or
            // hot keywords.
            if (isLate) {
                intent.putExtra("isLate", isLate);
            }
            setResult(Activity.RESULT_OK, intent);
            new SysUtil().changeKeyBoard(mkeyBinding.searchToolbarSearchEdit, false);
        }
        // Both branches finish this screen, so it does not stay on the back stack.
        finish();
    }

}
