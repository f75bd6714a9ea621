/*
 * Shows one match entry of an aggregated list with two team logos and names, a live indicator, a
 * date and a score. bindMatchData sets the click listener, loads the logos, sets the colours and
 * names, and then picks which of the status icon, date and score are shown from the match status
 * (0, 1 or 2), writing the raw datetime value as the date. bindScore re-applies only the
 * status-dependent part, using formatted date and time strings and replacing empty scores with
 * "0". A click opens the child's content through InfoItemJump unless ClickUtils reports a fast
 * click.
 */
package com.mivaro.infoa.info_home.info_item_view.subitem_view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pp.sports.utils.DateFormatUtil;
import com.pp.sports.utils.ClickUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemPolymerizeChildModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemPolymerizeModel;
import com.mivaro.infoa.info_home.jump.InfoItemJump;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.info_utils.ImageLoadHelper;

public class InfoPolymSubMatchView extends ConstraintLayout {
    private Context context;
    public TextView dateText;
    public ImageView statusIcon;
    public TextView scoreText;

    public ImageView leftFlagImage;
    public ImageView rightFlagImage;
    public TextView leftCountryText;
    public TextView rightCountryText;

    public InfoPolymSubMatchView(Context context) {
        this(context, null);
    }

    public InfoPolymSubMatchView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public InfoPolymSubMatchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * The inflated layout is attached to this view, so every widget field points into this
     * instance's own tree.
     */
    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.info_item_worldcup_match_item_new, this, true);
        statusIcon = (ImageView) view.findViewById(R.id.tv_info_item_match_flag);
        dateText = (TextView) view.findViewById(R.id.tv_info_item_match_date);
        scoreText = (TextView) view.findViewById(R.id.tv_info_item_match_score);

        leftFlagImage = (ImageView) view.findViewById(R.id.img_item_worldcup_left_flag);
        leftCountryText = (TextView) view.findViewById(R.id.tv_item_worldcup_left_country);
        rightFlagImage = (ImageView) view.findViewById(R.id.img_item_worldcup_right_flag);
        rightCountryText = (TextView) view.findViewById(R.id.tv_item_worldcup_right_country);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * The click jumps using the child's content type; a null child or a fast click does nothing.
     */
    private void bindClickListener(View rootContainer, final InfoItemPolymerizeModel polymerizeChild, final InfoItemPolymerizeChildModel child) {
        rootContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.isFastClick() && null != child) {
                    InfoItemJump.jumpByClick(context, child.getContentType(), child,false);
                }
            }
        });
    }

    /**
     * child must not be null: unlike the click listener, this method reads it without a check.
     */
    public void bindMatchData(InfoItemPolymerizeModel polymerizeChild,final InfoItemPolymerizeChildModel child) {
        bindClickListener(this,polymerizeChild,child);
        // Each logo loads only when its URL is non-empty; otherwise the image already in the view
        // stays.
        if (!TextUtils.isEmpty(child.getHomeTeamLogo())) {
            ImageLoadHelper.loadImageWithListener(context, child.getHomeTeamLogo(), "226w_1l", 1, 2,
                    R.drawable.img_holder_small, R.drawable.img_holder_small,
                    DiskCacheStrategy.SOURCE, leftFlagImage, "");
        }

        if (!TextUtils.isEmpty(child.getGuestTeamLogo())) {
            ImageLoadHelper.loadImageWithListener(context, child.getGuestTeamLogo(), "226w_1l", 1, 2,
                    R.drawable.img_holder_small, R.drawable.img_holder_small,
                    DiskCacheStrategy.SOURCE, rightFlagImage, "");
        }


        dateText.setTextColor(context.getResources().getColor(R.color.black));
        scoreText.setTextColor(context.getResources().getColor(R.color.black));
        leftCountryText.setTextColor(context.getResources().getColor(R.color.black));
        rightCountryText.setTextColor(context.getResources().getColor(R.color.black));
        leftCountryText.setText(child.getHomeTeamName());
        rightCountryText.setText(child.getGuestTeamName());

        // Status 1 is live: the icon and score show and the date hides. Status 0 shows only the
        // date. Status 2 shows the date and the score. Any other value only hides the icon and
        // leaves the date and score as an earlier bind set them.
        int status = child.getMatchStatus();
        if (status == 1) {//赛事正在进行中
            statusIcon.setVisibility(VISIBLE);
            dateText.setVisibility(GONE);
            // The scores are joined as they are, without the empty-to-"0" substitution that
            // bindScore applies; for example, "2" and "1" give "2:1".
            scoreText.setText( child.getHomeTeamScore() + ":"+ child.getGuestTeamScore());
            scoreText.setVisibility(VISIBLE);
        } else {
            statusIcon.setVisibility(GONE);
            if (status == 0) {//赛事未开始
                dateText.setVisibility(VISIBLE);
                // String concatenation turns the datetime value into text as it is, with no date
                // formatting.
                dateText.setText(""+child.getMatchDatetime());
                scoreText.setVisibility(GONE);
            } else if (status == 2) {//赛事结束
                dateText.setVisibility(VISIBLE);
                dateText.setText(""+child.getMatchDatetime());
                scoreText.setVisibility(VISIBLE);
                scoreText.setText(child.getHomeTeamScore() + ":"+ child.getGuestTeamScore());
            }
        }
    }

    /**
     * Changes only the status-dependent views, not the logos, names or listener. For status 0,
     * scoreText stays visible and shows the match time instead of a score.
     */
    public void bindScore(InfoItemPolymerizeChildModel child) {
        int status = child.getMatchStatus();
        if (status == 1) {//赛事正在进行中
            statusIcon.setVisibility(VISIBLE);
            dateText.setVisibility(GONE);
            scoreText.setText(formatScore(child.getHomeTeamScore()) + ":"+ formatScore(child.getGuestTeamScore()));
            scoreText.setVisibility(VISIBLE);
        } else {
            statusIcon.setVisibility(GONE);
            if (status == 0) {//赛事未开始
                dateText.setVisibility(VISIBLE);
                dateText.setText(DateFormatUtil.formatMatchDate(child.getMatchDatetime()));
                scoreText.setText(DateFormatUtil.formatMatchTime(child.getMatchDatetime()));
                scoreText.setVisibility(VISIBLE);
            } else if (status == 2) {//赛事结束
                dateText.setVisibility(VISIBLE);
                dateText.setText(DateFormatUtil.formatMatchDate(child.getMatchDatetime()));
                scoreText.setText(formatScore(child.getHomeTeamScore()) + ":"+ formatScore(child.getGuestTeamScore()));
                scoreText.setVisibility(VISIBLE);
            }
        }
    }
    /**
     * An empty score becomes "0" and any other value is returned unchanged; for example, "" gives
     * "0" and "3" gives "3".
     */
    public String formatScore(String score){
        return (!InfoCommonUtil.isNotEmptyText(score))?"0":score;
    }

}
