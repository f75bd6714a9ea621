/*
 * Opens the comment reply page on comment c1 of content 1001, with its extras passed through a
 * Parcel, against a Backend seeded with c1 and one reply, c2. One test checks the back button's
 * result; the other signs in, writes a reply through the send dialog and reads it back from the
 * backend. Every test calls open(), which fills the backend field that @After stops after signing
 * out.
 */
package com.mivaro.infoa.logic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivaro.infoa.R;
import com.mivaro.infoa.Touch;
import com.mivaro.infoa.backend.Backend;
import com.mivaro.infoa.backend.Store;
import com.mivaro.sports.modulepublic.bean.CommentEntity;
import com.mivaro.sports.modulepublic.net.HostOverride;
import com.mivaro.sports.modulepublic.widget.TopBarView;
import com.zalnera.module.login.Invocation.PPUserAccessManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.StringReader;
import java.time.Duration;
import java.util.List;

/** A comment's reply page, opened with the comment as an extra: the comment it hands back to the detail pages, and a reply written there. */
@RunWith(RobolectricTestRunner.class)
public class InfoCommentActivityTest {

    /**
     * c2's parentCommId puts it under c1, which gives c1 one reply before any test adds another.
     */
    private static final String SEED = "{\"contents\": [{\"contentId\": \"1001\", \"contentType\": 1, \"title\": \"Harbour City win the derby\"}],"
            + "\"comments\": [{\"commId\": \"c1\", \"contentId\": \"1001\", \"user\": \"fan7\", \"userId\": \"fan7\", \"userNickName\": \"fan7\", \"commContent\": \"What a header!\"},"
            + "{\"commId\": \"c2\", \"contentId\": \"1001\", \"parentCommId\": \"c1\", \"user\": \"fan9\", \"userId\": \"fan9\", \"userNickName\": \"fan9\", \"commContent\": \"Agreed\"}]}";

    private Backend backend;

    @Before
    public void clearTapGuard() throws Exception {
        Touch.clearTapGuard();
    }

    @After
    public void stop() {
        PPUserAccessManager.signOut();
        backend.stop();
    }

    /** Opens the reply page on comment c1 with its extras as the detail pages hand them, through a parcel. */
    private Activity open() throws Exception {
        backend = Backend.start(Store.load(new StringReader(SEED)));
        System.setProperty(HostOverride.PROPERTY, backend.url());
        // Only the id, nickname and text are set here; the reply count handed back later is not
        // set on this object.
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
        // Writing the Intent to a parcel and creating a new one from it sends the CommentEntity
        // extra through its Parcelable code, so the activity reads back an unmarshalled comment.
        intent.writeToParcel(parcel, 0);
        // The read position must return to 0 before createFromParcel, or reading would start past
        // the written data.
        parcel.setDataPosition(0);
        intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        Activity activity = Robolectric.buildActivity(InfoCommentActivity.class, intent).setup().get();
        // Thirty rounds give the page's requests time to be answered before the views are laid
        // out.
        run(30);
        layout(activity);
        return activity;
    }

    private static void run(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Measures and lays out the whole window at 1080 by 1920 pixels, so that views have sizes and
     * positions before they are checked or tapped.
     */
    private static void layout(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
    }

    @Test
    public void opensOnTheCommentItIsGivenAndHandsItBackWithItsReplyCount() throws Exception {
        Activity activity = open();
        // the comment has a reply: no "no comments yet" note
        assertTrue(!activity.findViewById(R.id.remark_empty_rl).isShown());
        Touch.tap(((TopBarView) activity.findViewById(R.id.layout_top_bar)).getLeftLayout());

        // The result Intent keys the comment by CommentEntity's simple class name; replyNum "1"
        // matches the one seeded reply, c2.
        CommentEntity back = shadowOf(activity).getResultIntent().getParcelableExtra(CommentEntity.class.getSimpleName());
        assertEquals("c1", back.commId);
        assertEquals("What a header!", back.commContent);
        assertEquals("1", back.replyNum);
    }

    @Test
    public void aReplyWrittenFromReplyToTheAuthorIsKeptUnderTheComment() throws Exception {
        PPUserAccessManager.signIn(new PPUserAccessManager.User("tester", "Tester", null), new PPUserAccessManager.Access("token", "ppi"));
        Activity activity = open();
        TextView bar = activity.findViewById(R.id.tv_comment_text);
        assertEquals("回复楼主:", bar.getText().toString());
        Touch.tap(bar);
        run(25); // the send button drops taps within 2 s of the last one
        // The send dialog is a platform Fragment added under the tag infoSend, so it is found
        // through getFragmentManager rather than a support manager.
        Fragment dialog = activity.getFragmentManager().findFragmentByTag("infoSend");
        ((EditText) dialog.getView().findViewById(R.id.info_send_et)).setText("Top corner too");
        Touch.tap(dialog.getView().findViewById(R.id.info_send_btn));
        run(20);

        // Replies under c1 are the seeded c2 and then the new one, so the new text is expected at
        // index 1.
        List<JsonObject> replies = backend.store().where("comments", "parentCommId", "c1");
        assertEquals(2, replies.size());
        assertEquals("Top corner too", Store.text(replies.get(1), "commContent"));
    }
}
