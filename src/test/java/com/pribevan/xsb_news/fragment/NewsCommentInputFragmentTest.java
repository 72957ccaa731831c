/*
 * Exercises the live comment dialog NewsCommentInputFragment as opened from
 * NewsDetailLiveActivity, with StubServerRule serving live data and comments. setUp opens live
 * "live1" and waits until the counter reads "评论 1", so every test starts from one stored comment.
 * Tests open the dialog by clicking an entry view and taking the latest dialog. They then drive
 * the text box, anonymous toggle, voice panel (through synthetic touches and permission results),
 * emoji panel and drag bar. Outcomes are checked through toasts, the live counter and a fresh
 * fetch of the comment list.
 */
package com.pribevan.xsb_news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.core.network.BaseTask;
import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.testutil.StubServerRule;
import com.pribevan.utils.EmojiUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.activity.NewsDetailLiveActivity;
import com.pribevan.xsb_news.databinding.NewsLiveDetailCommentVoiceLayoutBinding;
import com.pribevan.xsb_news.request.NewsDetailLiveInformationRequest;
import com.pribevan.xsb_news.response.NewsDetailLiveCommentResponse;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** The live comment dialog, opened from NewsDetailLiveActivity against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class NewsCommentInputFragmentTest {
    /**
     * These match the platform's granted (0) and denied (-1) permission results.
     */
    private static final int GRANTED = 0, DENIED = -1;
    @Rule
    public StubServerRule server = new StubServerRule();
    private NewsDetailLiveActivity live;

    @Before
    public void setUp() throws Exception {
        live = Robolectric.buildActivity(NewsDetailLiveActivity.class,
                new Intent().putExtra(NewsDetailLiveActivity.EXTRA_LIVE_ID, "live1")).setup().get();
        server.awaitMain(() -> "评论 1".equals(live.itl_comment.getText().toString()));
    }

    @Test
    public void textComment() throws Exception {
        // Logged out, sending dismisses the dialog and shows the login toast.
        NewsCommentInputFragment refused = open(R.id.tv_comment_input);
        refused.contentEditText.setText("没有登录的评论");
        refused.sendButton.performClick();
        server.awaitMain(() -> !refused.isShowing());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        server.loginAs("demo");
        NewsCommentInputFragment d = open(R.id.tv_comment_input);
        // The counter suffix shows the 1000-character limit.
        assertEquals("/1000", d.textCountView.getText().toString());
        d.contentEditText.setText("1234");
        // Four characters leave send disabled, while the five-character text below enables it.
        assertFalse(d.sendButton.isEnabled());
        // Input of 1005 characters is cut to 1000.
        d.contentEditText.setText(repeat(1005));
        assertEquals(1000, d.contentEditText.length());
        assertEquals("1000", d.hasInputCountView.getText().toString());
        d.contentEditText.setText("直播很精彩");
        assertTrue(d.sendButton.isEnabled());
        d.anonymousView.performClick();
        assertTrue(d.anonymousView.isSelected());
        d.sendButton.performClick();
        server.awaitMain(() -> !d.isShowing());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", d.contentEditText.getText().toString());
        // After a successful send, the live counter rises from 1 to 2.
        server.awaitMain(() -> "评论 2".equals(live.itl_comment.getText().toString()));
        NewsDetailLiveCommentResponse.LiveComment c = lastComment();
        assertEquals("直播很精彩", c.content);
        assertEquals(1, c.type);
        // With anonymous selected, a text comment is stored as type 1 under the anonymous
        // nickname.
        assertEquals("匿名用户", c.nick_name);
    }

    @Test
    public void voiceComment() throws Exception {
        server.loginAs("demo");
        NewsCommentInputFragment d = open(R.id.img_voice_input);
        // The voice entry asks for permissions including RECORD_AUDIO; all are granted and the
        // result goes back with request code 1020.
        String[] asked = shadowOf(live).getLastRequestedPermission().requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.RECORD_AUDIO));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        live.onRequestPermissionsResult(1020, asked, results(asked.length, GRANTED));
        idleFor(400);
        // The voice panel is the first child of the shared emoji container.
        assertSame(d.voicePanel, d.emojiContainer.getChildAt(0));
        NewsLiveDetailCommentVoiceLayoutBinding v = d.voiceBinding;

        // too short: the failure toast shows inside the voice view
        touch(v.flStart, MotionEvent.ACTION_DOWN, 1, 1);
        idleFor(300);
        touch(v.flStart, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(View.VISIBLE, v.vVcv.getVisibility());
        assertEquals("录音时间太短", ((TextView) v.vVcv.findViewById(R.id.tv_fail)).getText().toString());

        // slid onto the cancel area and released: nothing is sent
        touch(v.flStart, MotionEvent.ACTION_DOWN, 1, 1);
        // Holds for 2 s, then moves to 2 px inside the cancel image's screen position, which
        // selects it.
        idleFor(2000);
        int[] at = new int[2];
        v.imgCancelSend.getLocationOnScreen(at);
        touch(v.flStart, MotionEvent.ACTION_MOVE, at[0] + 2, at[1] + 2);
        assertTrue(v.imgCancelSend.isSelected());
        touch(v.flStart, MotionEvent.ACTION_UP, at[0] + 2, at[1] + 2);
        // Releasing on the cancel area creates no comment task.
        assertNull(d.commentTask);

        // released elsewhere: sent as type 2 with its duration
        touch(v.flStart, MotionEvent.ACTION_DOWN, 1, 1);
        // A 2.5 s hold is stored with duration 2.
        idleFor(2500);
        touch(v.flStart, MotionEvent.ACTION_UP, 1, 1);
        server.awaitMain(() -> !d.isShowing());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        NewsDetailLiveCommentResponse.LiveComment c = lastComment();
        assertEquals(2, c.type);
        assertEquals(Integer.valueOf(2), c.duration);
    }

    @Test
    public void emoji() throws Exception {
        NewsCommentInputFragment d = open(R.id.tv_comment_input);
        // The emoji button stays hidden until the emoji list arrives from the server.
        assertEquals(View.GONE, d.emojiButton.getVisibility());
        server.awaitMain(() -> d.emojiButton.getVisibility() == View.VISIBLE);
        d.emojiButton.performClick();
        idleFor(100);
        assertSame(d.emojiPanel, d.emojiContainer.getChildAt(0));
        // Tapping the cell inserts an ImageSpan whose HTML form is the bracketed code.
        cell(d, "[微笑]").performClick();
        d.contentEditText.append("好");
        assertEquals("[微笑]好", EmojiUtils.Companion.getHtml(d.contentEditText.getText()));
        assertEquals(1, d.contentEditText.getText().getSpans(0, 5, ImageSpan.class).length);
        // The first delete removes "好" and the second removes the emoji.
        cell(d, "删除").performClick();
        cell(d, "删除").performClick();
        assertEquals("", d.contentEditText.getText().toString());
        // Tapping the text field closes the panel and unselects the emoji button.
        d.contentEditText.performClick();
        assertEquals(0, d.emojiContainer.getChildCount());
        assertFalse(d.emojiButton.isSelected());
        d.dismiss();

        // the stored list shows the button at once
        assertEquals(View.VISIBLE, open(R.id.tv_comment_input).emojiButton.getVisibility());
    }

    @Test
    public void releaseOnDragBarDismissesAndCancelsTheRequest() throws Exception {
        server.loginAs("demo");
        NewsCommentInputFragment d = open(R.id.tv_comment_input);
        idleFor(100);
        // Reflection reads BaseTask's static OkHttp client so its dispatcher can be watched.
        Field client = BaseTask.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) client.get(null)).dispatcher();
        d.contentEditText.setText("直播很精彩");
        d.sendButton.performClick();
        // the answer has reached the client and waits for the main thread: only then dismiss
        for (int i = 0; i < 500 && calls.runningCallsCount() > 0; i++) Thread.sleep(10);
        long t = SystemClock.uptimeMillis();
        // An ACTION_UP at half the drag bar's height dismisses the dialog.
        d.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, d.dragView.getMeasuredHeight() / 2f, 0));
        assertFalse(d.isShowing());
        idleFor(100);
        // No toast and an unchanged counter show that the pending answer was dropped.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("评论 1", live.itl_comment.getText().toString());
    }

    @Test
    public void counterThemeColouredOnlyAtMaxLength() throws Exception {
        NewsCommentInputFragment d = open(R.id.tv_comment_input);
        d.contentEditText.setText(repeat(999));
        // Below the limit the counter uses the support colour; at exactly 1000 it takes the theme
        // colour.
        assertEquals(live.getColor(R.color.color_text_color_support), d.hasInputCountView.getCurrentTextColor());
        d.contentEditText.setText(repeat(1000));
        assertEquals(live.getColor(R.color.color_normal_theme), d.hasInputCountView.getCurrentTextColor());
    }

    @Test
    public void voicePanelStaysClosedWhenOnePermissionIsRefused() throws Exception {
        NewsCommentInputFragment d = open(R.id.img_voice_input);
        String[] asked = shadowOf(live).getLastRequestedPermission().requestedPermissions;
        int[] results = results(asked.length, GRANTED);
        // Only the first permission is refused.
        results[0] = DENIED;
        live.onRequestPermissionsResult(1020, asked, results);
        idleFor(400);
        assertEquals(0, d.emojiContainer.getChildCount());
        assertFalse(d.voiceButton.isSelected());
    }

    private NewsCommentInputFragment open(int entryId) {
        live.findViewById(entryId).performClick();
        // The cast relies on the fragment itself being the shown dialog.
        return (NewsCommentInputFragment) ShadowDialog.getLatestDialog();
    }

    private NewsDetailLiveCommentResponse.LiveComment lastComment() throws Exception {
        NewsDetailLiveInformationRequest request = new NewsDetailLiveInformationRequest();
        request.live_id = "live1";
        NewsDetailLiveCommentResponse[] out = new NewsDetailLiveCommentResponse[1];
        // The callback's @MvpNetResult method receives the list response into the one-slot array.
        CreateTaskFactory.createTask(new NetCallBack() {
            @MvpNetResult
            public void ok(NewsDetailLiveCommentResponse r) {
                out[0] = r;
            }
        }, NewsApplication.getNewsApi().getLiveCommentList(request), 0);
        server.awaitMain(() -> out[0] != null);
        // The last entry of the list is taken as the newest comment.
        return out[0].list.get(out[0].list.size() - 1);
    }

    private static View cell(NewsCommentInputFragment d, String description) {
        ArrayList<View> found = new ArrayList<>();
        // Emoji cells are found by content description.
        d.emojiPanel.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // The event uses the current uptime for both down and event time, with meta state 0.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private static int[] results(int n, int value) {
        int[] r = new int[n];
        java.util.Arrays.fill(r, value);
        return r;
    }

    private static String repeat(int n) {
        // Each copy is one UTF-16 char, so n copies give length n.
        return String.join("", Collections.nCopies(n, "字"));
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
