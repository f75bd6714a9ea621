/*
 * Fills a sideways-scrolling row with one tappable tile per video, taking the videos from
 * whichever of three feed models it is given. setItemModel clears the row, matches the model's
 * type and checks that its list is not null. It then calls addVideo for each entry, which inflates
 * a tile, sets its title and cover, and adds it to the single horizontal LinearLayout. Each tile's
 * listener captures its own entry, so a tap opens that video through InfoItemJump.
 */
package com.mivaro.infoa.info_home.info_item_view.subitem_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemCollectionExpress;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemMatchVideo;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemVideoCollectionItemModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemVideoCollectionModel;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist.MatchVideoListBean;
import com.mivaro.infoa.info_home.jump.InfoItemJump;
import com.mivaro.infoa.info_utils.ImageLoadHelper;

/**
 * The row of videos of a feed card that scrolls sideways: the videos of a collection, of a match
 * or of the collection express; a tap opens the video. The tail entry of a long list (ui style
 * 1) is not shown.
 */
public class HorizontalVideosWidget extends HorizontalScrollView {

    /**
     * This is the scroll view's only child, since a HorizontalScrollView holds one direct child,
     * and every tile goes into it.
     */
    private LinearLayout container;

    public HorizontalVideosWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container);
    }

    public void setItemModel(final InfoItemCommonModel model) {
        // Clearing first lets the widget take another model without old tiles staying behind. A
        // model of any other type, or one with a null list, leaves the row empty.
        container.removeAllViews();
        if (model instanceof InfoItemVideoCollectionModel && ((InfoItemVideoCollectionModel) model).getList() != null) {
            for (final InfoItemVideoCollectionItemModel item : ((InfoItemVideoCollectionModel) model).getList()) {
                // Entries with uiStyle 1 get no tile. For example, a list of four whose last entry
                // has uiStyle 1 shows three tiles.
                if (item.getUiStyle() != 1) {
                    addVideo(item.getCover(), item.getTitle(), new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InfoItemJump.openVod(getContext(), item.getVideoId());
                        }
                    });
                }
            }
        } else if (model instanceof InfoItemMatchVideo && ((InfoItemMatchVideo) model).getMatchVideoList() != null) {
            // Match videos are not filtered. A tap opens the match video list at the tapped video,
            // passing the card's content, competition and live programme ids with the video id.
            final InfoItemMatchVideo match = (InfoItemMatchVideo) model;
            for (final MatchVideoListBean video : match.getMatchVideoList()) {
                addVideo(video.getPicUrl(), video.getTitle(), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InfoItemJump.openMatchVideoList(getContext(), match.getContentId(), match.getCompetitionId(), match.getLiveProgramId(), video.getId());
                    }
                });
            }
        } else if (model instanceof InfoItemCollectionExpress && ((InfoItemCollectionExpress) model).getCollectionExpressList() != null) {
            for (final InfoItemCollectionExpress.CollectionExpressModel item : ((InfoItemCollectionExpress) model).getCollectionExpressList()) {
                if (item.getUiStyle() != 1) {
                    addVideo(item.getPicUrl(), item.getTitle(), new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InfoItemJump.openVod(getContext(), item.getId());
                        }
                    });
                }
            }
        }
    }

    private void addVideo(String cover, String title, OnClickListener listener) {
        // Inflating with the container as parent but attachToRoot false gives the tile the
        // container's layout params, and the later addView attaches it exactly once.
        View item = LayoutInflater.from(getContext()).inflate(R.layout.view_horizontal_video_set_item, container, false);
        ((TextView) item.findViewById(R.id.video_set_item_title)).setText(title);
        ImageLoadHelper.loadImage(getContext(), (ImageView) item.findViewById(R.id.video_set_item_cover), cover, R.drawable.placeholder_grey, R.drawable.placeholder_grey);
        item.setOnClickListener(listener);
        container.addView(item);
    }
}
