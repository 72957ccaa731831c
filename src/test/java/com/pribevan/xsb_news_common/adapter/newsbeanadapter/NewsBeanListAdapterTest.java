/*
 * Robolectric tests that drive NewsBeanListAdapter inside a real RecyclerView hosted by a built
 * AppCompatActivity. Each test parses NewsBean JSON with Gson and hands the beans to show(), which
 * forces a measure and layout so the rows are bound. The tests then inspect holder views, started
 * intents, logs, toasts and the item clicks recorded by the listener from setUp. The local-number
 * test also uses the StubServerRule: it logs in through server.loginAs and passes conditions to
 * server.awaitMain before checking follow results.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.testutil.StubServerRule;
import com.pribevan.utils.DensityUtil;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsLocalNumberBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsBeanListAdapterTest {
    /**
     * JUnit applies this rule around each test method, so every test gets its own server instance;
     * only the local-number test uses it.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    private AppCompatActivity activity;
    private RecyclerView list;
    private NewsBeanListAdapter adapter;
    private int width;
    /**
     * Each entry is {data, position} as handed to the item click listener, kept in click order, so
     * tests read index 0 as the first click the listener saw in that test.
     */
    private final List<Object[]> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so views inflated with it
        // behave as in a running screen.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new NewsBeanListAdapter(activity);
        // Only clicks the adapter routes to this listener are recorded; clicks that start an
        // activity directly leave the list unchanged.
        adapter.setOnItemClickListener((v, data, position) -> clicks.add(new Object[]{data, position}));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Screen width in pixels, the base from which the size assertions below derive their
        // expected values.
        width = DensityUtil.getScreenWidth(activity);
    }

    /**
     * Gson's fromJson(String) reads leniently, which is what lets the test JSON use unquoted keys
     * and single-quoted strings.
     */
    private static NewsBean bean(String json) {
        return new Gson().fromJson(json, NewsBean.class);
    }

    /** Shows the beans and returns the holder at position. */
    @SuppressWarnings("unchecked")
    private <H> H show(int position, NewsBean... beans) {
        adapter.setData(Arrays.asList(beans));
        // An exact width matches what holders compute from the screen width, and the 20000-pixel
        // height leaves room for rows past the first to be laid out so
        // findViewHolderForAdapterPosition can return them.
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, width, 20000);
        // The cast is unchecked, so a holder of the wrong class only fails with ClassCastException
        // where the caller assigns it; a position that was not laid out gives null.
        return (H) list.findViewHolderForAdapterPosition(position);
    }

    private Intent started() {
        // Robolectric removes the intent it returns, so each call yields the next started activity
        // and null once none is left; assertNull(started()) therefore means nothing new was
        // started since the last call.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void idle(long millis) {
        // Advances the main looper's clock by the given time and runs every task that falls due,
        // which drives the title rotation and the click guard below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The last child, i.e. the title on show. */
    private static TextView shown(ViewGroup group) {
        // An empty group gives getChildAt(-1), which returns null.
        return (TextView) group.getChildAt(group.getChildCount() - 1);
    }

    private static boolean hasIcon(TextView view) {
        // The cast throws ClassCastException when the text is a plain String rather than a
        // Spanned, which is why the plain-title check first tests instanceof.
        return ((Spanned) view.getText()).getSpans(0, view.length(), ImageSpan.class).length > 0;
    }

    @Test
    public void forumCellsShowTheirPostAndUser() {
        // Both list_style values are expected to give NewsNoPicForumItemViewHolder, the second one
        // even though it carries list_pics; is_chosen adds an ImageSpan icon to the title and
        // is_zan 1 selects the theme color and the selected like drawable.
        NewsNoPicForumItemViewHolder chosen = show(0, bean("{list_style:19810,list_title:'好帖',news_forum_bean:{subject_name:'#春游',"
                + "is_zan:1,view_time:'1小时前',is_chosen:true,api_simple_user_vo:{nickname:'阿明',link:'https://u.example.com/1'}}}"),
                bean("{list_style:19811,list_title:'无帖',list_pics:['p.png']}"));
        assertEquals("阿明", chosen.nameView.getText().toString());
        assertEquals("#春游", chosen.topicView.getText().toString());
        assertEquals("1小时前", chosen.timeView.getText().toString());
        assertTrue(hasIcon(chosen.titleView));
        assertEquals(activity.getColor(R.color.color_normal_theme), chosen.zanView.getCurrentTextColor());
        assertEquals(R.drawable.newsdetailspage_newslist_forum_cell_like_selected,
                shadowOf(chosen.zanView.getCompoundDrawables()[0]).getCreatedFromResId());
        // Clicking the user view opens the user's link as the intent's data URI.
        chosen.userView.performClick();
        assertEquals("https://u.example.com/1", started().getDataString());

        NewsNoPicForumItemViewHolder plain = (NewsNoPicForumItemViewHolder) list.findViewHolderForAdapterPosition(1);
        // Without api_simple_user_vo or view_time the texts stay empty, the title has no icon, the
        // like count uses the support color, and a user click starts nothing.
        assertEquals("", plain.nameView.getText().toString());
        assertEquals("", plain.timeView.getText().toString());
        assertFalse(plain.titleView.getText() instanceof Spanned && hasIcon(plain.titleView));
        assertEquals(activity.getColor(R.color.news_listTitleTextColor_support), plain.zanView.getCurrentTextColor());
        plain.userView.performClick();
        assertNull(started());
    }

    @Test
    public void looperRotatesTitlesAndMarqueeListsThem() {
        // list_style 2 is expected to give the looper holder and list_style 3 the marquee holder;
        // the second banner has no url.
        NewsLooperVerticalViewHolder looper = show(0, bean("{list_style:2,id:'n1',banner_url:'https://b.example.com',"
                + "banner_list:[{title:'一',url:'https://a.example.com/1'},{title:'二'}]}"),
                bean("{list_style:3,list_title:'隐藏',banner_list:[{title:'甲'},{title:'乙'}]}"));
        ViewGroup titles = looper.itemView.findViewById(R.id.looperVertical);
        assertEquals("一", shown(titles).getText().toString());
        // Each 2200 ms idle moves the looper one step and leaves a single child: 一 becomes 二, then
        // wraps back to 一 after the last entry.
        idle(1700 + 500);
        assertEquals(1, titles.getChildCount());
        assertEquals("二", shown(titles).getText().toString());
        // 二 has no url, so the click starts nothing, while the click on 一 opens its url.
        shown(titles).performClick();
        assertNull(started());
        idle(1700 + 500);
        assertEquals("一", shown(titles).getText().toString());
        shown(titles).performClick();
        assertEquals("https://a.example.com/1", started().getDataString());

        // Clearing the log first means anyMatch sees only the lines written by the icon click,
        // which must carry the bean id n1.
        ShadowLog.clear();
        looper.iconView.performClick();
        assertEquals("https://b.example.com", started().getDataString());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("点击图片") && l.msg.contains("se_selfObjectID=n1")));
        // Mode 2 turns the title white and the background transparent; mode 1 restores the list
        // title color.
        looper.setHeaderBannerMode(2);
        assertEquals(activity.getColor(R.color.white), shown(titles).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.transparent), ((ColorDrawable) looper.backgroundView.getBackground()).getColor());
        looper.setHeaderBannerMode(1);
        assertEquals(activity.getColor(R.color.news_listTitleTextColor), shown(titles).getCurrentTextColor());

        NewsLooperVerticalMarqueeViewHolder marquee = (NewsLooperVerticalMarqueeViewHolder) list.findViewHolderForAdapterPosition(1);
        // The marquee hides its title even though list_title is set, and its first row holds one
        // TextView per banner_list entry, here 2.
        assertEquals(View.GONE, marquee.titleView.getVisibility());
        ViewGroup row = (ViewGroup) ((ViewGroup) marquee.itemView.findViewById(R.id.ml_looper)).getChildAt(0);
        assertEquals(2, row.getChildCount());
        assertEquals("甲", ((TextView) row.getChildAt(0)).getText().toString());
        marquee.setTextColor(0xFF00FF00);
        assertEquals(0xFF00FF00, shown(row).getCurrentTextColor());
        // Mode 2 overrides the green set just before with white.
        marquee.setHeaderBannerMode(2);
        assertEquals(activity.getColor(R.color.white), shown(row).getCurrentTextColor());
        // Index 0 shows that none of the looper clicks above reached the item listener; this click
        // reports the 乙 bean with 1 as the position.
        shown(row).performClick();
        assertEquals("乙", ((NewsBean) clicks.get(0)[0]).title);
        assertEquals(1, clicks.get(0)[1]);
    }

    @Test
    public void localNumbersOpenPagesAndFollowThroughTheServer() throws Exception {
        // The first name has 8 characters, the second id is absent from the server data, and only
        // the third has a local_url.
        NewsRecommendLocalNumberMoreViewHolder cell = show(0, bean("{list_style:4,channel_id:'c1',localNumberChildren:["
                + "{id:'ln1',name:'城市发布中心频道'},{id:'ln9',name:'无号'},{id:'ln3',name:'天气',local_url:'xsb://news/ln3'}]}"));
        RecyclerView row = cell.recyclerView;
        assertEquals(3, row.getChildCount());
        // Three children split the width evenly, e.g. 1080 / 3 = 360 pixels each.
        assertEquals(width / 3, row.getChildAt(0).getLayoutParams().width);
        // The 8-character name is cut to its first five characters plus an ellipsis.
        assertEquals("城市发布中…", ((TextView) row.getChildAt(0).findViewById(R.id.rtv_name)).getText().toString());

        // The title opens the list page with the bean's channel_id as extra; the third child opens
        // its local_url and carries its own bean as a parcel.
        cell.listTitleView.performClick();
        Intent intent = started();
        assertEquals(activity.getString(R.string.NewsLocalNumberListActivity), intent.getDataString());
        assertEquals("c1", intent.getStringExtra("NewsLocalNumberChannelActivityKey"));
        row.getChildAt(2).performClick();
        intent = started();
        assertEquals("xsb://news/ln3", intent.getDataString());
        assertEquals("天气", ((NewsLocalNumberBean) intent.getParcelableExtra("NewsLocalNumberDetailActivityKey")).name);

        ImageView follow = row.getChildAt(0).findViewById(R.id.img_attention);
        // No user is logged in yet, so a follow click starts login for a result with
        // REQUEST_CODE_LOGIN.
        follow.performClick();
        assertEquals(NewsRecommendLocalNumberMoreViewHolder.REQUEST_CODE_LOGIN,
                shadowOf(activity).getNextStartedActivityForResult().requestCode);

        // Once logged in, following ln1 is expected to set its attention flag and to switch the
        // icon to place_icon_no_attention.
        server.loginAs("demo");
        NewsLocalNumberBean ln1 = cell.adapter.getData().get(0);
        follow.performClick();
        server.awaitMain(() -> ln1.attention);
        assertEquals(R.mipmap.place_icon_no_attention, shadowOf(follow.getDrawable()).getCreatedFromResId());

        ImageView unknown = row.getChildAt(1).findViewById(R.id.img_attention);
        // ln9 is not in the server data, so the refusal message is shown as a toast, the bean
        // stays unfollowed and the icon stays place_icon_add_attention.
        unknown.performClick();
        server.awaitMain(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("本地号不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(cell.adapter.getData().get(1).attention);
        assertEquals(R.mipmap.place_icon_add_attention, shadowOf(unknown.getDrawable()).getCreatedFromResId());

        cell = show(0, bean("{list_style:4,localNumberChildren:[{},{},{},{},{}]}"));
        // Five children give width / 4.5 truncated to int, e.g. 1080 / 4.5 = 240 pixels each.
        assertEquals((int) (width / 4.5f), cell.recyclerView.getChildAt(0).getLayoutParams().width);
    }

    @Test
    public void recommendVerticalListAndCard() {
        NewsRecommendNewsVerticalViewHolder vertical = show(0, bean("{list_style:5,list_title:'栏目',url:'u',channel_url:'https://c.example.com',"
                + "column_news_list:[{list_title:'甲'},{list_title:'乙'}]}"));
        assertEquals(2, vertical.recyclerView.getChildCount());
        // The nested list is expected not to scroll vertically, so its rows add to the cell's
        // height.
        assertFalse(vertical.recyclerView.getLayoutManager().canScrollVertically());
        assertEquals(View.VISIBLE, vertical.moreText.getVisibility());
        // Each child row carries its bean under xsb_view_tag_item, flagged isUseSelfChannelId, and
        // clicking the row reports that same instance.
        NewsBean child = (NewsBean) vertical.recyclerView.getChildAt(1).getTag(R.id.xsb_view_tag_item);
        assertTrue(child.isUseSelfChannelId);
        vertical.recyclerView.getChildAt(1).performClick();
        assertSame(child, clicks.get(0)[0]);
        // A click on the whole cell reports a bean whose url is the parent's channel_url.
        vertical.itemView.performClick();
        assertEquals("https://c.example.com", ((NewsBean) clicks.get(1)[0]).url);

        NewsRecommendNewsVerticalCardViewHolder card = show(0, bean("{list_style:6,column_news_list:["
                + "{list_title:'头条',carousel_img_width:200,carousel_img_height:100},{list_style:1,list_title:'二'},{list_title:'三'}]}"));
        // The top image spans the width less the padding on both sides; with a 200 by 100 carousel
        // size its height is half of that, e.g. 1000 wide gives 500 high.
        int imgWidth = card.imgTop.getLayoutParams().width;
        assertEquals(width - 2 * card.itemPadding, imgWidth);
        assertEquals(imgWidth / 2, card.imgTop.getLayoutParams().height);
        assertEquals("头条", card.titleView.getText().toString());
        assertNull(card.listTitleView);
        assertEquals(View.GONE, card.moreText.getVisibility());
        // The first column entry fills the top image and the other two go into cardRecycler; the
        // list_style 1 entry at position 0 is expected to give a video holder whose picture is
        // imgWidth minus imgSpace wide.
        assertEquals(2, card.cardRecycler.getChildCount());
        NewsVideoSinglePicViewHolder inCard = (NewsVideoSinglePicViewHolder) card.cardRecycler.findViewHolderForAdapterPosition(0);
        assertEquals(imgWidth - card.imgSpace, inCard.picView.getLayoutParams().width);
        card.imgTop.performClick();
        // Index 2 because the two vertical-cell clicks above were recorded first.
        assertEquals("头条", ((NewsBean) clicks.get(2)[0]).list_title);

        card = show(0, bean("{list_style:6,column_news_list:[{list_title:'唯一'}]}"));
        // A single entry hides cardRecycler, and without a carousel size the height falls back to
        // 0.5625 of the width, e.g. 1000 gives 562.
        assertEquals(View.GONE, card.cardRecycler.getVisibility());
        assertEquals("唯一", card.titleView.getText().toString());
        assertEquals((int) (imgWidth * 0.5625f), card.imgTop.getLayoutParams().height);
        // Without column_news_list the card shows its own list_title and hides the top divider.
        card = show(0, bean("{list_style:6,list_title:'自己'}"));
        assertEquals("自己", card.titleView.getText().toString());
        assertEquals(View.GONE, card.viewLineTop.getVisibility());
    }

    @Test
    public void webCellLoadsThePageSizedByTheCarousel() {
        NewsRecommendWebViewViewHolder jump = show(0, bean("{list_style:7,list_title:'网页',web_view_url:'https://w.example.com',"
                + "carousel_img_width:200,carousel_img_height:100,is_jump_new_page:true}"),
                bean("{list_style:7,list_title:'留在列表',web_view_url:'https://s.example.com',is_show_list_title:true}"));
        // The web view loads web_view_url at the padded width, with half that as its height
        // because of the 200 by 100 carousel size.
        assertEquals("https://w.example.com", shadowOf(jump.webView).getLastLoadedUrl());
        assertEquals(width - 2 * jump.itemPadding, jump.webView.getLayoutParams().width);
        assertEquals(jump.webView.getLayoutParams().width / 2, jump.webView.getLayoutParams().height);
        assertEquals(View.GONE, jump.titleView.getVisibility());
        ClickTracker.isDoubleClick(); // the guard's time is static, the test clock is not
        // Lets 600 ms of the test clock pass after the guard call, so the next click is not
        // swallowed as a double click.
        idle(600);
        jump.itemView.performClick();
        assertEquals("https://w.example.com", started().getDataString());

        NewsRecommendWebViewViewHolder stay = (NewsRecommendWebViewViewHolder) list.findViewHolderForAdapterPosition(1);
        // is_show_list_title shows the title on one line, and without is_jump_new_page a click
        // starts nothing.
        assertEquals(View.VISIBLE, stay.titleView.getVisibility());
        assertEquals(1, stay.titleView.getMaxLines());
        idle(600);
        stay.itemView.performClick();
        assertNull(started());
    }

    @Test
    public void heightWidthProportionFallsBackToSixteenByNine() {
        // 100 / 200 gives 0.5; a width of 0 gives the 9:16 ratio 0.5625 instead of a division by
        // zero.
        assertEquals(0.5f, NewsBean.getHeightWidthProportion(200, 100), 0.0001f);
        assertEquals(0.5625f, NewsBean.getHeightWidthProportion(0, 100), 0.0001f);
    }

    @Test
    public void eachKindGetsItsHolder() {
        // Type 99 matches no constant and is expected to fall back to the no-pic holder.
        Object[][] kinds = {{NewsBeanListAdapter.TYPE_NO_PIC, NewsNoPicViewHolder.class},
                {NewsBeanListAdapter.TYPE_VIDEO_SINGLE_PIC, NewsVideoSinglePicViewHolder.class},
                {NewsBeanListAdapter.TYPE_LOOPER, NewsLooperVerticalViewHolder.class},
                {NewsBeanListAdapter.TYPE_MARQUEE, NewsLooperVerticalMarqueeViewHolder.class},
                {NewsBeanListAdapter.TYPE_LOCAL_NUMBER_MORE, NewsRecommendLocalNumberMoreViewHolder.class},
                {NewsBeanListAdapter.TYPE_RECOMMEND_VERTICAL, NewsRecommendNewsVerticalViewHolder.class},
                {NewsBeanListAdapter.TYPE_RECOMMEND_CARD, NewsRecommendNewsVerticalCardViewHolder.class},
                {NewsBeanListAdapter.TYPE_WEB_VIEW, NewsRecommendWebViewViewHolder.class},
                {NewsBeanListAdapter.TYPE_FORUM_NO_PIC, NewsNoPicForumItemViewHolder.class},
                {NewsBeanListAdapter.TYPE_FORUM_SINGLE_PIC, NewsSinglePicForumItemViewHolder.class},
                {99, NewsNoPicViewHolder.class}};
        for (Object[] kind : kinds) {
            // onCreateViewHolder is called directly with the list as parent, so only the holder
            // class is checked and nothing is bound.
            assertSame(kind[1], adapter.onCreateViewHolder(list, (int) kind[0]).getClass());
        }
        // A bean without list_style sits at position 0 and the video at position 1;
        // findVideoHolder must return that exact laid-out holder.
        NewsVideoSinglePicViewHolder video = show(1, bean("{list_title:'文'}"), bean("{list_style:1,list_title:'视频'}"));
        assertSame(video, adapter.findVideoHolder((LinearLayoutManager) list.getLayoutManager(), list));
    }
}
