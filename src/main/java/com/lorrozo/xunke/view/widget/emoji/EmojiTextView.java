package com.lorrozo.xunke.view.widget.emoji;

import android.content.Context;
import android.widget.TextView;

/**
 * 显示含表情的文字，表情由系统字体绘制
 */
public class EmojiTextView extends TextView {

    public EmojiTextView(Context context) {
        super(context);
    }
}
