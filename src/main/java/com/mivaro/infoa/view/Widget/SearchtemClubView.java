/*
 * Renders one club row of a search result list and lets the user follow or unfollow that club from
 * the row. bindClub keeps the ClubBean and row position, attaches the follow click handler, and
 * fills the logo, highlighted name and introduction, counts and follow state. A follow tap posts
 * to the club join endpoint and disables the button. ClubAttentionCallback then calls
 * updateFollowStatus while the bean is still reachable; that writes the result back into the bean
 * and re-enables the button. While attached, the view also re-renders after a successful login.
 */
package com.mivaro.infoa.view.Widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pp.sports.utils.NetworkUtils;
import com.zalnera.module.login.Invocation.PPUserAccessObserver;
import com.zalnera.module.login.Invocation.PPUserAccessSubscriber;
import com.zalnera.module.login.utils.RequestHelper.HttpCallback;
import com.zalnera.module.login.utils.RequestHelper.HttpError;
import com.mivaro.imageloader.ImageLoader;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.ClubBean;
import com.mivaro.infoa.entity.result.CircleOpResult;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoFollowView;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.http.RequestHelper;
import com.mivaro.infoa.utils.LoginChecker;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.common.PPConstant;
import com.mivaro.sports.modulepublic.utils.ImageUrlUtils;
import com.mivaro.sports.modulepublic.utils.KeywordHighlighter;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class SearchtemClubView extends RelativeLayout implements View.OnClickListener {
    private Context context;
    public ImageView logoView;
    public TextView clubNameView;
    public TextView introductionView;
    public TextView attentionCountView;
    public TextView topicCountView;
    public InfoFollowView followView;
    private ClubBean club;
    /**
     * Mirrors the follow state last shown on the button; toggleFollow reads bean.isFollowed, which
     * updateFollowStatus keeps equal to this flag.
     */
    private boolean followed = false;
    /**
     * Zero-based row index, used only to build the analytics label in toggleFollow.
     */
    private int position;

    public SearchtemClubView(Context context) {
        this(context, null);
    }

    public SearchtemClubView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchtemClubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SearchtemClubView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        // The layout is inflated into this view itself (attachToRoot true), so root is this view
        // and the children are found under it.
        View root = LayoutInflater.from(context).inflate(R.layout.search_item_circle_team, this, true);
        logoView = (ImageView) root.findViewById(R.id.img_club_logo);
        clubNameView = (TextView) root.findViewById(R.id.tv_clubname);
        introductionView = (TextView) root.findViewById(R.id.tv_club_introduce);
        attentionCountView = (TextView) root.findViewById(R.id.tv_attention_count);
        topicCountView = (TextView) root.findViewById(R.id.tv_topic_count);
        followView = (InfoFollowView) root.findViewById(R.id.img_attention);
    }

    /**
     * Null items are ignored and the previous club stays shown; renderClub and the click handler
     * rely on club having been set here first.
     */
    public void bindClub(ClubBean clubItem, int position) {
        if (clubItem != null) {
            club = clubItem;
            this.position = position;
            bindFollowListener();
            renderClub();
        }
    }

    public void bindFollowListener() {
        followView.setOnClickListener(this);
    }

    public void renderClub() {
        // An empty logo shows the placeholder avatar at once instead of starting a load.
        if (!TextUtils.isEmpty(club.logo)) {
            ImageLoader.with(context).load(club.logo).asCircle().placeholder(R.drawable.ic_avatar_null).into(logoView);
        } else {
            logoView.setImageResource(R.drawable.ic_avatar_null);
        }

        String logo=club.getLogo();
        // The logo is also requested through ImageLoadHelper into the same view, using a URL that
        // carries the "200w_1l" format and the circle placeholder.
        ImageLoadHelper.loadGifOrImage(InfoaApplication.getAppContext(),
                logoView,
                ImageUrlUtils.appendFormat(ListUtils.formatUrl(logo), "200w_1l"),
                R.drawable.placeholder_circle);

        List<String> kws = club.keywords;
        String[] kwArr;
        // A null keyword list becomes an empty array, so the name and introduction are shown
        // without highlighted parts.
        if (kws != null) {
            kwArr = new String[kws.size()];
            kws.toArray(kwArr);
        } else {
            kwArr = new String[0];
        }
        // An empty name or introduction hides its text view, so the row collapses instead of
        // showing a blank line.
        if (TextUtils.isEmpty(club.getClubName())) {
            clubNameView.setVisibility(GONE);
        } else {
            clubNameView.setText(KeywordHighlighter.highlight(club.getClubName(), kwArr, Color.parseColor("#FD4440")));
            clubNameView.setVisibility(VISIBLE);
        }
        if (TextUtils.isEmpty(club.getIntroduction())) {
            introductionView.setVisibility(GONE);
        } else {
            introductionView.setText(KeywordHighlighter.highlight(club.getIntroduction(), kwArr, Color.parseColor("#FD4440")));
            introductionView.setVisibility(VISIBLE);
        }

        attentionCountView.setText("关注：" + ListUtils.formatCount(club.getAttentionCount()));

        topicCountView.setText("帖子：" + ListUtils.formatCount(club.getTopicCount()));

        if (club.isFollowed) {
            followed = true;
            followView.setFollowStatus(true);
        } else {
            followed = false;
            followView.setFollowStatus(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_attention) {
            toggleFollow(club);
        }
    }

    public void toggleFollow(ClubBean bean) {
        // A disabled button means a request is still pending; taps are ignored until
        // updateFollowStatus re-enables it.
        if (followView.isEnabled()) {
            if (NetworkUtils.isNetworkAvailable()) {
                // When this returns false, nothing is sent and the button keeps its state.
                if (LoginChecker.ensureLogin(context, 718, "请您登录后再关注", "取消", "登录")) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("id", bean.id);
                    // The operation is chosen from the bean's current state: a followed club sends
                    // "0" and an unfollowed one sends "1".
                    if (bean.isFollowed) {
                        params.put("opType", "0");//取消关注
                    } else {
                        params.put("opType", "1");//加关注
                        // The label is the one-based row plus the club id. With position 2 and id
                        // "c7", 2 + 1 is evaluated first as an int, giving "3_c7".
                        Analytics.sendClickByVdid("10000137", "资讯模块-搜索结果列表页-更多圈子帖子页", position + 1 + "_" + bean.id, context);
                    }
                    followView.showLoading(bean.isFollowed);
                    followView.setEnabled(false);
                    // The button stays disabled and in the loading state until the callback
                    // reaches updateFollowStatus.
                    RequestHelper.postRequest(RequestHelper.appendUserParams(PPConstant.BASE_URL + "/club/join"), params, new ClubAttentionCallback(bean));
                }
            }
            else {
                ToastUtils.showToast("网络异常，请检查网络设置") ;
            }
        }
    }

    /**
     * As an inner class, it holds this view strongly while the request runs but holds the bean
     * only through a WeakReference. Once the bean is collected, the reply does not touch the
     * button.
     */
    private   class ClubAttentionCallback implements HttpCallback {
        private WeakReference<ClubBean> beanRef;

        public ClubAttentionCallback(ClubBean bean) {
            beanRef = new WeakReference<>(bean);
        }

        @Override
        public void onSuccess(String responseString) {
            Gson gson = new Gson();
            CircleOpResult jsonObject = null;
            try {
                // A JsonSyntaxException is only logged; jsonObject stays null, so the check below
                // treats the reply as an error.
                jsonObject = gson.fromJson(responseString, CircleOpResult.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // An empty or unreadable answer is handled as a failed request.
            if (jsonObject == null) {
                onError(null);
                return;
            }
            // Any retCode other than "0" shows the server message and re-applies the bean's
            // unchanged state, which stops the loading state and re-enables the view.
            if (!"0".equals(jsonObject.retCode)) {
                ToastUtils.showToast(jsonObject.retMsg);
                ClubBean bean = beanRef.get();
                if (bean != null) {
                    updateFollowStatus(bean.isFollowed, bean);
                }
            } else {
                ClubBean bean = beanRef.get();
                if (bean != null) {
                    // Only a "0" retCode flips the stored state, so a followed club becomes
                    // unfollowed and the reverse.
                    updateFollowStatus(!bean.isFollowed, bean);
                }
            }
        }

        @Override
        public void onError(HttpError error) {
            // Re-applying the unchanged state ends the loading display and re-enables the button.
            // This also runs for unreadable replies that onSuccess passes on with a null error.
            ClubBean bean = beanRef.get();
            if (bean != null) {
                updateFollowStatus(bean.isFollowed, bean);
            }

            ToastUtils.showToast("关注失败！请检查您的网络") ;

        }
    }

    /**
     * Sets the local flag, the button state and bean.isFollowed together, so the next toggle sends
     * the opposite operation; it then shows and re-enables the button.
     */
    private void updateFollowStatus(boolean attention, ClubBean bean) {
        if (attention) {
            followed = true;
            followView.setFollowStatus(true);
        } else {
            followed = false;
            followView.setFollowStatus(false);
        }
        bean.isFollowed = followed;
        followView.setVisibility(VISIBLE);
        followView.setEnabled(true);
    }

    /**
     * After login the row is rendered again from the stored club; renderClub reads isFollowed from
     * the bean and makes no server query.
     */
    PPUserAccessSubscriber loginSubscriber = new PPUserAccessSubscriber() {

        @Override
        public void onLoginSuccess() {
            if (club != null) {
                renderClub();
            }
        }

    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribing only while attached, and unsubscribing on detach, keeps the global observer
        // from holding rows that are no longer on screen.
        PPUserAccessObserver.subscribe(loginSubscriber);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PPUserAccessObserver.unSubscribe(loginSubscriber);
    }


}
