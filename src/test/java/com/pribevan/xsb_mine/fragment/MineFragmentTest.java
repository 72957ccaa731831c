/*
 * Drives MineFragment inside MineMainActivity with Robolectric against the stub server of
 * StubServerRule, which can also log a user in. Each test starts the activity, takes the fragment
 * from android.R.id.content and waits until the network-fed views are filled. It then checks the
 * header, menu grid, server rows, mall entry, banners and forum block, or clicks views and reads
 * the next started intent. Shared state lives in the XSBCoreApplication singleton, whose tags and
 * session id are set before start() or read after it. Menu cells are found by title, and rows by
 * the layout bean stored under the R.id.font_switch tag.
 */
package com.pribevan.xsb_mine.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.testutil.StubServerRule;
import com.pribevan.view.item.ItemLayout;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.activity.MineMainActivity;
import com.pribevan.xsb_mine.adapter.MineItemAdapter.MineMenuItem;
import com.pribevan.xsb_mine.bean.AppFeature;
import com.pribevan.xsb_mine.bean.MineFragmentLayoutBean;
import com.pribevan.xsb_mine.response.MineFragmentResponse;
import com.pribevan.xsb_mine.utils.MineLayoutUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * The Mine page in MineMainActivity against the stub server (stubs/data/example.json).
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * LOGIN is the route expected whenever a click needs a logged-in user; MALL is the mall link
     * prefix, to which the session id is appended.
     */
    private static final String LOGIN = "xsb://login/login";
    private static final String MALL = "https://mall.example.com/index#/home?sid=";

    @Rule
    public StubServerRule server = new StubServerRule();

    private ActivityController<MineMainActivity> controller;
    private MineMainActivity activity;
    private MineFragment f;
    /**
     * Tests set tags on this singleton before start() so the fragment reads them on its first
     * load.
     */
    private final XSBCoreApplication app = XSBCoreApplication.getInstance();

    private void start() {
        // setup() takes the activity through create, start and resume, so the fragment is attached
        // and its first requests go out.
        controller = Robolectric.buildActivity(MineMainActivity.class).setup();
        activity = controller.get();
        f = (MineFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        server.awaitMain(done);
    }

    /** Lets the clock pass the double-click guard, then clicks. */
    private void click(View v) {
        // The guard is queried once and the main looper clock is then moved on one second, so the
        // click that follows falls outside the double-click window.
        ClickTracker.isDoubleClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performClick();
    }

    private Intent next() {
        // Each call consumes one started intent, so calls must follow click order; it gives null
        // when nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private String nextUrl() {
        Intent i = next();
        return i == null ? null : i.getDataString();
    }

    private View menu(String title) {
        // The idle lets the menu RecyclerView lay out its holders;
        // findViewHolderForAdapterPosition gives null for a position that is not laid out.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        List<MineMenuItem> data = f.mineShowItemAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).title.equals(title)) return f.rlv_showItem.findViewHolderForAdapterPosition(i).itemView;
        }
        // Fails with the missing title instead of a null pointer.
        throw new AssertionError("no menu entry " + title);
    }

    private View row(String name) {
        for (int i = 0; i < f.ll_layoutContent.getChildCount(); i++) {
            View v = f.ll_layoutContent.getChildAt(i);
            // Each row view carries its MineFragmentLayoutBean under the R.id.font_switch tag, so
            // a child without that tag would throw here.
            if (name.equals(((MineFragmentLayoutBean) v.getTag(R.id.font_switch)).name)) return v;
        }
        throw new AssertionError("no row " + name);
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    private static MineFragmentLayoutBean bean(String name, String url) {
        MineFragmentLayoutBean b = new MineFragmentLayoutBean();
        b.name = name;
        b.url = url;
        return b;
    }

    @Test
    public void loggedOut_showsHintFixedMenuServerRowsMallBannersAndForumBlock() throws Exception {
        // The forum switch is set before start so the first load shows the forum block.
        app.setTag(R.id.xsb_is_forum_open, true);
        start();
        // The three conditions together mark a finished load: banner adapter set, at least one
        // row, and an avatar drawable.
        await(() -> f.xsb_banner_list.getAdapter() != null && f.ll_layoutContent.getChildCount() > 0
                && f.iv_avatar.getDrawable() != null);

        assertEquals("点击登录", text(f.rtv_nickName));
        assertEquals(View.GONE, f.rtv_msg.getVisibility());
        List<String> titles = new ArrayList<>();
        for (MineMenuItem item : f.mineShowItemAdapter.getData()) titles.add(item.title);
        // The ten fixed entries appear in this order even when logged out.
        assertEquals(Arrays.asList("帖子", "提问", "评论", "收藏", "消息", "草稿", "关注", "粉丝", "活动", "通知"), titles);
        // The example data gives exactly two rows, the settings row and the help row.
        assertEquals(2, f.ll_layoutContent.getChildCount());
        row("设置");
        row("帮助中心");
        assertEquals("积分商城", text(f.mvMv_mall));
        String sid = app.getSessionId().id;
        // Even logged out, the mall bean's url is the MALL prefix plus the current session id.
        assertEquals(MALL + sid, ((MineFragmentLayoutBean) f.ll_mvMv_mall.getTag(R.id.font_switch)).url);
        assertEquals(View.VISIBLE, f.ll_mvMv_vipGrade.getVisibility());
        assertEquals(2, f.xsb_banner_list.getAdapter().getItemCount());
        // audit only: the block shows with the audit entry, no spacer
        assertEquals(View.VISIBLE, f.ll_forumManager.getVisibility());
        assertEquals(View.VISIBLE, f.rtv_forum_check.getVisibility());
        assertEquals(View.GONE, f.rtv_forum_psw_setting.getVisibility());
        assertEquals(View.GONE, f.viewForumManagerSpace.getVisibility());
    }

    @Test
    public void loggedIn_fillsHeaderGradeTextAndBadges() throws Exception {
        // Logging in before start makes the first account request return the demo user.
        server.loginAs("demo");
        start();
        // Both the grade line and the notify badge come from the logged-in response, so waiting
        // for them means it has been applied.
        await(() -> f.rtv_msg.getVisibility() == View.VISIBLE && f.tongZhiItem.hasBadge);

        assertEquals("小新", text(f.rtv_nickName));
        assertEquals("审核中", text(f.rtv_headerVerifyTag));
        assertEquals(View.VISIBLE, f.rtv_headerVerifyTag.getVisibility());
        assertEquals(View.GONE, f.rtv_nickNameStatus.getVisibility());
        // With both features on, the grade name and the points are joined with " | ".
        assertEquals("VIP3 | 积分 1280", text(f.rtv_msg));
        assertTrue(f.messageItem.hasBadge);
        assertEquals(2, f.tongZhiItem.badgeCount);
        // Unread counts and feature switches are also stored as application tags.
        assertEquals(2, app.getTag(R.id.mine_notify_unreadCount, false));
        assertEquals(1, app.getTag(R.id.mine_message_point, false));
        assertEquals(true, app.getTag(R.id.jfsc_switch, false));
        assertEquals(true, app.getTag(R.id.wakeup_switch, false));
        boolean announced = false;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            // The |= keeps the flag true once any broadcast carries code 1011.
            announced |= i.getIntExtra(XSBCoreApplication.EXTRA_CODE, 0) == 1011;
        }
        assertTrue(announced);

        // a later account reply without data keeps the details shown
        HttpServer noData = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        Set<String> asked = ConcurrentHashMap.newKeySet();
        noData.createContext("/", ex -> {
            asked.add(ex.getRequestURI().getPath());
            // account_detail answers code 0 with no data; every other path answers code 500.
            byte[] out = (ex.getRequestURI().getPath().endsWith("/account_detail") ? "{\"code\":0}" : "{\"code\":500}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        noData.start();
        // Pointing the base URL property here sends the requests made after resume to this server.
        System.setProperty("xsb.base_url", "http://" + noData.getAddress().getAddress().getHostAddress() + ":" + noData.getAddress().getPort() + "/");
        // Pause then resume makes the fragment reload.
        controller.pause().resume();
        // The feature-switch list request is the one this test waits for before checking the
        // reloaded header.
        await(() -> asked.contains("/app_feature_switch/list"));
        // The server is stopped before the check; the nickname must survive a reply without data.
        noData.stop(0);
        assertEquals("小新", text(f.rtv_nickName));
    }

    @Test
    public void clicksWhenLoggedOut_askForLoginOrToast() throws Exception {
        start();
        await(() -> f.ll_layoutContent.getChildCount() > 0);

        // The listener is called directly with an item titled "x": it gets the upgrading toast and
        // starts nothing.
        f.mineShowItemAdapter.getOnItemClickListener().onItemClick(null, new MineMenuItem(1, 0, "x", ""), 0);
        assertEquals("功能升级中,敬请期待", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        // The comment entry needs login, so it leads to the login route.
        click(menu("评论"));
        assertEquals(LOGIN, nextUrl());
        click(f.iv_avatar);
        assertEquals(LOGIN, nextUrl());
        click(f.ll_mvMv_vip);
        assertEquals(LOGIN, nextUrl());
        click(row("设置"));
        assertEquals(LOGIN, nextUrl());
        click(row("帮助中心"));//needLogin false
        assertEquals("https://help.example.com/faq", nextUrl());
    }

    @Test
    public void clicksWhenLoggedIn_navigate() throws Exception {
        server.loginAs("demo");
        start();
        await(() -> f.rtv_msg.getVisibility() == View.VISIBLE && f.ll_layoutContent.getChildCount() > 0);

        click(menu("消息"));
        Intent i = next();
        assertEquals("xsb://mine/message", i.getDataString());
        // The message route carries type 1.
        assertEquals(1, i.getIntExtra("type", -1));
        click(f.rtv_nickName);
        i = next();
        assertEquals("xsb://mine/info", i.getDataString());
        // The profile route receives the inviter's nickname and invitation code from the account.
        assertEquals("老王", i.getStringExtra("invitation_nickname"));
        assertEquals("A1B2C3", i.getStringExtra("invitation_code"));
        click(f.ll_mvMv_vip);
        assertEquals("xsb://member/member", nextUrl());
        click(f.ll_mvMv_vipGrade);
        assertEquals("xsb://mine/vip_grade", nextUrl());
        click(f.rtv_forum_check);
        assertEquals("http://localhost/h5/forum_audit", nextUrl());
        click(f.rtv_forum_psw_setting);
        assertEquals("http://localhost/h5/forum_password", nextUrl());
        click(row("设置"));
        assertEquals("xsb://mine/settings", nextUrl());
        // the example data has no feedback row: point one row at the feedback route
        ((MineFragmentLayoutBean) row("帮助中心").getTag(R.id.font_switch)).url =
                f.getString(R.string.xsb_mine_activity_MineSubmit_adviseActivity);
        click(row("帮助中心"));
        i = next();
        // The feedback route receives the phone number under feedback_phoneNumKey and type 2.
        assertEquals("400-800-1234", i.getStringExtra(MineFragment.feedback_phoneNumKey));
        assertEquals(2, i.getIntExtra("type", 0));
        click(f.ll_mvMv_mall);
        // Logged in, the mall link carries the demo session id.
        assertEquals(MALL + "demo-session-0001", nextUrl());
    }

    @Test
    public void results_replayAfterLogin_logoutClearsHeader_titleButtons_showRefreshes() throws Exception {
        start();
        await(() -> f.ll_mvMv_mall.getVisibility() == View.VISIBLE);
        // The two login intents are kept so their results can be delivered after logging in.
        click(menu("评论"));
        Intent loginForComment = next();
        click(f.ll_mvMv_mall);
        Intent loginForMall = next();

        server.loginAs("demo");
        // Each result is preceded by the same one-second idle that click() uses.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A RESULT_OK from login replays the action that asked for it, here opening the comment
        // route.
        shadowOf(activity).receiveResult(loginForComment, Activity.RESULT_OK, null);
        assertEquals("xsb://mine/comment", nextUrl());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(activity).receiveResult(loginForMall, Activity.RESULT_OK, null);
        assertEquals(MALL + "demo-session-0001", nextUrl());//sid refreshed first

        // The reload fills the header with the logged-in user.
        controller.pause().resume();
        await(() -> "小新".equals(text(f.rtv_nickName)));
        // The right title button opens settings.
        click(activity.findViewById(R.id.tv_titleRightOne));
        Intent settings = next();
        assertEquals("xsb://mine/settings", settings.getDataString());
        app.setAccount(null);//the settings page logged out
        // A RESULT_OK from settings with no account resets the header to the login hint.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals("点击登录", text(f.rtv_nickName));

        RecyclerView.Adapter<?> banners = f.xsb_banner_list.getAdapter();
        FragmentManager fm = activity.getSupportFragmentManager();
        // commitNow runs hide and show at once; showing again must install a new banner adapter,
        // which the wait below compares by identity.
        fm.beginTransaction().hide(f).commitNow();
        fm.beginTransaction().show(f).commitNow();
        await(() -> f.xsb_banner_list.getAdapter() != banners);

        assertFalse(activity.isFinishing());
        // The left title button finishes the activity.
        click(activity.findViewById(R.id.iv_titleLeftOne));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void handleUrl_encodesOrDecodesHash() {
        MineFragment m = new MineFragment();
        // With true, handleUrl encodes '#' as %23; with false, it turns %23 back into '#'. The
        // rest of the URL is unchanged.
        assertEquals("https://m/i%23/h", m.handleUrl("https://m/i#/h", true));
        assertEquals("https://m/i#/h?sid=1", m.handleUrl("https://m/i%23/h?sid=1", false));
    }

    @Test
    public void uploadMallUrlAfterLogin_replacesOrAddsSid() {
        // The session id is set first; uploadMallUrlAfterLogin then replaces an existing sid value
        // or appends "?sid=" when there is none.
        app.setSessionId("new");
        MineFragment m = new MineFragment();
        app.setTag(R.id.MineShopMall_JumpUrl, "https://m/i#/h?sid=old");
        m.uploadMallUrlAfterLogin();
        assertEquals("https://m/i#/h?sid=new", app.getTag(R.id.MineShopMall_JumpUrl, false));
        app.setTag(R.id.MineShopMall_JumpUrl, "https://m/i#/h");
        m.uploadMallUrlAfterLogin();
        assertEquals("https://m/i#/h?sid=new", app.getTag(R.id.MineShopMall_JumpUrl, false));
    }

    @Test
    public void initGradeText_pointsOnlyGradeOnlyOrHidden() {
        start();
        MineFragmentResponse r = new MineFragmentResponse();
        r.rst = new Account();
        r.rst.grade_name = "VIP1";
        r.rst.total_integral = "80";
        r.app_feature = new AppFeature();
        r.app_feature.jfsc = true;
        // jfsc alone shows only the points, "积分 80".
        f.initGradeText(r);
        assertEquals("积分 80", text(f.rtv_msg));
        r.app_feature.jfsc = false;
        r.app_feature.yhczdj = true;
        f.initGradeText(r);
        // yhczdj alone shows only the grade name.
        assertEquals("VIP1", text(f.rtv_msg));
        assertEquals(View.VISIBLE, f.rtv_msg.getVisibility());
        r.app_feature.yhczdj = false;
        f.initGradeText(r);
        // With both features off, the line is hidden.
        assertEquals(View.GONE, f.rtv_msg.getVisibility());
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void initLayout_oneListIsAllRows_twoListsGiveMallAndRows() throws Exception {
        start();
        // Waits for the fragment's changeLayout flag to clear before driving the layout by hand.
        await(() -> !f.changeLayout);
        MineFragmentResponse r = new MineFragmentResponse();
        // A response with no config rows hides fl_ItemParent.
        MineLayoutUtils.handleLayoutResponse(f, r);//no rows
        assertEquals(View.GONE, f.fl_ItemParent.getVisibility());

        r.config_json = Arrays.asList(Arrays.asList(bean("A", "xsb://a"), bean("B", "xsb://b")));
        // With a single list, all its beans become rows and the mall entry stays hidden.
        f.initLayout(r, true);
        assertEquals(View.VISIBLE, f.fl_ItemParent.getVisibility());
        assertEquals(2, f.ll_layoutContent.getChildCount());
        assertEquals(View.GONE, f.ll_mvMv_mall.getVisibility());

        r.config_json = Arrays.asList(Arrays.asList(bean("M", "https://m/")), Arrays.asList(bean("C", "xsb://c")));
        // With two lists, the first list's bean feeds the mall entry and the second list gives the
        // rows.
        f.initLayout(r, true);
        assertEquals(1, f.ll_layoutContent.getChildCount());
        ImageView icon = ((ItemLayout) row("C").findViewById(R.id.il_layout)).getImgLeft();
        // The hdpi qualifier scales by 1.5: 24dp gives 36 px, and the 18 px margin below is 12dp.
        assertEquals(36, icon.getLayoutParams().width);//24dp at 1.5x
        assertEquals(18, ((ViewGroup.MarginLayoutParams) icon.getLayoutParams()).rightMargin);
        assertEquals(View.VISIBLE, f.ll_mvMv_mall.getVisibility());
        assertEquals("M", text(f.mvMv_mall));
    }
}
