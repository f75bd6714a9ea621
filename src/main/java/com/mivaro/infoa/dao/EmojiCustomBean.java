/*
 * Serializable bean pairing an emoji text with a count; both fields are public.
 */
package com.mivaro.infoa.dao;

import java.io.Serializable;

public class EmojiCustomBean implements Serializable {
    /** emoji表情文字 */
    public String emojiName;
    /** emoji表情数量 */
    public int emojiCount;

    public EmojiCustomBean() {
    }

    public EmojiCustomBean(String emojiName) {
        this.emojiName = emojiName;
    }
}
