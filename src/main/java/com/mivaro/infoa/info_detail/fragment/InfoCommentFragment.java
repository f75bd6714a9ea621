/*
 * Comment list page for an article, built on the shared comment fragment base. A new instance is
 * set up through newInstance's argument Bundle. During initExtra it adds a header view and, for
 * logged-in users, sends a collection-status query; the InfoUserRelatedResult reply comes back
 * through resolveResultData and sets the collect icon. Comment count changes retitle the host
 * toolbar, and sharing needs an image URL set beforehand through setShareImageUrl.
 */
package com.mivaro.infoa.info_detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.pojos.result.IResult;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.mivaro.infoa.R;
import com.mivaro.infoa.info_detail.entity.param.InfoUserRelatedParam;
import com.mivaro.infoa.info_detail.entity.result.InfoUserRelatedResult;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.logic.activity.InfoCommentDetailActivity;
import com.mivaro.sports.modulepublic.bean.ShareEntity;
import com.mivaro.sports.modulepublic.utils.ListUtils;

/**
 * Describe: 资讯评论页
 */

public class InfoCommentFragment extends InfoBaseCommentFragment {

    private String shareImageUrl;

    /**
     * Packs every argument into the Bundle under fixed string keys: authType goes in as an int,
     * isRefresh as a boolean and the rest as strings.
     */
    public static InfoCommentFragment newInstance(String contentId, String contentType, String contentTitle, String authId, int authType, String vid, String amv, String isrm, boolean isRefresh) {
        InfoCommentFragment f = new InfoCommentFragment();
        Bundle bundle = new Bundle();
        // 文章id
        bundle.putString("content_id", contentId);
        // 资讯类型
        bundle.putString("contenttype", contentType);
        // 资讯vid
        bundle.putString("vid", vid);
        // 资讯标题
        bundle.putString("params_info_title", contentTitle);
        bundle.putString("photo_detail_auth_id", authId);
        bundle.putInt("photo_detail_auth_type", authType);
        bundle.putString("amv", amv);
        bundle.putString("isrm", isrm);
        bundle.putBoolean("isRefresh",isRefresh);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int bindLayout() {
        return R.layout.info_view_comment_list;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        getArguments();
        addHeaderView();
        dismissShareLoading();
    }

    /**
     * Overridden as a no-op; on this page the count is shown in the toolbar title instead, through
     * updateCommentCount.
     */
    @Override
    protected void setCommentCountText(String content) {
        // 这里什么都不做
    }

    /**
     * 评论数目改变，需要更新评论详情页标题
     *
     * @param commentCount 评论数目
     */
    @Override
    protected void updateCommentCount(int commentCount) {
        super.updateCommentCount(commentCount);
        // Retitles only when the host is InfoCommentDetailActivity; a count of 12 gives the title
        // "12条评论".
        if (getActivity() != null && getActivity() instanceof InfoCommentDetailActivity) {
            ((InfoCommentDetailActivity) getActivity()).setToolbarTitle(commentCount + "条评论");
        }
    }

    @Override
    protected void showNetworkError() {
        super.showNetworkError();
        // On a network error the comment input bar is hidden as well.
        commentBar.setVisibility(View.GONE);
    }

    /**
     * 设置分享图片
     *
     * @param imgUrl
     */
    public void setShareImageUrl(String imgUrl) {
        shareImageUrl = imgUrl;
    }

    @Override
    protected ShareEntity createShareEntity(String shareUrl) {
        // Returns null unless both the stored image URL and the given share URL are non-empty, so
        // setShareImageUrl must have been called first for sharing to get an entity.
        ShareEntity shareEntity = null;
        if (!TextUtils.isEmpty(shareImageUrl) && !TextUtils.isEmpty(shareUrl)) {
            shareEntity = new ShareEntity();
            shareEntity.url = shareUrl;
            shareEntity.icon = ListUtils.formatUrl(shareImageUrl);
            shareEntity.title = contentTitle;
        }
        return shareEntity;
    }

    /***
     * 登录状态下查询收藏状态
     */
    private void dismissShareLoading() {
        // Nothing is requested for guests.
        if (PPUserAccessManager.isLogin()) {
            InfoUserRelatedParam infoUserRelatedParam = new InfoUserRelatedParam();
            infoUserRelatedParam.authorId = authId;
            infoUserRelatedParam.authorType = authType;
            infoUserRelatedParam.contentId = contentId;
            // Content type is the literal 1 here rather than a value from the fragment's
            // arguments.
            infoUserRelatedParam.contentType = 1;
            taskDataParam(infoUserRelatedParam);
        }
    }

    @Override
    public void resolveResultData(IResult result) {
        super.resolveResultData(result);
        //判断是谁的回调
        if (result instanceof InfoUserRelatedResult) {
            //收藏
            InfoUserRelatedResult infoUserRelatedResult = (InfoUserRelatedResult) result;
            // The icon changes only on a "0" retCode with non-null data; any other reply leaves it
            // untouched.
            if (InfoCommonUtil.isNotEmptyText(infoUserRelatedResult.retCode) && "0".equals(infoUserRelatedResult.retCode) && infoUserRelatedResult.data != null) {
                setCollectIcon(infoUserRelatedResult.data.collectionFlag);
            }
        }
    }
}
