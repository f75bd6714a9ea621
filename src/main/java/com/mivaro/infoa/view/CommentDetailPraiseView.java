/*
 * A tappable praise control, with an icon and a count. A click on the whole view is checked for
 * network, then login, then a one-second debounce. A first accepted click marks the view praised
 * and forwards it to praiseAction, and later clicks only show an already-praised toast.
 * setIsLikeIcon switches the icon and count colour independently of the praised flag.
 */
package com.mivaro.infoa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.listener.PraiseClickListener;
import com.mivaro.infoa.utils.LoginChecker;
import com.pp.sports.utils.NetworkUtils;
import com.mivaro.sports.modulepublic.utils.ToastUtils;

/**
 * Description: 评论点赞
 */

public class CommentDetailPraiseView extends LinearLayout implements View.OnClickListener {
    public ImageView praiseIcon;
    public TextView praiseTotal;
    public TextView praiseUp;
    private PraiseClickListener praiseAction;

    private Context context;
    private long lastClickTime = 0;
    /**
     * Set to true before the callback runs, so later taps are refused locally; setPraiseStatus
     * overwrites it from outside.
     */
    private boolean praised;
    private int targetId;

    public CommentDetailPraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CommentDetailPraiseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void setPraiseStatus(boolean status) {
        praised = status;
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_comments_detail_praise, this, true);
        praiseIcon = (ImageView) findViewById(R.id.remark_praise_iv);
        praiseTotal = (TextView) findViewById(R.id.remark_praise_total_tv);
        praiseUp = (TextView) findViewById(R.id.remark_praise_up_tv);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showToast("网络异常,请检查网络设置");
            return;
        }
        // The praise path continues only when ensureLogin returns true.
        if (LoginChecker.ensureLogin(context, 718, "请您登录后再删除", "取消", "登录")) {
            long nowClickTime = System.currentTimeMillis();
            // Taps within 1000 ms of the last accepted tap are dropped without updating
            // lastClickTime; e.g. accepted at t, a tap at t+800 is ignored and one at t+1200 is
            // accepted.
            if (nowClickTime - lastClickTime > 1000L) {
                lastClickTime = nowClickTime;
            } else {
                return;
            }
            if (!praised) {
                praised = true;
                praiseAction.onPraiseClick(this, targetId, null, false);
            } else {
                ToastUtils.showToast(getResources().getString(R.string.circle_cmnt_remark_praise_already));
            }
        }
    }

    public void setIsLikeIcon(boolean isLike) {
        if (isLike) {
            praiseIcon.setImageResource(R.mipmap.ic_praise_on);
            praiseTotal.setTextColor(context.getResources().getColor(R.color.circle_color_red_tag));
        } else {
            praiseIcon.setImageResource(R.drawable.img_comments_praise_new2);
            praiseTotal.setTextColor(context.getResources().getColor(R.color.circle_common_a0));
        }
    }
}
