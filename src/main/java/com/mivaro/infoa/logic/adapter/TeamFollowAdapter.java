/*
 * Shows a grid of teams or players that can be followed, with each cell's checked state taken from
 * an in-memory map of selected labels keyed by numeric label id. Callers fill that map with
 * setLabels and pick which entity fields to show with setContentType before binding. Toggling a
 * cell's stroke view saves the label to LabelDao or deletes it, updates the map and the selection
 * overlay, and posts an RxBus event. A toggle also clears needsRefresh, which callers read with
 * isNeedsRefresh and set again with markNeedsRefresh.
 */
package com.mivaro.infoa.logic.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.NumberUtils;
import com.pp.sports.utils.ScreenUtils;
import com.mivaro.adapter.BaseCommonAdapter;
import com.mivaro.assembly.entity.AssemblyLabelBean;
import com.mivaro.imageloader.ImageLoader;
import com.mivaro.infoa.R;
import com.mivaro.infoa.dao.LabelDao;
import com.mivaro.infoa.entity.TeamOrStarEntity;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.view.AnimatorBlueStrokeView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TeamFollowAdapter extends BaseCommonAdapter<TeamOrStarEntity> {

    /**
     * Keyed by NumberUtils.parseInt of the label id, the same conversion used for the bound
     * entity's int id, so lookups match; a duplicate id replaces the earlier label.
     */
    private SparseArray<AssemblyLabelBean> selectedLabels = new SparseArray<>();
    /**
     * Starts true and becomes false after any toggle; only markNeedsRefresh sets it back.
     */
    private boolean needsRefresh = true;
    private int itemSize;

    /**
     * Defaults to 0, which has no case in bindItem, so cells bind nothing until setContentType is
     * called with 1, 2 or 3.
     */
    private int contentType;

    public TeamFollowAdapter(Context context, int layoutId, List<TeamOrStarEntity> datas) {
        super(context, layoutId, datas);
        // Side length of the square selection overlay: the screen width minus 179dp, split three
        // ways. For example, with a screen width of 1080 and dip2px(179) returning 537, itemSize
        // is (1080 - 537) / 3 = 181.
        itemSize = (ScreenUtils.getScreenWidth() - DensityUtils.dip2px(179.0F)) / 3;
    }

    /**
     * Replaces the whole selection, and null clears it; no adapter notification is sent, so
     * visible cells reflect the change only when they are bound again.
     */
    public void setLabels(List<AssemblyLabelBean> labels) {
        if (labels == null) {
            labels = new ArrayList<>();
        }
        selectedLabels.clear();
        for (AssemblyLabelBean label : labels) {
            selectedLabels.put(NumberUtils.parseInt(label.getLabelId()), label);
        }
    }

    @Override
    protected boolean isShowSelector() {
        return false;
    }

    @Override
    protected void convert(ViewHolder holder, TeamOrStarEntity item, int position) {
        bindItem(holder, item, position);
    }

    public void setContentType(int type) {
        this.contentType = type;
    }

    protected void bindItem(final ViewHolder holder, TeamOrStarEntity item, int position) {

        // Cases 1 and 2 bind team fields with source type "8", and case 3 binds player fields with
        // "9"; any other value leaves a recycled cell exactly as it was last bound.
        switch (contentType) {
            case 1:
                bindTeamItem(holder, "8", item.teamId, item.teamLogo, item.teamName);
                break;
            case 2:
                bindTeamItem(holder, "8", item.teamId, item.teamLogo, item.teamName);
                break;
            case 3:
                bindTeamItem(holder, "9", item.playerId, item.playerLogo, item.playerName);
                break;
            default:
        }
    }

    private void bindTeamItem(final ViewHolder holder, final String sourceType,
                              final int id, final String logoUrl, final String name) {
        AnimatorBlueStrokeView strokeView = (AnimatorBlueStrokeView) holder.getView(R.id.item_stroke_view);
        ImageView picture = (ImageView) holder.getView(R.id.item_data_picture);
        TextView label = (TextView) holder.getView(R.id.item_data_label);

        final ImageView selectImg = (ImageView) holder.getView(R.id.img_select);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) selectImg.getLayoutParams();
        // The overlay is resized to itemSize on every bind, so recycled cells always get the same
        // square.
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;
        selectImg.setLayoutParams(layoutParams);

        final ImageView selectIconImg = (ImageView) holder.getView(R.id.img_select_icon);

        // Player images are loaded through ImageLoadHelper with a generic placeholder, and others
        // through ImageLoader with a team placeholder; both branches turn the arc on.
        if (sourceType.equals("9")) {
            strokeView.setShowArc(true);
            ImageLoadHelper.loadImageConditional(mContext, logoUrl, R.drawable.placeholde,
                    R.drawable.placeholde, 1, picture, true);
        } else {
            strokeView.setShowArc(true);
            ImageLoader.with(mContext).load(logoUrl).placeholder(R.drawable.team_group).into(picture);
        }
        // The checked state is read from selectedLabels, so a cell reflects both setLabels and any
        // earlier toggles.
        if (selectedLabels.get(id) == null) {
            strokeView.uncheck();
            selectImg.setVisibility(View.GONE);
            selectIconImg.setVisibility(View.GONE);

        } else {
            strokeView.check();
            selectImg.setVisibility(View.VISIBLE);
            selectIconImg.setVisibility(View.VISIBLE);
        }
        label.setText(name);
        // The listener is replaced on each bind, so it always captures the id, name and logo of
        // the row currently shown.
        strokeView.setOnStatusChangedListener(new AnimatorBlueStrokeView.StatusListener() {
            @Override
            public void onStatusChanged(boolean checked) {
                needsRefresh = false;
                // The label is rebuilt from this row's values, with the source type string parsed
                // back to an int.
                AssemblyLabelBean labelBean = new AssemblyLabelBean(String.valueOf(id), name, NumberUtils.parseInt(sourceType), logoUrl);
                if (checked) {
                    // 对该条记录进行标记
                    saveLabel(labelBean);
                    selectImg.setVisibility(View.VISIBLE);
                    selectIconImg.setVisibility(View.VISIBLE);
                } else {
                    removeLabel(labelBean);
                    selectImg.setVisibility(View.GONE);
                    selectIconImg.setVisibility(View.GONE);
                }

                // Posted only after storage, the map and the overlay have all been updated.
                RxBus.get().post("tag_follow_team_and_player", "FollowTeamAndPlayerActivity");
            }
        });
    }

    /**
     * Storage is written first and then the map, so the next bind sees the cell as checked.
     */
    private void saveLabel(AssemblyLabelBean labelBean) {
        LabelDao.insertLabel(labelBean);
        selectedLabels.put(NumberUtils.parseInt(labelBean.getLabelId()), labelBean);
    }

    /**
     * Storage deletes by the id string, and the map removes the parseInt of that same string.
     */
    private void removeLabel(AssemblyLabelBean labelBean) {
        LabelDao.deleteLabel(labelBean.getLabelId());
        selectedLabels.remove(NumberUtils.parseInt(labelBean.getLabelId()));
    }

    public boolean isNeedsRefresh() {
        return needsRefresh;
    }

    public void markNeedsRefresh() {
        needsRefresh = true;
    }
}
