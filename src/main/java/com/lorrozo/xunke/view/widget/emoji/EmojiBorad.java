/*
 * A vertical layout holding a ViewPager of emoji grids built from People.DATA. Each page shows up
 * to 20 emoji followed by a delete cell, filling 3 rows of 7. A tap on any cell passes its
 * EmojiBean to the registered listener. Pages are created on demand and removed when the pager
 * drops them.
 */
package com.lorrozo.xunke.view.widget.emoji;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 表情面板：People.DATA 分页显示，每页 3 行 7 列，最后一格为删除
 */
public class EmojiBorad extends LinearLayout {

    private static final int COLUMNS = 7;
    /**
     * 20 emoji plus the delete cell make 21 cells, exactly three rows of seven.
     */
    private static final int PAGE_SIZE = COLUMNS * 3 - 1;
    /**
     * A shared sentinel, compared by identity; listeners receive it with "delete" as its text.
     */
    private static final EmojiBean DELETE = new EmojiBean("delete");

    public interface OnEmojiItemClickListener {
        void onEmojiItemClick(EmojiBean emoji);
    }

    private OnEmojiItemClickListener listener;

    public EmojiBorad(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Ceiling division: 45 emoji give (45 + 19) / 20 = 3 pages, the last holding 5. An
                // empty table gives 0 pages.
                return (People.DATA.length + PAGE_SIZE - 1) / PAGE_SIZE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so an identity check is the match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = createPage(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The pager is three 40dp rows high.
        int cell = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, cell * 3));
    }

    private View createPage(int page) {
        GridLayout grid = new GridLayout(getContext());
        grid.setColumnCount(COLUMNS);
        int start = page * PAGE_SIZE;
        int end = Math.min(start + PAGE_SIZE, People.DATA.length);
        // The inclusive bound adds one extra pass, where i equals end, and that pass becomes the
        // delete cell. With 45 emoji, page 1 runs i from 20 to 40.
        for (int i = start; i <= end; i++) {
            EmojiBean bean = i < end ? People.DATA[i] : DELETE;
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, bean == DELETE ? 14 : 22);
            cell.setTextColor(Color.DKGRAY);
            cell.setText(bean == DELETE ? "\u232b" : bean.getEmoji());
            cell.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onEmojiItemClick(bean);
                }
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            // A size of zero with weight 1 on both row and column lets all cells share the grid
            // space evenly.
            lp.width = 0;
            lp.height = 0;
            grid.addView(cell, lp);
        }
        return grid;
    }

    public void setOnEmojiItemClickListener(OnEmojiItemClickListener listener) {
        this.listener = listener;
    }
}
