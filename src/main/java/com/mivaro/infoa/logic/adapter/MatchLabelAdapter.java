/*
 * Binds each MatchLabelEntity as a menu row showing the match name, styled by isChecked. Checked
 * rows get circle_red bold text, a visible view_checked marker and a circle_white background;
 * others get circle_color_4a normal text, an invisible marker and a circle_common_f2 background.
 * Taps pass the row position to MatchMenuListener, and the adapter itself never changes isChecked,
 * so the highlight moves only when the entities are changed and the list is rebound.
 */
package com.mivaro.infoa.logic.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.adapter.BaseCommonAdapter;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.MatchLabelEntity;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * @description: 根据赛事进行筛选的适配器
 **/

public class MatchLabelAdapter extends BaseCommonAdapter<MatchLabelEntity> {

    private Context context;
    /**
     * May stay null; taps are ignored until a listener is set.
     */
    private MatchMenuListener menuListener;
    @Override
    protected void convert(ViewHolder holder, MatchLabelEntity item, int position) {
        bindMatch(holder, item, position);
    }
    public void setMenuListener(MatchMenuListener listener) {
        menuListener = listener;
    }

    public MatchLabelAdapter(Context context, int layoutId, List<MatchLabelEntity> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    protected void bindMatch(ViewHolder holder, MatchLabelEntity entity, final int position) {
        LinearLayout itemLayout=holder.getView(R.id.ll_menu);
        TextView labelView = (TextView) holder.getView(R.id.tv_menu_title);
        // An empty name is set to "" explicitly so a recycled row does not keep the previous
        // label.
        if (!TextUtils.isEmpty(entity.matchName)) {
            labelView.setText(entity.matchName);
        } else {
            labelView.setText("");
        }

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (menuListener != null) {
                    // position is the index captured at bind time, not read again at tap time.
                    menuListener.onMenuClick(position);
                }
            }
        });
        // Both branches set the same four properties, so a recycled row never keeps styling from
        // its other state.
        if (entity.isChecked) {
            labelView.setTextColor(ContextCompat.getColor(context,R.color.circle_red));
            labelView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.getView(R.id.view_checked).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_menu).setBackgroundColor(ContextCompat.getColor(context,R.color.circle_white));
        } else {
            labelView.setTextColor(ContextCompat.getColor(context,R.color.circle_color_4a));
            labelView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.getView(R.id.view_checked).setVisibility(View.INVISIBLE);
            holder.getView(R.id.ll_menu).setBackgroundColor(ContextCompat.getColor(context,R.color.circle_common_f2));
        }
    }

    public interface MatchMenuListener {
        void onMenuClick(int position);
    }
}
