/*
 * A TextView that, once an emoji size is set, wraps emoji-like characters in an absolute size span
 * each time text is set. This lets emoji be drawn larger or smaller than the rest of the text.
 */
package com.lorrozo.xunke.view.widget.emoji;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示含表情的文字，表情由系统字体绘制，可单独设置表情大小
 */
public class EmojiTextView extends TextView {

    private int emojiconSize;

    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmojiconSize(int pixels) {
        emojiconSize = pixels;
        // Sends the current text back through setText so the new size takes effect at once.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // With size 0, the default until a size is set, text passes through unchanged; this also
        // covers the setText call made during TextView construction.
        if (emojiconSize > 0 && text != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            for (int i = 0; i < builder.length(); ) {
                int cp = Character.codePointAt(builder, i);
                int len = Character.charCount(cp);
                // Spans every surrogate pair and every code point from U+2600 to U+27BF. For "ab"
                // followed by one surrogate-pair emoji, the span covers indexes 2 to 4.
                // AbsoluteSizeSpan(int) takes pixels.
                if (len == 2 || (cp >= 0x2600 && cp <= 0x27bf)) {
                    builder.setSpan(new AbsoluteSizeSpan(emojiconSize), i, i + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                i += len;
            }
            text = builder;
        }
        super.setText(text, type);
    }
}
