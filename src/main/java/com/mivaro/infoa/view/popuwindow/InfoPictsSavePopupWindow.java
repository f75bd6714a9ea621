/*
 * Shows a full-screen dimmed popup that asks whether to save pictures, with a download button and
 * an exit button. The constructor inflates the layout and wires both buttons to this class's
 * onClick. It also adds a touch listener that closes the popup when a touch ends above the inner
 * panel. Exit only dismisses. Download dismisses and then forwards the click to the listener set
 * through setOnDownloadClickListener, which is read only at click time.
 */
package com.mivaro.infoa.view.popuwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.infoa.R;

/**
 * 询问是否要下载图片
 *
 */
public class InfoPictsSavePopupWindow extends PopupWindow implements View.OnClickListener {

    private View contentView;
    private Context context;
    private TextView downloadButton;
    private TextView exitButton;
    private View.OnClickListener downloadClickListener;


    public InfoPictsSavePopupWindow(Context context) {
        this.context = context;

        contentView = LayoutInflater.from(this.context).inflate(R.layout.info_view_download, null);
        initViews(contentView);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setAnimationStyle(R.style.PopScaleAnimation);
        this.setFocusable(true);
        // 0xb0000000 is black with alpha 0xb0 (176 of 255), so the screen behind the popup shows
        // through darkened.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Release points above the panel's top edge close the popup, so a panel top of 600
                // and a release at y 300 dismisses it, while a release at 700 does not.
                int height = contentView.findViewById(R.id.outer_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every event, including ACTION_DOWN, so the later
                // ACTION_UP is still delivered to this listener.
                return true;
            }
        });
    }

    private void initViews(View view) {
        downloadButton = (TextView) view.findViewById(R.id.down_load_dialog);
        exitButton = (TextView) view.findViewById(R.id.down_load_exit_dialog);
        exitButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.down_load_exit_dialog) {
            dismiss();
        } else if (view.getId() == R.id.down_load_dialog) {
            // The popup is dismissed before the callback runs, so the callback sees it already
            // closed; with no listener set, the button acts like exit.
            dismiss();
            if (downloadClickListener != null) {
                downloadClickListener.onClick(view);
            }
        }
    }

    public void setOnDownloadClickListener(View.OnClickListener onDownloadClickListener) {
        this.downloadClickListener = onDownloadClickListener;
    }
}
