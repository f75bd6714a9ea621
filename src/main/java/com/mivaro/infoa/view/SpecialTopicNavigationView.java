/*
 * Shows a topic page's secondary navigation as up to four tappable slots or as one tappable row,
 * chosen by how many entries setData receives. Each shown entry displays its name. When tapped, it
 * starts a web view activity with the entry's URL and sharing turned on. At construction, the four
 * slot layouts and their text views are gathered into parallel lists, so setData can address them
 * by index.
 */
package com.mivaro.infoa.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.InfoDataFlowEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题页二级导航视图
 */

public class SpecialTopicNavigationView extends LinearLayout {

    private Context context;
    View rootView;
    private LinearLayout multiNavigationLayout;
    private LinearLayout multiLayout1;
    private LinearLayout multiLayout2;
    private LinearLayout multiLayout3;
    private LinearLayout multiLayout4;
    /**
     * This list runs parallel to multiTextViews: index i in both belongs to the same slot.
     */
    private List<LinearLayout> multiLayouts;
    private List<TextView> multiTextViews;
    private TextView singleTextView;
    private TextView textView1;
    private TextView textView2;
    private TextView textView3;
    private TextView textView4;
    private RelativeLayout singleNavigationLayout;

    /**
     * Both constructors take attributes and build the child views at once through initView.
     */
    public SpecialTopicNavigationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SpecialTopicNavigationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot set to true, the layout is added under this view and inflate returns
        // this view, so the lookups below search its children.
        rootView = inflater.inflate(R.layout.view_special_navigation, this, true);
        multiNavigationLayout = rootView.findViewById(R.id.ll_multi_navigation);
        multiLayout1 = rootView.findViewById(R.id.ll_multi_1);
        multiLayout2 = rootView.findViewById(R.id.ll_multi_2);
        multiLayout3 = rootView.findViewById(R.id.ll_multi_3);
        multiLayout4 = rootView.findViewById(R.id.ll_multi_4);

        singleNavigationLayout = rootView.findViewById(R.id.rl_single_navigation);

        singleTextView = rootView.findViewById(R.id.tv_single);
        textView1 = rootView.findViewById(R.id.tv_1);
        textView2 = rootView.findViewById(R.id.tv_2);
        textView3 = rootView.findViewById(R.id.tv_3);
        textView4 = rootView.findViewById(R.id.tv_4);

        multiLayouts = new ArrayList<>();
        multiLayouts.add(multiLayout1);
        multiLayouts.add(multiLayout2);
        multiLayouts.add(multiLayout3);
        multiLayouts.add(multiLayout4);
        multiTextViews = new ArrayList<>();
        multiTextViews.add(textView1);
        multiTextViews.add(textView2);
        multiTextViews.add(textView3);
        multiTextViews.add(textView4);
    }

    /**
     * The list must be non-null and non-empty. With more than one entry it may hold at most four,
     * because only four slots can be indexed.
     */
    public void setData(List<InfoDataFlowEntity.SpecialNavigation> list) {
        if (list.size() > 1) {
            multiNavigationLayout.setVisibility(VISIBLE);
            singleNavigationLayout.setVisibility(GONE);
            // Every slot is hidden and its listener dropped first, so slots not filled by this
            // call stay hidden and unclickable even if an earlier call used them.
            for (int i = 0; i < multiLayouts.size(); i++) {
                multiLayouts.get(i).setVisibility(GONE);
                multiLayouts.get(i).setOnClickListener(null);
            }
            for (int i = 0; i < list.size(); i++) {
                multiLayouts.get(i).setVisibility(VISIBLE);
                final String url = list.get(i).navigationUrl;
                // Each slot's listener captures its own fresh final bundle, so each tap opens that
                // entry's URL.
                final Bundle bundle = new Bundle();
                bundle.putString("webview_url", url);
                bundle.putBoolean("webview_share", true);
                multiLayouts.get(i).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        // The activity is addressed by class name within this context's package,
                        // not by a class reference.
                        intent.setClassName(context, "com.mivaro.view.webview.UniformWebViewActivity");
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
                multiTextViews.get(i).setText(list.get(i).navigationName);
            }
        } else {
            multiNavigationLayout.setVisibility(GONE);
            singleNavigationLayout.setVisibility(VISIBLE);
            singleTextView.setText(list.get(0).navigationName);
            final String url = list.get(0).navigationUrl;
            final Bundle bundle = new Bundle();
            bundle.putString("webview_url", url);
            bundle.putBoolean("webview_share", true);
            singleNavigationLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClassName(context, "com.mivaro.view.webview.UniformWebViewActivity");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
    }
}
