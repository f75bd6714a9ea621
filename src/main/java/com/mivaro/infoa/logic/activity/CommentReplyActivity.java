/*
 * Screen that exists only to host a bottom reply dialog for one comment. initData reads the target
 * comment's fields from intent extras, turning missing ones into empty strings, and opens the
 * dialog after a short delay. On submit, a picked image is first uploaded: the handler receives
 * its URL as message 4 and then calls sendComment. Without an image, sendComment runs at once. The
 * server result arrives in resolveResultData; on success a delayed message 10001 shows a toast,
 * dismisses the dialog and finishes the activity. Closing the dialog also finishes it.
 */
package com.mivaro.infoa.logic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.pojos.result.IResult;
import com.android.volley.task.ICallBackData;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.param.CommentsReplyParam;
import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.infoa.view.popuwindow.CommentsSendReplyDialog;
import com.mivaro.mmds.Collector;
import com.mivaro.sports.modulepublic.base.BaseActivity;
import com.mivaro.sports.modulepublic.bean.ClickImageEntity;
import com.mivaro.sports.modulepublic.bean.ReplyCommentResult;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.mivaro.sports.modulepublic.request.DataLoader;
import com.mivaro.sports.modulepublic.utils.FpTokenProvider;
import com.mivaro.sports.modulepublic.utils.KeyboardUtils;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommentReplyActivity extends BaseActivity implements CommentsSendReplyDialog.OnCloseListener,
        CommentsSendReplyDialog.OnCommentSaveListener {

    /**
     * Filled from intent extras in initData, each as "" when the extra is missing, then copied
     * into the request by sendComment.
     */
    private String authorId, commContent, contentId, contentTitle, contentType, parentCommentId,
            replyCommentId, replyUserId, userNickName;

    // 上传图片url
    private String uploadedImageUrl = "";

    private static final String REPLY_COMMENT_TAG = "REPLY_COMMENT";

    public static final int DIALOG_MODE_REPLY = 1;

    /**
     * 底部评论回复弹窗
     */
    public CommentsSendReplyDialog replyDialog;
    // 发评论
    private String imagePath;
    /**
     * Kept between submit and the upload's message 4, so the text can be sent once the image URL
     * is known.
     */
    private String commentText;
    private DataLoader uploader;

    /**
     * Created during field setup on the main thread, so messages from the upload and the delayed
     * success message are handled on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Acts only while replyDialog is non-null. The first success message clears it, so
                // a repeated 10001 does nothing.
                case 10001:    //回复完成
                    if (replyDialog != null) {
                        ToastUtils.showToast("回复成功");
                        replyDialog.dismiss();
                        replyDialog = null;
                        finish();
                    }
                    break;
                // msg.obj is read as the uploaded image URL. The image is always reported to the
                // server as 250 by 250, whatever its real size.
                case 4: //评论图片
                    if (msg.obj != null) {
                        uploadedImageUrl = (String) msg.obj;
                        ClickImageEntity entity = new ClickImageEntity((String) msg.obj);
                        entity.imgHeight = "250";
                        entity.imgWidth = "250";
                        sendComment(commentText, entity);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_comment_reply);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();

        // Each extra is read twice: once for the null test and once for its value. A missing extra
        // yields "".
        authorId = getIntent().getStringExtra("authId") != null ? getIntent().getStringExtra("authId") : "";
        commContent = getIntent().getStringExtra("commContent") != null ? getIntent().getStringExtra("commContent") :
                "";
        contentId = getIntent().getStringExtra("contentId") != null ? getIntent().getStringExtra("contentId") : "";
        contentTitle = getIntent().getStringExtra("contentTitle") != null ? getIntent().getStringExtra
                ("contentTitle") : "";
        contentType = getIntent().getStringExtra("contentType") != null ? getIntent().getStringExtra("contentType") :
                "";
        parentCommentId = getIntent().getStringExtra("parentCommId") != null ? getIntent().getStringExtra
                ("parentCommId") : "";
        replyCommentId = getIntent().getStringExtra("replyCommId") != null ? getIntent().getStringExtra("replyCommId")
                : "";
        replyUserId = getIntent().getStringExtra("replyUserId") != null ? getIntent().getStringExtra("replyUserId") :
                "";
        userNickName = getIntent().getStringExtra("userNickName") != null ? getIntent().getStringExtra("userNickName")
                : "";
        Log.i("checkValue", "mAuthorId = " + authorId + "--mCommentContent = " + commContent + "--mContentId = " +
                contentId + "--mContentTitle = " + contentTitle + "--mContentType = " + contentType + "--mParentCommentId = " +
                parentCommentId + "--mReplyCommentId = " + replyCommentId + "--mReplyUserId = " + replyUserId
                + "--mUserNickName = " + userNickName);

        // 延迟弹出回复框
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showReplyDialog(DIALOG_MODE_REPLY);
            }
        }, 200);
    }

    /**
     * 弹出评论操作框
     */
    private void showReplyDialog(final int mode) {
        // Opening the dialog drops any image path left from an earlier dialog.
        imagePath = "";
        replyDialog = new CommentsSendReplyDialog(this, mode, this);
        replyDialog.show(getFragmentManager(), "infoSend");
        replyDialog.setHintName(userNickName);
        replyDialog.setKeepOpenOnSend(true);
        replyDialog.setCommentSendListener(new CommentsSendReplyDialog.OnCommentSendListener() {
            @Override
            public void onCommentSubmitted(String commentContent, String pathImage) {
                imagePath = pathImage;
                commentText = commentContent;
                // Each submit resets the uploaded URL, so a URL from an earlier upload is not
                // reused.
                uploadedImageUrl = "";
                if (!TextUtils.isEmpty(imagePath)) {
                    uploader = new DataLoader(new ICallBackData() {
                        @Override
                        public void resolveResultData(IResult data) {

                        }

                        @Override
                        public Context getContext() {
                            return null;
                        }

                        @Override
                        public void onRequestError(VolleyError e) {
                        }
                    }, true);
                    // The handler is passed to the upload, and its message 4 carries the result
                    // back. The comment is sent only after that message arrives.
                    uploader.uploadFile(AppConfig.UPLOAD_HOST + "/client/uploadFile.do",
                            null,
                            imagePath,
                            handler,
                            null);
                } else {
                    sendComment(commentContent, null);
                }
            }
        });

        replyDialog.setPhotoPickListener(new CommentsSendReplyDialog.OnPhotoPickListener() {
            @Override
            public void onPhotoPickClicked() {
                // Passes the current image as preselected, so the picker opens with it checked.
                ArrayList<String> selectedPhotos = new ArrayList<>();
                if (!TextUtils.isEmpty(imagePath)) {
                    selectedPhotos.add(imagePath);
                }
                // The request code 0x00E9 must match the case in onActivityResult. The picker
                // allows only one photo.
                com.gong.photoPicker.PhotoPicker.builder().setPhotoCount(1)
                        .setShowCamera(true)
                        .setSelected(selectedPhotos)
                        .setShowGif(true)
                        .setPreviewEnabled(true)
                        .start(CommentReplyActivity.this, 0x00E9);
            }
        });

        replyDialog.setImageRemoveListener(new CommentsSendReplyDialog.OnImageRemoveListener() {
            @Override
            public void onImageRemoved() {
                imagePath = "";
            }
        });

        // Fullscreen mode is entered 300 ms after show(), reading replyDialog at the time the
        // runnable runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                replyDialog.enterFullscreen();
            }
        }, 300);

        // 设置监听当点击空白时弹出框消失
        replyDialog.setCloseListener(this);
    }

    @Override
    public void onCommentSaved(String comment) {

    }

    @Override
    public void resolveResultData(IResult data) {
        super.resolveResultData(data);
        // 点击发送评论后
        if (data instanceof ReplyCommentResult) {
            ReplyCommentResult sendCommentModelGson = (ReplyCommentResult) data;

            // retCode "0" means success. Any other code shows the server's retMsg. A null result
            // is ignored.
            if (sendCommentModelGson != null && "0".equals(sendCommentModelGson.retCode)) {
                KeyboardUtils.hideKeyboard(this);
                // 显示回复成功，延迟消失
                handler.sendEmptyMessageDelayed(10001, 500);
            } else if (sendCommentModelGson != null) {
                ToastUtils.showToast(sendCommentModelGson.retMsg);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick is ignored, so the current imagePath stays.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 添加图片
            case 0x00E9:
                // photo picker用
                if (data != null && replyDialog != null) {
                    ArrayList<String> photos
                            = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    // Only the first returned path is used, which matches the picker's limit of
                    // one photo.
                    if ("gif".equals(ListUtils.getFileExtension(photos.get(0)))) {
                        File gifFile = new File(photos.get(0));
                        long length = gifFile.length();
                        // length / 1024 is whole kilobytes. For example, 6,000,000 bytes gives
                        // 5859, which is above 5 * 1025 = 5125, so that GIF is rejected and
                        // imagePath stays unchanged.
                        if (length / 1024 > 5 * 1025) {
                            ToastUtils.showToast("选择的gif图片过大");
                        } else {
                            replyDialog.showPickedImage(photos.get(0));
                            imagePath = photos.get(0);
                        }
                    } else {
                        replyDialog.showPickedImage(photos.get(0));
                        imagePath = photos.get(0);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 发评论
     */
    private void sendComment(String commentContent, ClickImageEntity imgUrl) {

        CommentsReplyParam replyParam = new CommentsReplyParam();
        // Builds the request field by field. Nullable fields fall back to "", and contentType is
        // mapped through ContentConstants.toSourceGroup.
        replyParam.srcStr = ListUtils.getSrcStr(getApplication(), Collector.SCENE.OTHER);

        // The device token is set only when the token client exists; otherwise the field is left
        // unset.
        if (FpTokenProvider.client != null) {
            replyParam.deviceToken = FpTokenProvider.client.getToken();
        }
        replyParam.authId = authorId;

        replyParam.commContent = commentContent;

        replyParam.contentId = contentId;

        replyParam.contentTitle = contentTitle != null ? contentTitle : "";

        replyParam.contentType = ContentConstants.toSourceGroup(contentType);

        replyParam.parentCommId = parentCommentId != null ? parentCommentId : "";
        // 二级传递replyCommentId
        if (replyCommentId != null && !TextUtils.isEmpty(replyCommentId)) {
            replyParam.replyCommId = replyCommentId;
        }

        replyParam.replyUserId = replyUserId != null ? replyUserId : "";

        // With an uploaded image, the request carries a one-item image list. With no image,
        // commImgList is not set.
        if (imgUrl != null) {
            List<CommentsReplyParam.CommentsImg> commImgList = new ArrayList<CommentsReplyParam.CommentsImg>();
            CommentsReplyParam.CommentsImg img = new CommentsReplyParam.CommentsImg();
            img.imgHeight = imgUrl.imgHeight;
            img.imgWidth = imgUrl.imgWidth;
            img.imgUrl = imgUrl.imgUrl;
            commImgList.add(img);
            replyParam.commImgList = commImgList;
        }

        replyParam.setTag(REPLY_COMMENT_TAG);

        // The request is sent only when the user is logged in. Otherwise nothing is sent and no
        // message is shown.
        if (PPUserAccessManager.isLogin()) {
            sendRequest(replyParam);
        }

    }

    @Override
    public void onClose() {
        finish();
    }
}
