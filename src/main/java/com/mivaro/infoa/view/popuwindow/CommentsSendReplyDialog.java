/*
 * Runs a comment-and-reply input dialog that collects text with inline emoji codes plus at most
 * one picked image, and passes the result to an OnCommentSendListener. onCreateView inflates the
 * layout, bindViews wires the views, restores the saved draft from AppConfig preferences and
 * installs the touch, key, text and layout listeners, and then loadRecentEmojis fills the four
 * quick-emoji buttons. A set of boolean flags (keyboardOpen, emojiPanelOpen, editExpanded,
 * emojiToggling, emojiPanelPending) is shared by the layout-change listener, toggleEmojiPanel and
 * the two fullscreen paths, which use them to decide how tall the edit area must be. Leaving
 * without sending, by an outside tap, back or the close button, writes the text draft and any
 * image path to preferences, while a send clears the text draft. Fullscreen entry and dismissal
 * are announced on RxBus when the host is one of the two detail activities.
 */
package com.mivaro.infoa.view.popuwindow;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gong.photoPicker.utils.PhotoPickerUtils;
import com.hwangjr.rxbus.RxBus;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.LogUtils;
import com.pp.sports.utils.NetworkUtils;
import com.pp.sports.utils.ScreenUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.mivaro.imageloader.ImageLoader;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.dao.EmojiCustomBean;
import com.mivaro.infoa.dao.EmojiDao;
import com.mivaro.infoa.entity.CommentsDetailFullScreenBean;
import com.mivaro.infoa.info_detail.activity.InfoBaseDetailActivity;
import com.mivaro.infoa.info_detail.activity.InfoVideoDetailActivity;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.mivaro.sports.modulepublic.base.BaseActivity;
import com.mivaro.sports.modulepublic.utils.ToastUtils;
import com.mivaro.sports.modulepublic.utils.CommentTextFormatter;
import com.mivaro.sports.modulepublic.utils.KeyboardUtils;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.mivaro.sports.modulepublic.widget.emotion.CustomEmotionWidget;
import com.mivaro.sports.modulepublic.widget.emotion.EmotionCallbacks.EmotionSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论发送回复dialog
 */
@SuppressLint("ValidFragment")
public class CommentsSendReplyDialog extends DialogFragment implements View.OnClickListener, EmotionSelectListener {

    /**
     * Upper bound on comment length. onTextChanged truncates input to it, insertEmoji refuses
     * codes that would pass it, and the send handler rejects trimmed text longer than it.
     */
    private static final int MAX_COMMENT_LENGTH = 500;
    /**
     * Host context, set by the constructors that take it, or from getActivity() in onCreate when
     * the no-argument constructor was used. It is cast to Activity and BaseActivity elsewhere, so
     * it must be an activity of that type.
     */
    private Context context;

    private View rootView;

    private LinearLayout commentEditParent;

    private EditText commentEditText;

    private FrameLayout photoPickerLayout;

    private ImageView pickedImageView;

    private ImageView recentEmojiView1;

    private ImageView recentEmojiView2;

    private ImageView recentEmojiView3;

    private ImageView recentEmojiView4;

    private FrameLayout emojiLayout;

    private LinearLayout emojiArea;

    private ImageView emojiIcon;

    private CustomEmotionWidget emotionWidget;

    private String hintUserName;

    /**
     * Opening behaviour, applied at the end of bindViews. A value of 1 focuses the edit text and
     * shows the keyboard, and 2 opens the emoji panel. Any other value, including the default 0
     * left by the no-argument constructor, opens neither.
     */
    private int mode;

    private ImageView deleteImageButton;

    private FrameLayout imageLayout;

    private ImageView gifBadge;

    /**
     * Path of the image to send, where empty means no image. showPickedImage sets it. The delete
     * button clears it, and so does saving a draft on an outside tap or close. The send handler
     * passes it to the listener as picPath.
     */
    private String pendingImagePath = "";

    /**
     * Emoji codes behind the four quick buttons, in button order. onClick reads indices 0 to 3, so
     * it relies on loadRecentEmojis having added four entries.
     */
    private List<String> recentEmojis = new ArrayList<>();

    OnCommentSendListener commentSendListener;

    OnPhotoPickListener photoPickListener;

    OnImageRemoveListener imageRemoveListener;

    public TextView sendTextView;

    public ImageView fullscreenButton;

    private LinearLayout commentEditLayout;

    private RelativeLayout fullscreenPublishLayout;
    /**
     * 全屏模式的标题
     */
    private RelativeLayout topTitleLayout;

    private ImageView fullscreenCloseView;

    private TextView fullscreenPublishText;

    /**
     * The four padding fields hold the current padding of commentEditParent while the fullscreen
     * animators run. Each animator updates its own field and reapplies all four, so these must be
     * shared fields rather than locals.
     */
    private int paddingLeft;

    private int paddingTop;

    private int paddingRight;

    private int paddingBottom;

    /**
     * Created once, on the first fullscreen entry. It is then reused by both fullscreen paths, the
     * layout-change listener and toggleEmojiPanel to resize commentEditLayout.
     */
    private LinearLayout.LayoutParams editLayoutParams;

    /**
     * editWidth and editHeight start as the edit layout's size and are rewritten on every
     * animation frame, so once an animation finishes they hold the fullscreen size.
     */
    private int editWidth;

    private int editHeight;

    /**
     * Characters still allowed: MAX_COMMENT_LENGTH minus the current text length. insertEmoji
     * compares the formatted length of an emoji code against it. For example, 480 typed characters
     * leave 20.
     */
    private int remainingChars;

    private LinearLayout bottomFunctionLayout;

    /**
     * Set to true only when a fullscreen animation ends. It moves the layout-change listener into
     * the branch that resizes the edit layout, and makes colour updates also recolour the
     * fullscreen publish text.
     */
    private boolean fullscreenMode = false;

    private LinearLayout sendCommentLayout;

    private ScrollView outerLayout;

    /**
     * True while the soft keyboard is taken to be up. It is inferred from layout shifts and
     * keyboard callbacks, and toggleEmojiPanel also sets it directly.
     */
    private boolean keyboardOpen = true;

    /**
     * Set when the dialog opens straight into the emoji panel (mode 2). The next keyboard-hidden
     * layout shift consumes it and keeps editExpanded true, and fullscreen entry clears it.
     */
    private boolean emojiPanelPending = false;

    /**
     * Whether the edit area currently leaves room below it for the keyboard or emoji panel. In
     * fullscreen it decides whether a keyboard shift should shrink or grow targetEditHeight.
     */
    private boolean editExpanded = true;

    private boolean emojiPanelOpen = false;

    /**
     * Set by toggleEmojiPanel so that, in fullscreen, the single layout shift caused by swapping
     * keyboard and emoji panel is absorbed instead of resizing the edit area. The listener clears
     * it when it absorbs such a shift.
     */
    private boolean emojiToggling = false;

    /**
     * Height in pixels the fullscreen edit layout should have. It is computed on fullscreen entry
     * and then moved up or down by keyboardHeight as the keyboard comes and goes.
     */
    private int targetEditHeight;
    public static final int MIN_PANEL_HEIGHT = 300;

    /**
     * Last known keyboard height in pixels, seeded by getKeyboardHeight in onCreate and changed
     * only through updateEmojiPanelHeight. It serves both as the emoji panel height and as the
     * threshold for detecting keyboard shifts.
     */
    private int keyboardHeight;

    /**
     * Becomes true on the first keyboard-height callback. Until then, fullscreen entry estimates
     * the keyboard height from the space below the outer scroll view.
     */
    private boolean keyboardUserToggled;

    /**
     * Receives the trimmed text each time a draft is saved on leaving without sending.
     */
    private OnCommentSaveListener replyCallback;

    /**
     * Fired once by the fullscreen close button and then cleared.
     */
    private OnCloseListener closeListener;

    /**
     * Used when the framework recreates the fragment. Fields set by the other constructors
     * (context, mode, replyCallback) are not restored, so context falls back to getActivity() in
     * onCreate and mode stays 0.
     */
    public CommentsSendReplyDialog() {

    }

    /**
     * Resolves context here because this runs before onCreateView, which needs it for emoji
     * bitmaps and the keyboard observer. keyboardHeight is seeded before any view exists so the
     * layout listener has a threshold from its first call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (context == null) {
            context = getActivity();
        }
        keyboardHeight = getKeyboardHeight();
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_NoActionBar);
    }

    /**
     * Keeps the host context and opening mode. The ValidFragment suppression on the class covers
     * these non-default constructors.
     */
    public CommentsSendReplyDialog(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    /**
     * Same as the two-argument constructor, and also stores the callback that is told about every
     * saved draft.
     */
    public CommentsSendReplyDialog(Context context, int mode, OnCommentSaveListener callback) {
        this.context = context;
        this.mode = mode;
        this.replyCallback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x6A000000));
        // For the back key, the down event is consumed and handleBackPress decides on release. It
        // returns true only when it closed the emoji panel, so otherwise the dialog's own back
        // handling closes the dialog.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return event.getAction() == KeyEvent.ACTION_UP ? handleBackPress() : true;
                }
                return false;
            }
        });
        rootView = inflater.inflate(R.layout.comments_sendreply_view, container);
        // bindViews must run before loadRecentEmojis, which reads the edit text size and writes
        // images into the quick-emoji views.
        bindViews(rootView);
        loadRecentEmojis();
        return rootView;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // show commits a fragment transaction, which throws IllegalStateException if the host has
        // already saved its state. This catches and logs that case, so the dialog is simply not
        // shown.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            LogUtils.error("DialogFragment", e.getMessage());
        }
    }

    /**
     * Picks four quick emoji codes from the EmojiDao history, filling gaps from four defaults. It
     * renders them at 1.4 times the edit text size, so a 42 px text size gives 58 px bitmaps after
     * the int cast.
     */
    private void loadRecentEmojis() {
        List<EmojiCustomBean> emojiList = EmojiDao.queryAllEmojis();
        List<Bitmap> emojiBitmaps;
        List<String> defaultEmojis = new ArrayList<>();
        defaultEmojis.add("[牛叉]");
        defaultEmojis.add("[必胜]");
        defaultEmojis.add("[大哭]");
        defaultEmojis.add("[红牌]");
        // With no history at all, the four defaults are used as they are.
        if (emojiList == null) {
            recentEmojis.addAll(defaultEmojis);
            emojiBitmaps = CommentTextFormatter.getEmojiBitmaps(context, (int) (commentEditText.getTextSize() * 1.4), recentEmojis);
        } else if (emojiList.size() < 4) {
            List<String> recentList = new ArrayList<>();
            int listSize = emojiList.size();
            for (int i = 0; i < listSize; i++) {
                recentList.add(emojiList.get(i).emojiName);
            }
            for (int j = 0; j < defaultEmojis.size(); j++) {
                String name = defaultEmojis.get(j);
                if (!recentList.contains(name)) {
                    recentList.add(name);
                }
                if (recentList.size() == 4) {
                    break;
                }
            }
            recentEmojis.addAll(recentList);
            emojiBitmaps = CommentTextFormatter.getEmojiBitmaps(context, (int) (commentEditText.getTextSize() * 1.4), recentEmojis);
        } else {
            // With four or more stored, the first four are used, in the order EmojiDao returns
            // them.
            List<EmojiCustomBean> sortEmojis = emojiList.subList(0, 4);
            List<String> recentList = new ArrayList<>();
            for (int i = 0; i < sortEmojis.size(); i++) {
                recentList.add(sortEmojis.get(i).emojiName);
            }
            recentEmojis.addAll(recentList);
            emojiBitmaps = CommentTextFormatter.getEmojiBitmaps(context, (int) (commentEditText.getTextSize() * 1.4), recentEmojis);
        }
        // Images are applied only when exactly four bitmaps come back. Otherwise the buttons keep
        // their layout images while recentEmojis still holds the codes.
        if (!ListUtils.isEmpty(emojiBitmaps) && emojiBitmaps.size() == 4) {
            recentEmojiView1.setImageBitmap(emojiBitmaps.get(0));
            recentEmojiView2.setImageBitmap(emojiBitmaps.get(1));
            recentEmojiView3.setImageBitmap(emojiBitmaps.get(2));
            recentEmojiView4.setImageBitmap(emojiBitmaps.get(3));
        }
    }

    /**
     * Looks up every view and registers this class as click and emoji listener. It then restores
     * the draft, installs the listeners that track keyboard state and text length, and finally
     * applies the opening mode.
     */
    private void bindViews(View view) {
        sendCommentLayout = (LinearLayout) view.findViewById(R.id.ll_info_send_comment_dialog);
        sendTextView = (TextView) view.findViewById(R.id.comment_send_tv);
        commentEditText = (EditText) view.findViewById(R.id.info_send_et);
        photoPickerLayout = (FrameLayout) view.findViewById(R.id.rl_photo_picker);
        pickedImageView = (ImageView) view.findViewById(R.id.iv_image);
        recentEmojiView1 = (ImageView) view.findViewById(R.id.emoji_recent1);
        recentEmojiView2 = (ImageView) view.findViewById(R.id.emoji_recent2);
        recentEmojiView3 = (ImageView) view.findViewById(R.id.emoji_recent3);
        recentEmojiView4 = (ImageView) view.findViewById(R.id.emoji_recent4);
        emojiLayout = (FrameLayout) view.findViewById(R.id.fl_emoji);
        emojiArea = (LinearLayout) view.findViewById(R.id.ll_emoji_area);
        emojiIcon = (ImageView) view.findViewById(R.id.iv_emoji_icon);
        emotionWidget = (CustomEmotionWidget) view.findViewById(R.id.emotion_widget);
        deleteImageButton = (ImageView) view.findViewById(R.id.iv_delete_image);
        imageLayout = (FrameLayout) view.findViewById(R.id.fl_image_layout);
        gifBadge = (ImageView) view.findViewById(R.id.iv_is_gif);
        fullscreenButton = (ImageView) view.findViewById(R.id.img_fullscreen);
        topTitleLayout = (RelativeLayout) view.findViewById(R.id.rl_top_title);
        fullscreenCloseView = (ImageView) view.findViewById(R.id.img_comments_fullscreen_close);
        commentEditLayout = (LinearLayout) view.findViewById(R.id.ll_comments_edit);
        commentEditParent = (LinearLayout) view.findViewById(R.id.ll_comments_edit_parent);
        bottomFunctionLayout = (LinearLayout) view.findViewById(R.id.ll_bottom_fuction);
        fullscreenPublishText = (TextView) view.findViewById(R.id.tv_comments_fullscreen_publish);
        fullscreenPublishLayout = (RelativeLayout) view.findViewById(R.id.rl_comments_edit_publish_fullscreen);
        recentEmojiView1.setOnClickListener(this);
        recentEmojiView2.setOnClickListener(this);
        recentEmojiView3.setOnClickListener(this);
        recentEmojiView4.setOnClickListener(this);
        photoPickerLayout.setOnClickListener(this);
        deleteImageButton.setOnClickListener(this);
        emojiLayout.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        fullscreenCloseView.setOnClickListener(this);
        fullscreenPublishText.setOnClickListener(this);
        emotionWidget.setEmotionSelectListener(this);
        outerLayout = (ScrollView) view.findViewById(R.id.outer_layout);

        // A saved text draft takes precedence over the @-hint. The draft is run through
        // CommentTextFormatter again so its emoji codes show as images, and the send text gets the
        // colour used when there is content.
        String noSendComment = AppConfig.getInstance().getPreferences().getString("COMMENTS_DETAIL_NO_SENT_COMMENT", "");
        if (!TextUtils.isEmpty(noSendComment)) {
            commentEditText.setText(CommentTextFormatter.format(context, (int) (commentEditText.getTextSize() * 1.4), noSendComment));
            sendTextView.setTextColor(Color.parseColor("#09558B"));
        } else if (!TextUtils.isEmpty(hintUserName)) {
            commentEditText.setHint(" @" + hintUserName);
            sendTextView.setTextColor(Color.parseColor("#A5A5A5"));
        }

        // A saved image draft is restored through showPickedImage, which also sets
        // pendingImagePath.
        String noSendCommentPic = AppConfig.getInstance().getPreferences().getString("COMMENTS_DETAIL_NO_SENT_COMMENT_PIC", "");
        if (!TextUtils.isEmpty(noSendCommentPic)) {
            showPickedImage(noSendCommentPic);
        }

        // The text watcher is added further down, so setting the draft did not update the budget.
        // It is seeded here instead: a 20-character draft leaves 480.
        remainingChars = MAX_COMMENT_LENGTH - commentEditText.getText().toString().length();

        sendTextView.setOnClickListener(this);

        // A release above the top of outer_layout counts as tapping outside the input. It saves
        // the draft text, and the image path if there is one, clears pendingImagePath, reports to
        // replyCallback and dismisses. Returning true consumes every touch that reaches rootView.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int bottomY = rootView.findViewById(R.id.outer_layout).getTop();
                int toucthY = (int) motionEvent.getY();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && toucthY < bottomY) {
                    String comment = commentEditText.getText().toString().trim();
                    AppConfig.getInstance().getPreferences().putString("COMMENTS_DETAIL_NO_SENT_COMMENT", comment);
                    if (!TextUtils.isEmpty(pendingImagePath)) {
                        AppConfig.getInstance().getPreferences().putString("COMMENTS_DETAIL_NO_SENT_COMMENT_PIC", pendingImagePath);
                    }
                    KeyboardUtils.hideSoftInput(new View[]{commentEditText});
                    pendingImagePath = "";
                    if (replyCallback != null) {
                        replyCallback.onCommentSaved(comment);
                    }
                    dismiss();
                }
                return true;
            }
        });

        // 键盘高度监听
        KeyboardHeightObserver.observe((BaseActivity)context, new KeyboardHeightObserver.KeyboardHeightListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                keyboardUserToggled = true;
                keyboardOpen = true;
                updateEmojiPanelHeight(keyboardHeight);
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                keyboardUserToggled = true;
                keyboardOpen = false;
                updateEmojiPanelHeight(keyboardHeight);
            }
        });

        // Detects keyboard show and hide from how far the root's bottom moves. A rise of at least
        // keyboardHeight means shown, a drop of that size means hidden, and zero bottoms, as on
        // first layout, are ignored. For example, with keyboardHeight 800, a bottom moving from
        // 1900 to 1100 rises 800 and counts as shown.
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // In fullscreen, the edit layout is resized by keyboardHeight each time the
                // keyboard appears or leaves. A shift caused by an emoji toggle is instead
                // absorbed once by clearing emojiToggling.
                if (fullscreenMode) {
                    if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) >= keyboardHeight) {
                        // The keyboard appeared while the edit area filled the space, so the area
                        // shrinks by keyboardHeight. For example, a targetEditHeight of 1566 with
                        // keyboardHeight 800 becomes 766.
                        if (!editExpanded && !emojiToggling) {
                            editExpanded = true;
                            keyboardOpen = true;
                            targetEditHeight = targetEditHeight - keyboardHeight;
                            editLayoutParams.width = ScreenUtils.getScreenWidth();
                            editLayoutParams.height = targetEditHeight;
                            commentEditLayout.setLayoutParams(editLayoutParams);
                        } else if (emojiToggling) {
                            emojiToggling = false;
                        }
                    } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) >= keyboardHeight) {
                        // The keyboard left while room was reserved, so the edit area grows back
                        // by keyboardHeight.
                        if (editExpanded && !emojiToggling) {
                            editExpanded = false;
                            keyboardOpen = false;
                            targetEditHeight = targetEditHeight + keyboardHeight;
                            editLayoutParams.width = ScreenUtils.getScreenWidth();
                            editLayoutParams.height = targetEditHeight;
                            commentEditLayout.setLayoutParams(editLayoutParams);
                        } else if (emojiToggling) {
                            emojiToggling = false;
                        }
                    }
                } else {
                    // Outside fullscreen only the flags change. A keyboard drop caused by opening
                    // straight into the emoji panel (emojiPanelPending) still leaves the edit area
                    // marked as expanded.
                    if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) >= keyboardHeight) {
                        keyboardOpen = true;
                        editExpanded = true;
                    } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) >= keyboardHeight) {
                        keyboardOpen = false;
                        if (emojiPanelPending) {
                            editExpanded = true;
                            emojiPanelPending = false;
                        } else {
                            editExpanded = false;
                        }
                    }
                }
            }
        });

        // Touching the edit text while the emoji panel is shown switches back to the keyboard.
        // Returning false lets the EditText still handle the touch, so the cursor moves as usual.
        commentEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && emojiArea.isShown()) {
                    commentEditText.setCursorVisible(true);
                    hideEmojiPanel(true);
                    commentEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {}
                    }, 200);
                }
                return false;
            }
        });

        // Back or down on the edit text hides the keyboard, saves the draft, reports it and
        // dismisses. The key action is not checked, so either the down or the up event can trigger
        // this.
        commentEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    KeyboardUtils.hideSoftInput(new View[]{commentEditText});
                    String comment = commentEditText.getText().toString().trim();
                    AppConfig.getInstance().getPreferences().putString("COMMENTS_DETAIL_NO_SENT_COMMENT", comment);
                    if (!TextUtils.isEmpty(pendingImagePath)) {
                        AppConfig.getInstance().getPreferences().putString("COMMENTS_DETAIL_NO_SENT_COMMENT_PIC", pendingImagePath);
                    }
                    if (replyCallback != null) {
                        replyCallback.onCommentSaved(comment);
                    }
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        commentEditText.addTextChangedListener(new TextWatcher() {



            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Text over the limit is cut to its first MAX_COMMENT_LENGTH characters, formatted
                // again for emoji images, and the cursor is placed at the end. setText re-enters
                // this watcher with the shorter text, and that pass updates remainingChars in the
                // else branch. For example, pasting up to 505 characters leaves the first 500.
                if (charSequence.length() > MAX_COMMENT_LENGTH) {
                    commentEditText.setText(CommentTextFormatter.format(context, (int) (commentEditText.getTextSize() * 1.4), charSequence.toString().substring(0, MAX_COMMENT_LENGTH)));
                    commentEditText.setSelection(MAX_COMMENT_LENGTH);
                } else {
                    remainingChars = MAX_COMMENT_LENGTH - charSequence.length();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString();
                // The send controls get the muted colour only when there is neither text nor an
                // image. An attached image keeps them in the content colour even with an empty
                // box.
                if (TextUtils.isEmpty(content) && TextUtils.isEmpty(pendingImagePath)) {
                    sendTextView.setTextColor(Color.parseColor("#A5A5A5"));
                    if (fullscreenMode) {
                        fullscreenPublishText.setTextColor(Color.parseColor("#A5A5A5"));
                    }
                } else {
                    sendTextView.setTextColor(Color.parseColor("#09558B"));
                    if (fullscreenMode) {
                        fullscreenPublishText.setTextColor(Color.parseColor("#09558B"));
                    }
                }
                if (content.length() > MAX_COMMENT_LENGTH) {
                    ToastUtils.showToast("字数已达到上限");
                }

            }
        });

        // Mode 1 opens with focus and the keyboard. Mode 2 marks the emoji panel as pending and
        // open, then calls toggleEmojiPanel, which opens the panel when it is not already visible.
        if (mode == 1) {
            emojiPanelPending = false;
            keyboardOpen = true;
            editExpanded = true;
            emojiPanelOpen = false;
            commentEditText.requestFocus();
            KeyboardUtils.showSoftInput(commentEditText);
        } else if (mode == 2) {
            editExpanded = true;
            emojiPanelPending = true;
            emojiPanelOpen = true;
            keyboardOpen = false;
            toggleEmojiPanel();
        }
    }

    public void setHintName(String hintName) {
        hintUserName = hintName;
    }

    /**
     * Dispatches by view id: send or fullscreen publish, photo picker, image delete, emoji toggle,
     * the four quick emojis, fullscreen, and fullscreen close.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.comment_send_tv || view.getId() == R.id.tv_comments_fullscreen_publish) {
            // When the user is not logged in, this routes to login and leaves the input untouched.
            if (!PPUserAccessManager.isLogin()) {
                SchemeRouter.toLogin(context);
                return;
            }
            // Both buttons are disabled before the checks. Each rejecting branch below re-enables
            // them, while a successful send leaves them disabled.
            fullscreenButton.setEnabled(false);
            sendTextView.setEnabled(false);
            // A second tap within 2000 ms is dropped.
            if (ClickUtils.isFastClickWithin(2000)) {
                fullscreenButton.setEnabled(true);
                sendTextView.setEnabled(true);
                return;
            }
            String comment = commentEditText.getText().toString().trim();
            // The checks run in order: nothing to send, no network, then text too long. The text
            // is trimmed first, so spaces alone count as empty.
            if (TextUtils.isEmpty(comment) && TextUtils.isEmpty(pendingImagePath)) {
                ToastUtils.showToast("亲，评论不可以为空哦");
                fullscreenButton.setEnabled(true);
                sendTextView.setEnabled(true);
                return;
            } else if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.showToast(getActivity().getResources().getString(R.string.network_unconnect));
                fullscreenButton.setEnabled(true);
                sendTextView.setEnabled(true);
                return;
            } else if (comment.length() > MAX_COMMENT_LENGTH) {
                ToastUtils.showToast("发送内容不可以超过500个字");
                fullscreenButton.setEnabled(true);
                sendTextView.setEnabled(true);
                return;
            }
            // An image sent without text gets this fixed text as its content.
            if (TextUtils.isEmpty(comment)) {
                comment = "分享图片";
            }
            // Only the text draft is cleared; the image draft key is cleared separately through
            // clearDraftImage.
            AppConfig.getInstance().getPreferences().putString("COMMENTS_DETAIL_NO_SENT_COMMENT", "");
            // With keepOpenOnSend, the dialog and keyboard stay up and only the listener is
            // called. Otherwise the keyboard is hidden and, if a listener is set, the dialog is
            // dismissed before the listener runs. With no listener, the dialog stays open and
            // nothing is delivered.
            if (keepOpenOnSend) {
                if (commentSendListener != null) {
                    commentSendListener.onCommentSubmitted(comment, pendingImagePath);
                }
            } else {
                KeyboardUtils.hideSoftInput(new View[]{commentEditText});
                if (commentSendListener != null) {
                    dismiss();
                    commentSendListener.onCommentSubmitted(comment, pendingImagePath);
                }
            }
        } else if (view.getId() == R.id.rl_photo_picker) {
            // isFastClick filters repeated taps. The keyboard is hidden before the listener is
            // notified, and showPickedImage is the method that takes a picked path.
            if (!ClickUtils.isFastClick()) {
                KeyboardUtils.hideSoftInput(new View[]{commentEditText});
                if (photoPickListener != null) {
                    photoPickListener.onPhotoPickClicked();
                }
            }
        } else if (view.getId() == R.id.iv_delete_image) {
            // Removing the image also clears the stored image draft. The send colour is muted only
            // if the text is empty too.
            imageLayout.setVisibility(View.GONE);
            pendingImagePath = "";
            AppConfig.getInstance().getPreferences().putString("COMMENTS_DETAIL_NO_SENT_COMMENT_PIC", pendingImagePath);
            if (imageRemoveListener != null) {
                imageRemoveListener.onImageRemoved();
            }
            if (TextUtils.isEmpty(commentEditText.getText().toString().trim())) {
                sendTextView.setTextColor(Color.parseColor("#A5A5A5"));
                // 全屏模式下的发布按钮
                if (fullscreenMode) {
                    fullscreenPublishText.setTextColor(Color.parseColor("#A5A5A5"));
                }
            }
        } else if (view.getId() == R.id.fl_emoji) {
            // Each quick button inserts the code at the matching index of recentEmojis.
            toggleEmojiPanel();
        } else if (view.getId() == R.id.emoji_recent1) {
            insertEmojiCode(recentEmojis.get(0));
        } else if (view.getId() == R.id.emoji_recent2) {
            insertEmojiCode(recentEmojis.get(1));
        } else if (view.getId() == R.id.emoji_recent3) {
            insertEmojiCode(recentEmojis.get(2));
        } else if (view.getId() == R.id.emoji_recent4) {
            insertEmojiCode(recentEmojis.get(3));
        } else if (view.getId() == R.id.img_fullscreen) {
            // Fullscreen fades the title in and the small publish bar out, while the edit layout
            // grows to screen width and targetEditHeight, all over 300 ms. enterFullscreen runs
            // the same steps in 50 ms.
            ObjectAnimator titleAnimator = ObjectAnimator.ofFloat(topTitleLayout, "alpha", 0f, 1f);
            ObjectAnimator publishAnimator = ObjectAnimator.ofFloat(fullscreenPublishLayout, "alpha", 1f, 0f);
            int screenHeight = ScreenUtils.getScreenHeight();
            int statusBarHeight = 0;
            // The status bar height is read from the platform dimension resource, and stays 0 if
            // that resource is missing.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            // Until the observer has reported a keyboard, the space below the outer scroll view is
            // taken as the keyboard height. For example, a 1920 px screen, outerLayout bottom 1100
            // and a 72 px status bar give 748.
            if (!keyboardUserToggled) {
                int panelHeight = screenHeight - outerLayout.getBottom() - statusBarHeight;
                updateEmojiPanelHeight(panelHeight);
            }
            // When the dialog opened straight into the emoji panel, the emotion widget's current
            // height is taken as the keyboard height.
            if (emojiPanelPending) {
                updateEmojiPanelHeight(emotionWidget.getHeight());
                emotionWidget.getTop();
            }
            int sv_height = outerLayout.getHeight();
            int editParentHeight = commentEditParent.getHeight();
            int bottomHeight = bottomFunctionLayout.getHeight() + 1;
            int totalHeight = editParentHeight + bottomHeight;
            if (sv_height < (screenHeight / 3) && sv_height == totalHeight) {
                editExpanded = false;
            } else {
                editExpanded = true;
            }

            // The edit area leaves room below it whenever the keyboard or the emoji panel is open.
            editExpanded = keyboardOpen || emojiPanelOpen;

            // The target height is the screen minus 50 dp, 44 dp and the status bar, minus
            // keyboardHeight as well when room is needed below. At density 3 that is 1920 - 150 -
            // 132 - 800 - 72 = 766, or 1566 without the keyboard.
            if (keyboardOpen || emojiPanelOpen || editExpanded) {
                targetEditHeight = screenHeight - DensityUtils.dip2px(50.0F) - DensityUtils.dip2px(44.0F) - keyboardHeight - statusBarHeight;
            } else {
                targetEditHeight = screenHeight - DensityUtils.dip2px(50.0F) - DensityUtils.dip2px(44.0F) - statusBarHeight;
            }

            // The toggle and pending flags are reset so that layout shifts after this resize start
            // from a known state.
            if (emojiToggling) {
                emojiToggling = false;
            }
            if (emojiPanelPending) {
                emojiPanelPending = false;
            }

            // The edit parent's padding animates to 0 on all sides, so the edit layout can reach
            // the screen edges.
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) commentEditLayout.getLayoutParams();
            paddingLeft = commentEditParent.getPaddingLeft();
            paddingTop = commentEditParent.getPaddingTop();
            paddingRight = commentEditParent.getPaddingRight();
            paddingBottom = commentEditParent.getPaddingBottom();
            ValueAnimator paddingLeftAnimator = ValueAnimator.ofInt(paddingLeft, 0);
            ValueAnimator paddingTopAnimator = ValueAnimator.ofInt(paddingTop, 0);
            ValueAnimator paddingRightAnimator = ValueAnimator.ofInt(paddingRight, 0);
            ValueAnimator paddingBottomAnimator = ValueAnimator.ofInt(paddingBottom, 0);
            paddingTopAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    paddingTop = (Integer) animation.getAnimatedValue();
                    commentEditParent.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                }
            });
            paddingTopAnimator.setDuration(300);
            paddingTopAnimator.start();
            paddingRightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    paddingRight = (Integer) animation.getAnimatedValue();
                    commentEditParent.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                }
            });
            paddingRightAnimator.setDuration(300);
            paddingRightAnimator.start();
            paddingBottomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    paddingBottom = (Integer) animation.getAnimatedValue();
                    commentEditParent.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                }
            });
            paddingBottomAnimator.setDuration(300);
            paddingBottomAnimator.start();
            paddingLeftAnimator.setDuration(300);
            paddingLeftAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    paddingLeft = (Integer) animation.getAnimatedValue();
                    commentEditParent.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                }
            });
            paddingLeftAnimator.start();
            // The starting size is captured only once. If either declared dimension is 0, the
            // measured size is used instead.
            if (editLayoutParams == null) {
                editWidth = layoutParams2.width;
                editHeight = layoutParams2.height;
                if (editWidth == 0 || editHeight == 0) {
                    editWidth = commentEditLayout.getWidth();
                    editHeight = commentEditLayout.getHeight();
                }
                editLayoutParams = new LinearLayout.LayoutParams(editWidth, editHeight);
            }
            int newEditWidth = ScreenUtils.getScreenWidth();
            ValueAnimator widthAnimator = ValueAnimator.ofInt(editWidth, newEditWidth);
            widthAnimator.setDuration(300);
            widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    editWidth = (Integer) animation.getAnimatedValue();
                    editLayoutParams.width = (editWidth);
                    editLayoutParams.height = (editHeight);
                    commentEditLayout.setLayoutParams(editLayoutParams);
                }
            });
            // Each size animator reapplies the shared editLayoutParams with the other dimension's
            // latest value, so width and height change together frame by frame.
            ValueAnimator heightAnimator = ValueAnimator.ofInt(editHeight, targetEditHeight);
            heightAnimator.setDuration(300);
            heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    editHeight = (Integer) animation.getAnimatedValue();
                    editLayoutParams.width = (editWidth);
                    editLayoutParams.height = (editHeight);
                    commentEditLayout.setLayoutParams(editLayoutParams);
                }
            });
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(titleAnimator).with(publishAnimator).with(widthAnimator).with(heightAnimator);
            animatorSet.setDuration(300);
            // The host is told fullscreen has started (type 1) when the animation begins, but
            // fullscreenMode itself turns on only at the end.
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    postFullscreenState(1);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    topTitleLayout.setVisibility(View.VISIBLE);
                    // Each fullscreen entry multiplies the edit text's max height by 1.5; for
                    // example, 300 px becomes 450 px.
                    int editMaxHeight = commentEditText.getMaxHeight();
                    commentEditText.setMaxHeight((int) (editMaxHeight * 1.5));
                    fullscreenPublishLayout.setVisibility(View.GONE);
                    fullscreenMode = true;
                    if (!TextUtils.isEmpty(commentEditText.getText().toString().trim())) {
                        fullscreenPublishText.setTextColor(Color.parseColor("#09558B"));
                    } else if (!TextUtils.isEmpty(pendingImagePath)) {
                        fullscreenPublishText.setTextColor(Color.parseColor("#09558B"));
                    } else {
                        fullscreenPublishText.setTextColor(Color.parseColor("#A5A5A5"));
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animatorSet.start();
        } else if (view.getId() == R.id.img_comments_fullscreen_close) {
            // Closing fullscreen saves the draft as an outside tap does, dismisses, and then fires
            // closeListener once and drops it.
            String comment = commentEditText.getText().toString().trim();
            AppConfig.getInstance().getPreferences().putString("COMMENTS_DETAIL_NO_SENT_COMMENT", comment);
            if (!TextUtils.isEmpty(pendingImagePath)) {
                AppConfig.getInstance().getPreferences().putString("COMMENTS_DETAIL_NO_SENT_COMMENT_PIC", pendingImagePath);
            }
            KeyboardUtils.hideSoftInput(new View[]{commentEditText});
            pendingImagePath = "";
            if (replyCallback != null) {
                replyCallback.onCommentSaved(comment);
            }
            dismiss();
            if (closeListener != null) {
                closeListener.onClose();
                closeListener = null;
            }
        }
    }

    @Override
    public void dismiss() {
        hideKeyboard();
        postFullscreenState(2);
        super.dismissAllowingStateLoss();
    }

    /**
     * Posts a CommentsDetailFullScreenBean on RxBus with the given type. The source is tagged 2
     * for InfoBaseDetailActivity and 1 for InfoVideoDetailActivity, and any other host gets no
     * event. Callers pass 1 on fullscreen start and 2 on dismiss or back.
     */
    public void postFullscreenState(int dialogType) {
        if (context instanceof InfoBaseDetailActivity) {
            CommentsDetailFullScreenBean fullScreenBean = new CommentsDetailFullScreenBean();
            fullScreenBean.dialogType = dialogType;
            fullScreenBean.commentSource = 2;
            RxBus.get().post(fullScreenBean);
        } else if (context instanceof InfoVideoDetailActivity) {
            CommentsDetailFullScreenBean fullScreenBean = new CommentsDetailFullScreenBean();
            fullScreenBean.dialogType = dialogType;
            fullScreenBean.commentSource = 1;
            RxBus.get().post(fullScreenBean);
        }
    }

    /**
     * Handles a code from the emoji widget. "empty" does nothing, "delete" forwards a key event to
     * the edit text, and any other code is inserted at the selection start if its formatted length
     * fits in remainingChars. For example, with 3 characters left, a code whose formatted text is
     * 4 long is refused with a toast. Each inserted code is saved to EmojiDao, whose history
     * loadRecentEmojis reads.
     */
    public void insertEmoji(String key) {
        if (TextUtils.equals("empty", key)) {
            return;
        } else if (TextUtils.equals("delete", key)) {
            commentEditText.dispatchKeyEvent(new KeyEvent(0, 67));
        } else if (CommentTextFormatter.format(context, (int) (commentEditText.getTextSize() * 1.4), key).length() > remainingChars) {
            ToastUtils.showToast("字数已达到上限");
        } else {
            int index = commentEditText.getSelectionStart();
            Editable editable = commentEditText.getEditableText();
            EmojiDao.saveEmoji(new EmojiCustomBean(key));
            editable.insert(index, CommentTextFormatter.format(context, (int) (commentEditText.getTextSize() * 1.4), key));
        }
    }

    /**
     * Applies the same checks and insertion as insertEmoji; the quick emoji buttons call this one.
     */
    public void insertEmojiCode(String key) {
        if (TextUtils.equals("empty", key)) {
            return;
        } else if (TextUtils.equals("delete", key)) {
            commentEditText.dispatchKeyEvent(new KeyEvent(0, 67));
        } else if (CommentTextFormatter.format(context, (int) (commentEditText.getTextSize() * 1.4), key).length() > remainingChars) {
            ToastUtils.showToast("字数已达到上限");
        } else {
            int index = commentEditText.getSelectionStart();
            Editable editable = commentEditText.getEditableText();
            EmojiDao.saveEmoji(new EmojiCustomBean(key));
            editable.insert(index, CommentTextFormatter.format(context, (int) (commentEditText.getTextSize() * 1.4), key));
        }
    }

    /**
     * The listener receives the content and image path on send. Without one, a send that is not
     * kept open only hides the keyboard.
     */
    public void setCommentSendListener(OnCommentSendListener commentSendListener) {
        this.commentSendListener = commentSendListener;
    }

    public interface OnCommentSendListener {
        void onCommentSubmitted(String content, String picPath);
    }

    /**
     * Shows the chosen image. It stores the path, loads the image when PhotoPickerUtils allows,
     * shows the GIF badge for a "gif" extension, and switches the send controls to the content
     * colour, since an image alone can be sent.
     */
    public void showPickedImage(String picPath) {
        pendingImagePath = picPath;
        if (PhotoPickerUtils.canLoadImage(context)) {
            ImageLoader.with(context).load(pendingImagePath).loadType(1).into(pickedImageView);
        }
        pickedImageView.setVisibility(View.VISIBLE);
        if ("gif".equals(ListUtils.getFileExtension(pendingImagePath))) {
            gifBadge.setVisibility(View.VISIBLE);
        } else {
            gifBadge.setVisibility(View.GONE);
        }
        imageLayout.setVisibility(View.VISIBLE);
        sendTextView.setTextColor(Color.parseColor("#09558B"));
        if (fullscreenMode) {
            fullscreenPublishText.setTextColor(Color.parseColor("#09558B"));
        }
    }

    public void setPhotoPickListener(OnPhotoPickListener photoPickListener) {
        this.photoPickListener = photoPickListener;
    }

    public void setImageRemoveListener(OnImageRemoveListener imageRemoveListener) {
        this.imageRemoveListener = imageRemoveListener;
    }

    /**
     * Swaps between the emoji panel and the keyboard based on the panel's visibility.
     * emojiToggling is set on both paths, so the layout shift from the keyboard moving is not
     * taken as a fullscreen resize.
     */
    private void toggleEmojiPanel() {
        if (emojiArea.getVisibility() == View.VISIBLE) {
            emojiIcon.setImageResource(R.drawable.comments_detail_emoji);
            emojiPanelOpen = false;
            keyboardOpen = true;
            emojiToggling = true;
            commentEditText.setCursorVisible(true);
            hideEmojiPanel(true);
        } else {
            emojiPanelOpen = true;
            keyboardOpen = false;
            emojiToggling = true;
            // Opening the panel in fullscreen while the edit area fills the screen shrinks it by
            // keyboardHeight at once, since the panel takes the keyboard's place. fullscreenMode
            // is set only after a fullscreen animation, which creates editLayoutParams, so it is
            // non-null here.
            if (fullscreenMode && !editExpanded) {
                editExpanded = true;
                keyboardOpen = true;
                targetEditHeight = targetEditHeight - keyboardHeight;
                editLayoutParams.width = ScreenUtils.getScreenWidth();
                editLayoutParams.height = targetEditHeight;
                commentEditLayout.setLayoutParams(editLayoutParams);
            }
            emojiIcon.setImageResource(R.drawable.comments_detail_keybord);
            // The cursor is hidden while the panel is up and shown again when the keyboard
            // returns.
            commentEditText.setCursorVisible(false);
            showEmojiPanel();
        }
    }

    /**
     * Hides the emoji panel and resets its icon; passing true also brings up the keyboard.
     */
    public void hideEmojiPanel(boolean showKeyboard) {
        if (showKeyboard) {
            KeyboardUtils.showSoftInput(commentEditText);
        }
        emojiArea.setVisibility(View.GONE);
        emojiIcon.setImageResource(R.drawable.comments_detail_emoji);
    }

    /**
     * Sizes the emoji panel to the current keyboard height, falling back to the saved height or
     * the 250 dp default, and then hides the keyboard. Showing the panel is posted to the message
     * queue so it runs after the current event, and the keyboard is hidden once more at that
     * point.
     */
    public void showEmojiPanel() {
        int panelHeight = KeyboardUtils.getKeyboardHeight((Activity) context, android.R.attr.orientation);
        if (panelHeight == 0) {
            panelHeight = getKeyboardHeight();
        }
        KeyboardUtils.hideSoftInput(new View[]{commentEditText});
        ViewGroup.LayoutParams layoutParams = emojiArea.getLayoutParams();
        layoutParams.height = panelHeight;
        commentEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                emojiArea.setVisibility(View.VISIBLE);
                KeyboardUtils.hideSoftInput(new View[]{commentEditText});
            }
        }, 0);
    }

    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput(new View[]{commentEditText});
    }

    /**
     * Returns the saved keyboard height from KeyboardUtils, or 250 dp when none is known, which is
     * 750 px at density 3.
     */
    private int getKeyboardHeight() {
        return KeyboardUtils.getKeyboardHeightOrDefault(context, DensityUtils.dip2px(250), android.R.attr.orientation);
    }

    /**
     * True when KeyboardUtils reports a non-zero current keyboard height.
     */
    public boolean isKeyboardShowing() {
        if (KeyboardUtils.getKeyboardHeight((Activity) context, android.R.attr.orientation) != 0) {
            return true;
        }
        return false;
    }

    /**
     * If the emoji panel is up, it is closed, the keyboard comes back, and the key is consumed so
     * the dialog stays open. In every case the draft is saved, replyCallback is told and type 2 is
     * posted, even when the dialog stays open.
     */
    public boolean handleBackPress() {
        boolean consumed = false;
        if (this.emojiArea.isShown()) {
            this.hideEmojiAndKeyboard();
            consumed = true;
        }
        String latestComment = this.commentEditText.getText().toString().trim();
        AppConfig.getInstance().getPreferences().putString("COMMENTS_DETAIL_NO_SENT_COMMENT", latestComment);
        if (!TextUtils.isEmpty(this.pendingImagePath)) {
            AppConfig.getInstance().getPreferences().putString("COMMENTS_DETAIL_NO_SENT_COMMENT_PIC", this.pendingImagePath);
        }
        if (this.replyCallback != null) {
            this.replyCallback.onCommentSaved(latestComment);
        }
        this.postFullscreenState(2);
        return consumed;
    }

    @Override
    public void onEmojiSelected(String emojiText) {

    }

    /**
     * Closes the emoji panel and shows the keyboard with the cursor visible again.
     */
    public void hideEmojiAndKeyboard() {
        commentEditText.setCursorVisible(true);
        KeyboardUtils.showSoftInput(commentEditText);
        emojiArea.setVisibility(View.GONE);
        emojiIcon.setImageResource(R.drawable.comments_detail_emoji);
    }

    /**
     * Wraps the whole text in one span that draws it in the common red tag colour with no
     * underline; clicking the span does nothing.
     */
    public SpannableStringBuilder buildRedSpannable(String text) {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(InfoaApplication.getAppContext(), R.color.common_red_tag));
                ds.setUnderlineText(false);
            }
        };
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Applies a new keyboard height only when it differs from the stored one, and resizes the
     * emoji panel at once if the panel is showing.
     */
    private void updateEmojiPanelHeight(int newHeight) {
        if (keyboardHeight != newHeight) {
            keyboardHeight = newHeight;
            if (emojiArea.getVisibility() == View.VISIBLE) {
                emojiArea.getLayoutParams().height = keyboardHeight;
            }
        }
    }

    /**
     * Empties the stored text draft, so the next bindViews shows the hint instead.
     */
    public void clearDraftText() {
        AppConfig.getInstance().getPreferences().putString("COMMENTS_DETAIL_NO_SENT_COMMENT", "");
    }

    /**
     * Empties the stored image draft, so the next bindViews restores no image.
     */
    public void clearDraftImage() {
        AppConfig.getInstance().getPreferences().putString("COMMENTS_DETAIL_NO_SENT_COMMENT_PIC", "");
    }

    /**
     * Runs the same fullscreen steps as the fullscreen button, with 50 ms animations instead of
     * 300 ms.
     */
    public void enterFullscreen() {
        ObjectAnimator titleAnimator = ObjectAnimator.ofFloat(topTitleLayout, "alpha", 0f, 1f);
        ObjectAnimator publishAnimator = ObjectAnimator.ofFloat(fullscreenPublishLayout, "alpha", 1f, 0f);
        int screenHeight = ScreenUtils.getScreenHeight();
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Until a keyboard has been measured, the space below the scroll view is taken as the
        // keyboard height, as in the button path.
        if (!keyboardUserToggled) {
            int panelHeight = screenHeight - outerLayout.getBottom() - statusBarHeight;
            updateEmojiPanelHeight(panelHeight);
        }
        if (emojiPanelPending) {
            updateEmojiPanelHeight(emotionWidget.getHeight());
            emotionWidget.getTop();
        }
        int sv_height = outerLayout.getHeight();
        int editParentHeight = commentEditParent.getHeight();
        int bottomHeight = bottomFunctionLayout.getHeight() + 1;
        int totalHeight = editParentHeight + bottomHeight;
        if (sv_height < (screenHeight / 3) && sv_height == totalHeight) {
            editExpanded = false;
        } else {
            editExpanded = true;
        }

        // The edit area leaves room below it whenever the keyboard or the emoji panel is open.
        editExpanded = keyboardOpen || emojiPanelOpen;

        // The same height formula as the button path; for example, 1920 - 150 - 132 - 800 - 72 =
        // 766 at density 3.
        if (keyboardOpen || emojiPanelOpen || editExpanded) {
            targetEditHeight = screenHeight - DensityUtils.dip2px(50.0F) - DensityUtils.dip2px(44.0F) - keyboardHeight - statusBarHeight;
        } else {
            targetEditHeight = screenHeight - DensityUtils.dip2px(50.0F) - DensityUtils.dip2px(44.0F) - statusBarHeight;
        }

        if (emojiToggling) {
            emojiToggling = false;
        }
        if (emojiPanelPending) {
            emojiPanelPending = false;
        }

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) commentEditLayout.getLayoutParams();
        paddingLeft = commentEditParent.getPaddingLeft();
        paddingTop = commentEditParent.getPaddingTop();
        paddingRight = commentEditParent.getPaddingRight();
        paddingBottom = commentEditParent.getPaddingBottom();
        ValueAnimator paddingLeftAnimator = ValueAnimator.ofInt(paddingLeft, 0);
        ValueAnimator paddingTopAnimator = ValueAnimator.ofInt(paddingTop, 0);
        ValueAnimator paddingRightAnimator = ValueAnimator.ofInt(paddingRight, 0);
        ValueAnimator paddingBottomAnimator = ValueAnimator.ofInt(paddingBottom, 0);
        paddingTopAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                paddingTop = (Integer) animation.getAnimatedValue();
                commentEditParent.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
        });
        paddingTopAnimator.setDuration(50);
        paddingTopAnimator.start();
        paddingRightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                paddingRight = (Integer) animation.getAnimatedValue();
                commentEditParent.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
        });
        paddingRightAnimator.setDuration(50);
        paddingRightAnimator.start();
        paddingBottomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                paddingBottom = (Integer) animation.getAnimatedValue();
                commentEditParent.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
        });
        paddingBottomAnimator.setDuration(50);
        paddingBottomAnimator.start();
        paddingLeftAnimator.setDuration(50);
        paddingLeftAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                paddingLeft = (Integer) animation.getAnimatedValue();
                commentEditParent.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
        });
        paddingLeftAnimator.start();
        // The starting size is captured only once, with the measured size used when either
        // declared dimension is 0.
        if (editLayoutParams == null) {
            editWidth = layoutParams2.width;
            editHeight = layoutParams2.height;
            if (editWidth == 0 || editHeight == 0) {
                editWidth = commentEditLayout.getWidth();
                editHeight = commentEditLayout.getHeight();
            }
            editLayoutParams = new LinearLayout.LayoutParams(editWidth, editHeight);
        }
        int newEditWidth = ScreenUtils.getScreenWidth();
        ValueAnimator widthAnimator = ValueAnimator.ofInt(editWidth, newEditWidth);
        widthAnimator.setDuration(50);
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                editWidth = (Integer) animation.getAnimatedValue();
                editLayoutParams.width = editWidth;
                editLayoutParams.height = editHeight;
                commentEditLayout.setLayoutParams(editLayoutParams);
            }
        });
        ValueAnimator heightAnimator = ValueAnimator.ofInt(editHeight, targetEditHeight);
        heightAnimator.setDuration(50);
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                editHeight = (Integer) animation.getAnimatedValue();
                editLayoutParams.width = editWidth;
                editLayoutParams.height = editHeight;
                commentEditLayout.setLayoutParams(editLayoutParams);
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(titleAnimator).with(publishAnimator).with(widthAnimator).with(heightAnimator);
        animatorSet.setDuration(50);
        // Type 1 is posted at the start, while fullscreenMode turns on only when the animation
        // ends.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                postFullscreenState(1);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                topTitleLayout.setVisibility(View.VISIBLE);
                int editMaxHeight = commentEditText.getMaxHeight();
                // Raising the max height by half applies again on every entry, whether from here
                // or from the button.
                commentEditText.setMaxHeight((int) (editMaxHeight * 1.5));
                fullscreenPublishLayout.setVisibility(View.GONE);
                fullscreenMode = true;
                if (!TextUtils.isEmpty(commentEditText.getText().toString().trim())) {
                    fullscreenPublishText.setTextColor(Color.parseColor("#09558B"));
                } else if (!TextUtils.isEmpty(pendingImagePath)) {
                    fullscreenPublishText.setTextColor(Color.parseColor("#09558B"));
                } else {
                    fullscreenPublishText.setTextColor(Color.parseColor("#A5A5A5"));
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();
    }

    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * The null check lets hosts call this before the view has been bound.
     */
    public void hideCommentKeyboard() {
        if (commentEditText != null) {
            KeyboardUtils.hideSoftInput(new View[]{commentEditText});
        }
    }

    /**
     * When true, a successful send keeps the dialog and keyboard open; set through
     * setKeepOpenOnSend.
     */
    private boolean keepOpenOnSend = false;

    public void setKeepOpenOnSend(boolean keep) {
        this.keepOpenOnSend = keep;
    }

    /**
     * Told when the photo picker area is tapped, after the keyboard has been hidden.
     */
    public interface OnPhotoPickListener {
        void onPhotoPickClicked();
    }

    /**
     * Told after the attached image and its stored draft are cleared.
     */
    public interface OnImageRemoveListener {
        void onImageRemoved();
    }

    /**
     * Told with the trimmed text whenever the dialog is left without sending.
     */
    public interface OnCommentSaveListener {
        void onCommentSaved(String commentText);
    }

    /**
     * Told once when the fullscreen close button dismisses the dialog.
     */
    public interface OnCloseListener {
        void onClose();
    }
}
