/*
 * A vertical LinearLayout that hosts a grid of related photo sets from an inflated layout and
 * binds it to a PhotoAboutAdapter when given a list. On a tap, it reports a click statistic and
 * then opens InfoPhotosActivity for the tapped set. The channel, mod and module ids used in the
 * report are set only by the four-argument constructor; the XML constructors leave them null.
 */
package com.mivaro.infoa.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.mivaro.infoa.R;
import com.mivaro.infoa.info_detail.entity.InfoRelativeEntity;
import com.mivaro.infoa.logic.activity.InfoPhotosActivity;
import com.mivaro.infoa.logic.adapter.PhotoAboutAdapter;
import com.mivaro.infoa.view.stat.StatisticsReporter;

import java.util.ArrayList;

public class AboutPhotoView extends LinearLayout {

    private GridView gridView;
    private Context context;
    private ArrayList<InfoRelativeEntity> newsRankModel;
    private PhotoAboutAdapter adapter;
    private String pageName;

    private String modId ;
    private String channelId ;
    private String moduleId ;


    public AboutPhotoView(Context context,String channelId,String modId,String moduleId) {
        super(context);
        this.context = context;
        this.pageName = pageName;
        this.channelId = channelId;
        this.modId = modId;
        this.moduleId = moduleId;
        initView();
    }

    public AboutPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public AboutPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AboutPhotoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    /**
     * Inflating with a null root means the layout's own root layout_ attributes are not applied,
     * and addView gives it default LinearLayout params. pageName is read from InfoPhotosActivity's
     * static field only when this view's context is that activity.
     */
    private void initView(){
        setOrientation(VERTICAL);

        View view = LayoutInflater.from(context).inflate(R.layout.info_about_photo,null);
        gridView = (GridView) view.findViewById(R.id.about_photo_gridview);

        addView(view);

        if (context instanceof InfoPhotosActivity){
            pageName = InfoPhotosActivity.pageName;
        }
    }

    public ArrayList<InfoRelativeEntity> getNewsRankModel() {
        return newsRankModel;
    }

    /**
     * A null list is ignored and the previous list and adapter stay. Each non-null list builds a
     * new adapter that replaces the old one on the grid.
     */
    public void setNewsRankModel(ArrayList<InfoRelativeEntity> newsRankModel) {
        if (newsRankModel != null){
            this.newsRankModel = newsRankModel;
            bindAdapter();
        }
    }

    private void bindAdapter(){
        adapter = new PhotoAboutAdapter(context,newsRankModel);
        gridView.setAdapter(adapter);
        adapter.setItemClickListener(new PhotoAboutAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The adapter's position is 0-based and is reported 1-based, so the first cell is
                // sent as 1. The same list element supplies newsId, isRm and amv, and newsId is
                // also passed to the activity as image_id.
                StatisticsReporter.reportClickWithAbTest("10000087", "资讯模块-资讯详情页-图集详情页-" + pageName, newsRankModel.get(position).newsId,newsRankModel.get(position).isRm,newsRankModel.get(position).amv,"",position+1,modId,moduleId,channelId,context);
                Bundle bundle = new Bundle();
                bundle.putString("image_id", newsRankModel.get(position).newsId);
                InfoPhotosActivity.start(context, bundle);
            }
        });
    }
}
