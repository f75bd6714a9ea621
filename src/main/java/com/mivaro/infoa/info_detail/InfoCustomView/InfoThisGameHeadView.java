/*
 * Builds the header of a match page. It inflates its layout, binds the child views and sizes the
 * ad banner to the screen width. Caller-facing setters fill in the teams, score, match time,
 * pointSphereSource text, hot topics, recommendation label and ad. showBasicInfo, showNotGameInfo
 * and hideGameInfo switch between the basic match info block and the not-game block, so at most
 * one is visible. Avatar and basic-info taps go to caller-set listeners, ad taps open the ad
 * through AdUtils, and topic taps route to the topic's post page and may send an analytics click.
 */
package com.mivaro.infoa.info_detail.InfoCustomView;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.ScreenUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.AdDetailEntity;
import com.mivaro.infoa.entity.InfoTheGameEntity;
import com.mivaro.infoa.info_detail.adapter.TopicAdapter;
import com.mivaro.infoa.info_detail.entity.NewsList;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.utils.AdUtils;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.infoa.view.stat.StatKeys;
import com.mivaro.sports.modulepublic.base.BaseFlingActivity;
import com.mivaro.sports.modulepublic.utils.FontProvider;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.mivaro.sports.modulepublic.widget.CircleImageView;
import com.mivaro.sports.modulepublic.widget.TryLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class InfoThisGameHeadView extends LinearLayout implements View.OnClickListener,TopicAdapter.OnTopicClickListener {

    private OnHeadClickListener headClickListener;
    private OnBasicInfoClickListener basicInfoClickListener;

    /**
     * Holds the last ad passed to setAdImage; it stays null until then, and ad taps are ignored
     * while it is null.
     */
    private AdDetailEntity adEntity;
    private float adWidth;
    private float adHeight;
    /**
     * Passed to onHeadClick to tell which team avatar was tapped.
     */
    public static final String HOME_COURT = "homeCourt";
    public static final String GROUND_COURT = "groundCourt";
    /**
     * Type values understood by setGameTime.
     */
    public static final String GAME_PREDICT = "game_predict";
    public static final String GAME_ANALYSIS = "game_analysis";
    public static final String NO_ANALYSIS = "no_analysis";
    /**
     * Match status values that pick the score colors in setScore.
     */
    public static final String LIVE = "live";
    public static final String AFTER = "after";

    private CircleImageView homeCourtImage,groundCourtImage;
    private TextView homeCourtName,groundCourtName;
    private TextView gameInfoTitle;
    private TextView homeCourtSource,groundCourtSource,gameBeforeVs,gameTimeText;
    private TextView hotTopicTitle,recommendText;
    private RecyclerView hotTopicList;
    private ImageView adImage;
    private ConstraintLayout adLayout;
    private View splitLine;
    private TextView gameSource;

    private TextView pointSphereSource;

    /**
     * 作为数字，显示TextView
     */
    private LinearLayout gameSourceLayout;

    /**
     * 基础信息layout
     */
    private LinearLayout thisGameBasicInfo;

    private TextView notGameTitle;
    private TextView notGameTimeAndStatus;
    private LinearLayout notGameInfoLayout;

    private Context context;

    /**
     * Lets onItemClick map an adapter position to a topic. setHotTopics replaces it, even with
     * null.
     */
    private List<InfoTheGameEntity.TopicInfo> topicList = new ArrayList<>();
    /**
     * A non-empty source enables the analytics call in onItemClick.
     */
    private String topicSource;

    private int pendingCount;

    public InfoThisGameHeadView(Context context) {
        this(context,null);
    }

    public InfoThisGameHeadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public InfoThisGameHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this view, so the findViewById calls in initViews find the children.
        inflate(context, R.layout.info_video_this_game_headview,this);
        initViews(context);
    }


    private void initViews(Context context) {

        this.context = context;
        homeCourtImage = findViewById(R.id.iv_home_court);
        groundCourtImage = findViewById(R.id.iv_ground_court);

        homeCourtName = findViewById(R.id.tv_home_court_name);
        groundCourtName = findViewById(R.id.tv_ground_court_name);

        gameInfoTitle = findViewById(R.id.game_info_title);

        homeCourtSource = findViewById(R.id.tv_home_court_source);
        groundCourtSource = findViewById(R.id.tv_ground_court_source);
        gameBeforeVs = findViewById(R.id.game_before_vs);
        gameTimeText = findViewById(R.id.tv_game_time);

        hotTopicTitle = findViewById(R.id.tv_hot_topic);
        recommendText = findViewById(R.id.tv_recommend);

        pointSphereSource = findViewById(R.id.tv_point_sphere_source);
        gameSourceLayout = findViewById(R.id.ll_game_source);
        thisGameBasicInfo = findViewById(R.id.this_game_basic_info);

        hotTopicList = findViewById(R.id.rv_hot_topic);
        // Stops the topic list from passing its scrolls on to an enclosing scrolling parent.
        hotTopicList.setNestedScrollingEnabled(false);

        adImage = findViewById(R.id.img_ad);
        adLayout = findViewById(R.id.ad_layout);
        splitLine = findViewById(R.id.split_line);
        gameSource = findViewById(R.id.game_source_);

        notGameTitle = findViewById(R.id.tv_not_game_title);
        notGameTimeAndStatus = findViewById(R.id.tv_not_game_time_and_status);
        notGameInfoLayout = findViewById(R.id.ll_not_game_info);

        // Avatar and basic-info taps call their listeners without a null check, so the caller must
        // set both listeners before these views can be tapped.
        homeCourtImage.setOnClickListener(this);
        groundCourtImage.setOnClickListener(this);
        thisGameBasicInfo.setOnClickListener(this);
        adImage.setOnClickListener(this);


        hotTopicList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 1 is dragging and 0 is idle in RecyclerView; dragging disables fling and
                // idle re-enables it on a BaseFlingActivity host.
                if(1 == newState) {
                    if(context!= null && context instanceof BaseFlingActivity) {
                        ((BaseFlingActivity) context).setFlingEnabled(false);
                    }
                }else if(newState == 0) {
                    if(context!= null && context instanceof BaseFlingActivity) {
                        ((BaseFlingActivity) context).setFlingEnabled(true);
                    }
                }
            }
        });

        //进行屏幕适配
        adWidth = ScreenUtils.getScreenWidth() - DensityUtils.dip2px(28.0F);
        // The banner keeps a 694:128 width-to-height ratio at the screen width minus 28dp.
        // Example: with a 1080 px screen and 28dp = 84 px, the width is 996 and the height is 996
        // * 128 / 694 ≈ 183.7, cast to 183.
        adHeight = adWidth * 128 / 694;
        adImage.getLayoutParams().height = (int) adHeight;
        adImage.getLayoutParams().width = (int) adWidth;
        adImage.requestLayout();
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.iv_home_court) {
            headClickListener.onHeadClick(HOME_COURT);
        } else if(view.getId() == R.id.iv_ground_court) {
            headClickListener.onHeadClick(GROUND_COURT);
        } else if(view.getId() == R.id.this_game_basic_info) {
            //基本信息的点击回调
            basicInfoClickListener.onBasicInfoClick();
        } else if(view.getId() == R.id.img_ad) {
            if (adEntity != null) {
                // isFastClick drops rapid repeat taps, so one burst of taps opens the ad only
                // once.
                if(!ClickUtils.isFastClick()) {
                    AdUtils.handleAdClick(context, adEntity);
                }

            }
        }
    }

    /**
     * Shows the label only for a non-null, non-empty list.
     */
    public void setRecommendVisibility(List<NewsList> list) {
       if(list != null) {
           if(list.size() > 0) {
               recommendText.setVisibility(VISIBLE);
           } else {
               recommendText.setVisibility(GONE);
           }
       } else {
           recommendText.setVisibility(GONE);
       }
    }

    /**
     * 设置广告
     */
    public void setAdImage(AdDetailEntity adDetail) {
        // A null ad leaves both adEntity and the banner visibility unchanged. Only the first
        // material entry is read, so material must hold at least one item.
        if (adDetail != null) {
            adEntity = adDetail;
            if (!TextUtils.isEmpty(adDetail.material.get(0).img)) {
                adLayout.setVisibility(VISIBLE);
                // Several image URLs come comma-separated and only the first is loaded:
                // "a.jpg,b.jpg" loads "a.jpg".
                if (adDetail.material.get(0).img.contains(",")) {
                    String adpic = adDetail.material.get(0).img.split(",")[0];
                    ImageLoadHelper.loadImageWithSize(context, adpic, R.color.color_eeeeee, R.drawable.c_default_header, 1, adImage);
                } else {
                    ImageLoadHelper.loadImageWithSize(context, adDetail.material.get(0).img, R.color.color_eeeeee, R.drawable.c_default_header, 1, adImage);
                }
            } else {
                adLayout.setVisibility(GONE);
            }

        }
    }

    /**
     * 设置主队的信息，头像和名字
     */
    public void setHomeCourt(String image,String name) {
        // An empty image URL shows the default header drawable instead of loading one. An empty
        // name keeps the previous text.
        if(!TextUtils.isEmpty(image)) {
            ImageLoadHelper.loadImageWithSize(context,image,R.color.color_eeeeee,R.drawable.c_default_header,1,homeCourtImage);
        } else {
            homeCourtImage.setImageResource(R.drawable.c_default_header);
        }
        if (!TextUtils.isEmpty(name)) {
            homeCourtName.setText(name);
        }
    }

    /**
     * 设置客队的信息，头像和名字
     */
    public void setGroundCourt(String image,String name) {
        // Follows the same rules as setHomeCourt, for the away side.
        if(!TextUtils.isEmpty(image)) {
            ImageLoadHelper.loadImageWithSize(context,image,R.color.color_eeeeee,R.drawable.c_default_header,1,groundCourtImage);
        } else {
            groundCourtImage.setImageResource(R.drawable.c_default_header);
        }
        if (!TextUtils.isEmpty(name)) {
            groundCourtName.setText(name);
        }

    }

    /**
     * 设置本场比赛的title
     */
    public void setGameInfoTitle(String title) {
        // An empty title keeps the text already shown.
        if (!TextUtils.isEmpty(title)) {
            gameInfoTitle.setText(title);
        }
    }


    /**
     * 设置本场比赛的比分
     */
    public void setScore(String home,String ground,boolean isHomeScoreExist,String matchStatus) {
        // The score shows only when the flag is set and both values are numeric; otherwise the VS
        // text is shown in its place.
        if(isHomeScoreExist) {
            gameBeforeVs.setVisibility(GONE);
            gameSourceLayout.setVisibility(VISIBLE);
         if(!TextUtils.isEmpty(home) && !TextUtils.isEmpty(ground) && TopicAdapter.isNumeric(home)&& TopicAdapter.isNumeric(ground)) {
             int homeScore = Integer.parseInt(home);
             int groundScore = Integer.parseInt(ground);
            // 设置颜色
             if(matchStatus.equals(LIVE)) {
                 homeCourtSource.setTextColor(Color.parseColor("#FF202020"));
                 groundCourtSource.setTextColor(Color.parseColor("#FF202020"));
                 gameSource.setTextColor(Color.parseColor("#FF202020"));
             } else if(matchStatus.equals(AFTER)) {
                 if( homeScore > groundScore) {
                     homeCourtSource.setTextColor(Color.parseColor("#FF202020"));
                     groundCourtSource.setTextColor(Color.parseColor("#FF999999"));
                     gameSource.setTextColor(Color.parseColor("#FF999999"));
                 } else if(homeScore < groundScore) {
                     homeCourtSource.setTextColor(Color.parseColor("#FF999999"));
                     groundCourtSource.setTextColor(Color.parseColor("#FF202020"));
                     gameSource.setTextColor(Color.parseColor("#FF999999"));
                 } else if(homeScore == groundScore) {
                     homeCourtSource.setTextColor(Color.parseColor("#FF202020"));
                     groundCourtSource.setTextColor(Color.parseColor("#FF202020"));
                     gameSource.setTextColor(Color.parseColor("#FF202020"));
                 }
             }

            // Printing the parsed int normalizes the text, so a score of "02" shows as 2.
            homeCourtSource.setText(""+homeScore);
            groundCourtSource.setText(""+groundScore);

            //设置自定义字体
                 homeCourtSource.setTypeface(FontProvider.getInstance().getTypeface(context));
                 groundCourtSource.setTypeface(FontProvider.getInstance().getTypeface(context));
             } else {
             gameSourceLayout.setVisibility(GONE);//比分缺失或不是数字时，整体分数不显示
             gameBeforeVs.setVisibility(VISIBLE);
         }
        } else {
            gameSourceLayout.setVisibility(GONE);
            gameBeforeVs.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置本场比赛的比赛时间
     */
    public void setGameTime(String time,String type) {
        // Time text is used only for NO_ANALYSIS with a non-empty time. The predict and analysis
        // types show fixed labels in #FFFD4440. Anything else, including NO_ANALYSIS with an empty
        // time, leaves the text unchanged. The time branch sets no color, so a color set earlier
        // by a label branch stays.
        if(!TextUtils.isEmpty(time)&&TextUtils.equals(type,NO_ANALYSIS)) {
            gameTimeText.setText(time);
        }else if(TextUtils.equals(type,GAME_PREDICT)){
            gameTimeText.setText("赛前分析");
            gameTimeText.setTextColor(Color.parseColor("#FFFD4440"));
        }else if(TextUtils.equals(type,GAME_ANALYSIS)){
            gameTimeText.setText("赛后分析");
            gameTimeText.setTextColor(Color.parseColor("#FFFD4440"));
        }
    }

    public void setHotTopics(List<InfoTheGameEntity.TopicInfo> topicInfos,String source) {
        // Stored before the checks, so onItemClick indexes the same list the adapter shows.
        topicList = topicInfos;
        topicSource = source;
        if(topicInfos == null) {
            hotTopicTitle.setVisibility(GONE);
            hotTopicList.setVisibility(GONE);
        }else if(topicInfos.size() == 0) {
            hotTopicTitle.setVisibility(GONE);
            hotTopicList.setVisibility(GONE);
        } else if(topicInfos.size() > 0){
            hotTopicTitle.setVisibility(VISIBLE);
            hotTopicList.setVisibility(VISIBLE);
            // Each non-empty call builds a new adapter and a horizontal layout manager. This view
            // is the adapter's click listener, which is how taps reach onItemClick.
            TopicAdapter topicAdapter = new TopicAdapter(context,R.layout.info_video_topic_item,topicInfos,this);
            LinearLayoutManager layoutManager = new TryLinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            hotTopicList.setLayoutManager(layoutManager);
            hotTopicList.setAdapter(topicAdapter);
        }
    }

    /**
     * 点球数据源
     */
    public void setPointSphereSource(String source,boolean isPointSphere) {
         if(isPointSphere) {
             pointSphereSource.setVisibility(VISIBLE);

             // Copies the current params, then adds a 5dp top margin and horizontal centering.
             // These are LinearLayout params, matching a LinearLayout parent. Turning the flag off
             // later only hides the source text; the margin and gravity stay.
             LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(gameTimeText.getLayoutParams());
             lparams.topMargin = DensityUtils.dip2px(5.0F);
             lparams.gravity  = Gravity.CENTER_HORIZONTAL;
             gameTimeText.setLayoutParams(lparams);
             gameTimeText.requestLayout();

             // An empty source keeps the previous text but still makes the view visible.
             if(!TextUtils.isEmpty(source)) {
                 pointSphereSource.setText(source);
             }
         } else {
             pointSphereSource.setVisibility(GONE);
         }
    }

    /**
     * 设置隐藏整个基础信息item
     */
    public void hideGameInfo() {
        // Hides both blocks, while the two show methods make one visible and the other gone.
        thisGameBasicInfo.setVisibility(GONE);
        notGameInfoLayout.setVisibility(GONE);
    }

    public void showNotGameInfo() {
        notGameInfoLayout.setVisibility(VISIBLE);
        thisGameBasicInfo.setVisibility(GONE);
    }

    public void showBasicInfo() {
        notGameInfoLayout.setVisibility(GONE);
        thisGameBasicInfo.setVisibility(VISIBLE);
    }

    public void setNotGameInfo(String title,String timeAndStatus) {
        // An empty value hides its TextView; a non-empty value only sets the text and does not
        // change visibility.
        if(!TextUtils.isEmpty(timeAndStatus)) {
            notGameTimeAndStatus.setText(timeAndStatus);
        } else {
            notGameTimeAndStatus.setVisibility(GONE);
        }

        if(!TextUtils.isEmpty(title)) {
            notGameTitle.setText(title);
        } else {
            notGameTitle.setVisibility(GONE);
        }
    }


    /**
     * Must be set before an avatar can be tapped, since onClick calls this listener directly.
     */
    public void setOnHeadSculptureClickListener(OnHeadClickListener headListener) {
        headClickListener = headListener;
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes topicList, and the link is built from that topic's clubId and id
        // and opened through SchemeRouter as a native route. The analytics click is sent, with the
        // topic id, only when topicSource is non-empty.
        if(topicList.size() > 0) {
            String url = "pptvsports://page/post/show/?cid="+topicList.get(position).clubId+"&id="+topicList.get(position).id;
            SchemeRouter.route(url,context,"native",false);
            if(!TextUtils.isEmpty(topicSource)) {
                Analytics.sendClickByVdid("10000334", StatKeys.matchVideoPagePrefix,topicList.get(position).id,context);
            }
        }
    }

    /**
     * 基础数据的回调
     */
    public void setOnBasicInfoModeClickListener(OnBasicInfoClickListener listener) {
     // Must be set before the basic-info block can be tapped, since onClick calls this listener
     // directly.
     basicInfoClickListener = listener;
    }



    public interface OnHeadClickListener {
        /**
         * @param type : HOME_COURT or GROUND_COURT
         */
        void onHeadClick(String type);
    }

    public interface OnBasicInfoClickListener {
        /**
         * 基础信息模式的点击回调
         */
        void onBasicInfoClick();
    }

}
