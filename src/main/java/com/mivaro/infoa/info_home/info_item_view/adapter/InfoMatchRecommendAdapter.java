/*
 * Shows a list of matches in a RecyclerView, choosing one of four layouts per item from the list
 * size and whether both team names are filled. setMatches stores the list, redraws, and builds a
 * PollTask request for live data on every match that has an id; ScoreQueryCallback writes score,
 * status and server time back into those same model objects and redraws again. Each bind sizes the
 * item with calcItemWidth, paints either theme colours parsed from the constructor strings or
 * resource defaults, then fills text, logos, status and score. The click handler navigates and
 * reports analytics using the 1-based position written onto the model during that bind.
 */
package com.mivaro.infoa.info_home.info_item_view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.DensityUtils;
import com.zalnera.module.login.utils.RequestHelper;
import com.mivaro.infoa.R;
import com.mivaro.infoa.common.StartupConfig;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.event.PollTask;
import com.mivaro.infoa.entity.json.InfoMatchInRealQueryJsonNew;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelMatchInRealQuery;
import com.mivaro.infoa.info_home.info_item_model.base.ChannelModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemRecommendMatchModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemRecommendSubMatchModel;
import com.mivaro.infoa.info_home.jump.InfoItemJump;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.convert.InfoItemFactory;
import com.mivaro.infoa.info_utils.InfoMatchPlayStatusUtil;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.infoa.view.stat.StatKeys;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.mivaro.sports.modulepublic.utils.FontProvider;
import com.mivaro.sports.modulepublic.utils.DurationUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class InfoMatchRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These four values are returned by getItemViewType as literals and stored in
     * BaseMatchHolder.viewType for bind dispatch, so changing a constant without changing the
     * literals there would leave onCreateViewHolder and onBindViewHolder unable to match the
     * returned type.
     */
    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_VS = 2;
    public static final int TYPE_SINGLE_LINEAR = 3;
    public static final int TYPE_VS_LINEAR = 4;
    /**
     * Used for inflation, resource colours, image loading, navigation and analytics calls, so it
     * must stay valid for as long as views are bound or clicked.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Width in pixels that calcItemWidth divides among items; it is fixed at construction and not
     * re-read on rotation or resize.
     */
    private int screenWidth;
    /**
     * Read only when an item is clicked, by reportMatchClick; while it or its channel model is
     * null, clicks still navigate but send no analytics.
     */
    private InfoItemRecommendMatchModel matchModel;
    /**
     * Null until setMatches receives a non-null list; the same list object is handed to
     * ScoreQueryCallback through getMatches and mutated in place there.
     */
    private List<InfoItemRecommendSubMatchModel> matches;
    /**
     * Only its left and right padding are read, by calcItemWidth, when there are three or more
     * items or exactly one.
     */
    private RecyclerView recyclerView;
    /**
     * Theme colours are applied only when this flag and AppConfig.themeEnabled are both true and
     * all three colour strings are non-empty.
     */
    private boolean useSpecialStyle;
    /**
     * The three colour strings are parsed with Color.parseColor at bind time; an unparseable value
     * throws IllegalArgumentException, which each bind catches and answers with the default
     * colours.
     */
    private String highlightBgColor;
    private String textColor;
    private String accentColor;

    /**
     * Nothing is parsed or validated here, so a bad colour string only shows up later as the
     * fallback to default colours during binding.
     */
    public InfoMatchRecommendAdapter(Context context, int screenWidth, RecyclerView recyclerView, boolean useSpecialStyle, String highlightBgColor, String textColor, String accentColor) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.screenWidth = screenWidth;
        this.recyclerView = recyclerView;
        this.useSpecialStyle = useSpecialStyle;
        this.highlightBgColor = highlightBgColor;
        this.textColor = textColor;
        this.accentColor = accentColor;
    }

    /**
     * Returns the live list rather than a copy; ScoreQueryCallback relies on this to update the
     * displayed models before calling notifyDataSetChanged.
     */
    public List<InfoItemRecommendSubMatchModel> getMatches() { return matches; }
    public void setMatchModel(InfoItemRecommendMatchModel matchModel) { this.matchModel = matchModel; }

    /**
     * Returns 0 before setMatches has stored a list, so no binding happens and the matches.get
     * calls elsewhere are not reached.
     */
    @Override public int getItemCount() { return matches == null ? 0 : matches.size(); }

    // Several items use the relative (scrolling) layouts, a single item the linear ones;
    // items with both team names get the versus layout.
    public int getItemViewType(int position) {
        // Example: with three items, one having home team "A" and an empty away team, count is 3
        // and hasBoth is false, so the result is 1 (TYPE_SINGLE); the same item alone in the list
        // gives 3 (TYPE_SINGLE_LINEAR).
        int count = getItemCount();
        InfoItemRecommendSubMatchModel model = matches.get(position);
        if (count > 1) {
            boolean hasHome = !TextUtils.isEmpty(model.getHomeTeam());
            boolean hasAway = !TextUtils.isEmpty(model.getAwayTeam());
            // True only when both team names are non-empty; an empty or null name on either side
            // selects the single-race layout, which has no team or score views.
            boolean hasBoth = !(!hasHome || !hasAway);
            return hasBoth ? 2 : 1;
        }
        boolean hasHome = !TextUtils.isEmpty(model.getHomeTeam());
        boolean hasAway = !TextUtils.isEmpty(model.getAwayTeam());
        boolean hasBoth = !(!hasHome || !hasAway);
        return hasBoth ? 4 : 3;
    }

    /**
     * getItemViewType produces only the values 1 to 4, and each of them is handled below, so the
     * holder returned is never null for types this adapter produces.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseMatchHolder holder = null;
        switch (viewType){
            case TYPE_SINGLE:
                // Inflating with a null root means the layout root's own layout_ attributes are
                // not applied, which is why the bind methods set item or container sizes
                // explicitly.
                View singleView = inflater.inflate(R.layout.info_item_recomend_matchs_single, null);
                holder = new SingleRelativeHolder(singleView, viewType);
                ((SingleRelativeHolder)holder).matchContainer = singleView.findViewById(R.id.item_widget_match_single);
                ((SingleRelativeHolder)holder).racePic = singleView.findViewById(R.id.race_pic);
                ((SingleRelativeHolder)holder).raceTitle = singleView.findViewById(R.id.race_title);
                ((SingleRelativeHolder)holder).raceDate = singleView.findViewById(R.id.tv_single_race_date);
                ((SingleRelativeHolder)holder).raceStatus = singleView.findViewById(R.id.tv_single_race_status);
                ((SingleRelativeHolder)holder).raceName = singleView.findViewById(R.id.tv_single_race_name);
                ((SingleRelativeHolder)holder).verticalLine = singleView.findViewById(R.id.vertical_view);
                break;
            case TYPE_VS:
                // The relative layouts also hold the vertical divider; the bind method looks the
                // same id up again, so both references reach the same view.
                View vsView = inflater.inflate(R.layout.info_item_recomend_matchs_item_vs, null);
                holder = new VsRelativeHolder(vsView, viewType);
                ((VsRelativeHolder)holder).matchContainer = vsView.findViewById(R.id.item_widget_match_vs_rl);
                ((VsRelativeHolder)holder).homeTeamName = vsView.findViewById(R.id.home_team_name);
                ((VsRelativeHolder)holder).homeTeamLogo = vsView.findViewById(R.id.home_team_logo);
                ((VsRelativeHolder)holder).guestTeamLogo = vsView.findViewById(R.id.guest_team_logo);
                ((VsRelativeHolder)holder).guestTeamName = vsView.findViewById(R.id.guest_team_name);
                ((VsRelativeHolder)holder).homeScore = vsView.findViewById(R.id.tv_hometeam_scroe);
                ((VsRelativeHolder)holder).guestScore = vsView.findViewById(R.id.tv_guestteam_scroe);
                ((VsRelativeHolder)holder).matchDate = vsView.findViewById(R.id.tv_match_date);
                ((VsRelativeHolder)holder).matchStatus =vsView.findViewById(R.id.tv_match_status);
                ((VsRelativeHolder)holder).matchName = vsView.findViewById(R.id.tv_match_name);
                ((VsRelativeHolder)holder).verticalLine = vsView.findViewById(R.id.vertical_view);
                break;
            case TYPE_SINGLE_LINEAR:
                // The linear layouts have no divider view, so SingleLinearHolder and
                // VsLinearHolder carry no verticalLine field.
                View linearSingleView = inflater.inflate(R.layout.info_item_recomend_match_single, null);
                holder = new SingleLinearHolder(linearSingleView, viewType);
                ((SingleLinearHolder)holder).matchContainer = linearSingleView.findViewById(R.id.item_widget_match_single);
                ((SingleLinearHolder)holder).racePic = linearSingleView.findViewById(R.id.race_pic);
                ((SingleLinearHolder)holder).raceTitle = linearSingleView.findViewById(R.id.race_title);
                ((SingleLinearHolder)holder).raceDate = linearSingleView.findViewById(R.id.tv_single_race_date);
                ((SingleLinearHolder)holder).raceStatus = linearSingleView.findViewById(R.id.tv_single_race_status);
                ((SingleLinearHolder)holder).raceName = linearSingleView.findViewById(R.id.tv_single_race_name);
                break;
            case TYPE_VS_LINEAR:
                View linearVsView = inflater.inflate(R.layout.info_item_recomend_match_item_vs, null);
                holder = new VsLinearHolder(linearVsView, viewType);
                ((VsLinearHolder)holder).matchContainer = linearVsView.findViewById(R.id.item_widget_match_vs);
                ((VsLinearHolder)holder).homeTeamName = linearVsView.findViewById(R.id.home_team_name);
                ((VsLinearHolder)holder).homeTeamLogo = linearVsView.findViewById(R.id.home_team_logo);
                ((VsLinearHolder)holder).guestTeamLogo = linearVsView.findViewById(R.id.guest_team_logo);
                ((VsLinearHolder)holder).guestTeamName = linearVsView.findViewById(R.id.guest_team_name);
                ((VsLinearHolder)holder).homeScore = linearVsView.findViewById(R.id.tv_hometeam_scroe);
                ((VsLinearHolder)holder).guestScore = linearVsView.findViewById(R.id.tv_guestteam_scroe);
                ((VsLinearHolder)holder).matchDate = linearVsView.findViewById(R.id.tv_match_date);
                ((VsLinearHolder)holder).matchStatus = linearVsView.findViewById(R.id.tv_match_status);
                ((VsLinearHolder)holder).matchName = linearVsView.findViewById(R.id.tv_match_name);
                break;
        }
        return holder;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder created above extends BaseMatchHolder, so this cast holds for any holder
        // this adapter receives.
        BaseMatchHolder baseHolder = (BaseMatchHolder) holder;
        // Width is recomputed on every bind because it depends on the current item count, which
        // setMatches can change.
        int width = calcItemWidth(holder.itemView);
        // Dispatch uses the type stored in the holder when it was created, which equals
        // getItemViewType for the position being bound, so each cast below matches the holder's
        // real class.
        switch (baseHolder.viewType){
            case TYPE_SINGLE:
                bindSingleRelativeHolder((SingleRelativeHolder)holder, position, width);
                break;
            case TYPE_VS:
                bindVsRelativeHolder((VsRelativeHolder)holder, position, width);
                break;
            case TYPE_SINGLE_LINEAR:
                bindSingleLinearHolder((SingleLinearHolder)holder, position, width);
                break;
            case TYPE_VS_LINEAR:
                bindVsLinearHolder((VsLinearHolder)holder, position, width);
                break;
        }
    }

    // Two items share the width, more items show about 2.3 per screen, a single item fills the row.
    private int calcItemWidth(View itemView) {
        int width;
        // Example at density 3 with screenWidth 1080 and no padding: two items give (1080 - 30*3)
        // / 2 = 495, three or more give (int)(1080 / 2.3) = 469, and one item gives 1080 - 36*2 =
        // 1008.
        if (getItemCount() > 1) {
            if (getItemCount() == 2)
                width = (screenWidth - DensityUtils.dip2px(10.0F) * 3) / 2;
            else
                width = (int) ((screenWidth - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight()) / 2.3);

        } else
            width = screenWidth - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight() - itemView.getPaddingLeft() - itemView.getPaddingRight() - DensityUtils.dip2px(12.0F) * 2;
        // Result is in pixels and is applied either to the item view (linear layouts) or to the
        // inner match container (relative layouts).
        return width;
    }

    /**
     * Binds the versus layout used when the list has exactly one item whose two team names are
     * both present.
     */
    private void bindVsLinearHolder(VsLinearHolder holder, int position, int width) {
        // The -2 height is WRAP_CONTENT; fresh params are set on every bind because the view was
        // inflated without a parent.
        holder.itemView.setLayoutParams(new RelativeLayout.LayoutParams(width, -2));
        InfoItemRecommendSubMatchModel model = matches.get(position);
        // Writes a 1-based position back onto the shared model; reportMatchClick sends this value,
        // so it reflects the last position at which the item was bound.
        model.position = position + 1;
        // The match start time is preferred; if it is empty the generic start time is used for the
        // date line.
        String startTime = model.getMatchStartTime();
        if (TextUtils.isEmpty(startTime))
            startTime = model.getStartTime();
        // Three outcomes: theme colours, theme colours failing to parse and falling back, or plain
        // defaults, with the last two painting the same result.
        if (useSpecialStyle && AppConfig.themeEnabled) {
            if (!TextUtils.isEmpty(accentColor) && !TextUtils.isEmpty(textColor) && !TextUtils.isEmpty(highlightBgColor)) {
                // If any parseColor throws part-way through, the default method repaints all nine
                // views that the highlight method touches, so no view keeps a half-applied theme
                // colour.
                try {
                    applyVsHighlightColors(holder.homeTeamName, holder.guestTeamName, holder.homeScore, holder.guestScore, holder.matchDate, holder.matchName, holder.matchStatus, holder.matchContainer, holder.itemView);
                } catch (IllegalArgumentException e) {
                    applyVsDefaultColors(holder.homeTeamName, holder.guestTeamName, holder.homeScore, holder.guestScore, holder.matchDate, holder.matchName, holder.matchStatus, holder.matchContainer, holder.itemView);
                }
            } else {
                applyVsDefaultColors(holder.homeTeamName, holder.guestTeamName, holder.homeScore, holder.guestScore, holder.matchDate, holder.matchName, holder.matchStatus, holder.matchContainer, holder.itemView);
            }
        } else {
            applyVsDefaultColors(holder.homeTeamName, holder.guestTeamName, holder.homeScore, holder.guestScore, holder.matchDate, holder.matchName, holder.matchStatus, holder.matchContainer, holder.itemView);
        }

        // Content is bound after colours so that status branches that skip colouring in theme mode
        // keep the colour just set here.
        bindVsContent(holder, holder.matchStatus, holder.homeScore, holder.guestScore, holder.homeTeamName, holder.guestTeamName, holder.homeTeamLogo, holder.guestTeamLogo, holder.matchDate, holder.matchName, model, startTime);
    }

    /**
     * Team names, scores and status take textColor, date and description take accentColor; each
     * call parses its string again and can throw IllegalArgumentException.
     */
    private void applyVsHighlightColors(TextView homeName, TextView guestName, TextView home, TextView guest, TextView date, TextView name, TextView status, View container, View itemView) {
        homeName.setTextColor(Color.parseColor(textColor));
        guestName.setTextColor(Color.parseColor(textColor));
        home.setTextColor(Color.parseColor(textColor));
        guest.setTextColor(Color.parseColor(textColor));
        date.setTextColor(Color.parseColor(accentColor));
        name.setTextColor(Color.parseColor(accentColor));
        status.setTextColor(Color.parseColor(textColor));
        container.setBackgroundColor(Color.parseColor(highlightBgColor));
        // The outer item is made transparent so that only the container shows the highlight
        // background.
        itemView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
    }

    /**
     * Paints the same nine views as applyVsHighlightColors, which lets it undo any partial theme
     * painting after a parse failure.
     */
    private void applyVsDefaultColors(TextView homeName, TextView guestName, TextView home, TextView guest, TextView date, TextView name, TextView status, View container, View itemView) {
        homeName.setTextColor(context.getResources().getColor(R.color.common_20));
        guestName.setTextColor(context.getResources().getColor(R.color.common_20));
        home.setTextColor(context.getResources().getColor(R.color.common_20));
        guest.setTextColor(context.getResources().getColor(R.color.common_20));
        date.setTextColor(context.getResources().getColor(R.color.common_60));
        status.setTextColor(context.getResources().getColor(R.color.common_20));
        name.setTextColor(context.getResources().getColor(R.color.common_60));
        container.setBackgroundColor(context.getResources().getColor(R.color.white));
        itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
    }

    /**
     * Shared by both versus layouts; fills names, logos, date, description, status and score, then
     * attaches the click handler.
     */
    private void bindVsContent(BaseMatchHolder holder, TextView matchStatus, TextView homeScore, TextView guestScore, TextView homeTeamName, TextView guestTeamName, ImageView homeTeamLogo, ImageView guestTeamLogo, TextView matchDate, TextView matchName, InfoItemRecommendSubMatchModel model, String startTime) {
        // Both score views get the same typeface from the FontProvider singleton on every bind.
        homeScore.setTypeface(FontProvider.getInstance().getTypeface(context));
        guestScore.setTypeface(FontProvider.getInstance().getTypeface(context));
        homeTeamName.setText(model.getHomeTeam());
        guestTeamName.setText(model.getAwayTeam());
        // Each logo loads from the model URL, with the small grey placeholder as fallback.
        com.mivaro.infoa.info_utils.ImageLoadHelper.loadImageWithFallback(context, model.getHomeLogo(), homeTeamLogo, R.drawable.placeholder_grey_small);
        com.mivaro.infoa.info_utils.ImageLoadHelper.loadImageWithFallback(context, model.getAwayLogo(), guestTeamLogo, R.drawable.placeholder_grey_small);
        // The date text is built from the chosen start time and the server time that
        // ScoreQueryCallback may have refreshed.
        String temp = DurationUtils.formatMatchDate(startTime,model.getServerCurrentTime());

        // An empty formatted date hides the date view instead of showing blank text.
        if (!TextUtils.isEmpty(temp))
            matchDate.setText(temp);
        else
            matchDate.setVisibility(View.GONE);

        matchName.setText(model.getMatchdDes());
        // With a non-empty show id, status comes from the play-status code and score from
        // applyScore; without it, both come from the raw status string in applyStatusAndScore.
        if (!TextUtils.isEmpty(model.getMatchitemShowId())) {
            applyPlayStatusDetailed(matchStatus, model);
            applyScore(model, homeScore, guestScore);
        } else {
            applyStatusAndScore(matchStatus, homeScore, guestScore, model);
        }
        // A new listener is set on every bind, replacing the one from the item this recycled view
        // showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that ClickUtils reports as too fast are ignored, so one tap does not open
                // the target twice or report twice.
                if (!ClickUtils.isFastClick()) {
                    openMatch(model);
                    reportMatchClick(model);
                }
            }
        });
    }

    /**
     * Binds the versus layout used when several items share the row, adding a divider between
     * items.
     */
    private void bindVsRelativeHolder(VsRelativeHolder holder, int position, int width) {
        View itemView = holder.itemView;
        View verticalLine = itemView.findViewById(R.id.vertical_view);
        // The divider is hidden on the last item only, unless theme colours hide it below for
        // every item.
        if (position == getItemCount() - 1)
            verticalLine.setVisibility(View.GONE);
        else
            verticalLine.setVisibility(View.VISIBLE);
        // The width goes on the inner container, not on the item view, so the divider sits outside
        // the sized area.
        View matchItem = itemView.findViewById(R.id.item_widget_match_vs_rl);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) matchItem.getLayoutParams();
        lp.width = width;
        matchItem.setLayoutParams(lp);
        InfoItemRecommendSubMatchModel model = matches.get(position);
        model.position = position + 1;
        String startTime = model.getMatchStartTime();
        if (TextUtils.isEmpty(startTime))
            startTime = model.getStartTime();
        if (useSpecialStyle && AppConfig.themeEnabled) {
            if (!TextUtils.isEmpty(accentColor) && !TextUtils.isEmpty(textColor) && !TextUtils.isEmpty(highlightBgColor)) {
                try {
                    applyVsHighlightColors(holder.homeTeamName, holder.guestTeamName, holder.homeScore, holder.guestScore, holder.matchDate, holder.matchName, holder.matchStatus, holder.matchContainer, holder.itemView);
                    // Runs only after the colours parsed, so if parsing throws, the divider keeps
                    // the visibility chosen from the position above.
                    holder.verticalLine.setVisibility(View.GONE);
                    // setPadding takes raw pixels, not dp, so this spacing varies with screen
                    // density; every branch resets padding because recycled views carry over the
                    // previous value.
                    holder.matchContainer.setPadding(20, 20, 10, 20);
                } catch (IllegalArgumentException e) {
                    applyVsDefaultColors(holder.homeTeamName, holder.guestTeamName, holder.homeScore, holder.guestScore, holder.matchDate, holder.matchName, holder.matchStatus, holder.matchContainer, holder.itemView);
                    holder.matchContainer.setPadding(10, 10, 10, 10);
                }
            } else {
                applyVsDefaultColors(holder.homeTeamName, holder.guestTeamName, holder.homeScore, holder.guestScore, holder.matchDate, holder.matchName, holder.matchStatus, holder.matchContainer, holder.itemView);
                holder.matchContainer.setPadding(10, 10, 10, 10);
            }
        } else {
            applyVsDefaultColors(holder.homeTeamName, holder.guestTeamName, holder.homeScore, holder.guestScore, holder.matchDate, holder.matchName, holder.matchStatus, holder.matchContainer, holder.itemView);
            holder.matchContainer.setPadding(10, 10, 10, 10);
        }

        bindVsContent(holder, holder.matchStatus, holder.homeScore, holder.guestScore, holder.homeTeamName, holder.guestTeamName, holder.homeTeamLogo, holder.guestTeamLogo, holder.matchDate, holder.matchName, model, startTime);
    }

    /**
     * Binds the single-race layout used when the list has exactly one item lacking a team name.
     */
    private void bindSingleLinearHolder(SingleLinearHolder holder, int position, int width) {
        holder.itemView.setLayoutParams(new RelativeLayout.LayoutParams(width, -2));
        InfoItemRecommendSubMatchModel model = matches.get(position);
        model.position = position + 1;
        String startTime = model.getMatchStartTime();
        if (TextUtils.isEmpty(startTime))
            startTime = model.getStartTime();
        if (useSpecialStyle && AppConfig.themeEnabled) {
            // Evaluates to true only when textColor, accentColor and highlightBgColor are all
            // non-empty.
            if (true & (!TextUtils.isEmpty(textColor)) & (!TextUtils.isEmpty(accentColor))
                    && !TextUtils.isEmpty(highlightBgColor)) {
                try {
                    // A parse failure here is answered by the default method, which repaints the
                    // same six views.
                    applySingleLinearHighlightColors(holder.raceTitle, holder.raceDate, holder.raceName, holder.raceStatus, holder.matchContainer, holder.itemView);
                } catch (IllegalArgumentException e) {
                    applySingleLinearDefaultColors(holder.raceTitle, holder.raceDate, holder.raceName, holder.raceStatus, holder.matchContainer, holder.itemView);
                }
            } else {
                applySingleLinearDefaultColors(holder.raceTitle, holder.raceDate, holder.raceName, holder.raceStatus, holder.matchContainer, holder.itemView);
            }
        } else {
            applySingleLinearDefaultColors(holder.raceTitle, holder.raceDate, holder.raceName, holder.raceStatus, holder.matchContainer, holder.itemView);
        }

        // Content follows colours for the same reason as in the versus binds.
        bindSingleLinearContent(holder.raceStatus, holder.raceDate, holder.raceTitle, holder.raceName, holder.racePic, holder.itemView, model, startTime);
    }

    /**
     * Title and status take textColor, date and description take accentColor; the item view goes
     * transparent so the container background shows.
     */
    private void applySingleLinearHighlightColors(TextView raceTitle, TextView raceDate, TextView raceName, TextView raceStatus, View container, View itemView) {
        raceTitle.setTextColor(Color.parseColor(textColor));
        raceDate.setTextColor(Color.parseColor(accentColor));
        raceName.setTextColor(Color.parseColor(accentColor));
        raceStatus.setTextColor(Color.parseColor(textColor));
        container.setBackgroundColor(Color.parseColor(highlightBgColor));
        itemView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
    }

    /**
     * Unlike the versus default, the date here uses the darker common_20 colour, matching the
     * title.
     */
    private void applySingleLinearDefaultColors(TextView raceTitle, TextView raceDate, TextView raceName, TextView raceStatus, View container, View itemView) {
        raceTitle.setTextColor(context.getResources().getColor(R.color.common_20));
        raceDate.setTextColor(context.getResources().getColor(R.color.common_20));
        raceName.setTextColor(context.getResources().getColor(R.color.common_60));
        raceStatus.setTextColor(context.getResources().getColor(R.color.common_20));
        container.setBackgroundColor(context.getResources().getColor(R.color.white));
        itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
    }

    /**
     * Shared by both single-race layouts; fills date, title, description, race image and status,
     * then sets the click handler.
     */
    private void bindSingleLinearContent(TextView raceStatus, TextView raceDate, TextView raceTitle, TextView raceName, ImageView racePic, View itemView, InfoItemRecommendSubMatchModel model, String startTime) {
        String temp = DurationUtils.formatMatchDate(startTime, model.getServerCurrentTime());
        if (!TextUtils.isEmpty(temp))
            raceDate.setText(temp);
        else
            raceDate.setVisibility(View.GONE);

        // The title comes from the show name, the same text reportMatchClick sends as the element
        // name.
        raceTitle.setText(model.getMatchitemShowName());
        raceName.setText(model.getMatchdDes());
        // The race image uses the fixed-size loader, with the same grey placeholder as the team
        // logos.
        com.mivaro.infoa.info_utils.ImageLoadHelper.loadImageFixedSize(context, model.getMatchLogo(), racePic, R.drawable.placeholder_grey_small);
        // The status code returned is not used here; only the text and colour it sets matter.
        applyPlayStatus(raceStatus, model);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    openMatch(model);
                    reportMatchClick(model);
                }
            }
        });
    }

    /**
     * Same sizing and divider handling as bindVsRelativeHolder, applied to the single-race layout.
     */
    private void bindSingleRelativeHolder(SingleRelativeHolder holder, int position, int width) {
        View itemView = holder.itemView;
        View verticalLine = itemView.findViewById(R.id.vertical_view);
        if (position == getItemCount() - 1)
            verticalLine.setVisibility(View.GONE);
        else
            verticalLine.setVisibility(View.VISIBLE);
        View matchItem = itemView.findViewById(R.id.item_widget_match_single);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) matchItem.getLayoutParams();
        lp.width = width;
        matchItem.setLayoutParams(lp);
        InfoItemRecommendSubMatchModel model = matches.get(position);
        model.position = position + 1;
        String startTime = model.getMatchStartTime();
        if (TextUtils.isEmpty(startTime))
            startTime = model.getStartTime();
        if (useSpecialStyle && AppConfig.themeEnabled) {
            if (true & (!TextUtils.isEmpty(textColor)) & (!TextUtils.isEmpty(accentColor))
                    && !TextUtils.isEmpty(highlightBgColor)) {
                try {
                    applySingleLinearHighlightColors(holder.raceTitle, holder.raceDate, holder.raceName, holder.raceStatus, holder.matchContainer, holder.itemView);
                    holder.verticalLine.setVisibility(View.GONE);
                    // Same pixel padding and divider rule as the relative versus bind; the
                    // fallback branches restore the 10-pixel padding.
                    holder.matchContainer.setPadding(20, 20, 10, 20);

                } catch (IllegalArgumentException e) {
                    applySingleLinearDefaultColors(holder.raceTitle, holder.raceDate, holder.raceName, holder.raceStatus, holder.matchContainer, holder.itemView);
                    holder.matchContainer.setPadding(10, 10, 10, 10);
                }
            } else {
                applySingleLinearDefaultColors(holder.raceTitle, holder.raceDate, holder.raceName, holder.raceStatus, holder.matchContainer, holder.itemView);
                holder.matchContainer.setPadding(10, 10, 10, 10);
            }
        } else {
            applySingleLinearDefaultColors(holder.raceTitle, holder.raceDate, holder.raceName, holder.raceStatus, holder.matchContainer, holder.itemView);
            holder.matchContainer.setPadding(10, 10, 10, 10);
        }

        bindSingleLinearContent(holder.raceStatus, holder.raceDate, holder.raceTitle, holder.raceName, holder.racePic, holder.itemView, model, startTime);
    }

    /**
     * A non-empty show id opens that section; otherwise the match detail opens by match item id,
     * even if that id is empty.
     */
    private void openMatch(InfoItemRecommendSubMatchModel model) {
        if (InfoCommonUtil.isNotEmptyText(model.getMatchitemShowId()))
            InfoItemJump.openSection(context, model.getMatchitemShowId());
        else
            InfoItemJump.openMatchDetail(context, model.getMatchitemId());
    }

    /**
     * Sends a click event only for the two channel types checked below; any other channel type
     * sends nothing.
     */
    private void reportMatchClick(InfoItemRecommendSubMatchModel model) {
        if (matchModel == null || matchModel.getChannelModel() == null)
            return;
        ChannelModel channelModel = matchModel.getChannelModel();
        // Each channel type uses its own event id and page label built from the channel id, and
        // all send the show name and the 1-based position.
        if ("主题".equals(channelModel.onMdChannelType))
            Analytics.sendClickWithElement("10000175", StatKeys.topicPagePrefix + matchModel.getChannelModel().channel_id,
                    model.getMatchitemShowName(), "", model.position, context);
        else if ("首页列表频道".equals(channelModel.onMdChannelType))
            Analytics.sendClickWithElement("10000005", "资讯模块-频道页-" + matchModel.getChannelModel().channel_id,
                    model.getMatchitemShowName(), "", model.position, context);
    }

    /**
     * Relative single-race holder; fields are assigned directly in onCreateViewHolder rather than
     * in the constructor.
     */
    class SingleRelativeHolder extends BaseMatchHolder {
        public RelativeLayout matchContainer;
        public ImageView racePic;
        public TextView raceTitle;
        public TextView raceDate;
        public TextView raceStatus;
        public TextView raceName;
        public View verticalLine;

        public SingleRelativeHolder(View itemView, int type) {
            super(itemView, type);
        }
    }

    /**
     * Linear single-race holder with the same fields as SingleRelativeHolder, minus the divider.
     */
    class SingleLinearHolder extends BaseMatchHolder {
        public LinearLayout matchContainer;
        public ImageView racePic;
        public TextView raceTitle;
        public TextView raceDate;
        public TextView raceStatus;
        public TextView raceName;

        public SingleLinearHolder(View itemView, int type) {
            super(itemView, type);
        }
    }

    /**
     * Relative versus holder holding team, score, date, status, description and divider views.
     */
    class VsRelativeHolder extends BaseMatchHolder {
        public RelativeLayout matchContainer;
        public TextView homeTeamName;
        public ImageView homeTeamLogo;
        public TextView guestTeamName;
        public ImageView guestTeamLogo;
        public TextView homeScore;
        public TextView guestScore;
        public TextView matchDate;
        public TextView matchStatus;
        public TextView matchName;
        public View verticalLine;

        public VsRelativeHolder(View itemView, int type) {
            super(itemView, type);
        }
    }

    /**
     * Linear versus holder with the same fields as VsRelativeHolder, minus the divider.
     */
    class VsLinearHolder extends BaseMatchHolder {
        public LinearLayout matchContainer;
        public TextView homeTeamName;
        public ImageView homeTeamLogo;
        public TextView guestTeamName;
        public ImageView guestTeamLogo;
        public TextView homeScore;
        public TextView guestScore;
        public TextView matchDate;
        public TextView matchStatus;
        public TextView matchName;

        public VsLinearHolder(View itemView, int type) {
            super(itemView, type);
        }
    }

    /**
     * Keeps the view type chosen at creation so onBindViewHolder can cast without calling
     * getItemViewType again.
     */
    class BaseMatchHolder extends RecyclerView.ViewHolder {
        public int viewType;

        public BaseMatchHolder(View itemView, int type) {
            super(itemView);
            this.viewType = type;
        }
    }

    /**
     * Maps the simple play-status code to a label and colour; codes other than 1, 2, 3 and 5
     * change nothing, so the view keeps whatever text it had.
     */
    private int applyPlayStatus(TextView raceStatus, InfoItemRecommendSubMatchModel model) {
        int res = InfoMatchPlayStatusUtil.getPlayStatusSimple(model);
        switch (res) {
            case 1:
                raceStatus.setText("已结束");
                // In theme mode this branch leaves the colour that the highlight or default method
                // set earlier in the bind.
                if (useSpecialStyle && AppConfig.themeEnabled) {

                } else {
                    raceStatus.setTextColor(context.getResources().getColor(R.color.common_20));
                }
                break;
            case 2:
                if (useSpecialStyle && AppConfig.themeEnabled) {
                } else {
                    raceStatus.setTextColor(context.getResources().getColor(R.color.color_009cff));
                }
                raceStatus.setText("集锦");
                break;
            case 3:
                // Live status uses accentColor only when theming is on,
                // StartupConfig.hasImageDir() is true and accentColor is non-empty; a parse
                // failure falls back to the fixed orange.
                if (useSpecialStyle && AppConfig.themeEnabled && StartupConfig.hasImageDir() && InfoCommonUtil.isNotEmptyText(accentColor)) {
                    try {
                        raceStatus.setTextColor(Color.parseColor(accentColor));
                    } catch (IllegalArgumentException e) {
                        raceStatus.setTextColor(context.getResources().getColor(R.color.orange_Fd4440));
                    }
                } else {
                    raceStatus.setTextColor(context.getResources().getColor(R.color.orange_Fd4440));
                }
                raceStatus.setText(R.string.live);
                break;
            case 5:
                if (useSpecialStyle && AppConfig.themeEnabled) {
                } else {
                    raceStatus.setTextColor(context.getResources().getColor(R.color.common_20));
                }
                // Shows the formatted match start time, or the raw start time if that is empty.
                if (!TextUtils.isEmpty(model.getMatchStartTime()))
                    raceStatus.setText(DurationUtils.formatTime(model.getMatchStartTime()));
                else
                    raceStatus.setText(model.getStartTime());
                break;
        }
        return res;
    }

    /**
     * Same codes and colour rules as applyPlayStatus, with resource labels and a live label that
     * depends on the status string.
     */
    private int applyPlayStatusDetailed(TextView matchStatus, InfoItemRecommendSubMatchModel model) {
        int res = InfoMatchPlayStatusUtil.getPlayStatusSimple(model);
        switch (res) {
            case 1:
                matchStatus.setText(R.string.play_status_finish);
                if (useSpecialStyle && AppConfig.themeEnabled) {

                } else {
                    matchStatus.setTextColor(context.getResources().getColor(R.color.common_20));
                }
                break;
            case 2:
                matchStatus.setText(R.string.match_collection);
                if (useSpecialStyle && AppConfig.themeEnabled) {

                } else {
                    matchStatus.setTextColor(context.getResources().getColor(R.color.color_009cff));
                }
                break;
            case 3:
                if (useSpecialStyle && AppConfig.themeEnabled && StartupConfig.hasImageDir() && InfoCommonUtil.isNotEmptyText(accentColor)) {
                    try {
                        matchStatus.setTextColor(Color.parseColor(accentColor));
                    } catch (IllegalArgumentException e) {
                        matchStatus.setTextColor(context.getResources().getColor(R.color.orange_Fd4440));
                    }
                } else {
                    matchStatus.setTextColor(context.getResources().getColor(R.color.orange_Fd4440));
                }

                // Inside the live case, status "0" and "2" get their own literal labels; "1" and
                // any other value, including null, show the in-progress string.
                String status = model.getStatus();
                if ("0".equals(status)) {
                    matchStatus.setText("赛前分析");
                } else if ("1".equals(status)) {
                    matchStatus.setText(R.string.matching);
                } else if ("2".equals(status)) {
                    matchStatus.setText("赛后分析");
                } else {
                    matchStatus.setText(R.string.matching);
                }
                break;
            case 5:
                if (useSpecialStyle && AppConfig.themeEnabled) {
                } else {
                    matchStatus.setTextColor(context.getResources().getColor(R.color.common_20));
                }
                if (!TextUtils.isEmpty(model.getMatchStartTime()))
                    matchStatus.setText(DurationUtils.formatTime(model.getMatchStartTime()));
                else
                    matchStatus.setText(model.getStartTime());
                break;
        }
        return res;
    }

    // Scores come as "home:guest" or "home-guest"; otherwise the per-team scores are used.
    private void applyScore(InfoItemRecommendSubMatchModel model, TextView homeScore, TextView guestScore) {
        String s = model.getScore();
        if (!TextUtils.isEmpty(s)) {
            if (s.contains(":")) {
                // String.split drops trailing empty parts, so "2:" yields one element and falls
                // back to the per-team scores, while ":1" yields two and is rejected by
                // applySplitScores.
                String[] sc = s.split(":");
                if (sc.length == 2)
                    applySplitScores(homeScore, guestScore, model, sc);
                else
                    applyTeamScores(homeScore, guestScore, model);
            } else if (s.contains("-")) {
                String[] sc = s.split("-");
                if (sc.length == 2)
                    applySplitScores(homeScore, guestScore, model, sc);
                else
                    applyTeamScores(homeScore, guestScore, model);
            } else
                applyTeamScores(homeScore, guestScore, model);
        } else
            applyTeamScores(homeScore, guestScore, model);
    }

    /**
     * Used when the model has no show id: status "0" shows the start time, "1" shows live, "2"
     * shows highlights or finished depending on the video flag, and any other value leaves the
     * status text unchanged.
     */
    private void applyStatusAndScore(TextView matchStatus, TextView homeScore, TextView guestScore, InfoItemRecommendSubMatchModel model) {
        String status = model.getStatus();
        if ("0".equals(status)) {
            if (!TextUtils.isEmpty(model.getMatchStartTime()))
                matchStatus.setText(DurationUtils.formatTime(model.getMatchStartTime()));
            else
                matchStatus.setText(model.getStartTime());
            if (useSpecialStyle && AppConfig.themeEnabled) {
            } else {
                matchStatus.setTextColor(context.getResources().getColor(R.color.common_20));
            }
        } else if ("1".equals(status)) {
            // Same live-colour rule as in applyPlayStatus, including the
            // StartupConfig.hasImageDir() requirement.
            if (useSpecialStyle && AppConfig.themeEnabled && StartupConfig.hasImageDir() && InfoCommonUtil.isNotEmptyText(accentColor)) {
                try {
                    matchStatus.setTextColor(Color.parseColor(accentColor));
                } catch (IllegalArgumentException e) {
                    matchStatus.setTextColor(context.getResources().getColor(R.color.orange_Fd4440));
                }
            } else {
                matchStatus.setTextColor(context.getResources().getColor(R.color.orange_Fd4440));
            }
            matchStatus.setText(R.string.matching);
        } else if ("2".equals(status)) {
            // For a finished match the video flag decides between the highlights label in blue and
            // the finished label in the standard text colour.
            if (model.isBestVedioFlag()) {
                if (useSpecialStyle && AppConfig.themeEnabled) {

                } else {
                    matchStatus.setTextColor(context.getResources().getColor(R.color.color_009cff));
                }
                matchStatus.setText(R.string.match_collection);
            } else {
                matchStatus.setText(R.string.play_status_finish);
                if (useSpecialStyle && AppConfig.themeEnabled) {
                } else {
                    matchStatus.setTextColor(context.getResources().getColor(R.color.common_20));
                }
            }
        }
        // Score parsing repeats applyScore step for step, so a change to one should be made to
        // both.
        String s = model.getScore();
        if (!TextUtils.isEmpty(s)) {
            if (s.contains(":")) {
                String[] sc = s.split(":");
                if (sc.length == 2)
                    applySplitScores(homeScore, guestScore, model, sc);
                else
                    applyTeamScores(homeScore, guestScore, model);
            } else if (s.contains("-")) {
                String[] sc = s.split("-");
                if (sc.length == 2)
                    applySplitScores(homeScore, guestScore, model, sc);
                else
                    applyTeamScores(homeScore, guestScore, model);
            } else
                applyTeamScores(homeScore, guestScore, model);
        } else
            applyTeamScores(homeScore, guestScore, model);
    }

    /**
     * Shows both team scores only when both are non-empty; otherwise both views show "-" so a
     * half-known score is never displayed.
     */
    private void applyTeamScores(TextView homeScore, TextView guestScore, InfoItemRecommendSubMatchModel model) {
        if (!TextUtils.isEmpty(model.getHomeTeamScore()) && !TextUtils.isEmpty(model.getGuestTeamScore())) {
            homeScore.setText(model.getHomeTeamScore());
            guestScore.setText(model.getGuestTeamScore());
        } else {
            homeScore.setText("-");
            guestScore.setText("-");
        }
    }

    /**
     * Expects exactly two parts; an empty part sends the model back to the per-team scores.
     */
    private void applySplitScores(TextView homeScore, TextView guestScore, InfoItemRecommendSubMatchModel model, String[] ss) {
        if (!TextUtils.isEmpty(ss[0]) && !TextUtils.isEmpty(ss[1])) {
            homeScore.setText(ss[0].trim().toString());
            guestScore.setText(ss[1].trim().toString());
        } else
            applyTeamScores(homeScore, guestScore, model);
    }

    // Merges live scores, status and server time into the adapter's matches.
    private class ScoreQueryCallback implements RequestHelper.HttpCallback {
        /**
         * The adapter is held weakly, so if it has been collected by the time the response
         * arrives, the result is dropped.
         */
        private WeakReference<InfoMatchRecommendAdapter> ownerRef;
        private String matchIds;

        public ScoreQueryCallback(InfoMatchRecommendAdapter owner, String matchIds) {
            this.ownerRef = new WeakReference<>(owner);
            this.matchIds = matchIds;
        }

        /**
         * Errors are ignored; the matches keep their current scores and statuses.
         */
        @Override
        public void onError(RequestHelper.HttpError e) {
        }

        @Override
        public void onSuccess(String json) {
            InfoMatchInRealQueryJsonNew mMatchInRealQueryJson = null;
            // Any parse exception is printed and treated like a failed response, so nothing is
            // updated.
            try {
                Gson gson = new Gson();
                mMatchInRealQueryJson = gson.fromJson(json, InfoMatchInRealQueryJsonNew.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mMatchInRealQueryJson == null || !mMatchInRealQueryJson.isSuccess())
                return;
            // Every parsed item is later cast to InfoItemModelMatchInRealQuery, so the factory
            // must return only that type for this response.
            List<InfoItemModelBase> config = InfoItemFactory.parseResponse(mMatchInRealQueryJson);
            if (config.size() == 0)
                return;
            // Checked after parsing so a collected adapter costs only the parse.
            InfoMatchRecommendAdapter owner = ownerRef.get();
            if (owner == null)
                return;
            List<InfoItemRecommendSubMatchModel> mes = owner.getMatches();
            if (mes == null)
                return;
            // For each returned item, the inner loop finds the first match whose item id equals
            // the returned match id.
            for (InfoItemModelBase model : config) {
                for (InfoItemRecommendSubMatchModel matchModel : mes) {
                    if (((InfoItemModelMatchInRealQuery) model).getMatchId().equals(matchModel.getMatchitemId())) {
                        InfoItemModelMatchInRealQuery matchInRealQuery = (InfoItemModelMatchInRealQuery) model;
                        if (matchInRealQuery.getBaseInfo() != null && matchInRealQuery.getBaseInfo().home != null && matchInRealQuery.getBaseInfo().guest != null
                                && (!TextUtils.isEmpty(matchInRealQuery.getBaseInfo().home.score)) && (!TextUtils.isEmpty(matchInRealQuery.getBaseInfo().guest.score))
                                && matchInRealQuery.getBaseInfo().home.score != null && matchInRealQuery.getBaseInfo().guest.score != null) {
                            // Writes "home - guest", for example "3 - 1", which applyScore later
                            // splits on "-" and trims to 3 and 1.
                            matchModel.setScore(matchInRealQuery.getBaseInfo().home.score + " - " + matchInRealQuery.getBaseInfo().guest.score);
                        } else {
                            // The play status is read before the status field is overwritten
                            // below, so it reflects the status the model had before this response.
                            int modelStatus = InfoMatchPlayStatusUtil.getPlayStatusSimple(matchModel);
                            if (modelStatus != 1 && modelStatus != 2) {
                                // Sets the placeholder that applyScore turns into "-" on both
                                // sides, unless the match is already finished (1) or in highlights
                                // (2), which keep their last score.
                                matchModel.setScore("-:-");
                            }
                        }
                        // The status is read only when base info is present. The status
                        // and server time are only overwritten with non-empty values.
                        if (matchInRealQuery.getBaseInfo() != null && !TextUtils.isEmpty(matchInRealQuery.getBaseInfo().status)) {
                            matchModel.setStatus(matchInRealQuery.getBaseInfo().status);
                        }
                        if (!TextUtils.isEmpty(matchInRealQuery.getServerTime())) {
                            matchModel.setServerCurrentTime(matchInRealQuery.getServerTime());
                        }
                        // Stops after the first hit, so if two models share an id only the first
                        // in list order is updated.
                        break;
                    }
                }
            }
            // Redraws even when no id matched, rebinding every visible item with the updated
            // models.
            owner.notifyDataSetChanged();
        }
    }

    /**
     * Stores the list, redraws at once with the current data, then asks for live data for every
     * match that has an id.
     */
    public void setMatches(List<InfoItemRecommendSubMatchModel> matches) {
        // A null list is ignored and the previous list, if any, stays displayed.
        if (matches == null)
            return;
        // The list is kept by reference, so later changes by the caller or by ScoreQueryCallback
        // show up on the next redraw.
        this.matches = matches;
        notifyDataSetChanged();
        // Example: ids "11", "" and "12" build "11,12,", skipping the empty id.
        StringBuilder matchInRealMatchIds = new StringBuilder();
        for (InfoItemRecommendSubMatchModel model : matches) {
            if (!TextUtils.isEmpty(model.getMatchitemId()))
                matchInRealMatchIds.append(model.getMatchitemId()).append(",");
        }
        if (matchInRealMatchIds.length() == 0)
            return;
        // Query live data for all matches with an id; the trailing comma is dropped from the url.
        String url = UrlConfig.matchRealUrl + new String("matchId=" + matchInRealMatchIds.substring(0, matchInRealMatchIds.length() - 1));
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        PollTask.Builder builder = new PollTask.Builder();
        builder.setUrl(url)
                .setParams(stringStringHashMap)
                .setKey(matchInRealMatchIds.toString())
                .setCallback(new ScoreQueryCallback(this, matchInRealMatchIds.toString()));
        // Each call builds and executes a new task, so calling setMatches again starts another
        // request for the new ids.
        builder.build().execute();
    }
}
