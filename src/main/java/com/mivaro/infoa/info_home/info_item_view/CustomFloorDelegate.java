/*
 * Renders a feed item whose show style is 8452 as a horizontally scrolling row of floor entries.
 * The adapter framework calls isForViewType and convert, and both forward to isForStyle and
 * bindItem. Each bind finds the inner RecyclerView and gives it a new horizontal
 * LinearLayoutManager and a new FloorAdapter. It then passes the model's floor list to the
 * adapter, sets an item width derived from the screen width and the entry count, and refreshes the
 * adapter.
 */
package com.mivaro.infoa.info_home.info_item_view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pp.sports.utils.ScreenUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemFloorModel;
import com.mivaro.infoa.info_home.info_item_view.adapter.FloorAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CustomFloorDelegate extends InfoItemBaseDelegate {

    private RecyclerView floorRecyclerView;

    private FloorAdapter floorAdapter;

    /**
     * Captured once when the delegate is constructed and reused for every bind.
     */
    private final int screenWidth = ScreenUtils.getScreenWidth();

    @Override
    public void convert(ViewHolder holder, InfoItemAllBaseModel o, int pos) {
        InfoItemAllBaseModel entity = (InfoItemAllBaseModel) o;
        InfoItemAllBaseModel itemData = entity;
        bindItem(holder, itemData, pos);
    }

    @Override
    public boolean isForViewType(InfoItemAllBaseModel o, int pos) {
        InfoItemAllBaseModel entity = (InfoItemAllBaseModel) o;
        InfoItemAllBaseModel itemData = entity;
        return isForStyle(itemData, pos);
    }

    public CustomFloorDelegate(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_custom_floor_view;
    }

    @Override
    public boolean isForStyle(InfoItemAllBaseModel itemData, int position) {
        return 8452 == itemData.getInfoItemShowStyle();
    }

    @Override
    public void bindItem(ViewHolder holder, final InfoItemAllBaseModel itemData, int position) {
        // Any model that is not an InfoItemFloorModel gets the invalid style, and the method
        // returns before any view is touched.
        if (itemData == null || !(itemData instanceof InfoItemFloorModel)) {
            setInvalidStyle(holder);
            return;
        }
        InfoItemFloorModel floorModel = (InfoItemFloorModel)itemData;
        floorRecyclerView = (RecyclerView) holder.itemView.findViewById(R.id.item_floor_recylerview);
        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        floorRecyclerView.setLayoutManager(linearLayoutManager);
        floorAdapter = new FloorAdapter(context, floorRecyclerView);
        floorRecyclerView.setAdapter(floorAdapter);
        List<InfoItemFloorModel.FloorData> floorList = floorModel.getDataFloorList();
        int size = floorList.size();
        floorAdapter.setFloorList(floorList);
        int adapterItemWidth;
        // With a 1080px screen and 6 entries, each item is 1080 / 4.5 = 240px wide. Four full
        // items plus half of a fifth show, which hints that the row scrolls. With 3 entries each
        // item is 360px, so the row fills the width exactly.
        if (size >= 5) {
            adapterItemWidth = (int) (screenWidth / 4.5);              // 第五个item只显示一半
        } else {
            // Math.max keeps the divisor at least 1, so an empty list gives one full screen width
            // instead of dividing by zero.
            adapterItemWidth = screenWidth / Math.max(size, 1);
        }
        floorAdapter.setItemWidth(adapterItemWidth);
        floorAdapter.setChannelModel(floorModel.getChannelModel());
        // Refreshes only after the list, width and channel model are all set, so every rebound
        // item sees the final values.
        floorAdapter.notifyDataSetChanged();
    }

    /**
     * Floor items need no extra loading or release, so both hooks are empty.
     */
    @Override
    protected void loadData(InfoItemAllBaseModel itemData) {

    }

    @Override
    protected void releaseData(InfoItemAllBaseModel itemData) {

    }


}
