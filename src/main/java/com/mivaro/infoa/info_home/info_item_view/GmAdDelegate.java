/*
 * Shows a single banner ad image for feed items whose show style is 8451. bindItem lets the base
 * class bind first, then sizes the image from the screen width and a fixed width-to-height ratio.
 * It loads the ad picture with a placeholder and attaches a click listener. The listener picks a
 * link-opening call from the ad's jump type.
 */
package com.mivaro.infoa.info_home.info_item_view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.ScreenUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemGMAdModel;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.GmAdvListEntity;
import com.mivaro.infoa.info_home.jump.InfoItemJump;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class GmAdDelegate extends InfoItemBaseDelegate {

    /**
     * The three size fields depend on each other in declaration order: imageWidth uses
     * horizontalPadding, and imageHeight uses imageWidth. Reordering them would compute from
     * default zero values.
     */
    private int horizontalPadding = 20;
    private float aspectRatio = 7.89f;      // GmAd 广告的宽高比 (宽:高)
    /**
     * On a 1080px screen this is 1080 - 2 * 20 = 1040px, and imageHeight becomes (int)(1040 /
     * 7.89) = 131px.
     */
    private int imageWidth = ScreenUtils.getScreenWidth() - horizontalPadding *2;
    private int imageHeight = (int)(imageWidth / aspectRatio);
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

    public GmAdDelegate(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_gm_ad_view;
    }

    @Override
    public boolean isForStyle(InfoItemAllBaseModel itemData, int position) {
        return 8451 == itemData.getInfoItemShowStyle();
    }

    @Override
    public void bindItem(ViewHolder holder, InfoItemAllBaseModel itemData, int position) {
        // The base class binds first. The method then returns early for a non-ad model or a
        // missing ad entity, and in that case leaves the views as the base class set them.
        super.bindItem(holder, itemData, position);
        if (itemData == null || !(itemData instanceof InfoItemGMAdModel)) {
            return;
        }
        final InfoItemGMAdModel gmAdModel = (InfoItemGMAdModel)itemData;
        GmAdvListEntity gmAdvListEntity = gmAdModel.getGmAdvListEntity();
        if (gmAdvListEntity == null) {
            return;
        }

        ImageView gmAdvIv = holder.getView(R.id.item_gmad_iv);
        // New layout params on every bind force the computed width and height, whatever size the
        // layout file gives the image.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(imageWidth, imageHeight);
        gmAdvIv.setLayoutParams(layoutParams);

        Context context = holder.itemView.getContext();
        // img_fixed_holder shows until the ad picture finishes loading.
        ImageLoadHelper.loadImageWithPlaceholder(context, gmAdvListEntity.getAdvPic(), R.drawable.img_fixed_holder, gmAdvIv);
        final GmAdvListEntity finalGmAdvListEntity = gmAdvListEntity;
        bindClickListener(gmAdModel, finalGmAdvListEntity, gmAdvIv, context);
    }

    /**
     * Setting the listener on every bind replaces the one from the previous binding of a recycled
     * view. The closure holds the ad entity from this bind only.
     */
    private void bindClickListener(final InfoItemGMAdModel gmAdModel, final GmAdvListEntity finalGmAdvListEntity, final ImageView gmAdvIv, Context context) {
        gmAdvIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns when ClickUtils reports a fast repeat click, so a rapid double tap opens
                // the link once.
                if (ClickUtils.isFastClick() || finalGmAdvListEntity == null){
                    return;
                }
                int advJumpType = finalGmAdvListEntity.getAdvJumpType();
                String advJumpUrl = finalGmAdvListEntity.getAdvJumpUrl();
                InfoItemJump itemJump = null;
                // Jump type 7 goes to openNativeLink, 8 to openInnerLink and 10 to openOutLink,
                // each with the ad's jump URL. Any other type does nothing.
                switch (advJumpType) {
                    case 7:
                        itemJump.openNativeLink(v.getContext(), advJumpUrl);
                        break;
                    case 8:
                        itemJump.openInnerLink(v.getContext(), advJumpUrl);
                        break;
                    case 10:
                        itemJump.openOutLink(v.getContext(), advJumpUrl);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Banner ads need no extra loading or release, so both hooks are empty.
     */
    @Override
    protected void loadData(InfoItemAllBaseModel itemData) {

    }

    @Override
    protected void releaseData(InfoItemAllBaseModel itemData) {

    }

}
