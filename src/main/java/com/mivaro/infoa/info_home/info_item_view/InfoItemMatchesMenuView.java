/*
 * Drop-down overlay listing ongoing matches: a vertical RecyclerView fed by MatchesMenuAdapter,
 * over a mask view that closes the menu when tapped. The layout is inflated into this FrameLayout
 * on construction, but the views and adapter are looked up in onFinishInflate, so they exist only
 * once this view has itself been inflated from XML. setViewVisiable slides the list in or out, and
 * setData and refreshItem push changes to the adapter. setOnItemClickListener and getData pass
 * through to the adapter.
 */
package com.mivaro.infoa.info_home.info_item_view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.mivaro.infoa.R;
import com.mivaro.infoa.callback.MatchesMenuCallback;
import com.mivaro.infoa.entity.InfoMatchesMenuBean;
import com.mivaro.infoa.info_matches.view.layoutmanager.InfoMatchesMenuLayoutManager;
import com.mivaro.infoa.info_matches.view.menu.MatchesMenuAdapter;
import com.mivaro.sports.modulepublic.utils.ListUtils;

import java.util.List;

public class InfoItemMatchesMenuView extends FrameLayout {
    private RecyclerView recyclerView;
    private MatchesMenuAdapter adapter;
    private View maskView;

    public InfoItemMatchesMenuView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public InfoItemMatchesMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InfoItemMatchesMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public InfoItemMatchesMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true, the inflated children are added directly under this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.matches_menu_item_view, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        recyclerView = findViewById(R.id.rv_going_matches);
        maskView = findViewById(R.id.view_bg_mask);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setViewVisiable(View.GONE);
            }
        });
        adapter = new MatchesMenuAdapter(getContext());
        InfoMatchesMenuLayoutManager manager = new InfoMatchesMenuLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    public void setViewVisiable(int visibility) {
        // Any value other than VISIBLE, INVISIBLE included, takes the hide path and ends as GONE.
        if (visibility == View.VISIBLE) {
            // The view is made visible first so the slide-in is drawn: the list starts one own
            // height above its place and moves down over 300 ms.
            setVisibility(visibility);
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
            translateAnimation.setDuration(300);
            recyclerView.startAnimation(translateAnimation);
        } else {
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
            translateAnimation.setDuration(200);
            // fillAfter keeps the list at its slid-up position until the view is gone; the next
            // show starts a new animation from -1 again.
            translateAnimation.setFillAfter(true);
            recyclerView.startAnimation(translateAnimation);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The whole view becomes GONE only after the 200 ms slide finishes, so the
                    // exit stays visible.
                    setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    public void setData(List<InfoMatchesMenuBean> list) {
        // A null or empty list is ignored, so the previous matches stay on screen.
        if (!ListUtils.isEmpty(list)) {
            adapter.setMatches(list);
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(MatchesMenuCallback listener) {
        if (adapter != null) {
            adapter.setOnItemClickListener(listener);
        }
    }

    public List<InfoMatchesMenuBean> getData() {
        // Returns null until onFinishInflate has created the adapter.
        return adapter != null ? adapter.getMatches() : null;
    }

    public void refreshItem(int position) {
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
    }
}
