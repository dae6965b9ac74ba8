/*
 * Wraps one emoji string and marks whether it takes two chars.
 */
package com.lorrozo.xunke.view.widget.emoji;

/**
 * 一个表情；表情表见 People.DATA
 */
public class EmojiBean {

    private String emoji;
    public boolean isDouble;

    EmojiBean(String emoji) {
        this.emoji = emoji;
        // True for code points above U+FFFF, which are stored as a surrogate pair. fromChar always
        // gives false, and so does any string longer than two chars.
        this.isDouble = emoji.length() == 2;
    }

    public static EmojiBean fromCodePoint(int codePoint) {
        return new EmojiBean(new String(Character.toChars(codePoint)));
    }

    public static EmojiBean fromChar(char ch) {
        return new EmojiBean(Character.toString(ch));
    }

    public String getEmoji() {
        return emoji;
    }
}
