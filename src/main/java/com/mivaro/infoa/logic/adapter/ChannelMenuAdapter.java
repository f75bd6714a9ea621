/*
 * Renders a list of channel menu entries, each showing its name with a checked or unchecked style,
 * and passes taps on an entry to one registered listener as the tapped position. The styling reads
 * isChecked only at bind time, so a change to that flag shows only after the row is bound again.
 */
package com.mivaro.infoa.logic.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.adapter.BaseCommonAdapter;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.AllExtremeChannelEntity;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * <p>
 * 频道菜单
 */
public class ChannelMenuAdapter extends BaseCommonAdapter<AllExtremeChannelEntity> {

    private Context context;
    /**
     * May stay null; taps made before a listener is set are silently ignored by the click handler
     * below.
     */
    private OnMenuClickListener menuClickListener;

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        menuClickListener = listener;

    }

    public ChannelMenuAdapter(Context ctx, int layoutId, List<AllExtremeChannelEntity> datas) {
        super(ctx, layoutId, datas);
        this.context = ctx;
    }

    @Override
    protected void convert(ViewHolder holder, AllExtremeChannelEntity item, final int position) {
        bindMenu(holder, item, position);
    }

    /**
     * The click handler captures the position given at this bind, so a tap reports the index the
     * row had when it was last bound.
     */
    protected void bindMenu(ViewHolder holder, AllExtremeChannelEntity menuInfo, final int position) {
        LinearLayout llMenu = holder.getView(R.id.ll_menu);
        TextView menuTitleTv = holder.getView(R.id.tv_menu_title);
        // A null or empty name still sets an empty text, so a recycled row never keeps the
        // previous entry's title.
        if (!TextUtils.isEmpty(menuInfo.systematicName)) {
            menuTitleTv.setText(menuInfo.systematicName);
        } else {
            menuTitleTv.setText("");
        }
        llMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuClickListener != null) {
                    menuClickListener.onMenuClick(position);
                }
            }
        });

        // Both branches set text colour, indicator visibility and background, so every recycled
        // row is fully restyled; INVISIBLE keeps the indicator's space, so checked and unchecked
        // rows keep the same layout.
        if (menuInfo.isChecked) {
            menuTitleTv.setTextColor(ContextCompat.getColor(context, R.color.circle_red));
            holder.getView(R.id.view_checked).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_menu).setBackgroundColor(ContextCompat.getColor(context, R.color
                    .circle_white));
        } else {
            menuTitleTv.setTextColor(ContextCompat.getColor(context, R.color.circle_color_4a));
            holder.getView(R.id.view_checked).setVisibility(View.INVISIBLE);
            holder.getView(R.id.ll_menu).setBackgroundColor(ContextCompat.getColor(context, R.color
                    .circle_common_f2));
        }
    }

    public interface OnMenuClickListener {
        void onMenuClick(int position);
    }
}
