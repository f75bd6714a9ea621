/*
 * A full-screen dialog for writing a comment of up to 500 characters, with emoji and one picked
 * image. Unsent text is saved under the NO_SENT_COMMENT preference when the dialog closes by a tap
 * above the input area, the back key or D-pad down. That text is restored on the next open and
 * cleared only when a send passes its checks. The host supplies listeners for sending, picking and
 * deleting a photo, and calls showImage with the chosen file. imagePath is what lets a comment
 * with no text count as non-empty. The emoji panel and the soft keyboard take turns in the same
 * space.
 */
package com.mivaro.infoa.view.popuwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gong.photoPicker.utils.PhotoPickerUtils;
import com.mivaro.infoa.R;
import com.mivaro.sports.modulepublic.widget.emotion.CustomEmotionWidget;
import com.mivaro.sports.modulepublic.widget.emotion.EmotionCallbacks;
import com.mivaro.sports.modulepublic.cache.AppCacheHolder;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.DisplayUtils;
import com.mivaro.sports.modulepublic.utils.CommentTextFormatter;
import com.pp.sports.utils.NetworkUtils;
import com.mivaro.sports.modulepublic.utils.ToastUtils;

import java.io.File;

/**
 * <p>Description:</p>
 * <p>资讯评论输入弹窗
 */
@SuppressLint("ValidFragment")
public class InfoSendCommentDialog extends DialogFragment implements View.OnClickListener, EmotionCallbacks.EmotionSelectListener {
    /**
     * Shown as an @ hint only when no saved draft exists; it has to be set before onCreateView
     * builds the views.
     */
    private String replyTo;         //回复对象
    private Context context;
    /**
     * 500 minus the current text length; onEmojiSelected checks against it to refuse emoji that
     * would not fit.
     */
    private int remainingCount;     //剩余字数
    private View rootView;          //根布局
    private TextView wordCountView; //计数框
    private TextView sendButton;    //发送按钮
    private EditText inputEditText;  //编辑框
    /**
     * Empty means no image; the send check and the button style treat empty text plus an empty
     * path as nothing to send.
     */
    private String imagePath = "";  //图片路径
    private FrameLayout photoPickerLayout;  //图片选择
    private ImageView imageView;    //选择的图片
    private ImageView deleteImageView;  //删除图片
    private FrameLayout imageLayout;    //装图片的布局
    private ImageView gifIcon;  //gif图片标识
    private FrameLayout emojiButtonLayout;  //表情按钮布局
    private LinearLayout emojiArea; //表情区域
    private ImageView emojiIcon;        //表情图标
    private CustomEmotionWidget emotionWidget;  //表情控件
    private LinearLayout dialogLayout;          //弹窗布局
    /**
     * 发送回调
     */
    SendListener sendListener;
    /**
     * 图片选择回调
     */
    PhotoPickListener photoPickListener;
    /**
     * 图片删除回调
     */
    ImageDeleteListener imageDeleteListener;

    public InfoSendCommentDialog(){

    }

    /**
     * context must be an Activity, because showEmojiPanel casts it to one. The no-argument
     * constructor leaves it null until onCreate takes the hosting activity.
     */
    public InfoSendCommentDialog( Context context) {
        this.context = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the no-argument constructor, the hosting activity becomes the context used for text
        // formatting, image loading and the emoji panel height.
        if (context == null) {
            context = getActivity();
        }

        setStyle(STYLE_NORMAL, R.style.AppTheme_NoActionBar);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0xb0000000));//背景阴影

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // The down event of the back key is consumed, so only the up event acts. On up,
                // handleBackPress decides, and a false result leaves the key to the dialog's own
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        return handleBackPress();
                    }
                    return true;
                }
                return false;
            }
        });

        rootView = inflater.inflate(R.layout.info_send_comment_view, container);
        initViews(rootView);

        return rootView;
    }


    private void initViews(View view) {

        dialogLayout = (LinearLayout) view.findViewById(R.id.ll_info_send_comment_dialog);
        wordCountView = (TextView) view.findViewById(R.id.tv_word_number);
        sendButton = (TextView) view.findViewById(R.id.info_send_btn);
        inputEditText = (EditText) view.findViewById(R.id.info_send_et);
        photoPickerLayout = (FrameLayout) view.findViewById(R.id.rl_photo_picker);
        photoPickerLayout.setOnClickListener(this);

        imageView = (ImageView) view.findViewById(R.id.iv_image);
        deleteImageView = (ImageView) view.findViewById(R.id.iv_delete_image);
        deleteImageView.setOnClickListener(this);
        imageLayout = (FrameLayout) view.findViewById(R.id.fl_image_layout);
        gifIcon = (ImageView) view.findViewById(R.id.iv_is_gif);

        emojiButtonLayout = (FrameLayout) view.findViewById(R.id.fl_emoji);
        emojiButtonLayout.setOnClickListener(this);
        emojiArea = (LinearLayout) view.findViewById(R.id.ll_emoji_area);
        emojiIcon = (ImageView) view.findViewById(R.id.iv_emoji_icon);
        emotionWidget = (CustomEmotionWidget) view.findViewById(R.id.emotion_widget);
        emotionWidget.setEmotionSelectListener(this);
        // Starts in the idle send style; it switches to the active style once there is restored
        // text, typed text or an image.
        sendButton.setBackgroundResource(R.drawable.bg_send_reply_normal);

        //当点击评论之后，返回键退回到文章详情界面，文字依然还在。
        final String noSentComment = AppCacheHolder.getInstance().getPreferences().getString("NO_SENT_COMMENT", "");
        if (!TextUtils.isEmpty(noSentComment)) {
            // The draft goes through CommentTextFormatter with 1.4 times the text size as its size
            // argument, the same call used for truncated text and emoji.
            inputEditText.setText(CommentTextFormatter.format(context, (int) (inputEditText.getTextSize() * 1.4), noSentComment));
            sendButton.setBackgroundResource(R.drawable.bg_send_reply);
        } else if (!TextUtils.isEmpty(replyTo)) {
            inputEditText.setHint(" @" + replyTo);
        }
        inputEditText.requestFocus();
        //打开软键盘
        DisplayUtils.showSoftInput(inputEditText);
        // For example, a restored draft of 20 characters leaves 480.
        remainingCount = 500 - inputEditText.getText().toString().length();
        wordCountView.setText(remainingCount + "");
        sendButton.setOnClickListener(this);

        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch on the root is consumed. A release above the top of outer_layout
                // counts as a tap outside the input area and closes the dialog, saving the trimmed
                // text and dropping any picked image.
                int top = rootView.findViewById(R.id.outer_layout).getTop();
                int y = (int) event.getY();

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        String content = inputEditText.getText().toString().trim();
                        //保存输入文字
                        AppCacheHolder.getInstance().getPreferences().putString("NO_SENT_COMMENT",content);
                        //隐藏软件盘
                        DisplayUtils.hideSoftInput(new View[]{inputEditText});
                        imagePath = "";
                        dismiss();
                    }
                }
                return true;
            }
        });

        inputEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Tapping the box while the emoji panel shows brings back the cursor and
                    // keyboard; returning false lets the EditText still handle the touch.
                    if (emojiArea.isShown()) {
                        inputEditText.setCursorVisible(true);
                        hideEmojiPanel(true);
                        inputEditText.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                            }
                        }, 200);
                    }
                }
                return false;
            }
        });

        inputEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //返回键或下键关闭
                if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    //隐藏键盘
                    DisplayUtils.hideSoftInput(new View[]{inputEditText});
                    //保存输入文字
                    String content = inputEditText.getText().toString().trim();
                    AppCacheHolder.getInstance().getPreferences().putString("NO_SENT_COMMENT",content);
                    dismiss();
                    return true;
                }

                return false;
            }
        });

        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text past 500 characters, such as a paste, is cut to its first 500 and
                // reformatted. setText fires this watcher again with 500 characters, which sets
                // the counter to 0, and then the cursor moves to the end.
                if (s.length() > 500) {
                    inputEditText.setText(CommentTextFormatter.format(context,
                            (int) (inputEditText.getTextSize() * 1.4), s.toString().substring(0, 500)));
                    inputEditText.setSelection(500);
                } else {
                    remainingCount = 500 - s.length();
                    wordCountView.setText("" + remainingCount);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String comment = s.toString();

                // The send button looks active whenever there is text or an image.
                if (TextUtils.isEmpty(comment) &&
                        TextUtils.isEmpty(imagePath)) {
                    sendButton.setBackgroundResource(R.drawable.bg_send_reply_normal);
                } else {
                    sendButton.setBackgroundResource(R.drawable.bg_send_reply);
                }

                if (comment.length() > 500) {
                    ToastUtils.showToast("字数已达到上限");
                }
            }
        });
    }


    /**
     * 点开弹窗后，如果是回复对方的评论，这里是在输入框的前面有一个@后面跟对方的名字
     * @param replyTo 对方的名字
     */
    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.info_send_btn) {//发布按钮

            // ClickUtils.isFastClick filters repeated taps in quick succession.
            if (!ClickUtils.isFastClick()) {
                String content = inputEditText.getText().toString().trim();
                // Checks run in order: nothing to send, no network, more than 500 characters. Only
                // the first failure is shown.
                if (TextUtils.isEmpty(content) && TextUtils.isEmpty(imagePath)) {
                    //输入框和图片都为空，给出提示
                    ToastUtils.showToast("亲，评论不可以为空哦");
                } else if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    ToastUtils.showToast(getActivity().getResources().getString(R.string.network_unconnect));
                } else if (content.length() > 500) {
                    ToastUtils.showToast("发送内容不可以超过500个字");
                } else {
                    //修改编辑框if 内容不为空 不做修改 else 显示“分享图片”
                    if (TextUtils.isEmpty(content)) {
                        // A comment with only an image is sent with a fixed caption in place of
                        // text.
                        content = "分享图片";
                    }

                    // The saved draft is cleared before the send callback. The dialog stays open
                    // here, so any dismissal happens outside this method.
                    AppCacheHolder.getInstance().getPreferences().putString("NO_SENT_COMMENT","");
                    //隐藏键盘
                    DisplayUtils.hideSoftInput(new View[]{inputEditText});
                    if (sendListener != null) {
                        sendListener.onSend(content);
                    }
                }

            }

        } else if (v.getId() == R.id.rl_photo_picker) {
            if (!ClickUtils.isFastClick()) {
                DisplayUtils.hideSoftInput(new View[]{inputEditText});//隐藏键盘
                if (photoPickListener != null) {
                    photoPickListener.onPhotoPick();
                }
            }
        } else if (v.getId() == R.id.iv_delete_image) {
            // After the image is removed, the button stays active only if text remains.
            imageLayout.setVisibility(View.GONE);
            imagePath = "";
            if (imageDeleteListener != null) {
                imageDeleteListener.onImageDelete();
            }
            String content = inputEditText.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                sendButton.setBackgroundResource(R.drawable.bg_send_reply_normal);
            }
        } else if (v.getId() == R.id.fl_emoji) {
            toggleEmojiPanel();
        }
    }

    @Override
    public void onEmojiSelected(String emoji) {
        // "empty" is ignored, and "delete" is turned into a backspace key-down sent to the box.
        if (TextUtils.equals("empty", emoji)) {
            return;
        }
        if (TextUtils.equals("delete", emoji)) {
            inputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            // An emoji goes in at the cursor only if its formatted length fits the remaining
            // count. With 3 characters left, a formatted emoji of length 4 is dropped with no
            // message.
            if (CommentTextFormatter.format(context,
                    (int) (inputEditText.getTextSize() * 1.4), emoji).length() <= remainingCount) {
                int index = inputEditText.getSelectionStart();// 获取光标所在位置
                Editable edit = inputEditText.getEditableText();// 获取EditText的文字
                edit.insert(index, CommentTextFormatter.format(context,
                        (int) (inputEditText.getTextSize() * 1.4), emoji));// 光标所在位置插入文字
            }
        }
    }


    public void setSendListener(SendListener sendListener) {
        this.sendListener = sendListener;
    }

    /**
     * 显示选择的图片
     *
     * @param imagePath 图片路径
     */
    public void showImage(String imagePath) {
        // The path is recorded before loading, so it counts for sending even when canLoadImage is
        // false and no preview is drawn.
        this.imagePath = imagePath;

        if (PhotoPickerUtils.canLoadImage(context)) {
            Glide.with(context)
                    .load(new File(imagePath))
                    .asBitmap()
                    .centerCrop()
                    .dontAnimate()
                    .approximate()
                    .into(imageView);
        }

        // The GIF badge depends only on the file extension returned by ListUtils.
        if ("gif".equals(ListUtils.getFileExtension(imagePath))) {
            gifIcon.setVisibility(View.VISIBLE);
        } else {
            gifIcon.setVisibility(View.GONE);
        }

        imageLayout.setVisibility(View.VISIBLE);
        sendButton.setBackgroundResource(R.drawable.bg_send_reply);
    }

    public void setPhotoPickListener(PhotoPickListener photoPickListener) {
        this.photoPickListener = photoPickListener;
    }

    public void setImageDeleteListener(ImageDeleteListener imageDeleteListener) {
        this.imageDeleteListener = imageDeleteListener;
    }

    /**
     * 切换表情面板与软键盘
     */
    private void toggleEmojiPanel() {
        // If the panel is visible, it is hidden and the keyboard is raised; otherwise the cursor
        // is hidden and the panel replaces the keyboard.
        if (emojiArea.getVisibility() == View.VISIBLE) {
            emojiIcon.setImageResource(R.drawable.icon_emoji);
            inputEditText.setCursorVisible(true); // 重新显示光标
            //显示软键盘
            hideEmojiPanel(true);
        } else {
            emojiIcon.setImageResource(R.drawable.icon_keyboard);
            inputEditText.setCursorVisible(false); // 光标隐藏
            showEmojiPanel();
        }
    }

    public void hideEmojiPanel(boolean showSoftInput) {
        emojiArea.setVisibility(View.GONE);
        emojiIcon.setImageResource(R.drawable.icon_emoji);
        if (showSoftInput) {
            DisplayUtils.showSoftInput(inputEditText);
        }
    }

    public void showEmojiPanel() {
        // The panel is sized to the soft keyboard height reported for the activity, or to
        // getEmojiPanelHeight when that is 0. The cast requires context to be an Activity.
        int softInputHeight = DisplayUtils.getSoftInputHeight((Activity) context, android.R.attr.orientation);
        if (softInputHeight == 0) {
            softInputHeight = getEmojiPanelHeight();
        }

        // The keyboard is hidden first, and the panel becomes visible 200 ms later, after its
        // height is already set.
        DisplayUtils.hideSoftInput(new View[]{inputEditText});
        emojiArea.getLayoutParams().height = softInputHeight;
        inputEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                emojiArea.setVisibility(View.VISIBLE);
            }
        }, 200);
    }

    private int getEmojiPanelHeight() {
        return DisplayUtils.getDefaultSoftInputHeight(context, DensityUtils.dip2px(250), android.R.attr.orientation);
    }

    /**
     * 返回键事件处理
     *
     * @return 返回true表示返回键消费了，false表示未被消费
     */
    public boolean handleBackPress() {
        boolean consumed = false;
        // With the emoji panel up, a back press closes it and is consumed; otherwise this returns
        // false so the dialog can close. The trimmed text is saved in both cases.
        if (emojiArea.isShown()) {
            closeEmojiPanel();
            consumed = true;
        }
        //保存输入文字
        String content = inputEditText.getText().toString().trim();
        AppCacheHolder.getInstance().getPreferences().putString("NO_SENT_COMMENT",content);
        return consumed;
    }

    public void closeEmojiPanel() {
        // Restores the cursor and keyboard and hides the panel; handleBackPress calls this.
        inputEditText.setCursorVisible(true);
        DisplayUtils.showSoftInput(inputEditText);
        emojiArea.setVisibility(View.GONE);
        emojiIcon.setImageResource(R.drawable.emoji_icon);
    }


    /**
     * Receives the trimmed text, or the fixed caption for an image-only comment, once all send
     * checks pass.
     */
    public interface SendListener {
        /**
         * 发送文字信息回调
         */
        void onSend(String comment);
    }

    /**
     * Called after the keyboard is hidden when the picker area is tapped; showImage displays the
     * picked file.
     */
    public interface PhotoPickListener {
        /**
         * 图片选择的回调
         */
        void onPhotoPick();
    }

    /**
     * Called after the preview is hidden and imagePath is cleared.
     */
    public interface ImageDeleteListener {
        /**
         * 点击删除图片回调
         */
        void onImageDelete();
    }
}
