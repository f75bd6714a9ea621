package com.mivaro.infoa.logic.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import com.mivaro.infoa.R;
import com.mivaro.infoa.backend.Backend;
import com.mivaro.infoa.backend.Store;
import com.mivaro.sports.modulepublic.bean.CommentEntity;
import com.mivaro.sports.modulepublic.net.HostOverride;
import com.mivaro.sports.modulepublic.widget.TopBarView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.StringReader;
import java.time.Duration;

/** A comment's reply page, opened with the comment as an extra, and the comment it hands back to the detail pages. */
@RunWith(RobolectricTestRunner.class)
public class InfoCommentActivityTest {

    private static final String SEED = "{\"contents\": [{\"contentId\": \"1001\", \"contentType\": 1, \"title\": \"Harbour City win the derby\"}],"
            + "\"comments\": [{\"commId\": \"c1\", \"contentId\": \"1001\", \"user\": \"fan7\", \"userId\": \"fan7\", \"userNickName\": \"fan7\", \"commContent\": \"What a header!\"},"
            + "{\"commId\": \"c2\", \"contentId\": \"1001\", \"parentCommId\": \"c1\", \"user\": \"fan9\", \"userId\": \"fan9\", \"userNickName\": \"fan9\", \"commContent\": \"Agreed\"}]}";

    private Backend backend;

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void opensOnTheCommentItIsGivenAndHandsItBackWithItsReplyCount() throws Exception {
        backend = Backend.start(Store.load(new StringReader(SEED)));
        System.setProperty(HostOverride.PROPERTY, backend.url());
        CommentEntity comment = new CommentEntity();
        comment.commId = "c1";
        comment.userNickName = "fan7";
        comment.commContent = "What a header!";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoCommentActivity.class);
        intent.putExtra("content_id", "1001");
        intent.putExtra("intent_params_1", "1");
        intent.putExtra("intent_params_2", comment);
        // extras reach a page through a parcel
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        Activity activity = Robolectric.buildActivity(InfoCommentActivity.class, intent).setup().get();
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        ((TopBarView) activity.findViewById(R.id.layout_top_bar)).getLeftLayout().performClick();

        CommentEntity back = shadowOf(activity).getResultIntent().getParcelableExtra(CommentEntity.class.getSimpleName());
        assertEquals("c1", back.commId);
        assertEquals("What a header!", back.commContent);
        assertEquals("1", back.replyNum);
    }
}
