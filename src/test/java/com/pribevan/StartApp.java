/*
 * Runs the app under Robolectric against a StubServer fed from a JSON data file, and captures in
 * order the mine page signed out and signed in, a live page with its comment dialog, a list of
 * news cells, the VIP grade list and each layout in BINDINGS. The server's URL reaches the app
 * through the xsb.base_url system property, and the sign-in state through the XSBCoreApplication
 * singleton. Each capture goes through show, which drains the main looper, prints the shown texts
 * and writes a PNG.
 */
package com.pribevan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_mine.activity.MineMainActivity;
import com.pribevan.xsb_mine.adapter.MineVipGradeAdapter;
import com.pribevan.xsb_mine.bean.MineVipGradeBean;
import com.pribevan.xsb_news.activity.NewsDetailLiveActivity;
import com.pribevan.xsb_news.databinding.NewsFragmentNewsNewBinding;
import com.pribevan.xsb_news.databinding.NewsHeaderNewsCommentBinding;
import com.pribevan.xsb_news.databinding.NewsHeaderNewsdetailWebviewBinding;
import com.pribevan.xsb_news.databinding.NewsLayoutNewsDetailLiveToastVoiceFailToastBinding;
import com.pribevan.xsb_news.databinding.NewsLiveDetailCommentVoiceLayoutBinding;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.databinding.NewsItemBannerHeaderNewstabViewpager2ThreePageBinding;
import com.pribevan.xsb_news_common.databinding.NewsItemNewsListSingleActivityBinding;
import com.pribevan.xsb_news_common.databinding.NewsItemNewsRecommendNewsVerticalCardMoreBinding;
import com.pribevan.xsb_news_common.databinding.NewsLayoutNewsListZanBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import stubs.StubServer;

/**
 * The start (the host's part, not a test; surefire runs it only by name): `mvn -q test -Dtest=StartApp`
 * [-Dxsb.data=other.json]. Starts the stub server, shows each screen, prints its visible texts and saves
 * target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private static final Gson GSON = new Gson();

    @Test
    public void start() throws Exception {
        // The path is relative to the working directory; -Dxsb.data switches to another file of
        // the same shape, which must hold users and lives.
        File data = new File(System.getProperty("xsb.data", "stubs/data/example.json"));
        // Port 0 lets the server take a free port, and url() reports the one it got.
        StubServer server = StubServer.start(data, 0);
        // This must be set before the first activity is built, so the app's requests go to this
        // server.
        System.setProperty("xsb.base_url", server.url());
        try {
            Activity mine = Robolectric.buildActivity(MineMainActivity.class).setup().visible().get();
            show("mine_logged_out", mine.getWindow().getDecorView());
            signIn(data);
            // A new activity is built after signIn, so its setup runs with the account already in
            // place.
            mine = Robolectric.buildActivity(MineMainActivity.class).setup().visible().get();
            show("mine_logged_in", mine.getWindow().getDecorView());

            // The live id comes from the data file's first lives entry; a file without lives fails
            // here.
            Intent opening = new Intent().putExtra(NewsDetailLiveActivity.EXTRA_LIVE_ID, first(data, "lives").get("id").getAsString());
            Activity live = Robolectric.buildActivity(NewsDetailLiveActivity.class, opening).setup().visible().get();
            show("live", live.getWindow().getDecorView());
            live.findViewById(com.pribevan.xsb_news.R.id.tv_comment_input).performClick();
            // The click opens the dialog, and getLatestDialog returns the most recent one, or null
            // if none opened.
            show("live_comment_dialog", ShadowDialog.getLatestDialog().getWindow().getDecorView());

            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
            // An anonymous subclass whose instance initializer calls setData, so the rows exist
            // before the adapter is attached.
            RecyclerView cells = list(new NewsBeanListAdapter(host) {{
                setData(GSON.fromJson(NEWS, new TypeToken<List<NewsBean>>() { }.getType()));
            }}, host);
            NestedScrollView all = new NestedScrollView(host);//the whole list, below the screen's height too
            all.addView(cells);
            host.setContentView(all);
            // The list view itself is captured rather than the decor view, so the image is as tall
            // as every row, not just one screen.
            show("news_cells", cells);
            host.setContentView(list(new MineVipGradeAdapter(GSON.fromJson(GRADES,
                    new TypeToken<List<MineVipGradeBean>>() { }.getType())), host));
            show("vip_grades", host.getWindow().getDecorView());
            // Each binding class has a static inflate(LayoutInflater), invoked with a null
            // receiver; the simple class name becomes the file name.
            for (Class<?> c : BINDINGS) {
                ViewBinding binding = (ViewBinding) c.getMethod("inflate", LayoutInflater.class)
                        .invoke(null, host.getLayoutInflater());
                host.setContentView(binding.getRoot());
                show(c.getSimpleName(), host.getWindow().getDecorView());
            }
        } finally {
            server.stop();
        }
    }

    private static final Class<?>[] BINDINGS = {NewsFragmentNewsNewBinding.class, NewsHeaderNewsCommentBinding.class,
            NewsHeaderNewsdetailWebviewBinding.class, NewsLiveDetailCommentVoiceLayoutBinding.class,
            NewsLayoutNewsDetailLiveToastVoiceFailToastBinding.class,
            NewsItemBannerHeaderNewstabViewpager2ThreePageBinding.class, NewsItemNewsListSingleActivityBinding.class,
            NewsItemNewsRecommendNewsVerticalCardMoreBinding.class, NewsLayoutNewsListZanBinding.class};

    /**
     * Gson reads this leniently, so unquoted names and single-quoted strings are accepted; each
     * entry carries a different list_style.
     */
    private static final String NEWS = "[{list_style:0,list_title:'普通新闻',source:'新华社',read_count:12},"
            + "{list_style:1,list_title:'视频新闻'},"
            + "{list_style:2,banner_list:[{title:'快讯：今日降温'},{title:'快讯：地铁延时'}]},"
            + "{list_style:3,banner_list:[{title:'滚动：春运开始'},{title:'滚动：新桥通车'}]},"
            + "{list_style:4,list_title:'地方号',localNumberChildren:[{id:'ln1',name:'城东发布'},{id:'ln2',name:'城西发布'}]},"
            + "{list_style:5,list_title:'推荐',channel_url:'xsb://news/channel',column_news_list:[{list_title:'推荐一'},{list_title:'推荐二'}]},"
            + "{list_style:6,column_news_list:[{list_title:'头条'},{list_title:'第二条'}]},"
            + "{list_style:7,list_title:'网页',web_view_url:'about:blank',is_show_list_title:true},"
            + "{list_style:19810,list_title:'论坛帖子',news_forum_bean:{subject_name:'#话题',view_time:'1小时前',api_simple_user_vo:{nickname:'网友甲'}}},"
            + "{list_style:19811,list_title:'带图帖子',list_pics:[''],news_forum_bean:{is_chosen:true,is_zan:1,api_simple_user_vo:{nickname:'网友乙'}}}]";

    /**
     * The three grades cover status 0, 1 and 2 once each, and only the second sets needGrade.
     */
    private static final String GRADES = "[{gradeName:'VIP1',status:0,gradeValue:100,nextGradeName:'VIP2',nextGradeValue:500},"
            + "{gradeName:'VIP2',status:1,needGrade:120,gradeValue:380,nextGradeName:'VIP3',nextGradeValue:500},"
            + "{gradeName:'VIP3',status:2,gradeValue:380,nextGradeName:'VIP4',nextGradeValue:1000}]";

    private static RecyclerView list(RecyclerView.Adapter<?> adapter, Activity host) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        return list;
    }

    /** Signs in as the data file's first user, as the login page would. */
    private static void signIn(File data) throws Exception {
        JsonObject u = first(data, "users");
        // Sets the session id first, then the account, on the application singleton; the same user
        // stays signed in for every later capture.
        XSBCoreApplication.getInstance().setSessionId(u.get("session").getAsString());
        XSBCoreApplication.getInstance().setAccount(GSON.fromJson(u.get("account"), Account.class));
    }

    /** The first entry of the data file's list or map {@code key}. */
    private static JsonObject first(File data, String key) throws Exception {
        // Reads and parses the whole file on each call; a missing key fails with a
        // NullPointerException.
        JsonElement all = GSON.fromJson(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8),
                JsonObject.class).get(key);
        // An array yields element 0, and an object yields the value of its first member in file
        // order, since Gson's JsonObject keeps insertion order.
        return (all.isJsonArray() ? all.getAsJsonArray().get(0)
                : all.getAsJsonObject().entrySet().iterator().next().getValue()).getAsJsonObject();
    }

    /** Lets the server answers arrive, prints the visible texts and saves a screenshot. */
    private static void show(String name, View root) throws Exception {
        // Forty rounds of 25 ms give about one second for server answers, which arrive on other
        // threads, to be posted and run on the main looper.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + name + ":" + texts);
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw; on the 360 by 640 dp xhdpi screen, a full decor view is 720 by 1280 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and a rerun overwrites the file of the
        // same name.
        File out = new File("target/screens", name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // isShown is also false when any ancestor is hidden, so a hidden subtree adds nothing.
        if (!view.isShown()) return;
        // The walk is depth-first in child order; empty texts are skipped, and each text is
        // wrapped in brackets, as in " [a] [b]".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
