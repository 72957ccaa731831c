/*
 * Declares the personal-center network endpoints as annotated methods, each with a GET or POST
 * relative path and a BaseTask wrapping an RT of the response bean, so callers get a task rather
 * than data. Every POST method takes one request bean. GET methods take a request bean, nothing,
 * or String arguments matching the path's %s placeholders in order, as in
 * fetchNotifyDetail(notifyId, channelId). The bare user_mumber/account_detail path is read as
 * three different response types, and app_feature_switch/list as two. Four methods carry
 * MvpNetIsCache with CacheMode.AFTER; the rest have no cache annotation.
 */
package com.pribevan.xsb_mine.api;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.MvpNetIsCache;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_mine.request.AvatarRequest;
import com.pribevan.xsb_mine.request.DeleteCommentRequest;
import com.pribevan.xsb_mine.request.DeleteMessageRequest;
import com.pribevan.xsb_mine.request.InvitationCodeRequest;
import com.pribevan.xsb_mine.request.MessageNotifyCommentRequest;
import com.pribevan.xsb_mine.request.MessageNotifyDetailCommentRequest;
import com.pribevan.xsb_mine.request.MessageNotifyDetailReadRequest;
import com.pribevan.xsb_mine.request.MessageNotifyListRequest;
import com.pribevan.xsb_mine.request.MineAddressEditInfoRequest;
import com.pribevan.xsb_mine.request.MineBrokeNewsRequest;
import com.pribevan.xsb_mine.request.MineFavouriteRequest;
import com.pribevan.xsb_mine.request.MinePageRequest;
import com.pribevan.xsb_mine.request.MyInvitationListRequest;
import com.pribevan.xsb_mine.request.MyStudyRequest;
import com.pribevan.xsb_mine.request.NicknameRequest;
import com.pribevan.xsb_mine.request.ReportMcnNewsRequest;
import com.pribevan.xsb_mine.request.ReportNewsRequest;
import com.pribevan.xsb_mine.request.SubmitRequest;
import com.pribevan.xsb_mine.request.ZanCommentRequest;
import com.pribevan.xsb_mine.response.AssociateResponse;
import com.pribevan.xsb_mine.response.AvatarListResponse;
import com.pribevan.xsb_mine.response.FunctionSwitcherResponse;
import com.pribevan.xsb_mine.response.HotResponse;
import com.pribevan.xsb_mine.response.InvitationCodeResponse;
import com.pribevan.xsb_mine.response.InvitationSwitchResponse;
import com.pribevan.xsb_mine.response.MessageNotifyCommentResponse;
import com.pribevan.xsb_mine.response.MessageResponse;
import com.pribevan.xsb_mine.response.MineActivityResponse;
import com.pribevan.xsb_mine.response.MineAddressResponse;
import com.pribevan.xsb_mine.response.MineBrokeNewsListResponse;
import com.pribevan.xsb_mine.response.MineCommentResponse;
import com.pribevan.xsb_mine.response.MineFavouriteResponse;
import com.pribevan.xsb_mine.response.MineFragmentResponse;
import com.pribevan.xsb_mine.response.MineInvitationMeListResponse;
import com.pribevan.xsb_mine.response.MineMessageNotifyDetailResponse;
import com.pribevan.xsb_mine.response.MineMessageNotifyResponse;
import com.pribevan.xsb_mine.response.MineMyClassesListResponse;
import com.pribevan.xsb_mine.response.MineMyCoursesListResponse;
import com.pribevan.xsb_mine.response.MineReadHistoryListResponse;
import com.pribevan.xsb_mine.response.MineRecommendItemResponse;
import com.pribevan.xsb_mine.response.MineVipGradeItemResponse;
import com.pribevan.xsb_mine.response.MineVipGradeResponse;
import com.pribevan.xsb_mine.response.TagsAndChannelsResponse;

/**
 * description: 关于用户个人中心的接口
 */
public interface MineApi {

    /*****************************************我的页******************************************/

    /**
     * 我的页面配置接口，已经废弃
     */
    @Deprecated
    @GET("app_feature_switch/list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<MineFragmentResponse>> fetchMineFragmentConfig();

    /**
     * 我的页面配置接口
     */
    @GET("app_version_customize_config/mine")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<MineFragmentResponse>> fetchMineConfig();

    /*****************************************意见反馈******************************************/

    /**
     * 提交反馈
     */
    @POST("account/add_suggest")
    BaseTask<RT<BaseResponse>> submitSuggestion(SubmitRequest request);
    /***************************************消息列表-通知*********************************************/

    /**
     * 消息列表-通知
     */
    @GET("chuanbo/chuanbo_list")
    BaseTask<RT<MineMessageNotifyResponse>> fetchChuanboList(MessageNotifyListRequest request);


    /**
     * 消息列表-通知预览
     */
    @GET("notify/preview?notify_id=%s")
    BaseTask<RT<MineMessageNotifyDetailResponse>> fetchNotifyPreview(String notifyId);

    /**
     * 获取传播评论详情
     */
    @GET("notify/my_comment")
    BaseTask<RT<MineMessageNotifyDetailResponse>> fetchMyNotifyComments(MessageNotifyDetailCommentRequest request);

    /**
     * 回复传播评论
     */
    @POST("notify/comment")
    BaseTask<RT<MessageNotifyCommentResponse>> postNotifyComment(MessageNotifyCommentRequest request);

    /**
     * 删除自己发的传播评论
     */
    @POST("notify/del_comment")
    BaseTask<RT<BaseResponse>> deleteNotifyComment(MessageNotifyCommentRequest request);

    /**
     * 点赞传播评论
     */
    @POST("notify/like")
    BaseTask<RT<BaseResponse>> likeNotify(MessageNotifyCommentRequest request);

    /**
     * 标记自己的传播标已读
     */
    @POST("notify/read")
    BaseTask<RT<BaseResponse>> markNotifyRead(MessageNotifyDetailReadRequest request);


    /**
     * 传播评论详情
     *
     * @param notifyId  传播id
     * @param channelId 频道id
     */
    @GET("notify/detail?notify_id=%s&channel_id=%s")
    BaseTask<RT<MineMessageNotifyDetailResponse>> fetchNotifyDetail(String notifyId, String channelId);

/**************************************邀请码填写*********************************************/
    /**
     * 回溯填写邀请码
     */
    @POST("account/update_ref_code")
    BaseTask<RT<InvitationCodeResponse>> updateRefCode(InvitationCodeRequest request);

    /**
     * 填写后台邀请码
     */
    @POST("account/update_back_ref_code")
    BaseTask<RT<InvitationCodeResponse>> updateBackRefCode(InvitationCodeRequest request);

    /**
     * 是否需要弹邀请码填写
     */
    @GET("zbtxz/first_login")
    BaseTask<RT<InvitationSwitchResponse>> fetchFirstLoginInvitationSwitch();
/***************************推荐********************************/
    /**
     * 推荐的item
     */
    @GET("myPage/list")
    BaseTask<RT<MineRecommendItemResponse>> fetchRecommendItems();


    /**********************我的-消息**********************************/
    /**
     * 消息-动态列表
     */
    @GET("account_dynamic/dynamic_list")
    BaseTask<RT<MineCommentResponse>> fetchDynamicList(MinePageRequest minePageRequest);

    /**
     * 消息-动态通知
     */
    @GET("account_dynamic/dynamic_notice")
    BaseTask<RT<MessageResponse>> fetchDynamicNotices(MinePageRequest minePageRequest);

    /**
     * 消息-评论列表
     */
    @GET("account_comment/comment_list")
    BaseTask<RT<MineCommentResponse>> fetchCommentList(MinePageRequest minePageRequest);

    /**
     *消息-帖子动态列表
     */
    @GET("account_dynamic/thread_dynamic_list")
    BaseTask<RT<AssociateResponse>> fetchThreadDynamics(MinePageRequest minePageRequest);


    /**************************我的-VIP**************************************/
    /**
     * 我的-vip账户详情
     */
    @GET("user_mumber/account_detail")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<MineFragmentResponse>> fetchVipAccountDetail();

    /**
     * 我的-vip收货地址
     */
    @GET("user_mumber/account_detail")
    BaseTask<RT<MineAddressResponse>> fetchAddress();

    /**
     * 我的-vip修改收货地址
     */
    @POST("user_mumber/update_address")
    BaseTask<RT<BaseResponse>> updateAddress(MineAddressEditInfoRequest request);

    /**********************我的-VIP-经验值广场(vip等级详情)**************************************/
    /**
     *我的-VIP-经验值广场(vip等级详情！)
     */
    @GET("user_mumber/account_detail")
    BaseTask<RT<MineVipGradeResponse>> fetchVipGrade();

    /**
     *我的-VIP-获取每个等级的详情
     * @return MineVipGradeItemResponse
     */
    @GET("user_mumber/account_detail?id=%s&page=%s")
    BaseTask<RT<MineVipGradeItemResponse>> fetchVipGradeDetail(String id, String page);

    /**
     * 获取我的班级
     */
    @GET("zj-female/me/classrooms")
    BaseTask<RT<MineMyClassesListResponse>> fetchMyClassrooms();

    /**
     * 获取我的课程
     */
    @GET("zj-female/me/courses")
    BaseTask<RT<MineMyCoursesListResponse>> fetchMyCourses(MyStudyRequest request);

    /**********************我的-首页**********************************/

    /**
     * 获取个人中心头像列表
     */
    @GET("account/portrait_list")
    BaseTask<RT<AvatarListResponse>> fetchAvatarList();

    /**
     * 个人中心-更换头像
     */
    @POST("account/update_portrait")
    BaseTask<RT<BaseResponse>> updateAvatar(AvatarRequest request);

    /**
     *个人中心-修改昵称
     */
    @POST("account/update_nick_name")
    BaseTask<RT<BaseResponse>> updateNickname(NicknameRequest request);

    /**
     * 个人中心-收藏的活动
     */
    @GET("favorite/collect_activity_list")
    BaseTask<RT<MineActivityResponse>> fetchFavouriteActivities(MinePageRequest minePageRequest);


    /**
     * Lists favourited items, taking its query through a MinePageRequest bean like the other
     * personal-center lists. It returns the same MineFavouriteResponse as fetchCollectedPosts,
     * which instead passes the page as a String into the current=%s placeholder. Because one
     * response type serves both sources, a change to MineFavouriteResponse affects both calls.
     * Adding an item is a separate POST, collectFavourite to favorite/collect, and collecting a
     * post uses collectPost.
     */
    @GET("favorite/collect_list")
    BaseTask<RT<MineFavouriteResponse>> fetchFavouriteList(MinePageRequest minePageRequest);


    /**
     * 个人中心-举报
     */
    @POST("account/add_revelation")
    BaseTask<RT<BaseResponse>> addNewsRevelation(ReportNewsRequest reportNewsRequest);

    /**
     * 个人中心-mcn举报
     */
    @POST("account/mcn/add_revelation")
    BaseTask<RT<BaseResponse>> addMcnRevelation(ReportMcnNewsRequest reportNewsRequest);


    /**
     * 个人中心-收藏
     */
    @POST("favorite/collect")
    BaseTask<RT<BaseResponse>> collectFavourite(MineFavouriteRequest mineFavouriteRequest);


    /**
     * 个人中心-点赞评论
     */
    @POST("comment/like")
    BaseTask<RT<BaseResponse>> likeComment(ZanCommentRequest zanCommentRequest);

    /**
     * 个人中心-删除新闻评论
     */
    @POST("comment/delete")
    BaseTask<RT<BaseResponse>> deleteComment(DeleteCommentRequest deleteCommentRequest);

    /**
     * 删除动态评论/回复
     */
    @POST("account_dynamic/delete")
    BaseTask<RT<BaseResponse>> deleteDynamic(DeleteMessageRequest deleteDynamicRequest);

    /**
     * 我的帖子回复
     */
    @GET("bbs/api/mine/listReply?current=%s")
    BaseTask<RT<MineCommentResponse>> fetchRepliedPosts(String current);

    /**
     * 个人中心-帖子被收藏
     *
     * @param current
     */
    @GET("bbs/api/mine/listCollect?current=%s")
    BaseTask<RT<MineFavouriteResponse>> fetchCollectedPosts(String current);


    /**
     * 个人中心-删除评论
     */
    @POST("bbs/api/reply/delete")
    BaseTask<RT<String>> deleteReply(DeleteCommentRequest deleteDynamicRequest);

    /**
     * 个人中心-阅读历史
     */
    @GET("article/history")
    BaseTask<RT<MineReadHistoryListResponse>> fetchReadHistory(MineBrokeNewsRequest mineBrokeNewsRequest);


    /***********************MCN爆料相关******************************************/
    /**
     * 获取MCN爆料列表
     */
    @GET("account/mcn/revelation_list")
    BaseTask<RT<MineBrokeNewsListResponse>> fetchMcnRevelations(MineBrokeNewsRequest mineBrokeNewsRequest);


    /**
     * 获取MCN频道和标签
     */
    @GET("account/mcn/channels_tags")
    BaseTask<RT<TagsAndChannelsResponse>> fetchMcnChannelsAndTags();

    /**
     * 删除mcn爆料
     */
    @POST("account/mcn/delete")
    BaseTask<RT<BaseResponse>> deleteMcnRevelation(MineBrokeNewsRequest mineBrokeNewsRequest);

    /**********************个人中心热门推广 热门推广 *******************************************************************/
    /**
     * 热门推广
     */
    @GET("push_notifies")
    BaseTask<RT<HotResponse>> fetchPushNotifies(MinePageRequest minePageRequest);




    /*******************************功能开关**************************************************************/
    /**
     * 功能开关
     */
    @GET("app_feature_switch/list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<FunctionSwitcherResponse>> fetchFunctionSwitches();


    /*****************************好友列表***********************************************************************/
    /**
     * 邀友-获取邀友列表
     */
    @GET("account/my_inviter_list")
    BaseTask<RT<MineInvitationMeListResponse>> fetchInvitedMembers(MyInvitationListRequest request);


    /**
     * 收藏帖子
     *
     * @param id 帖子id
     */
    @GET("bbs/api/post/collect?id=%s")
    BaseTask<RT<BaseResponse>> collectPost(String id);

}
