// Replaces cn.aigestudio.datepicker (calendar date picker library, not served): working replacement.
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import cn.aigestudio.datepicker.bizs.themes.DPTManager;
import cn.aigestudio.datepicker.cons.DPMode;

/**
 * A month view: a title bar with the previous/next month arrows, then the days in a week grid.
 * In SINGLE mode a tapped day is reported as "year-month-day" (unpadded, month 1-12).
 */
public class DatePicker extends LinearLayout {
    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }

    private final TextView title;
    private final GridLayout grid;
    private int year, month;
    private DPMode mode;
    private OnDatePickedListener listener;

    /**
     * Months change here only through the title-bar arrows; the real picker also pages between
     * months by swiping across the grid.
     */
    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(DPTManager.getInstance().colorTitleBG());
        TextView prev = cell("‹", Color.WHITE), next = cell("›", Color.WHITE);
        title = cell("", Color.WHITE);
        prev.setOnClickListener(v -> setDate(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1));
        next.setOnClickListener(v -> setDate(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1));
        bar.addView(prev, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        bar.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        grid = new GridLayout(context);
        grid.setColumnCount(7);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Calendar now = Calendar.getInstance();
        setDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
    }

    private TextView cell(String text, int color) {
        TextView t = new TextView(getContext());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        t.setPadding(0, pad, 0, pad);
        t.setGravity(Gravity.CENTER);
        t.setTextColor(color);
        t.setText(text);
        return t;
    }

    private void addCell(TextView t) {
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                GridLayout.spec(GridLayout.UNDEFINED, 1f));
        lp.width = 0;
        grid.addView(t, lp);
    }

    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        title.setText(year + "年" + month + "月");
        grid.removeAllViews();
        for (String w : new String[]{"日", "一", "二", "三", "四", "五", "六"}) addCell(cell(w, Color.GRAY));
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        for (int i = 1; i < c.get(Calendar.DAY_OF_WEEK); i++) addCell(cell("", Color.BLACK));
        for (int d = 1; d <= c.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            final String date = year + "-" + month + "-" + d;
            TextView t = cell(String.valueOf(d), Color.BLACK);
            t.setOnClickListener(v -> {
                if (mode == DPMode.SINGLE && listener != null) listener.onDatePicked(date);
            });
            addCell(t);
        }
    }

    public void setMode(DPMode mode) {
        this.mode = mode;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.listener = listener;
    }
}
