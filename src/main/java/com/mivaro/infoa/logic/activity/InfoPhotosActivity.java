package com.mivaro.infoa.logic.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.mivaro.infoa.R;
import com.mivaro.infoa.base.BaseInfoRemarkForPhotoCollectionActivity;
import com.mivaro.infoa.entity.RelativePicEntity;
import com.mivaro.infoa.entity.result.QryInfoResult;
import com.mivaro.infoa.info_detail.entity.InfoRelativeEntity;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist.PicCollection;
import com.mivaro.infoa.logic.adapter.InfoPhotoAdapter;
import com.mivaro.infoa.view.InfoPictureTextHeadView;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture collection (atlas) page: the pictures of the collection under "image_id" one per
 * page, with the comment bar of the remark pages.
 */
public class InfoPhotosActivity extends BaseInfoRemarkForPhotoCollectionActivity {

    /**
     * The id of the collection last opened, the page name of its statistics.
     */
    public static String pageName;

    private ViewPager photoPager;

    private InfoPictureTextHeadView headView;

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, InfoPhotosActivity.class);
        intent.putExtras(bundle);
        // Android throws when a context that is not an Activity starts an activity without
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_info_photos;
    }

    @Override
    protected View createHeaderView() {
        // Inflated with no parent, so the layout's root layout params are not applied here.
        View header = LayoutInflater.from(this).inflate(R.layout.info_image_text_headview2, null);
        headView = (InfoPictureTextHeadView) header.findViewById(R.id.head_view);
        headView.setPraiseClickListener(this);
        return header;
    }

    @Override
    protected void onPraiseStatusChanged(int flag, boolean canUpdate) {
        // Relies on createHeaderView having set headView.
        headView.setPraiseState(flag, canUpdate);
    }

    @Override
    protected void initView() {
        // the remark page loads its content by content_id, as a picture collection (type 2)
        String imageId = getIntent().getStringExtra("image_id");
        getIntent().putExtra("content_id", imageId);
        // A static field, so opening another collection overwrites it for every instance.
        pageName = imageId;
        contentType = "2";
        // Called only after the three values above are set; moving it earlier would run the base
        // setup without them.
        super.initView();
        photoPager = (ViewPager) findViewById(R.id.photo_pager);
    }

    @Override
    protected void onInfoResult(QryInfoResult result, String contentType) {
        super.onInfoResult(result, contentType);
        // With no picture list, no adapter is set and the praise count is skipped too.
        if (result == null || result.data == null || result.data.picCollection == null) {
            return;
        }
        // contentBean may be missing even when pictures arrive; the praise count then stays as it
        // was.
        if (result.data.contentBean != null) {
            headView.setPraiseNum(result.data.contentBean.likeNum);
        }
        // urls and pictures are built in step, one entry per picture, so their indexes line up
        // until "wx" is appended.
        List<String> urls = new ArrayList<>();
        List<PicCollection> pictures = new ArrayList<>();
        for (RelativePicEntity pic : result.data.picCollection) {
            urls.add(pic.picUrl);
            PicCollection picture = new PicCollection();
            picture.setPicUrl(pic.picUrl);
            pictures.add(picture);
        }
        // the adapter's list ends with the "wx" entry of the related page, which it counts only when there are related items
        urls.add("wx");
        // An empty related list is passed, so by the note above the "wx" entry is not counted.
        photoPager.setAdapter(new InfoPhotoAdapter(this, urls, pictures, new ArrayList<InfoRelativeEntity>(),
                pageName, contentType, ""));
    }
}
