/*
 * Item delegate that renders InfoHotProgramData as a card with a title and a cover image. Each
 * bind reports an id that joins content type and content id, together with the 1-based position,
 * through MatchInfoHolder.
 */
package com.mivaro.infoa.info_detail.adapter.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.mivaro.imageloader.ImageLoader;
import com.mivaro.infoa.R;
import com.mivaro.infoa.info_detail.entity.InfoHotProgramData;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.view.stat.MatchInfoHolder;

public class HotProgramDelegate implements com.zhy.adapter.recyclerview.base.ItemViewDelegate<InfoHotProgramData> {

    private Context context;

    public HotProgramDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_view_hot_match;
    }

    @Override
    public boolean isForViewType(InfoHotProgramData infoHotProgramData, int position) {
        // Accepts every item and position of its type.
        return true;
    }

    @Override
    public void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, InfoHotProgramData item, int position) {

        // The row wraps its content in width and fills the parent in height.
        ViewGroup.LayoutParams itemParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.itemView.setLayoutParams(itemParams);

        String title = item.getContentTitle();
        // A null or empty title is shown as an empty string.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }

        holder.setText(R.id.tv_title, title);

        // A non-empty cover URL is passed through stripCpSuffix and loaded. An empty one shows the
        // placeholder, so a recycled row does not keep an old cover.
        if (!TextUtils.isEmpty(item.getContentCover())) {
            String strippedUrl = ImageLoadHelper.stripCpSuffix(item.getContentCover());
            ImageLoader.with(context).loadType(1).placeholder(R.drawable.placeholder_grey).load(strippedUrl).into(holder.getView(R.id.iv_cover));
        } else {
            holder.setImageResource(R.id.iv_cover, R.drawable.placeholder_grey);
        }
        // The reported id is content type, an underscore, then content id: type 3 and id 42 give
        // "3_42", reported with position 0 as 1.
        MatchInfoHolder.reportHotProgramItem(item.getContentType() + "_" + item.getContentId(), position + 1, context);

    }
}
