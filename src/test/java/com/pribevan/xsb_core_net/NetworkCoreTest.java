/*
 * Drives real tasks from CreateTaskFactory against either the StubServerRule server or a local
 * recording HttpServer, and checks what goes over the wire and which result handlers fire. Results
 * reach got through the annotated handlers, and requests reach sent from the recorder. Each test
 * waits through run, whose count is the running total of results so far, and calling down mid-test
 * makes later requests fail, so the cache modes can be told apart.
 */
package com.pribevan.xsb_core_net;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.core.network.BaseTask;
import com.pribevan.application.NewsApplication;
import com.pribevan.commone.api.Api;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.testutil.StubServerRule;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_mine.api.MineApi;
import com.pribevan.xsb_mine.response.MineFragmentResponse;
import com.pribevan.xsb_mine.response.MineRecommendItemResponse;
import com.pribevan.xsb_news.request.NewsDetailLiveCommentRequest;
import com.pribevan.xsb_news.request.NewsDetailLiveInformationRequest;
import com.pribevan.xsb_news.request.NewsListRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Request building, result dispatch and cache modes of the network core. */
@RunWith(RobolectricTestRunner.class)
public class NetworkCoreTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Api api = NewsApplication.getNewsApi();
    /**
     * This list is written from the HTTP server's handler thread while the test thread reads it,
     * hence the copy-on-write list.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /**
     * Handlers run on the main looper, which the test thread idles itself, so a plain list is
     * enough.
     */
    private final List<Object> got = new ArrayList<>();
    private HttpServer recorder;

    /** Records every result it gets, in order. */
    public class Sink extends NetCallBack {
        @MvpNetResult
        public void ok(BaseResponse data) {
            got.add(data);
        }

        /**
         * A failure is stored as the code, a space, then the message, so a 401 becomes "401 "
         * followed by the server's text.
         */
        @MvpNetResult(isSuccess = false)
        public void fail(String message, int code) {
            got.add(code + " " + message);
        }
    }

    /** Points the app at a server that records each request and answers {@code reply}. */
    private void record(String reply) throws Exception {
        // Port 0 asks the system for a free loopback port, which is read back below to build the
        // base URL.
        recorder = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        recorder.createContext("/", ex -> {
            // Each entry is the method, the URI with its query, the session header, the tenant
            // header and the body, separated by spaces; a GET without a body ends in a trailing
            // space.
            sent.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + ex.getRequestHeaders().getFirst("X-SESSION-ID")
                    + " " + ex.getRequestHeaders().getFirst("X-TENANT-ID") + " " + new String(ex.getRequestBody().readAllBytes(), UTF_8));
            byte[] out = reply.getBytes(UTF_8);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        recorder.start();
        // This overrides the URL the rule set, so only requests made after this call reach the
        // recorder.
        System.setProperty("xsb.base_url", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + recorder.getAddress().getPort());
    }

    /** The recording server goes away: later requests meet a closed port. */
    private void down() {
        recorder.stop(0);
        recorder = null;
    }

    @After
    public void stopRecorder() {
        if (recorder != null) down();
    }

    private void run(BaseTask<?> task, int results) throws Exception {
        // Request code 0, so Sink's default handlers receive the result.
        CreateTaskFactory.createTask(new Sink(), task, 0);
        // results is a running total, so the third call in a test waits until got holds three
        // entries, for about 5 s at most.
        stub.awaitMain(() -> got.size() >= results);
    }

    @Test
    public void requestsFollowTheirAnnotations() throws Exception {
        record("{\"code\":0,\"data\":{}}");
        // The anonymous session the app already holds; every expected line below carries it, along
        // with tenant 1.
        String session = XSBCoreApplication.getInstance().getSessionId().id;
        run(api.getQuKanProgramList("7", "2026-12-16"), 1);
        run(api.getSearchParam(), 2);
        NewsDetailLiveInformationRequest info = new NewsDetailLiveInformationRequest();
        info.live_id = "live1";
        run(api.getLiveCommentList(info), 3);
        // the request object is read when the task runs, and a task runs again
        NewsDetailLiveCommentRequest comment = new NewsDetailLiveCommentRequest();
        BaseTask<RT<BaseResponse>> task = api.sendLiveComment(comment);
        comment.content = "第一条";
        run(task, 4);
        comment.content = "第二条";
        run(task, 5);
        // GET parameters land in the query string, while the POST sends the request object as
        // JSON, including its anonymous and type fields at 0.
        assertEquals(Arrays.asList(
                "GET /quklive/channel/item/list?id=7&day=2026-12-16 " + session + " 1 ",
                "GET /article/search_param " + session + " 1 ",
                "GET /live/original/comment/list?live_id=live1 " + session + " 1 ",
                "POST /live/original/comment " + session + " 1 {\"content\":\"第一条\",\"anonymous\":0,\"type\":0}",
                "POST /live/original/comment " + session + " 1 {\"content\":\"第二条\",\"anonymous\":0,\"type\":0}"), sent);
    }

    @Test
    public void resultsReachTheHandlersOfTheirCodeOnTheMainThread() throws Exception {
        // This target has two handlers, and the request code passed to createTask picks which one
        // runs, so zero must stay silent here.
        Object target = new NetCallBack() {
            @MvpNetResult(netRequestCode = 1)
            public void one(MineRecommendItemResponse r) {
                got.add(r.list.records.get(0).title + " " + (Looper.myLooper() == Looper.getMainLooper()));
            }

            @MvpNetResult
            public void zero(MineRecommendItemResponse r) {
                got.add("code 0");
            }
        };
        // Code 1 routes to one(), which records the first record's title and whether it ran on the
        // main looper.
        CreateTaskFactory.createTask(target, CreateTaskFactory.createService(MineApi.class).fetchRecommendItems(), 1);
        stub.awaitMain(() -> !got.isEmpty());
        // the session is anonymous: a user endpoint answers with the server's message and code
        run(CreateTaskFactory.createService(com.pribevan.mvp.Api.class).getUnReadMessageCount(), 2);
        assertEquals(Arrays.asList("春季读书节 true", "401 请先登录"), got);
    }

    @Test
    public void firstAndOnlyToCacheReadWhatACachedCallStored() throws Exception {
        record("{\"code\":0,\"data\":{}}");
        NewsListRequest req = new NewsListRequest();
        run(api.getChannelListByCode(req), 1);          // no annotation: nothing stored
        run(api.getChannelListByCodeOnlyCache(req), 2);
        run(api.getChannelListByCodeFirstCache(req), 3); // nothing stored yet: the network answer only
        down();
        run(api.getChannelListByCodeFirstCache(req), 5); // stored copy, then the network's failure
        run(api.getChannelListByCodeOnlyCache(req), 6);
        // Index 1 is the OnlyCache failure before anything was stored. Indexes 2 and 3 are the
        // first FirstCache network answer and, after down, its stored copy. Index 4 is the failure
        // that follows, and index 5 is OnlyCache's stored copy.
        assertEquals("-1 暂无缓存", got.get(1));
        assertTrue(got.get(2) instanceof BaseResponse && got.get(3) instanceof BaseResponse);
        assertTrue(((String) got.get(4)).startsWith("-1 "));
        assertTrue(got.get(5) instanceof BaseResponse);
        // Only the plain call and the first FirstCache call reached the recorder, because the
        // second FirstCache call met a closed port.
        assertEquals(2, sent.size()); // ONLY_TO_CACHE never asks the network
    }

    @Test
    public void afterFallsBackToTheStoredCopyOnlyIfSuccessDoesNot() throws Exception {
        // The reply carries a phone number, so the fallback copy can be recognized by its content.
        record("{\"code\":0,\"data\":{\"feedback_phoneNum\":\"400-1\"}}");
        MineApi mine = CreateTaskFactory.createService(MineApi.class);
        run(mine.fetchMineConfig(), 1);
        run(api.getAreaNavCached(null), 2);
        down();
        // With the port closed, the config call yields the copy stored from its first reply, while
        // the area call yields a -1 failure.
        run(mine.fetchMineConfig(), 3);
        run(api.getAreaNavCached(null), 4);
        assertEquals("400-1", ((MineFragmentResponse) got.get(2)).feedback_phoneNum);
        assertTrue(((String) got.get(3)).startsWith("-1 "));
    }
}
