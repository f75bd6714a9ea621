/*
 * Renders the action bar under a video: title, publish time, play count, program people, praise
 * and comment counts, and favorite, praise, comment and share buttons. Taps are forwarded to the
 * InfoPageCallback given to setOnChildClickListener, and nothing happens until it is set. The
 * praise and favorite on/off state lives in Integer tags on their ImageViews (STATE_ON or
 * STATE_OFF, starting at DEFAULT_TYPE), and a tap only reports the opposite state to the callback.
 * The icon and count change when the host later calls setPrasieIcon, setPraiseStatus,
 * updatePraiseCount, setCollectionIcon or playCollectAnimation. praiseCount and commentCount keep
 * the numbers behind the formatted texts.
 */
package com.mivaro.infoa.info_detail.InfoCustomView;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pp.sports.utils.ClickUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.callback.InfoPageCallback;
import com.mivaro.infoa.info_utils.InfoCommonUtil;

public class InfoVideoContentView extends LinearLayout implements View.OnClickListener {
    public static final int STATE_ON = 1;
    public static final int STATE_OFF = 2;
    public static final int SHARE_TYPE = 1;
    /**
     * DEFAULT_TYPE has the same value as STATE_OFF, so an untouched button behaves as off and its
     * first tap requests STATE_ON.
     */
    public static final int DEFAULT_TYPE = 2;//默认
    private TextView titleView;
    private TextView timeView;
    private ImageView shareView;
    private ImageView favoriteView;
    private TextView praiseCountView;
    private ImageView praiseView;
    private ImageView commentView;
    private TextView commentCountView;
    private Context context;
    private InfoPageCallback callback;
    /**
     * Last value given to setTvCommentCount; it is passed to the callback when the comment icon or
     * count is tapped.
     */
    private int commentCount;
    private TextView playCountView;
    private TextView singleInfoView;
    private TextView programPeopleView;
    /**
     * Plain number behind the praise text. setPraiseStatus and updatePraiseCount move it by one
     * and redraw the text from it.
     */
    private int praiseCount;

    public InfoVideoContentView(Context context) {
        this(context, null);
    }

    public InfoVideoContentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoVideoContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.info_video_content_view, this);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        titleView = (TextView) findViewById(R.id.tv_title);
        timeView = (TextView) findViewById(R.id.tv_time);
        shareView = (ImageView) findViewById(R.id.iv_share);
        favoriteView = (ImageView) findViewById(R.id.iv_favorite);
        // Tags are seeded so the click handlers and the status getters find an Integer from the
        // start.
        favoriteView.setTag(DEFAULT_TYPE);
        praiseCountView = (TextView) findViewById(R.id.tv_prise_count);
        praiseView = (ImageView) findViewById(R.id.iv_prise);
        praiseView.setTag(DEFAULT_TYPE);
        commentView = (ImageView) findViewById(R.id.iv_comment);
        commentCountView = (TextView) findViewById(R.id.tv_comment_count);
        playCountView = (TextView) findViewById(R.id.tv_play_count);
        singleInfoView = (TextView) findViewById(R.id.tv_single_info);
        programPeopleView = (TextView) findViewById(R.id.tv_program_people);
        singleInfoView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        commentView.setOnClickListener(this);
        praiseView.setOnClickListener(this);
        favoriteView.setOnClickListener(this);
        commentCountView.setOnClickListener(this);
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public void setVideoCreateTime(String publishTime) {
        // Only null is skipped; an empty string still clears the time text.
        if(publishTime != null){
            timeView.setText(publishTime);
        }
    }

    public void setTvProgramPeople(String content) {
        // Empty or null content hides the line, so a previous value does not stay visible.
        if(!TextUtils.isEmpty(content)){
            programPeopleView.setText(content);
            programPeopleView.setVisibility(View.VISIBLE);
        }else{
            programPeopleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch needs the callback, so without one all taps are ignored, including share
        // and intro.
        if (callback != null) {
            if (v.getId() == R.id.iv_share) {
                callback.showContent();
            } else if (v.getId() == R.id.iv_favorite) {
                // Favorite, praise and comment taps are dropped when ClickUtils reports a fast
                // repeat; share and intro taps have no such guard.
                if (!ClickUtils.isFastClick()) {
                    Object tag = favoriteView.getTag();
                    int type = DEFAULT_TYPE;
                    // A missing or non-Integer tag falls back to DEFAULT_TYPE. Example: tag 1
                    // (STATE_ON) yields onTabSelected(2); tag 2 yields onTabSelected(1).
                    if (tag != null && tag instanceof Integer) {
                        type = (int) tag;
                    }
                    //和当前状态取反
                    if (type == STATE_ON) {
                        type = STATE_OFF;
                    } else {
                        type = STATE_ON;
                    }
                    callback.onTabSelected(type);
                }
            } else if (v.getId() == R.id.iv_prise) {
                if (!ClickUtils.isFastClick()) {
                    Object tag = praiseView.getTag();
                    int type = DEFAULT_TYPE;
                    if (tag != null && tag instanceof Integer) {
                        type = (int) tag;
                    }
                    if (type == STATE_ON) {
                        type = STATE_OFF;
                    } else {
                        type = STATE_ON;
                    }
                    // The praise ImageView is passed along with the requested state.
                    callback.onLabelAction(type, praiseView);
                }
            } else if (v.getId() == R.id.iv_comment || v.getId() == R.id.tv_comment_count) {
                if (!ClickUtils.isFastClick()) {
                    // Sends the stored comment count, which is 0 or less while the write-comment
                    // placeholder is showing.
                    callback.onTabChanged(commentCount);
                }
            } else if (v.getId() == R.id.tv_single_info) {
                callback.hideLoading();
            }

        }

    }

    public void setTvCommentCount(int count) {
        commentCount = count;
        // Zero or negative counts show the write-comment icon and placeholder text. Positive
        // counts switch to the comment icon and show the formatted count followed by 热评.
        if (count <= 0) {
            commentView.setImageResource(R.drawable.info_write_comment);
            commentCountView.setText("写评论...");
        }else{
            String result = InfoCommonUtil.formatLikeCount(count, "");
            commentView.setImageResource(R.drawable.info_comment_icon);
            commentView.setVisibility(View.VISIBLE);
            commentCountView.setText(result + "热评");
        }
    }

    public void setTvPraiseCount(int count) {
        // A negative count is not stored, so praiseCount keeps its earlier value, while the text
        // is still formatted from the argument with the 赞 suffix.
        if(count > -1){
            praiseCount = count;
        }
        String result = InfoCommonUtil.formatLikeCount(count, "赞");
        praiseCountView.setText(result);
    }

    public void setPlayNum(long num) {
        if(num <= 0L){
            playCountView.setText("");
        }else{
            playCountView.setText(InfoCommonUtil.formatCountWithWan(num) + "次播放");
        }
    }

    public void setPlayTimeVisiable(int visibility){
        playCountView.setVisibility(visibility);
    }

    /**
     * 更新视频点赞数量
     *
     * @param status 点赞状态
     */
    public void updatePraiseCount(int status) {
        // The icon and tag are updated before the count. The count moves by one only for STATE_OFF
        // or STATE_ON; any other status just redraws the current number.
        setPrasieIcon(status);
        // Works from the stored count, since the shown text from setTvPraiseCount carries a unit.
        if (status == STATE_OFF) {
            praiseCount--;
        } else if (status == STATE_ON) {
            praiseCount++;
        }
        setTvPraiseCount(praiseCount);
    }

    public int getCollectionStatus() {
        // A null tag reads as DEFAULT_TYPE, which is the same value as STATE_OFF.
        return (favoriteView.getTag() == null) ? DEFAULT_TYPE : (int) favoriteView.getTag();
    }

    public void setCollectionIcon(int status) {
        // The tag is stored even for values other than STATE_ON and STATE_OFF, in which case the
        // icon stays as it was.
        favoriteView.setTag(status);
        if (status == STATE_OFF) {
            favoriteView.setImageResource(R.drawable.info_comment_icollect_icon);
        } else if (status == STATE_ON) {
            favoriteView.setImageResource(R.drawable.info_pic_icollected_icon);
        }
    }

    public int getPraiseStatus() {
        return (praiseView.getTag() == null) ? DEFAULT_TYPE : (int) praiseView.getTag();
    }

    public void setPrasieIcon(int status) {
        praiseView.setTag(status);
        // Only STATE_ON shows the praised icon and highlight color. Any other status, including
        // DEFAULT_TYPE, shows the unpraised look.
        if (status == STATE_ON) {
            praiseView.setImageResource(R.drawable.info_video_status_prised);
            praiseCountView.setTextColor(getResources().getColor(R.color.color_FD4440));
        } else {
            praiseView.setImageResource(R.drawable.info_video_status_prise_new);
            praiseCountView.setTextColor(getResources().getColor(R.color.circle_common_20));
        }
    }

    public void setIntroViewVisibility(int visiable){
        if(singleInfoView != null){
            singleInfoView.setVisibility(visiable);
        }
    }

    public void setPraiseStatus(int status) {
        praiseView.setTag(status);
        if (status == STATE_OFF) {
            praiseView.setImageResource(R.drawable.info_video_status_prise_new);
            praiseCountView.setTextColor(getResources().getColor(R.color.circle_common_20));
            // After an un-praise the count is clamped at zero. Example: praiseCount 0 with
            // STATE_OFF becomes -1 and is reset to 0 before the text is redrawn.
            praiseCount--;
            if (praiseCount < 0) {
                praiseCount = 0;
            }
        } else if (status == STATE_ON) {
            praiseView.setImageResource(R.drawable.info_video_status_prised);
            praiseCountView.setTextColor(getResources().getColor(R.color.color_FD4440));
            praiseCount++;
        }
        setTvPraiseCount(praiseCount);
    }

    /**
     * The favorite icon shrinks to 20% over 200 ms, then grows back over another 200 ms. The new
     * icon is set when the grow step starts, so the swap happens while the button is at its
     * smallest.
     */
    public void playCollectAnimation(final int status) {
        PropertyValuesHolder pvScaleXout = PropertyValuesHolder.ofFloat("scaleX", 1, 0.2f);
        PropertyValuesHolder pvScaleYout = PropertyValuesHolder.ofFloat("scaleY", 1, 0.2f);

        PropertyValuesHolder pvScaleXin = PropertyValuesHolder.ofFloat("scaleX", 0.2f, 1);
        PropertyValuesHolder pvScaleYin = PropertyValuesHolder.ofFloat("scaleY", 0.2f, 1);

        final ObjectAnimator scaleOut = ObjectAnimator.ofPropertyValuesHolder(favoriteView,
                pvScaleXout, pvScaleYout);
        final ObjectAnimator scaleIn = ObjectAnimator.ofPropertyValuesHolder(favoriteView,
                pvScaleXin, pvScaleYin);
        scaleOut.setDuration(200);
        scaleIn.setDuration(200);
        scaleOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Starting the grow step from the end callback makes the two steps run one after
                // the other rather than together.
                scaleIn.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        scaleIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                setCollectionIcon(status);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        scaleOut.start();
    }

    public void setOnChildClickListener(InfoPageCallback callback) {
        this.callback = callback;
    }
}
