/*
 * Renders one reply inside a comment's nested reply preview as a single styled line: a tappable
 * nickname, an optional author badge, a grey body and an image marker. The adapter selects it for
 * positions 0 to 2, leaving position 3 to the more-replies row. A custom touch listener on the
 * text view routes taps to the nickname's ClickableSpan. Each bind records an exposure for the
 * reply under the post id and page name given to the constructor.
 */
package com.mivaro.infoa.logic.adapter.itemdelegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pp.sports.utils.LogUtils;
import com.mivaro.infoa.ActivityLauncher;
import com.mivaro.infoa.R;
import com.mivaro.infoa.view.CenteredImageSpan;
import com.mivaro.infoa.view.stat.MatchInfoHolder;
import com.mivaro.sports.modulepublic.bean.CommentEntity;
import com.mivaro.sports.modulepublic.utils.CommentTextFormatter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CommentReplyDelegate implements ItemViewDelegate<CommentEntity> {
    private Context context;
    private String pageName;
    List<CommentEntity> comments;
    private String postId;
    private CommentEntity replyTarget;

    public CommentReplyDelegate(Context context, String pageName, List<CommentEntity> list, String postid) {
        this.context = context;
        this.pageName = pageName;
        this.comments = list;
        this.postId = postid;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_childcommen_item;
    }

    @Override
    public boolean isForViewType(CommentEntity item, int position) {
        return isReplyPreview(item, position);
    }

    public boolean isReplyPreview(CommentEntity item, int position) {
        // For a non-null item the instanceof test holds, so the position alone decides: 0, 1 and 2
        // use this delegate.
        return item instanceof CommentEntity && position < 3;
    }

    @Override
    public void convert(ViewHolder holder, CommentEntity item, int position) {
        bindReply(holder, item, position);
    }

    public void bindReply(ViewHolder holder, final CommentEntity comment, int position) {
        final TextView childContent = (TextView) holder.getView(R.id.child_content);
        replyTarget = (CommentEntity) childContent.getTag();
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(nicknameSpan(comment.userNickName, comment));
        LogUtils.debug("aaaaaaaaaaaaa", "authId:" + comment.authId + ",userId:" + comment.userId);
        // The author badge appears only when authId is non-empty and equals the reply's userId.
        if (!TextUtils.isEmpty(comment.authId) && comment.authId.equals(comment.userId)) {
            span.append(authorIconSpan(R.drawable.author_icon));
        }
        span.append(": ");
        if (!TextUtils.isEmpty(comment.commContent)) {
            // Passes 1.4 times the view's text size, truncated to int, to the formatter; a 14 px
            // size gives 19. The formatted body is then greyed as a whole.
            span.append(toGreyText(CommentTextFormatter.format(context, (int) (((TextView) holder.getView(R.id.child_content)).getTextSize() * 1.4), comment.commContent), position));
        }
        if (comment.commImgList != null && comment.commImgList.size() > 0) {
            // The image marker is appended whenever the reply has images, whether or not it also
            // has text.
            span.append("[图片]");
        }
        childContent.setText(span);
        // 手动把点击分发给文字中的ClickableSpan
        childContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                CharSequence content = ((TextView) view).getText();
                // Wraps the current text so getSpans can be queried whatever CharSequence type the
                // view holds.
                Spannable spanner = Spannable.Factory.getInstance().newSpannable(content);
                TextView widget = (TextView) view;
                int action = event.getAction();

                // DOWN and UP are both consumed when they land on a span, so the row does not also
                // handle them; the span itself fires only on UP.
                if (action == MotionEvent.ACTION_UP ||
                        action == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    // Converts the touch point into text-layout coordinates by removing padding
                    // and adding scroll, then maps it to a line and a character offset.
                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();

                    x += widget.getScrollX();
                    y += widget.getScrollY();

                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);

                    ClickableSpan[] link = spanner.getSpans(off, off, ClickableSpan.class);

                    if (link.length != 0) {
                        if (action == MotionEvent.ACTION_UP) {
                            link[0].onClick(widget);
                        }
                        return true;
                    }
                }
                // Touches that miss every span, and all other actions such as MOVE, are left
                // unconsumed for normal handling.
                return false;
            }
        });
        // Runs on every bind, so a recycled row that scrolls back into view records the exposure
        // again.
        MatchInfoHolder.recordExposure(postId, pageName, comment.commId, context);
    }


    /**
     * 把回复的文字变成灰色
     */
    public SpannableString toGreyText(SpannableStringBuilder span, int position) {
        SpannableString ss;
        // 如果为空，就返回一个空的SpannableString，不处理
        if (TextUtils.isEmpty(span)) {
            ss = new SpannableString("");
            return ss;
        }
        // 否则，整段文字设为灰色
        ss = new SpannableString(span);
        // Copying the builder into a SpannableString keeps its existing spans, and the colour span
        // laid over its full length greys all of them.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#606060")), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Makes the whole nickname one ClickableSpan that opens the personal centre with the
     * commenter's userId under "username". The draw state removes the underline and sets a fixed
     * colour.
     */
    public SpannableString nicknameSpan(final String nickName, final CommentEntity comment) {
        // 当昵称为空或没有昵称的时候，换成默认的昵称
        String userNickName = TextUtils.isEmpty(nickName) ? context.getResources().getString(R.string.default_nickname) : nickName;
        SpannableString nickSpannable = new SpannableString(userNickName);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(-14671840);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                String targetId = comment.userId;
                Intent intent = ActivityLauncher.getPersonalCenterIntent(context);
                intent.putExtra("username", targetId);
                context.startActivity(intent);
            }
        };
        nickSpannable.setSpan(clickableSpan, 0, nickSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return nickSpannable;
    }

    /**
     * 作者图标
     */
    public SpannableString authorIconSpan(int drawable) {
        CenteredImageSpan iconSpan = new CenteredImageSpan(context, drawable);
        SpannableString authorIconSpan = new SpannableString("  ");
        // The string has two spaces but the image covers only the first, so the second stays as a
        // gap before the colon.
        authorIconSpan.setSpan(iconSpan, 0, 1, 1);
        return authorIconSpan;
    }
}
