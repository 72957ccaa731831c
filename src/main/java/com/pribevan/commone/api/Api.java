/*
 * Declares the app's server endpoints as one interface: each method pairs a relative path with an
 * HTTP verb through the GET or POST annotation, takes a request object, plain strings or nothing,
 * and returns a BaseTask holding the reply wrapped in RT. The methods hold no code of their own.
 * Several paths are declared more than once, differing only in the MvpNetIsCache mode or in the
 * response type, so a caller picks the caching or the reply model by picking the method. Paths
 * with %s placeholders take String arguments instead of a request object.
 */
package com.pribevan.commone.api;

import com.core.network.BaseTask;
import com.pribevan.community.request.CommunityCommentRequest;
import com.pribevan.community.request.CommunitySubmitVideoRequest;
import com.pribevan.community.request.CommunityVideoListRequest;
import com.pribevan.community.request.CommunityZanRequest;
import com.pribevan.community.request.PullBlackRequest;
import com.pribevan.community.request.ReportVideoRequest;
import com.pribevan.community.response.CommunityVideoListResponse;
import com.pribevan.community.response.SubmitCommunityAddressResponse;
import com.pribevan.community.response.SubmitCommunityVideoResponse;
import com.pribevan.subordinate.request.SaveChooseSubordinateRequest;
import com.pribevan.web.bean.DuiBaRequest;
import com.pribevan.web.bean.DuiBaResponse;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.MvpNetIsCache;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_local.request.GetNewsLocalTabRequest;
import com.pribevan.xsb_local.request.LocalFragmentRequest;
import com.pribevan.xsb_local.response.OtherCityListResponse;
import com.pribevan.xsb_news.request.BatchSubscribeRequest;
import com.pribevan.xsb_news.request.DelNewsCommentRequest;
import com.pribevan.xsb_news.request.GetNewsCommentRequest;
import com.pribevan.xsb_news.request.GetNewsCommentZanRequest;
import com.pribevan.xsb_news.request.GetNewsDetailRequest;
import com.pribevan.xsb_news.request.GetNewsVideoPlayRequest;
import com.pribevan.xsb_news.request.GetNewsVoiceAlbumProgrammeRequest;
import com.pribevan.xsb_news.request.GetWeatherDataRequest;
import com.pribevan.xsb_news.request.NewsDetailLiveCommentRequest;
import com.pribevan.xsb_news.request.NewsDetailLiveInformationRequest;
import com.pribevan.xsb_news.request.NewsDetailLiveRequest;
import com.pribevan.xsb_news.request.NewsDetailTopicListRequest;
import com.pribevan.xsb_news.request.NewsDetailVerticalVideoViewPagerRequest;
import com.pribevan.xsb_news.request.NewsDetailZanOrCollectionRequest;
import com.pribevan.xsb_news.request.NewsHorizontalListRequest;
import com.pribevan.xsb_news.request.NewsKeyWordSearchRequest;
import com.pribevan.xsb_news.request.NewsListRequest;
import com.pribevan.xsb_news.request.NewsLiveTabRequest;
import com.pribevan.xsb_news.request.NewsLocalNumberAttentionListRequest;
import com.pribevan.xsb_news.request.PushLocalNumberRequest;
import com.pribevan.xsb_news.request.ReadTimeRequest;
import com.pribevan.xsb_news.response.GetNewsVideoPlayResponse;
import com.pribevan.xsb_news.response.GetSearchConditionsResponse;
import com.pribevan.xsb_news.response.GetWeatherDataResponse;
import com.pribevan.xsb_news.response.MineAccountDetailResponse;
import com.pribevan.xsb_news.response.NewsCommentResponse;
import com.pribevan.xsb_news.response.NewsDetailLiveCommentResponse;
import com.pribevan.xsb_news.response.NewsDetailLiveInformationResponse;
import com.pribevan.xsb_news.response.NewsDetailLiveNoticeResponse;
import com.pribevan.xsb_news.response.NewsDetailLiveResponse;
import com.pribevan.xsb_news.response.NewsDetailResponse;
import com.pribevan.xsb_news.response.NewsHorizontalListResponse;
import com.pribevan.xsb_news.response.NewsHotSearchResponse;
import com.pribevan.xsb_news.response.NewsListResponse;
import com.pribevan.xsb_news.response.NewsLiveTabFragmentResponse;
import com.pribevan.xsb_news.response.NewsLocalNumberDetailResponse;
import com.pribevan.xsb_news.response.NewsMoreLocalNumberResponse;
import com.pribevan.xsb_news.response.NewsQuKanProgramDetailResponse;
import com.pribevan.xsb_news.response.NewsQuKanProgramResponse;
import com.pribevan.xsb_news.response.NewsQuKanResponse;
import com.pribevan.xsb_news.response.NewsTabResponse;
import com.pribevan.xsb_news.response.NewsVoiceAlbumProgrammeListResponse;
import com.pribevan.xsb_news.response.NumberDetailAttentionBeanResponse;
import com.pribevan.xsb_news_common.request.AttentionLocalNumberRequest;

/**
 * desc: 所有接口
 */
public interface Api {
    /**
     * 批量订阅
     */
    @POST(value = "app_nav/update_by_user")
    BaseTask<RT<BaseResponse>> updateNavByUser(BatchSubscribeRequest request);

    /**
     * Reporting posts to the forum path and returns only a BaseResponse, so the caller learns
     * success or failure but gets no report data back.
     */
    @POST(value = "forum/report")
    BaseTask<RT<BaseResponse>> reportVideo(ReportVideoRequest request);

    /**
     * 栏目列表
     */
    @GET(value = "article/channel_list_by_code")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.ONLY_TO_CACHE)
    BaseTask<RT<NewsListResponse>> getChannelListByCodeOnlyCache(NewsListRequest request);

    /**
     * 栏目列表
     */
    @GET(value = "article/channel_list_by_code")
    BaseTask<RT<NewsListResponse>> getChannelListByCode(NewsListRequest request);

    /**
     * 栏目列表
     */
    @GET(value = "article/channel_list_by_code")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.FIRST)
    BaseTask<RT<NewsListResponse>> getChannelListByCodeFirstCache(NewsListRequest request);


    /**
     * 获取视频播放地址
     */
    @POST(value = "article/video/play")
    BaseTask<RT<GetNewsVideoPlayResponse>> requestVideoPlay(GetNewsVideoPlayRequest request);


    /**
     * 阅读时长
     */
    @GET(value = "article/read_time")
    BaseTask<RT<BaseResponse>> reportReadTime(ReadTimeRequest request);

    /**
     * 获取查询筛选条件
     */
    @GET(value = "article/search_param")
    BaseTask<RT<GetSearchConditionsResponse>> getSearchParam();

    /**
     * Unlike the other forum writes here (report, comment, like, block), posting a video returns
     * SubmitCommunityVideoResponse rather than a bare BaseResponse, so this is the one forum write
     * whose reply carries data.
     */
    @POST(value = "forum/post_thread")
    BaseTask<RT<SubmitCommunityVideoResponse>> submitCommunityVideo(CommunitySubmitVideoRequest request);

    /**
     * Pushes a single local number; the batch form, batchPushLocalNumber, takes an
     * AttentionLocalNumberRequest instead of PushLocalNumberRequest.
     */
    @POST(value = "place/push")
    BaseTask<RT<BaseResponse>> pushLocalNumber(PushLocalNumberRequest request);

    /**
     * The reply is only a BaseResponse and holds no updated comment list.
     */
    @POST(value = "comment/delete")
    BaseTask<RT<BaseResponse>> deleteNewsComment(DelNewsCommentRequest request);

    /**
     * getNewsArticleDetail declares the same path, verb, request and response type; the two differ
     * only in name.
     */
    @GET(value = "article/detail")
    BaseTask<RT<NewsDetailResponse>> getNewsDetail(GetNewsDetailRequest request);

    /**
     * The item id is a String for the single %s placeholder in the query string and does not
     * travel in a request object.
     */
    @GET(value = "quklive/channel/item/play_url?item_id=%s")
    BaseTask<RT<NewsQuKanProgramDetailResponse>> getQuKanProgramPlayUrl(String quKanChannelInfoId);

    /**
     * Three methods read place/attention/article_list: this one with no cache annotation,
     * getAttentionArticlesAfterCache with mode AFTER and getAttentionArticlesCacheOnly with mode
     * ONLY_TO_CACHE.
     */
    @GET(value = "place/attention/article_list")
    BaseTask<RT<NewsListResponse>> getAttentionLocalNumberArticles(NewsListRequest request);

    /**
     * getMoreLocalNumbers declares the same path but reads the reply as
     * NewsMoreLocalNumberResponse; here it is read as SubmitCommunityAddressResponse, so the
     * method chosen decides which model is filled.
     */
    @GET(value = "app_nav/local_number_classfications")
    BaseTask<RT<SubmitCommunityAddressResponse>> getLocalNumberCategories();

    /**
     * Posts a comment into a live room; those comments are read back through getLiveCommentList.
     */
    @POST(value = "live/original/comment")
    BaseTask<RT<BaseResponse>> sendLiveComment(NewsDetailLiveCommentRequest request);

    /**
     * likeNews and collectNews share NewsDetailZanOrCollectionRequest, so only the path tells the
     * server whether the action is a like or a collect.
     */
    @POST(value = "favorite/like")
    BaseTask<RT<BaseResponse>> likeNews(NewsDetailZanOrCollectionRequest request);

    /**
     * getCommunityVideos declares the identical path, request and response type.
     */
    @GET(value = "forum/video/list")
    BaseTask<RT<CommunityVideoListResponse>> getCommunityVideoList(CommunityVideoListRequest request);

    /**
     * getLiveCommentList takes the same NewsDetailLiveInformationRequest, while the notice,
     * remind, like and home calls take NewsDetailLiveRequest.
     */
    @GET(value = "live/original/information/list")
    BaseTask<RT<NewsDetailLiveInformationResponse>> getLiveInformationList(NewsDetailLiveInformationRequest request);


    /**
     * Takes no argument and is cached with mode AFTER.
     */
    @GET(value = "user_mumber/account_detail")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<MineAccountDetailResponse>> getAccountDetail();

    /**
     * getHotSearchSuggestions declares the same path, request and response; searchNews uses the
     * same request type on the full search path.
     */
    @GET(value = "article/search/suggestion")
    BaseTask<RT<NewsHotSearchResponse>> getSearchSuggestions(NewsKeyWordSearchRequest request);

    @GET(value = "article/search")
    BaseTask<RT<NewsListResponse>> searchNews(NewsKeyWordSearchRequest request);

    @GET(value = "place/attention/article_list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<NewsListResponse>> getAttentionArticlesAfterCache(NewsListRequest request);

    @GET(value = "article/live_channel_list")
    BaseTask<RT<NewsLiveTabFragmentResponse>> getLiveChannelList(NewsLiveTabRequest request);

    /**
     * The batch push reuses AttentionLocalNumberRequest, the request type of attentionLocalNumber,
     * so one request shape serves both following and batch pushing.
     */
    @POST(value = "place/batch_push")
    BaseTask<RT<BaseResponse>> batchPushLocalNumber(AttentionLocalNumberRequest request);


    /**
     * Community video comments use GetNewsCommentRequest and NewsCommentResponse, the same types
     * that getNewsComments uses for news comments.
     */
    @GET(value = "forum/video/comment_list")
    BaseTask<RT<NewsCommentResponse>> getCommunityVideoComments(GetNewsCommentRequest request);

    @POST(value = "place/attention")
    BaseTask<RT<BaseResponse>> attentionLocalNumber(AttentionLocalNumberRequest request);

    /**
     * Hot words need no request object and come back as NewsHotSearchResponse, the type the
     * suggestion calls also return.
     */
    @GET(value = "hot_word/list")
    BaseTask<RT<NewsHotSearchResponse>> getHotWords();

    @GET(value = "article/audio_album_list")
    BaseTask<RT<NewsVoiceAlbumProgrammeListResponse>> getAudioAlbumPrograms(GetNewsVoiceAlbumProgrammeRequest request);

    /**
     * loadMoreVideoList declares the same path, request and response type.
     */
    @GET(value = "article/video_list_more")
    BaseTask<RT<NewsListResponse>> loadMoreVerticalVideos(NewsDetailVerticalVideoViewPagerRequest request);


    /**
     * The two %s placeholders, id then day, line up with the two String parameters in that order,
     * so swapping the arguments would put the time in the id slot.
     */
    @GET(value = "quklive/channel/item/list?id=%s&day=%s")
    BaseTask<RT<NewsQuKanProgramResponse>> getQuKanProgramList(String quKanChannelInfoId, String currentTime);

    /**
     * GetNewsCommentRequest is also the request of createComment, so one request type both lists
     * and creates comments.
     */
    @GET(value = "comment/list")
    BaseTask<RT<NewsCommentResponse>> getNewsComments(GetNewsCommentRequest request);

    /**
     * The navigation tabs take no argument and use cache mode FIRST, as
     * getChannelListByCodeFirstCache and getChannelListFirstCache do.
     */
    @GET(value = "app_nav/list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.FIRST)
    BaseTask<RT<NewsTabResponse>> getNavTabs();

    @GET(value = "place/attention/article_list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.ONLY_TO_CACHE)
    BaseTask<RT<NewsListResponse>> getAttentionArticlesCacheOnly(NewsListRequest request);

    /**
     * Area data is spread over several paths: area/area_list and area/local take
     * LocalFragmentRequest, area/list takes nothing, and area/nav takes GetNewsLocalTabRequest;
     * every one of them decodes into OtherCityListResponse.
     */
    @GET(value = "area/area_list")
    BaseTask<RT<OtherCityListResponse>> getAreaList(LocalFragmentRequest request);

    @GET(value = "app_nav/local_number_classfications")
    BaseTask<RT<NewsMoreLocalNumberResponse>> getMoreLocalNumbers();

    @POST(value = "forum/post_comment")
    BaseTask<RT<BaseResponse>> postCommunityComment(CommunityCommentRequest request);

    /**
     * article/channel_list has four declarations: this one without cache, getChannelListCacheOnly
     * with ONLY_TO_CACHE, getChannelListFirstCache with FIRST, and getLocalNumberChannelDetail,
     * which reads the reply as NewsLocalNumberDetailResponse.
     */
    @GET(value = "article/channel_list")
    BaseTask<RT<NewsListResponse>> getChannelList(NewsListRequest request);

    @GET(value = "article/channel_list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.ONLY_TO_CACHE)
    BaseTask<RT<NewsListResponse>> getChannelListCacheOnly(NewsListRequest request);

    /**
     * Same path and request as getChannelList, but the reply is decoded into
     * NewsLocalNumberDetailResponse.
     */
    @GET(value = "article/channel_list")
    BaseTask<RT<NewsLocalNumberDetailResponse>> getLocalNumberChannelDetail(NewsListRequest request);

    @GET(value = "area/list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<OtherCityListResponse>> getAreaListAfterCache();

    @GET(value = "weather/tenant_weather")
    BaseTask<RT<GetWeatherDataResponse>> getTenantWeather(GetWeatherDataRequest request);

    @GET(value = "article/dfh_channel_list")
    BaseTask<RT<NewsListResponse>> getDfhChannelList(NewsListRequest request);

    @GET(value = "article/banner_list")
    BaseTask<RT<NewsHorizontalListResponse>> getBannerList(NewsHorizontalListRequest request);

    /**
     * Saves the chosen area with SaveChooseSubordinateRequest; only a BaseResponse comes back.
     */
    @POST(value = "area/update")
    BaseTask<RT<BaseResponse>> updateSubordinateArea(SaveChooseSubordinateRequest request);

    @GET(value = "live/original/notice/list")
    BaseTask<RT<NewsDetailLiveNoticeResponse>> getLiveNoticeList(NewsDetailLiveRequest request);

    @GET(value = "article/search/suggestion")
    BaseTask<RT<NewsHotSearchResponse>> getHotSearchSuggestions(NewsKeyWordSearchRequest request);

    /**
     * The channel id fills the single %s in the query; the channel's program list and play URLs
     * come from getQuKanProgramList and getQuKanProgramPlayUrl.
     */
    @GET(value = "quklive/channel/info?id=%s")
    BaseTask<RT<NewsQuKanResponse>> getQuKanChannelInfo(String channelId);

    @GET(value = "duiba/score_mall_login")
    BaseTask<RT<DuiBaResponse>> loginDuibaScoreMall(DuiBaRequest request);

    /**
     * Although it acts on a notice, remind is a GET; it uses the same request and response types
     * as getLiveNoticeList.
     */
    @GET(value = "live/original/notice/remind")
    BaseTask<RT<NewsDetailLiveNoticeResponse>> remindLiveNotice(NewsDetailLiveRequest request);

    @GET(value = "article/subject_group_list")
    BaseTask<RT<NewsListResponse>> getSubjectGroupList(NewsDetailTopicListRequest request);

    @POST(value = "live/original/like")
    BaseTask<RT<BaseResponse>> likeLive(NewsDetailLiveRequest request);

    /**
     * Blocks a user through the forum path; only a BaseResponse comes back.
     */
    @POST(value = "forum/pull_black")
    BaseTask<RT<BaseResponse>> postPullBlackUser(PullBlackRequest request);

    @GET(value = "article/video_list_more")
    BaseTask<RT<NewsListResponse>> loadMoreVideoList(NewsDetailVerticalVideoViewPagerRequest request);

    @GET(value = "live/original/comment/list")
    BaseTask<RT<NewsDetailLiveCommentResponse>> getLiveCommentList(NewsDetailLiveInformationRequest request);

    /**
     * getPostList reuses NewsKeyWordSearchRequest, the search request type, on article/post_list.
     */
    @GET(value = "article/post_list")
    BaseTask<RT<NewsListResponse>> getPostList(NewsKeyWordSearchRequest request);

    @GET(value = "article/detail")
    BaseTask<RT<NewsDetailResponse>> getNewsArticleDetail(GetNewsDetailRequest request);

    @POST(value = "comment/like")
    BaseTask<RT<BaseResponse>> likeComment(GetNewsCommentZanRequest request);

    @GET(value = "article/channel_list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.FIRST)
    BaseTask<RT<NewsListResponse>> getChannelListFirstCache(NewsListRequest request);

    /**
     * This is the one method here with cache mode ONLY_IF_SUCCESS; getAreaNav reads the same path
     * with the same request and no cache annotation.
     */
    @GET(value = "area/nav")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.ONLY_IF_SUCCESS)
    BaseTask<RT<OtherCityListResponse>> getAreaNavCached(GetNewsLocalTabRequest request);

    @POST(value = "favorite/collect")
    BaseTask<RT<BaseResponse>> collectNews(NewsDetailZanOrCollectionRequest request);

    @GET(value = "area/local")
    BaseTask<RT<OtherCityListResponse>> getLocalAreas(LocalFragmentRequest request);

    @GET(value = "live/original/home")
    BaseTask<RT<NewsDetailLiveResponse>> getLiveHome(NewsDetailLiveRequest request);

    @GET(value = "place/attention/list")
    BaseTask<RT<NumberDetailAttentionBeanResponse>> getAttentionLocalNumberList(NewsLocalNumberAttentionListRequest request);

    /**
     * 发表评论
     */
    @POST(value = "comment/create")
    BaseTask<RT<BaseResponse>> createComment(GetNewsCommentRequest request);

    @POST(value = "forum/like")
    BaseTask<RT<BaseResponse>> likeCommunityPost(CommunityZanRequest request);

    /**
     * Post options and getSearchParam both take no argument and decode into
     * GetSearchConditionsResponse, though they read different paths.
     */
    @GET(value = "article/post_option_list")
    BaseTask<RT<GetSearchConditionsResponse>> getPostOptions();

    @GET(value = "forum/video/list")
    BaseTask<RT<CommunityVideoListResponse>> getCommunityVideos(CommunityVideoListRequest request);

    @GET(value = "area/nav")
    BaseTask<RT<OtherCityListResponse>> getAreaNav(GetNewsLocalTabRequest request);


}
