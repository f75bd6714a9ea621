/*
 * Binds one hot-program row. It shows the content title, or an empty string when the title is
 * missing, and a cover loaded from the content cover URL after its suffix is stripped, falling
 * back to the grey placeholder. Each bind reports an exposure for the row's 1-based position.
 */
package com.mivaro.infoa.info_detail.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.imageloader.ImageLoader;
import com.mivaro.infoa.R;
import com.mivaro.infoa.info_detail.entity.InfoHotProgramData;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.view.stat.MatchInfoHolder;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class InfoHotProgramAdapter extends com.mivaro.adapter.BaseCommonAdapter<InfoHotProgramData> {

    private Context context;
    public InfoHotProgramAdapter(Context context, int layoutId, List<InfoHotProgramData> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }


    @Override
    protected void convert(ViewHolder viewHolder, InfoHotProgramData item, int position) {
        bindHotProgram(viewHolder, item, position);
    }

    protected void bindHotProgram(ViewHolder holder, InfoHotProgramData data, int position) {

        String title = data.getContentTitle();
        // A null or empty title becomes an empty string, so a recycled row's text is always
        // replaced.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }

        holder.setText(R.id.tv_title, title);

        if (!TextUtils.isEmpty(data.getContentCover())) {
            String cover = ImageLoadHelper.stripCpSuffix(data.getContentCover());
            ImageLoader.with(context)
                    .loadType(1)
                    .placeholder(R.drawable.placeholder_grey)
                    .load(cover)
                    .into(holder.getView(R.id.iv_cover));
        } else {
            // Setting the placeholder explicitly replaces any cover left in a recycled view.
            holder.setImageResource(R.id.iv_cover, R.drawable.placeholder_grey);
        }

        // Position is converted to 1-based before reporting.
        MatchInfoHolder.trackHotProgramExposure(position+1,context);
    }
}
