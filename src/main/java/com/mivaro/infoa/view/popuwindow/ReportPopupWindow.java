/*
 * Shows a full-screen dimmed popup where the user picks one of five report reasons in a radio
 * group and submits it. The constructor preselects the first button and the first reason. The
 * radio listener maps each checked button id to an index into reasons. Submitting always dismisses
 * the popup; offline it shows a network toast, otherwise it passes the chosen reason string to
 * reportListener. A touch released above the inner panel also dismisses it.
 */
package com.mivaro.infoa.view.popuwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.pp.sports.utils.NetworkUtils;
import com.mivaro.infoa.R;
import com.mivaro.sports.modulepublic.utils.ToastUtils;

public class ReportPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * The field is public, so it can be set directly or through setReportListener. While it is
     * null, a submit only dismisses the popup.
     */
    public ReportSubmitListener reportListener;
    private Button submitButton;
    private RadioGroup radioGroup;
    private Context context;
    private View contentView;
    /**
     * The order must match report_1 through report_5, because the checked button's position picks
     * reasons[index].
     */
    private String[] reasons = new String[]{"低俗色情", "广告", "标题党", "有错别字", "其他"};
    private String selectedReason;

    public ReportPopupWindow(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.report_popup_view, null);
        // This matches the check of report_1 in initViews, so the stored reason agrees with the
        // shown selection before any change.
        selectedReason = reasons[0];
        initViews(contentView);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.PopScaleAnimation);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int height = contentView.findViewById(R.id.outer_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    private void initViews(View view) {
        submitButton = (Button) view.findViewById(R.id.accuse_item_submit);
        radioGroup = (RadioGroup) view.findViewById(R.id.report_radio_group);
        // The change listener is attached only after this call, so this initial check does not run
        // it, and selectedReason keeps its constructor value.
        radioGroup.check(R.id.report_1);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                // Any id not matched, such as -1 after the group is cleared, falls back to index
                // 0, the first reason.
                int index = 0;
                if (checkedId == R.id.report_1) {
                    index = 0;
                } else if (checkedId == R.id.report_2) {
                    index = 1;
                } else if (checkedId == R.id.report_3) {
                    index = 2;
                } else if (checkedId == R.id.report_4) {
                    index = 3;
                } else if (checkedId == R.id.report_5) {
                    index = 4;
                }
                selectedReason = reasons[index];
            }
        });
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.accuse_item_submit) {

            // An empty reason shows a toast and leaves the popup open so the user can choose
            // again.
            if (TextUtils.isEmpty(selectedReason)) {
                ToastUtils.showToast("未选择举报内容请重新举报...");
                return;
            }
            // When offline the popup is closed and the toast shown, and the listener is not
            // called, so nothing is submitted.
            if (!NetworkUtils.isNetworkAvailable()) {
                dismiss();
                ToastUtils.showToast(context.getResources().getString(R.string.network_unconnect));
                return;
            } else {
                // The popup is dismissed before the callback, so the listener runs with it already
                // closed.
                dismiss();
                if (reportListener != null) {
                    reportListener.onReportSubmit(selectedReason);
                }
            }
        }
    }

    public void setReportListener(ReportSubmitListener onDownloadClickListener) {
        this.reportListener = onDownloadClickListener;
    }

    public interface ReportSubmitListener {
        void onReportSubmit(String reason);
    }
}
