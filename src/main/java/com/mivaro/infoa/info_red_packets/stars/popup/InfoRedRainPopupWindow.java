/*
 * Shows a full-screen red-packet result popup in one of three states. A caller first prepares the
 * texts with showReceived or showCashResult, which only build spannable strings and fill the
 * amount views. The caller then calls setStatus, which sets visibility, colours and the button
 * label, and copies the prepared spannables into the description and footer views. If setStatus
 * runs first, those texts are not applied. The close image and the action button both dismiss the
 * window and then report the current status to the RedRainListener; the link inside the received
 * text reports through onSpanClick.
 */
package com.mivaro.infoa.info_red_packets.stars.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.sports.modulepublic.utils.FontProvider;

import java.math.BigDecimal;

public class InfoRedRainPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * setStatus matches these values as literal case labels, since a non-final field cannot be
     * one. Changing a value here means changing the matching case as well.
     */
    public static int STATUS_SNATCHED_OUT = 1;//已抢光
    public static int STATUS_RECEIVED = 2;//已领取
    public static int STATUS_SHAREABLE = 3;//可分享

    private TextView titleView;
    private TextView descView;
    private Button actionButton;
    private TextView footerView;
    private ImageView closeView;
    private TextView amountView;
    private TextView unitView;
    private TextView tipView;

    private SpannableString viewRecordText;
    private SpannableString inAccountText;
    private SpannableString friendsText;

    private RelativeLayout rootLayout;

    private float widthRatio = 0.746875f;

    /**
     * Last value passed to setStatus; onClick passes it to the listener and the span's click
     * handler tests it.
     */
    private int status;

    /**
     * May stay null, in which case both clicks only dismiss the window.
     */
    private RedRainListener listener;
    private Context context;

    public InfoRedRainPopupWindow(Context context) {
        super();
        this.context = context;
        initViews(context);
    }

    /**
     * Inflates the layout without a parent and keeps every child view used later. MATCH_PARENT
     * width and height make the popup fill the area it is shown in.
     */
    private void initViews(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.red_enveloped_rain_layout, null);
        setContentView(contentView);
        titleView = (TextView) contentView.findViewById(R.id.red_tv1);
        descView = (TextView) contentView.findViewById(R.id.red_tv2);
        actionButton = (Button) contentView.findViewById(R.id.red_button);
        footerView = (TextView) contentView.findViewById(R.id.red_tv3);
        closeView = (ImageView) contentView.findViewById(R.id.img_cancel);
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.rl_red);
        amountView = (TextView) contentView.findViewById(R.id.red_tv1_mid);
        unitView = (TextView) contentView.findViewById(R.id.red_tv1_right);
        tipView = (TextView) contentView.findViewById(R.id.red_tv4);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        closeView.setOnClickListener(this);
        actionButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_cancel || id == R.id.red_button) {
            // The window is dismissed before the listener runs, so anything the listener opens
            // appears after this popup is gone.
            this.dismiss();
            if (id == R.id.red_button && listener != null) {
                listener.onButtonClick(v, status);
            }
            if (id == R.id.img_cancel && listener != null) {
                listener.onCancel(status);
            }
        }
    }

    public void showReceived(String amount) {
        titleView.setText("您今日已获得过");
        amountView.setVisibility(View.VISIBLE);
        amountView.setTypeface(FontProvider.getInstance().getTypeface(context));
        amountView.setText(amount);
        amountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        unitView.setVisibility(View.VISIBLE);
        // The clickable span covers indices 9 to 11 of this 11-character text, that is its last
        // two characters. If the wording changes, these offsets must change with it.
        viewRecordText = new SpannableString("您可以在我的红包中查看");
        viewRecordText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A transparent highlight stops the tapped span from flashing a background colour.
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
                // The tap is forwarded only while the popup is in the received state.
                if (status == STATUS_RECEIVED && listener != null) {
                    listener.onSpanClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#EC3939"));
            }
        }, 9, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void showCashResult(String totalAmount, String currentAmount) {
        // Both strings must parse as BigDecimal, or the constructor throws NumberFormatException.
        // The remainder is total minus current, converted through float. Example: "10" and "4"
        // give 6.0, printed as "6.0" and trimmed to "6"; "10.5" and "4" give "6.5", left
        // unchanged.
        BigDecimal bigDecimal = new BigDecimal(totalAmount);
        BigDecimal bigDecimal1 = new BigDecimal(currentAmount);
        String remainAmount = String.valueOf(bigDecimal.subtract(bigDecimal1).floatValue());
        // strip a trailing ".0" from whole amounts
        remainAmount = !TextUtils.isEmpty(remainAmount) && remainAmount.endsWith(".0") ? remainAmount.substring(0, remainAmount.indexOf(".")) : remainAmount;
        titleView.setText("现金： ");
        amountView.setVisibility(View.VISIBLE);
        amountView.setTypeface(FontProvider.getInstance().getTypeface(context));
        // The large number shows the total; how it splits between the account and the friends goes
        // into the texts built below.
        amountView.setText(totalAmount);
        amountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        unitView.setVisibility(View.VISIBLE);
        inAccountText = new SpannableString("其中" + currentAmount + "元已放入您的账户");
        // The span starts after the two leading characters and ends at currentAmount.length() + 3,
        // so it colours the amount plus the one character after it. For "5.5" it covers offsets 2
        // to 6.
        inAccountText.setSpan(new ForegroundColorSpan(Color.parseColor("#EC3939")), 2, currentAmount.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only stored here; setStatus(3) places it in the footer.
        friendsText = new SpannableString("剩余" + remainAmount + "元可发给您的亲友");
    }

    /**
     * Any value other than 1, 2 or 3 is stored but changes no view.
     */
    public void setStatus(int status) {
        this.status = status;
        switch (status) {
            case 1://已抢光
                tipView.setVisibility(View.GONE);
                footerView.setVisibility(View.GONE);
                amountView.setVisibility(View.GONE);
                unitView.setVisibility(View.GONE);
                titleView.setText("抱歉，红包被抢光了");
                titleView.setTextColor(context.getResources().getColor(R.color.common_20));
                descView.setText("没事，明天还有机会");
                descView.setTextColor(context.getResources().getColor(R.color.common_90));
                actionButton.setText("朕知道了");
                break;
            case 2://已领取
                tipView.setVisibility(View.VISIBLE);
                titleView.setTextColor(context.getResources().getColor(R.color.common_90));
                // Applied only if showReceived ran earlier; otherwise the description keeps
                // whatever text it had.
                if (!TextUtils.isEmpty(viewRecordText)) {
                    descView.setText(viewRecordText);
                }
                descView.setHighlightColor(Color.TRANSPARENT);
                // LinkMovementMethod is what lets the ClickableSpan inside viewRecordText receive
                // taps.
                descView.setMovementMethod(LinkMovementMethod.getInstance());
                footerView.setVisibility(View.GONE);
                actionButton.setText("朕知道了");
                break;
            case 3://可分享
                tipView.setVisibility(View.VISIBLE);
                titleView.setTextColor(context.getResources().getColor(R.color.common_20));
                if (!TextUtils.isEmpty(inAccountText)) {
                    descView.setText(inAccountText);
                }
                descView.setTextColor(context.getResources().getColor(R.color.common_60));
                footerView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(friendsText)) {
                    footerView.setText(friendsText);
                }
                actionButton.setText("给亲友发红包");
                break;
        }
    }

    public void setListener(RedRainListener listener) {
        this.listener = listener;
    }

    /**
     * onButtonClick and onCancel receive the status current when the window was dismissed;
     * onSpanClick receives the tapped view.
     */
    public interface RedRainListener {
        void onButtonClick(View view, int status);

        void onSpanClick(View view);

        void onCancel(int status);
    }
}
