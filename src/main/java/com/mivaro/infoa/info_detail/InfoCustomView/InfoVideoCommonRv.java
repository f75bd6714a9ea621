/*
 * Hosts a titled, horizontally scrolling RecyclerView with an optional "all" action and a
 * program-update line, all inflated from one layout. The constructor inflates the layout and then
 * looks up its child views, so every other method relies on those lookups having succeeded.
 * Callers supply the adapter, extra decorations and scroll listeners, and get a callback through
 * OnChildClickListener when the right-hand "all" text is tapped.
 */
package com.mivaro.infoa.info_detail.InfoCustomView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.adapter.BaseRecyclerAdapter;
import com.mivaro.infoa.R;
import com.mivaro.infoa.common.InfoLinearLayoutManager;
import com.mivaro.infoa.view.decoration.HorizontalItemDecoration;

public class InfoVideoCommonRv extends LinearLayout {
    private TextView titleView;
    private TextView allRightView;
    /**
     * Set through setOnChildClick and may stay null, in which case taps on the "all" view do
     * nothing.
     */
    private OnChildClickListener childClickListener;
    protected InfoLinearLayoutManager layoutManager;
    private View dividerView;
    private TextView programUpdateView;
    protected RecyclerView recyclerView;

    public InfoVideoCommonRv(Context context) {
        this(context, null);
    }

    public InfoVideoCommonRv(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoVideoCommonRv(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first because initViews finds children by id inside the inflated
        // layout. Both methods are protected and run here, before any subclass constructor body
        // executes.
        inflateView(context);
        initViews(context);
    }

    protected void inflateView(Context context) {
        inflate(context, R.layout.info_video_common_recyclerview, this);
    }

    protected void initViews(Context context) {
        titleView = (TextView) findViewById(R.id.tv_title);
        allRightView = (TextView) findViewById(R.id.tv_all_right);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        programUpdateView = (TextView) findViewById(R.id.tv_program_update);
        recyclerView.addItemDecoration(new HorizontalItemDecoration());
        // Nested scrolling is turned off so the horizontal list does not dispatch its scrolling to
        // an enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        dividerView = findViewById(R.id.view1);
        layoutManager = new InfoLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        allRightView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after construction still takes
                // effect.
                if (childClickListener != null) {
                    childClickListener.onChildClick();
                }
            }
        });
    }

    public void setTvProgramUpdate(String content) {
        // Null or empty content leaves the view as it was; this method only ever makes the line
        // visible, never hides it.
        if (!TextUtils.isEmpty(content)) {
            programUpdateView.setText(content);
            programUpdateView.setVisibility(View.VISIBLE);
        }
    }

    public void addScrollListener(RecyclerView.OnScrollListener scrollListener) {
        recyclerView.addOnScrollListener(scrollListener);
    }

    public View getView1() {
        return dividerView;
    }

    public void setContentTitle(String title) {
        titleView.setText(title);
    }

    public String getTitle() {
        return (String) titleView.getText();
    }

    public void setAllVisiable(int visiable) {
        allRightView.setVisibility(visiable);
    }

    public void setAdapter(BaseRecyclerAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * A HorizontalItemDecoration is already installed in initViews, so decorations added here
     * stack on top of it rather than replacing it.
     */
    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        recyclerView.addItemDecoration(decor);
    }

    public void setOnChildClick(OnChildClickListener listener) {
        this.childClickListener = listener;
    }

    /**
     * Returns the InfoLinearLayoutManager installed in initViews unless a caller has since
     * replaced it on the RecyclerView.
     */
    public RecyclerView.LayoutManager getRvLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public RecyclerView getRecyclerView(){
        return recyclerView;
    }



    public interface OnChildClickListener{
        void onChildClick();
    }
}
