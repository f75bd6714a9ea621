/*
 * Shows a full-width menu, 56 dp tall, with reply and report buttons; type picks which of two
 * layouts is used. Each button click dismisses the popup and then forwards to the
 * ReplyActionListener set through setListener. A touch that ends outside outer_layout also
 * dismisses it.
 */
package com.mivaro.infoa.view.popuwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.infoa.R;

/**
 * 回复、举报菜单弹窗
 */
public class ReplyAndReportPopupWindow extends PopupWindow implements View.OnClickListener
{

    //自定义回调接口
    ReplyActionListener listener;

    private TextView replyButton;
    private TextView reportButton;
    private View contentView;
    private Context context;
    private int type;

    /**
     * context must be assigned before initView and dpToPx run, because both read it.
     */
    public ReplyAndReportPopupWindow(final Context context, int type)
    {
        this.context = context;
        this.type = type;
        initView(type);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Fixed height in px; for example, at density 3 this is 56 × 3 + 0.5 = 168.5, truncated to
        // 168.
        setHeight(dpToPx(56));
        setAnimationStyle(R.style.PopScaleAnimation);
        setFocusable(true);
        // A ColorDrawable with no colour set is transparent, so only the inflated layout shows.
        setBackgroundDrawable(new ColorDrawable());

        contentView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                int top = contentView.findViewById(R.id.outer_layout).getTop();
                int bottom = contentView.findViewById(R.id.outer_layout).getBottom();
                int left = contentView.findViewById(R.id.outer_layout).getLeft();
                int right = contentView.findViewById(R.id.outer_layout).getRight();
                int y = (int) event.getY();
                int x = (int) event.getX();
                // Dismisses on ACTION_UP rather than ACTION_DOWN, so an outside tap closes the
                // menu when the finger lifts; every touch is consumed either way.
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    if (y < top || y > bottom || x < left || x > right)
                    {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    //dp转px
    public int dpToPx(double dp)
    {
        // 获取屏幕像素密度
        double density = context.getResources().getDisplayMetrics().density;
        // 加0.5是为了四舍五入
        // 转化为int类型，舍弃小数部分
        return (int) (dp * density + 0.5);
    }

    private void initView(int type)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        // type 1 selects the up layout and any other value the default one; both layouts must
        // contain btn_reply and btn_report.
        if (type == 1)
        {
            contentView = inflater.inflate(R.layout.reply_report_popup_up_view, null);
        }
        else
        {
            contentView = inflater.inflate(R.layout.reply_report_popup_view, null);
        }
        replyButton = (TextView) contentView.findViewById(R.id.btn_reply);
        reportButton = (TextView) contentView.findViewById(R.id.btn_report);
        reportButton.setOnClickListener(this);
        replyButton.setOnClickListener(this);
    }

    /**
     * Can be called any time after construction, because initView has already looked up
     * reportButton.
     */
    public void setReportText(String text)
    {
        reportButton.setText(text);
    }

    //popupwindow内部点击事件监听:
    @Override
    public void onClick(View v)
    {
        //默认点击以后关闭popupwindow
        dismiss();
        // With no listener set, a click still dismisses the popup but does nothing else.
        if (v.getId() == R.id.btn_reply)
        {
            if (listener != null)
            {
                listener.onReply();
            }
        }
        else if (v.getId() == R.id.btn_report)
        {
            if (listener != null)
            {
                listener.onReport();
            }
        }
    }

    //回调监听的方法
    public interface ReplyActionListener
    {
        void onReply();

        void onReport();
    }

    //设置回调监听
    public void setListener(ReplyActionListener listener)
    {
        this.listener = listener;
    }
}
