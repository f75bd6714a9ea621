/*
 * Renders a special-topic card: a title, a label, an optional ad image, optional guide text and a
 * vertical list of child rows, one for each item in the model's special collection. setItemModel
 * stores the model and then runs updateGuide, renderItems and bindItem with fillViewHolder for
 * each child, so each child is drawn and reported as exposed before the card's own exposure is
 * reported. The report methods share the trackParams map and clear it before refilling it.
 * Attaching to a window registers with RxBus and recolors child titles from the stored browse
 * state, and detaching unregisters. refreshBrowsedState expects the children of contentLayout to
 * be in the same order as mixItems.
 */
package com.mivaro.infoa.ui.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.NumberUtils;
import com.pp.sports.utils.ScreenUtils;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.dao.InfoBrowseDao;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelSpecialTopic;
import com.mivaro.infoa.entity.modebase.InfoModelMixItem;
import com.mivaro.infoa.common2.InfoAppState;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.logic.activity.InfoSearchActivity;
import com.mivaro.infoa.logic.activity.MainInfoActivity;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.infoa.view.stat.StatKeys;
import com.mivaro.infoa.view.stat.StatisticsReporter;
import com.mivaro.sports.modulepublic.common.CommonConstants;
import com.mivaro.sports.modulepublic.event.UiShowEvent;
import com.mivaro.sports.modulepublic.utils.DurationUtils;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.mivaro.sports.modulepublic.widget.RoundImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class SpecialTopicItemWidget extends LinearLayout {
	/**
	 * Kept because the listeners and report calls need it; instanceof checks on it turn browse
	 * tracking off in InfoSearchActivity and turn the refreshed-channel exposure on in
	 * MainInfoActivity.
	 */
	private Context context;
	/**
	 * 60,000 ms and, on the next line, 3,600,000 ms; formatTime divides elapsed time by these.
	 */
	private static final long MINUTE_MILLIS = 60 * 1000;
	private static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
	private final DateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * Used by formatTime when the publish year is not the current calendar year.
	 */
	private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private LinearLayout contentLayout;
	private TextView titleView;
	private RoundImageView adImageView;
	private TextView guideView;
	private InfoItemModelSpecialTopic itemModel;
	private float scrollOffset = 0f;
	private Paint paint;
	private String contentTitle;
	private int screenWidth;
	private int reserved;
	private float textSize;
	private TextView showLabelView;
	private View topView;
	/**
	 * One map shared by all four report methods; each clears it before filling it, so at any
	 * moment it holds only the parameters of the latest report.
	 */
	private Map<String, String> trackParams = new ArrayMap<String, String>();

	/**
	 * Every constructor stores context before calling initView, because initView inflates through
	 * it.
	 */
	public SpecialTopicItemWidget(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public SpecialTopicItemWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public SpecialTopicItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
	}

	@TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
	public SpecialTopicItemWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		this.context = context;
		initView();
	}

	private RelativeLayout adLayout;

	private void initView() {
		// The layout is inflated with attachToRoot true, so its views become children of this
		// vertical LinearLayout.
		setOrientation(VERTICAL);
		LayoutInflater inflater = LayoutInflater.from(context);
		View root = inflater.inflate(R.layout.info_item_widget_special_topic, this, true);
		contentLayout = (LinearLayout) root.findViewById(R.id.item_content_ll);
		titleView = (TextView) root.findViewById(R.id.title1);
		adImageView = (RoundImageView) root.findViewById(R.id.img_gm_ad);
		adLayout = (RelativeLayout) root.findViewById(R.id.rl_gmad_alone);
		guideView = (TextView) root.findViewById(R.id.item_guide);
		showLabelView = (TextView) root.findViewById(R.id.tv_zhuanti);
		topView = root.findViewById(R.id.ll_top);
		// Tapping the card routes to the model's action link with the "native" target and then
		// reports the click; fast repeats and a card with no model bound yet are ignored.
		findViewById(R.id.info_item_widget_special_topic).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!ClickUtils.isFastClick() && itemModel != null) {
					SchemeRouter.route(itemModel.getAction().link, context, "native", false);
					reportChannelClick();
				}
			}
		});

		// The ad jump type is an int compared as text: 7 routes the URL as "innerlink" and 10
		// routes it as "native". Any other type, or an empty URL, does nothing.
		adImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ClickUtils.isFastClick()) {
					return;
				}
				int jumpType = itemModel.getGmAdvJumpType();
				String jumpUrl = itemModel.getGmAdvJumpUrl();

				if ("7".equals(jumpType + "")) {
					if (!TextUtils.isEmpty(jumpUrl)) {
						SchemeRouter.route(jumpUrl, v.getContext(), "innerlink", false);
					}
				} else if ("10".equals(jumpType + "")) {
					if (!TextUtils.isEmpty(jumpUrl)) {
						SchemeRouter.route(jumpUrl, v.getContext(), "native", false);
					}
				}
			}
		});

		// The paint's text size is matched to the title's current text size, and the screen width
		// is cached once per widget.
		paint = new Paint();
		textSize = titleView.getTextSize();
		paint.setTextSize(textSize);
		screenWidth = ScreenUtils.getScreenWidth();
	}

	/**
	 * Runs only when the channel model has a non-empty channel_id and onMdChannelType. It builds
	 * subjectid, modid and eleid (eleid only for a positive position). The "主题" type is reported
	 * under the topic page prefix. Other types also get isRm and amv and are reported under the
	 * channel page. Inside MainInfoActivity, a true refreshedChannels flag for this channel is
	 * flipped to false before the extra exposure is sent, so that exposure goes out once per
	 * refresh.
	 */
	private void reportChannelClick() {
		InfoItemModelBase.ChannelModel channelModel = itemModel.getChannelModel();
		if (channelModel != null) {
			if (!TextUtils.isEmpty(channelModel.channel_id) && !TextUtils.isEmpty(channelModel.onMdChannelType)) {
				trackParams.clear();
				if (!TextUtils.isEmpty(itemModel.getContentId())) {
					trackParams.put("subjectid" , itemModel.getContentId());  
				}
				if (!TextUtils.isEmpty(itemModel.modid)) {
					trackParams.put("modid" , itemModel.modid);
				}
				if (itemModel.getPosition() > 0) {
					trackParams.put("eleid" , itemModel.getPosition() + "");
				}
				if ("主题".equals(channelModel.onMdChannelType)) {
					StatisticsReporter.reportClick("10000186", CommonConstants.TOPIC_PAGE_PREFIX + channelModel.channel_id, itemModel.getContentId(), trackParams, context);
				} else {
					if (itemModel.getIsRm() > 0) {
						trackParams.put("isRm", itemModel.getIsRm() + "");
					}
					if (!TextUtils.isEmpty(itemModel.getAmv())) {
						trackParams.put("amv", itemModel.getAmv());
					}
					StatisticsReporter.reportClick("10000067", "资讯模块-频道页-" + channelModel.channel_id, itemModel.getContentId(), trackParams, context);
					if (context instanceof MainInfoActivity) {
						Boolean isshow = MainInfoActivity.refreshedChannels.get(channelModel.channel_id);
						if (isshow != null && isshow) {
							MainInfoActivity.refreshedChannels.put(channelModel.channel_id , false);
							Analytics.sendExposureWithElement("10000349", "资讯模块-频道页-" + channelModel.channel_id, null, itemModel.modid, itemModel.getPosition(), context);
						}
					}
				}
			}
		}
	}

	/**
	 * Builds the same parameters as reportChannelClick but sends exposure events and has no
	 * refreshedChannels step; setItemModel calls it last, so each bind reports one card exposure.
	 */
	private void reportChannelExpose() {
		InfoItemModelBase.ChannelModel channelModel = itemModel.getChannelModel();
		if (channelModel != null) {
			if (!TextUtils.isEmpty(channelModel.channel_id) && !TextUtils.isEmpty(channelModel.onMdChannelType)) {
				trackParams.clear();
				if (!TextUtils.isEmpty(itemModel.getContentId())) {
					trackParams.put("subjectid" , itemModel.getContentId());  
				}
				if (!TextUtils.isEmpty(itemModel.modid)) {
					trackParams.put("modid" , itemModel.modid);
				}
				if (itemModel.getPosition() > 0) {
					trackParams.put("eleid" , itemModel.getPosition() + "");
				}
				if ("主题".equals(channelModel.onMdChannelType)) {
					StatisticsReporter.reportExposureWithParams("10000124", CommonConstants.TOPIC_PAGE_PREFIX + channelModel.channel_id, itemModel.getContentId(), trackParams, context);
				} else {
					if (itemModel.getIsRm() > 0) {
						trackParams.put("isRm", itemModel.getIsRm() + "");
					}
					if (!TextUtils.isEmpty(itemModel.getAmv())) {
						trackParams.put("amv", itemModel.getAmv());
					}
					StatisticsReporter.reportExposureWithParams("10000067", "资讯模块-频道页-" + channelModel.channel_id, itemModel.getContentId(), trackParams, context);
				}
			}
		}
	}

	/**
	 * Set Item Model
	 *
	 * @param itemModel Model
	 */
	public void setItemModel(InfoItemModelSpecialTopic itemModel) {
		// A null model returns early and leaves whatever was bound before on screen.
		if (itemModel == null) {
			return;
		}
		this.itemModel = itemModel;
		// The ad area is set both ways, so a rebound widget hides an ad left from an earlier
		// model.
		if (!TextUtils.isEmpty(this.itemModel.getGmAdvUrl())) {
			adLayout.setVisibility(View.VISIBLE);
			ImageLoadHelper.loadImageWithFallback(context, this.itemModel.getGmAdvUrl(), adImageView, R.drawable.placeholder_grey);
		}else {
			adLayout.setVisibility(View.GONE);
		}
		// An empty title is written as "" so that old text does not remain after a rebind.
		contentTitle = this.itemModel.getContentTitle();
		if (!TextUtils.isEmpty(contentTitle)) {
			titleView.setText(contentTitle);
		} else {
			titleView.setText("");
		}
		// The label text and color change only when given, so an empty value keeps the previous
		// ones; the color string must be one Color.parseColor accepts, such as #RRGGBB, or it
		// throws.
		if(!TextUtils.isEmpty(itemModel.getShowLabel())){
			showLabelView.setText(itemModel.getShowLabel());
		}
		if(!TextUtils.isEmpty(itemModel.getShowLabelColour())){
			showLabelView.setTextColor(Color.parseColor(itemModel.getShowLabelColour()));
		}
		// Must be assigned before updateGuide, because renderItems reads mixItems right away.
		mixItems = itemModel.getSpecialCollection();
		updateGuide();
		reportChannelExpose();
	}

	/**
	 * The guide row is hidden when the guide string is empty, and then the child list is rebuilt.
	 */
	private void updateGuide() {
		String guide = itemModel.getGuideStr();
		if (!TextUtils.isEmpty(guide)) {
			guideView.setText(guide);
			guideView.setVisibility(View.VISIBLE);
		} else {
			guideView.setVisibility(View.GONE);
		}
		renderItems();
	}

	private List<InfoModelMixItem> mixItems;

	/**
	 * Removing all views first stops a rebind from appending to old rows. Each row is inflated
	 * without attaching and then added in loop order, so child i always matches mixItems[i].
	 */
	private void renderItems() {
		contentLayout.removeAllViews();
		for (int i = 0; i < mixItems.size(); i++) {
			InfoModelMixItem model = mixItems.get(i);
			View convertView = LayoutInflater.from(context).inflate(R.layout.info_item_widget_special_topic_item_constraint, contentLayout, false);
			ItemViewHolder itemViewHolder = new ItemViewHolder(convertView);
			bindItem(model, itemViewHolder);
			if (convertView != null) {
				contentLayout.addView(convertView);
			}
		}
	}

	/**
	 * The label is the card's content id plus "_" plus the child's id. For type "11" the title is
	 * tracked instead of the id. For types "7" and "12", an id of exactly two comma-separated
	 * parts uses the second part in both the parameter and the label. The parameter key comes from
	 * StatKeys for the content type, and the "主题" channel type decides which event and page prefix
	 * are used.
	 */
	private void reportItemExpose(InfoModelMixItem chooseModel) {
		if (itemModel != null) {
			InfoItemModelBase.ChannelModel channelModel = itemModel.getChannelModel();
			if (channelModel != null && chooseModel != null) {
				if (!TextUtils.isEmpty(channelModel.channel_id) && !TextUtils.isEmpty(channelModel.onMdChannelType)) {
					trackParams.clear();
					if (!TextUtils.isEmpty(itemModel.getContentId())) {
						trackParams.put("subjectid" , itemModel.getContentId());  
					}
					String statContentId = chooseModel.getContentId();
					String contentId = chooseModel.getContentId();
					if (!TextUtils.isEmpty(chooseModel.getContentType())) {
						if (TextUtils.equals("11", chooseModel.getContentType())) {
							statContentId = chooseModel.getContentTitle();
						} else if (TextUtils.equals("7", chooseModel.getContentType()) || TextUtils.equals(chooseModel.getContentType(), "12")) {
							// Example: "123,456" splits into two parts, so "456" is used; "123" or
							// "1,2,3" do not have exactly two parts and stay unchanged.
							String[] ids = statContentId.split(",");
							if (ids.length == 2) {
								statContentId = ids[1];
								contentId = statContentId;
							}
						}
						trackParams.put(StatKeys.getKeyByTypeName(chooseModel.getContentType()) , statContentId);  
					}
					if (itemModel.getPosition() > 0) {
						trackParams.put("eleid" , itemModel.getPosition() + "");
					}
					if (!TextUtils.isEmpty(itemModel.modid)) {
						trackParams.put("modid" , itemModel.modid);
					}
					if ("主题".equals(channelModel.onMdChannelType)) {
						StatisticsReporter.reportExposureWithParams("10000125", CommonConstants.TOPIC_PAGE_PREFIX + channelModel.channel_id, itemModel.getContentId() + "_" + contentId, trackParams, context);
					} else {
						StatisticsReporter.reportExposureWithParams("10000102", "资讯模块-频道页-" + channelModel.channel_id, itemModel.getContentId() + "_" + contentId, trackParams, context);
					}
				}
			}
		}
	}

	/**
	 * Builds the same parameters as reportItemExpose, except that only type "7" splits a two-part
	 * id. It then sends a click event, and on the non-topic branch inside MainInfoActivity it also
	 * sends the once-per-refresh channel exposure described for reportChannelClick.
	 */
	private void reportItemClick(InfoModelMixItem chooseModel) {
		InfoItemModelBase.ChannelModel channelModel = itemModel.getChannelModel();
		if (channelModel != null && chooseModel != null) {
			if (!TextUtils.isEmpty(channelModel.channel_id) && !TextUtils.isEmpty(channelModel.onMdChannelType)) {
				trackParams.clear();
				if (!TextUtils.isEmpty(itemModel.getContentId())) {
					trackParams.put("subjectid" , itemModel.getContentId());  
				}
				String statContentId = chooseModel.getContentId();
				String contentId = chooseModel.getContentId();
				if (!TextUtils.isEmpty(chooseModel.getContentType())) {
					if (TextUtils.equals("11", chooseModel.getContentType())) {
						statContentId = chooseModel.getContentTitle();
					} else if (TextUtils.equals("7", chooseModel.getContentType())) {
						String[] ids = statContentId.split(",");
						if (ids.length == 2) {
							statContentId = ids[1];
							contentId = statContentId;
						}
					}
					trackParams.put(StatKeys.getKeyByTypeName(chooseModel.getContentType()) , statContentId);  
				}
				if (itemModel.getPosition() > 0) {
					trackParams.put("eleid" , itemModel.getPosition() + "");
				}
				if (!TextUtils.isEmpty(itemModel.modid)) {
					trackParams.put("modid" , itemModel.modid);
				}
				if ("主题".equals(channelModel.onMdChannelType)) {
					StatisticsReporter.reportClick("10000187", CommonConstants.TOPIC_PAGE_PREFIX + channelModel.channel_id, itemModel.getContentId() + "_" + contentId, trackParams, context);
				} else {
					StatisticsReporter.reportClick("10000144", "资讯模块-频道页-" + channelModel.channel_id, itemModel.getContentId() + "_" + contentId, trackParams, context);
					if (context instanceof MainInfoActivity) {
						Boolean isshow = MainInfoActivity.refreshedChannels.get(channelModel.channel_id);
						if (isshow != null && isshow) {
							MainInfoActivity.refreshedChannels.put(channelModel.channel_id , false);
							Analytics.sendExposureWithElement("10000349", "资讯模块-频道页-" + channelModel.channel_id, null, itemModel.modid, itemModel.getPosition(), context);
						}
					}
				}
			}
		}
	}

	/**
	 * fillViewHolder runs before the listener is set, so isBrowsed already reflects stored state
	 * when the click handler checks it. Each child reports its exposure once, each time it is
	 * bound.
	 */
	private void bindItem(final InfoModelMixItem chooseModel, RecyclerView.ViewHolder holder) {
		ItemViewHolder itemHolder = (ItemViewHolder) holder;
		fillViewHolder(itemHolder, chooseModel);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!ClickUtils.isFastClick() && itemModel != null) {
					// A browse is recorded at most once for each child object (isBrowsed is set
					// right after), and never inside InfoSearchActivity.
					if(!(context instanceof InfoSearchActivity) && !chooseModel.isBrowsed()){
						// Key is ppType, or contentType when ppType is empty, then "-" and the
						// content id; e.g. empty ppType, type "3", id "88" gives "3-88".
						// fillViewHolder and refreshBrowsedState build the same key and must match
						// it.
						String browseKey = (TextUtils.isEmpty(chooseModel.getPpType())?chooseModel.getContentType(): chooseModel.getPpType()) + "-" + chooseModel.getContentId();
						InfoBrowseDao.recordBrowse(browseKey);
						chooseModel.setBrowsed(true);
					}
					
					if(chooseModel.getAction()!=null){
						// The child's own action target is passed through, unlike the card click,
						// which always uses "native".
						SchemeRouter.route(chooseModel.getAction().link, context, chooseModel.getAction().target, false);
					}
					reportItemClick(chooseModel);
				}
			}
		});
		reportItemExpose(chooseModel);
	}

	/**
	 * A publish year other than the current one returns a year-month-day string. Otherwise, a zero
	 * timestamp returns "". Under one hour, the result is "刚刚" for zero whole minutes or the
	 * minute count followed by "分钟前". An hour or more returns "". Example: a gap of 150,000 ms is
	 * 0 hours and 2 minutes, giving "2分钟前". The year test runs first, so pastTime 0 (the epoch
	 * year) gives a date string rather than "".
	 */
	public String formatTime(long pastTime, long nowTime) {
		String result = "";
		Date publishTime = new Date(pastTime);
		if(publishTime.getYear() + 1900 != Calendar.getInstance().get(Calendar.YEAR)){
			result = dateFormat.format(publishTime);
		}else if(nowTime==0 || pastTime==0) {
			result = "";
		} else {
			// The absolute value makes a timestamp ahead of now give the same result as one behind
			// it.
			long elapsed = Math.abs(nowTime - pastTime);
			long elapsedHours = elapsed / HOUR_MILLIS;
			if (elapsedHours < 1) {
				long elapsedMinutes = elapsed / MINUTE_MILLIS;
				if (elapsedMinutes <= 0) {
					result = "刚刚";
				} else {
					result = elapsedMinutes + "分钟前";
				}
			} else if (elapsedHours >= 1) {
				result = "";
			} else {
				result = timeFormat.format(publishTime);
			}
		}
		return result;
	}

	/**
	 * One is created for each child row in renderItems; it only caches that row's views so
	 * fillViewHolder can reach them.
	 */
	class ItemViewHolder extends RecyclerView.ViewHolder {
		public ImageView coverImage;
		public TextView playTimeView;
		public View playTimeBgView;
		public TextView itemTitleView;
		public TextView createTimeView;
		public TextView authorView;
		public TextView circleView;
		public TextView commentView;

		public ItemViewHolder(View itemView) {
			super(itemView);

			coverImage = (ImageView) itemView.findViewById(R.id.iv_item_cover);
			playTimeView =(TextView)itemView.findViewById(R.id.tv_play_time);
			playTimeBgView =itemView.findViewById(R.id.tv_play_time_bg);
			itemTitleView = (TextView) itemView.findViewById(R.id.tv_item_title);
			createTimeView = (TextView) itemView.findViewById(R.id.tv_item_create_time);
			authorView = (TextView) itemView.findViewById(R.id.tv_item_authorname);
			circleView = (TextView) itemView.findViewById(R.id.tv_item_from_circle);
			commentView = (TextView) itemView.findViewById(R.id.tv_item_comments);
		}
	}

	private void fillViewHolder(ItemViewHolder holder,InfoModelMixItem chooseModel) {
		// The cover is loaded only when a URL is present; a newly inflated row keeps its layout's
		// default image otherwise.
		if(!TextUtils.isEmpty(chooseModel.getContentCover())){
			ImageLoadHelper.loadImageWithListener(context, chooseModel.getContentCover(), "226w_1l", 1, 2, R.drawable.img_holder_small, R.drawable.img_holder_small, DiskCacheStrategy.SOURCE, holder.coverImage, "");
		}
		
		if(!(context instanceof InfoSearchActivity)){
			String browseKey = (TextUtils.isEmpty(chooseModel.getPpType())?chooseModel.getContentType(): chooseModel.getPpType()) + "-" + chooseModel.getContentId();
			String time = "";
			// The in-memory cache is checked first (browseCache if present, else
			// InfoAppState.cacheMap); any non-empty time counts as browsed. Otherwise
			// InfoBrowseDao decides, and the title is gray when browsed and black when not.
			if(InfoaApplication.browseCache != null){
				time = InfoaApplication.browseCache.get(browseKey);
			}else{
				time = (String) InfoAppState.cacheMap.get(browseKey);
			}
			if(!TextUtils.isEmpty(time)){
				chooseModel.setBrowsed(true);
				holder.itemTitleView.setTextColor(getResources().getColor(R.color.gray));
			}else{
				boolean isBrowsed = InfoBrowseDao.isBrowsed(browseKey);
				chooseModel.setBrowsed(isBrowsed);
				if(isBrowsed){
					holder.itemTitleView.setTextColor(context.getResources().getColor(R.color.gray));
				}else{
					holder.itemTitleView.setTextColor(context.getResources().getColor(R.color.black));
				}
			}
		}
		
		// The metadata colors are set on every bind, whatever the content type.
		holder.authorView.setTextColor(context.getResources().getColor(R.color.color_A3A3A3));
		holder.createTimeView.setTextColor(context.getResources().getColor(R.color.color_A3A3A3));
		holder.circleView.setTextColor(context.getResources().getColor(R.color.color_A3A3A3));
		holder.commentView.setTextColor(context.getResources().getColor(R.color.color_A3A3A3));
		
	    if(!TextUtils.isEmpty(chooseModel.getContentTitle())){
	    	holder.itemTitleView.setText(chooseModel.getContentTitle());
	    }

		// The author name is shown only for author type 2 with a non-empty name.
		if (2 == chooseModel.getNewsAuthorType()) {
			
			String authorName = chooseModel.getNewsAuthorName();
			if(!TextUtils.isEmpty(authorName)){
				holder.authorView.setVisibility(View.VISIBLE);
				holder.authorView.setText(authorName);
			}else{
				holder.authorView.setVisibility(View.GONE);
			}
		} else {
			holder.authorView.setVisibility(View.GONE);
		}
		
		// A NumberFormatException leaves type at 0, which matches none of the type checks below.
		int type = 0;
		try {
			type = NumberUtils.parseInt(chooseModel.getContentType());
		}  catch (NumberFormatException ignored) {
			
		} 
		// The duration badge shows for types 3, 4, 5, 10 and 12, and for any other type with a
		// non-zero programId.
		if(type == 3
				||type == 4
				||type == 10
				||type == 12
				||type == 5
				){
			
			holder.playTimeView.setVisibility(View.VISIBLE);
			holder.playTimeBgView.setVisibility(View.VISIBLE);
			
		}else{
			holder.playTimeView.setVisibility(View.GONE);
			holder.playTimeBgView.setVisibility(View.GONE);
			if(chooseModel.getProgramId() != 0){
				holder.playTimeView.setVisibility(View.VISIBLE);
				holder.playTimeBgView.setVisibility(View.VISIBLE);
			}
		}
		// The duration text is set even when the badge is hidden; an empty videoTime clears it.
		String videoTime = chooseModel.getVideoTime();
		if(!TextUtils.isEmpty(videoTime)){
			holder.playTimeView.setText(DurationUtils.formatDuration(NumberUtils.parseInt(videoTime)));
		}else{
			holder.playTimeView.setText("");
		}
		
		// Types 7 and 12 never show a time. For other types, an unparseable timestamp falls back
		// to 0, and an empty formatTime result hides the view.
		if(type == 7 
    			|| type == 12){
			holder.createTimeView.setVisibility(View.GONE);
		}else{
			long updateTime = 0;
			try {
				updateTime = Long.valueOf(chooseModel.getUpdateTimestamp());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			// The card's own nowTimestamp, not the device clock, is the "now" for elapsed time.
			String timeStamp = formatTime(updateTime,itemModel.getNowTimestamp());
			if(TextUtils.isEmpty(timeStamp)){
				holder.createTimeView.setVisibility(View.GONE);
			}else{
				holder.createTimeView.setVisibility(View.VISIBLE);
				holder.createTimeView.setText(timeStamp);
			}
		}
		
		// The circle name is put into a string resource template and shown only when non-empty.
		String block =chooseModel.getFromCircle();
		if(!TextUtils.isEmpty(block)){
			block = String.format(context.getString(R.string.str_info_posts_circle), block);
			holder.circleView.setText(block);
			holder.circleView.setVisibility(View.VISIBLE);
		}else{
			holder.circleView.setVisibility(View.GONE);
		}
			
		// A count of "0" shows the formatted play count plus "次播放" for types 3 and 4 when play
		// count > 0, and otherwise goes INVISIBLE so the row keeps its space. Any other count
		// shows "条跟帖" for types 7 and 12, prefers the play count for types 3 and 4, and shows the
		// count plus "评论" for the rest. Example: type 4, count "5", play count 12000 shows the
		// formatted play count.
		String commentCnt = chooseModel.getCommentNum();
		if ("0".equals(commentCnt)) {
			if (3 == type || 4 == type) {
				if(chooseModel.getPlayCount() > 0){
					holder.commentView.setText(ListUtils.formatCount(chooseModel.getPlayCount()) + "次播放");
					holder.commentView.setVisibility(View.VISIBLE);
					
				}else{
					holder.commentView.setVisibility(View.INVISIBLE);
				}
				
			} else {
				holder.commentView.setVisibility(View.INVISIBLE);
			}
		} else {
			holder.commentView.setVisibility(View.VISIBLE);
			if(type == 7 || type == 12){
				holder.commentView.setText(chooseModel.getCommentNum()+"条跟帖");
			} else if (3 == type || 4 == type) {
				if(chooseModel.getPlayCount() > 0){
					holder.commentView.setText(ListUtils.formatCount(chooseModel.getPlayCount()) + "次播放");
				}else{
					holder.commentView.setText(chooseModel.getCommentNum()+"评论");
				}
				
			} else {
				holder.commentView.setText(chooseModel.getCommentNum()+"评论");
			}
		}
	}

	/**
	 * Registering here and unregistering on detach means only attached widgets get bus events; the
	 * refresh picks up browses recorded while the widget was off screen.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		RxBus.get().register(this);
		refreshBrowsedState();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		RxBus.get().unregister(this);
	}
	
	/**
	 * Delivered on the main thread for the tagged event; only show == true triggers a recolor.
	 */
	@Subscribe(thread = EventThread.MAIN_THREAD, tags = { @Tag("event_ui_show_for_itemview") })
	public void uiChanged(UiShowEvent event) {
		if(event.show){
			refreshBrowsedState();
		}
	} 
	
	/**
	 * Repeats the browse lookup from fillViewHolder on existing rows, found by index in
	 * contentLayout. It does nothing inside InfoSearchActivity or before a model is bound.
	 */
	private void refreshBrowsedState(){
		if(context instanceof InfoSearchActivity){
			return;
		}
		if(mixItems!=null){
			for (int i = 0; i < mixItems.size(); i++) {
				InfoModelMixItem chooseModel = mixItems.get(i);
				View convertView = contentLayout.getChildAt(i);
				TextView itemTitleView =  (TextView) convertView.findViewById(R.id.tv_item_title);
				String browseKey = (TextUtils.isEmpty(chooseModel.getPpType())?chooseModel.getContentType(): chooseModel.getPpType()) + "-" + chooseModel.getContentId();
				String time = "";
				if(InfoaApplication.browseCache != null){
					time = InfoaApplication.browseCache.get(browseKey);
				}else{
					time = (String) InfoAppState.cacheMap.get(browseKey);
				}
				if(!TextUtils.isEmpty(time)){
					chooseModel.setBrowsed(true);
					itemTitleView.setTextColor(getResources().getColor(R.color.gray));
				}else{
					boolean isBrowsed = InfoBrowseDao.isBrowsed(browseKey);
					chooseModel.setBrowsed(isBrowsed);
					if(isBrowsed){
						itemTitleView.setTextColor(context.getResources().getColor(R.color.gray));
					}else{
						itemTitleView.setTextColor(context.getResources().getColor(R.color.black));
					}
				}
			}
		}
	}

	public interface ItemClickListener {
		void onItemAction(View view, InfoItemModelBase model);
	}
}
