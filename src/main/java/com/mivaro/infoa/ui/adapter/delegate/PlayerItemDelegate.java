/*
 * Binds a player search-result row and wires its two taps. convert casts the item to PlayerBean
 * and fills the names with keyword highlighting. It then shows or hides each optional detail
 * field, and each separator between fields, depending on whether the values are present. It also
 * loads the avatar and installs the click listeners. A tap on the row logs a click and opens the
 * player screen by class name. A tap on the follow button passes the requested new follow state to
 * the ClickEventCallback given at construction; this delegate never changes the follow state
 * itself.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pp.sports.utils.NetworkUtils;
import com.mivaro.imageloader.ImageLoader;
import com.mivaro.infoa.R;
import com.mivaro.infoa.callback.ClickEventCallback;
import com.mivaro.infoa.entity.PlayerBean;
import com.mivaro.infoa.entity.SearchTypeBean;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoFollowView;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.utils.KeywordHighlighter;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.ToastUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class PlayerItemDelegate implements ItemViewDelegate<SearchTypeBean> {
    /**
     * These are reassigned on every convert, so they hold only the views of the row bound most
     * recently; nothing reads them outside convert.
     */
    private TextView nameView, englishNameView;
    private Context context;
    /**
     * May be null; a follow tap then does nothing beyond the network check.
     */
    private ClickEventCallback callback;

    public PlayerItemDelegate(Context context, ClickEventCallback clickEventCallback) {
        this.context = context;
        this.callback = clickEventCallback;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.search_item_player;
    }

    @Override
    public boolean isForViewType(final SearchTypeBean item, int position) {
        return item instanceof PlayerBean;
    }

    @Override
    public void convert(final ViewHolder holder, final SearchTypeBean item, int position) {
        // The cast holds because isForViewType routes only PlayerBean items to this delegate.
        final PlayerBean bean = (PlayerBean) item;
        nameView = (TextView) holder.itemView.findViewById(R.id.search_player_name);
        englishNameView = (TextView) holder.itemView.findViewById(R.id.search_player_english_name);
        ImageView logoView = (ImageView) holder.itemView.findViewById(R.id.search_player_logo);
        // Resets the logo to the placeholder first, so a recycled row does not show the previous
        // player's picture until the loader replaces it.
        logoView.setImageResource(R.drawable.team_match_null);
        //加载数据
        if (!TextUtils.isEmpty(bean.playerName)) {
            nameView.setText(KeywordHighlighter.highlight(bean.playerName, bean.kws, Color.parseColor("")));
        }
        setFollowState(holder, bean);
        if (!TextUtils.isEmpty(bean.playerEnName)) {
            englishNameView.setVisibility(View.VISIBLE);
            englishNameView.setText(KeywordHighlighter.highlight(bean.playerEnName, bean.kws, Color.parseColor("")));
        } else {
            // INVISIBLE rather than GONE keeps the line's space, so the row has the same height
            // whether or not an English name exists.
            englishNameView.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(bean.playerPosition)) {
            holder.setVisible(R.id.tv_position, true);
            holder.setText(R.id.tv_position, bean.playerPosition);
        } else {
            holder.setVisible(R.id.tv_position, false);
        }
        if (!TextUtils.isEmpty(bean.playerNum)) {
            holder.setVisible(R.id.tv_number, true);
            holder.setText(R.id.tv_number, bean.playerNum + "");
        } else {
            holder.setVisible(R.id.tv_number, false);
        }
        if (!TextUtils.isEmpty(bean.playerTeam)) {
            holder.setVisible(R.id.tv_team, true);
            holder.setText(R.id.tv_team, bean.playerTeam);
        } else {
            holder.setVisible(R.id.tv_team, false);

        }
        if (!TextUtils.isEmpty(bean.birthday)) {
            holder.setVisible(R.id.tv_data_birth, true);
            holder.setText(R.id.tv_data_birth, bean.birthday);
        } else {
            holder.setVisible(R.id.tv_data_birth, false);

        }
        if (!TextUtils.isEmpty(bean.height)) {
            holder.setVisible(R.id.tv_height, true);
            holder.setText(R.id.tv_height, bean.height);
        } else {
            holder.setVisible(R.id.tv_height, false);
        }
        if (!TextUtils.isEmpty(bean.weight)) {
            holder.setVisible(R.id.tv_weight, true);
            holder.setText(R.id.tv_weight, bean.weight);
        } else {
            holder.setVisible(R.id.tv_weight, false);

        }
        // A separator shows only when the fields on both sides of it are present. For example,
        // with birthday and height set but weight empty, the first separator shows and the second
        // is hidden.
        if (!TextUtils.isEmpty(bean.birthday) && !TextUtils.isEmpty(bean.height)) {
            holder.setVisible(R.id.tv_data_birth_left, true);
        } else {
            holder.setVisible(R.id.tv_data_birth_left, false);
        }
        if (!TextUtils.isEmpty(bean.height) && !TextUtils.isEmpty(bean.weight)) {
            holder.setVisible(R.id.tv_height_left, true);
        } else {
            holder.setVisible(R.id.tv_height_left, false);
        }
        // placeholder and error both use team_match_null. dontAnimate skips the loader's
        // transition when the image arrives.
        ImageLoader.with(context).load(ListUtils.formatUrl(bean.playerLogo)).dontAnimate().placeholder(R.drawable.team_match_null).error(R.drawable.team_match_null).into((ImageView) holder.getView(R.id.search_player_logo));
        //点击事件
        holder.setOnClickListener(R.id.search_player_info, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap logs the player id and opens the player page with content type 1.
                Analytics.sendClickByVdid("", "", bean.playerId + "", context);
                openPlayerPage(bean, 1);
            }
        });

        holder.setOnClickListener(R.id.search_player_attention, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network the tap only shows a toast, and the callback is never reached.
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.showToast(R.string.network_error);
                    return;
                } else {
                    if (callback != null) {
                        int attentionFlag;
                        // Requests the opposite state: a flag of 1 sends 2, and any other value,
                        // including 2 or -1, sends 1. The callback gets the button view, the
                        // player id, the fixed code 9, the name, the logo, the bean's position and
                        // the new flag.
                        if (bean.attentionFlag == 1) {
                            attentionFlag = 2;
                        } else {
                            attentionFlag = 1;
                        }
                        callback.onClick(holder.getView(R.id.search_player_attention), bean.playerId, 9, bean.playerName, bean.playerLogo, bean.position, attentionFlag);
                    }
                }

            }
        });
    }


    /**
     * Maps attentionFlag onto the button: 1 shows it as followed, and 2 or -1 show it as not
     * followed. Any other value leaves the button in whatever state it already had.
     */
    private void setFollowState(final ViewHolder holder, PlayerBean bean) {
        int flag = bean.attentionFlag;
        if (flag == 1) {
            InfoFollowView followView = (InfoFollowView) holder.getView(R.id.search_player_attention);
            followView.setFollowStatus(true);
        } else if (flag == 2 || flag == -1) {
            //取消的时候
            InfoFollowView followView = (InfoFollowView) holder.getView(R.id.search_player_attention);
            followView.setFollowStatus(false);
        }
    }


    /**
     * Starts the player screen by class name. It passes player_id and the flag as a string, so
     * flag 1 becomes "1". Android requires FLAG_ACTIVITY_NEW_TASK when the starting context is not
     * an Activity.
     */
    private void openPlayerPage(PlayerBean bean, int flag) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.mivaro.data.logic.activity.PlayerActivity");
        intent.putExtra("player_id", bean.playerId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("contenttype", flag + "");
        context.startActivity(intent);
    }
}
