package com.mivaro.sports.modulepublic.widget.emotion;

/**
 * Callbacks of the emotion panel.
 */
public class EmotionCallbacks {

    public interface EmotionSelectListener {
        /**
         * Receives the emoji exactly as the panel shows it, ready to insert into text.
         */
        void onEmojiSelected(String emojiText);
    }
}
