/*
 * Renders ad modules whose ad type is 101 as an image row in a multi-type RecyclerView list. The
 * adapter calls isForViewType to pick this delegate and inflates the image ad layout. It then
 * calls convert, which records the row's adapter position on the module and hands the module to
 * the image view. It also reports an exposure and wires a tap on the image to route to the ad's
 * action link and report a click.
 */
package com.mivaro.infoa.logic.adapter.itemdelegate;

import android.content.Context;
import android.view.View;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.IntellectAdModule;
import com.mivaro.infoa.view.IntellectAdImageView;
import com.mivaro.infoa.utils.AdMonitor;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;

public class IntellectAdImageDelegate implements ItemViewDelegate<Serializable> {

    /**
     * Overwritten on every bind and read by the click listener at tap time, so it holds the
     * context of the most recently bound row.
     */
    private Context context;

    @Override
    public void convert(ViewHolder holder, Serializable item, int position) {
        bindAdImage(holder, item, position);
    }

    @Override
    public boolean isForViewType(Serializable item, int position) {
        return isAdImageModule(item, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_intellect_ad_image;
    }

    public boolean isAdImageModule(Serializable bean, int position) {
        // Ad modules of type 100 go to the video ad delegate instead; only the ad type separates
        // the two.
        return bean instanceof IntellectAdModule && ((IntellectAdModule)bean).getAdType() == 101;
    }


    public void bindAdImage(ViewHolder holder, Serializable bean, int position) {
        // The cast relies on the root of the inflated layout being an IntellectAdImageView.
        IntellectAdImageView adImageView = (IntellectAdImageView) holder.itemView;
        final IntellectAdModule module = (IntellectAdModule) bean;
        module.setPosInAdapter(position);
        adImageView.setModule(module);
        context = adImageView.getContext();
        // Runs on every bind, so a row that scrolls out and back into view is reported again.
        AdMonitor.expose(context, ((IntellectAdModule) bean).getStart(), module.getsDKmonitor());
        adImageView.findViewById(R.id.intellect_player_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchemeRouter.route(module.getAction().link, v.getContext(), module.getAction().target, false);
                AdMonitor.click(context, module.getClick(), module.getsDKmonitor());
            }
        });
    }

}
