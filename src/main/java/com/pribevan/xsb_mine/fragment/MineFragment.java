/*
 * Builds the personal page: a header with avatar, nickname and status tags, member, mall and
 * VIP-grade tiles, a fixed list of menu items, server-driven rows, a forum management strip and a
 * recommendation banner list. initView wires click handlers, builds the fixed menu, paints user
 * data and loads banners. onResume and onHiddenChanged call getData, whose callbacks merge into
 * the shared response field and repaint. Login-gated clicks pass a request code to
 * MineLoginChecker, and onActivityResult uses the same codes to replay the interrupted action. The
 * mall tile's URL carries the session id in an sid parameter, rebuilt whenever the layout arrives
 * or a login succeeds.
 */
package com.pribevan.xsb_mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.Api;
import com.pribevan.mvp.BaseTitleFragment;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.request.UnReadMessageResponse;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.item.ItemLayout;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.R2;
import com.pribevan.xsb_mine.activity.MineMainActivity;
import com.pribevan.xsb_mine.adapter.BannerViewAdapter;
import com.pribevan.xsb_mine.adapter.MineItemAdapter;
import com.pribevan.xsb_mine.adapter.MineItemAdapter.MineMenuItem;
import com.pribevan.xsb_mine.bean.MineFragmentLayoutBean;
import com.pribevan.xsb_mine.response.FunctionSwitcherResponse;
import com.pribevan.xsb_mine.response.MineFragmentResponse;
import com.pribevan.xsb_mine.response.MineRecommendItemResponse;
import com.pribevan.xsb_mine.utils.MineImageLoader;
import com.pribevan.xsb_mine.utils.MineLayoutUtils;
import com.pribevan.xsb_mine.utils.MineLoginChecker;
import com.pribevan.xsb_mine.utils.MineNavigator;
import com.pribevan.xsb_mine.utils.MineRequestFactory;
import com.pribevan.xsb_mine.utils.MineViewUtils;
import com.pribevan.xsb_mine.widget.MineVipAndMallView;
import com.pribevan.xsb_mine.widget.ScrollDragView;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.zjrb.core.common.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：我的主页
 */
public class MineFragment extends BaseTitleFragment<IBasePresenter> {

    /**
     * ButterKnife-bound views from the layout returned by getLayoutId; initView and every network
     * callback dereference them directly.
     */
    @BindView(R2.id.rl_header)
    View rl_header;
    @BindView(R2.id.civ_headerBg)
    View civ_headerBg;
    @BindView(R2.id.rtv_nickName)
    TextView rtv_nickName;
    @BindView(R2.id.rtv_headerVerifyTag)
    TextView rtv_headerVerifyTag;
    @BindView(R2.id.rtv_nickNameStatus)
    TextView rtv_nickNameStatus;
    @BindView(R2.id.rtv_msg)
    TextView rtv_msg;
    @BindView(R2.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R2.id.ll_layoutContent)
    LinearLayout ll_layoutContent;
    @BindView(R2.id.llVipAndMall)
    LinearLayout llVipAndMall;
    @BindView(R2.id.ll_forumManager)
    View ll_forumManager;
    @BindView(R2.id.rtv_forum_check)
    View rtv_forum_check;
    @BindView(R2.id.rtv_forum_psw_setting)
    View rtv_forum_psw_setting;
    @BindView(R2.id.ll_mvMv_vip)
    View ll_mvMv_vip;
    @BindView(R2.id.mvMv_vip)
    MineVipAndMallView mvMv_vip;
    @BindView(R2.id.iv_VipLeftImg)
    View iv_VipLeftImg;
    @BindView(R2.id.ll_mvMv_mall)
    View ll_mvMv_mall;
    @BindView(R2.id.mvMv_mall)
    MineVipAndMallView mvMv_mall;
    @BindView(R2.id.ll_header)
    View ll_header;
    @BindView(R2.id.rlv_showItem)
    RecyclerView rlv_showItem;
    @BindView(R2.id.scrollDragView)
    ScrollDragView scrollDragView;
    @BindView(R2.id.fl_ItemParent)
    View fl_ItemParent;
    @BindView(R2.id.xsb_banner_list)
    RecyclerView xsb_banner_list;
    @BindView(R2.id.ll_mvMv_vipGrade)
    View ll_mvMv_vipGrade;
    @BindView(R2.id.mvMv_vipGrade)
    MineVipAndMallView mvMv_vipGrade;
    @BindView(R2.id.viewForumManagerSpace)
    View viewForumManagerSpace;

    /**
     * Targets of the post-review and forum password entries, read from string resources in the
     * layout success callback, so they stay null until the first layout response arrives.
     */
    public String forum_manager_url;
    public String forum_psw_setting_url;
    /**
     * Shared result object: whichever of the account-details or layout callbacks finishes first
     * stores its whole response here, and later ones overwrite only rst or config_json.
     * onActivityResult clears rst on the logout path.
     */
    public MineFragmentResponse response;

    /**
     * True until the first layout success rebuilds ll_layoutContent. onDestroyView sets it back to
     * true so a recreated view gets rebuilt rows; later layout responses only refresh the mall
     * URL.
     */
    public boolean changeLayout = true;

    /**
     * 是否显示邀请好友
     */
    boolean hasYaoQingHaoyou;
    /**
     * 是否有积分商城入口
     */
    boolean hasMall;

    /**
     * 是否有VIP等级入口
     */
    boolean hasVipGrade;

    /**
     * 意见反馈手机号的key
     */
    public static final String feedback_phoneNumKey = "feedback_phoneNumKey";
    /**
     * Filled from the account-details response. It is saved to SPUtil under feedback_phoneNumKey
     * when non-empty, and put in the bundle that clickItem builds for the feedback page.
     */
    String feedback_phoneNum;
    MyClickListener myClickListener;

    /**
     * Closes only when hosted by MineMainActivity; in any other host the left title button does
     * nothing here.
     */
    @Override
    protected void onLeftOneClick(View v) {
        if (getActivity() instanceof MineMainActivity)
            getActivity().finish();
    }

    @Override
    protected void onRightOneClick(View v) {//跳转至设置页
        MineNavigator.navigateForResult(this, getString(R.string.settings_path), INTENT_LOGOUT);
    }

    /**
     * Request code for the settings and profile screens. An OK result with this code, or any OK
     * result while logged out, takes the logged-out branch of onActivityResult.
     */
    private static final int INTENT_LOGOUT = 2000;//退出登录


    /**
     * Each TO_LOGIN_REQUEST_* value is both a request code given to the login check and, for menu
     * items, the MineMenuItem id, so onActivityResult can find the item by requestCode and replay
     * its click. TO_LOGIN_REQUEST itself covers the server-driven rows and the mall tile.
     */
    public static final int TO_LOGIN_REQUEST = 1001;

    public static final int TO_LOGIN_REQUEST_VIP = 1002;
    public static final int TO_LOGIN_REQUEST_USER_CENTER = 1003;
    public static final int TO_LOGIN_REQUEST_COMMENT = 1004;
    public static final int TO_LOGIN_REQUEST_COLLECTION = 1005;
    public static final int TO_LOGIN_REQUEST_MESSAGE = 1006;
    public static final int TO_LOGIN_REQUEST_STUDY = 1007;
    public static final int TO_LOGIN_REQUEST_QUESTION = 1008;
    public static final int TO_LOGIN_REQUEST_ACTIVITIES = 1009;
    public static final int TO_LOGIN_REQUEST_ZIXUN = 1010;
    public static final int TO_LOGIN_REQUEST_TONGZHI = 1011;
    public static final int TO_LOGIN_REQUEST_HUODONG = 1012;

    public static final int TO_LOGIN_REQUEST_FORUM = 10013;//我的论坛
    public static final int TO_LOGIN_REQUEST_DRAFT = 1014;//草稿
    public static final int TO_LOGIN_REQUEST_ATTENTION = 1015;//关注
    public static final int TO_LOGIN_REQUEST_FANS = 1016;//粉丝

    public static final int TO_LOGIN_REQUEST_FORUM_CHECK = 10017;//论坛审核
    public static final int TO_LOGIN_REQUEST_FORUM_PSW_SETTING = 10018;//论坛密码设置
    public static final int TO_LOGIN_REQUEST_VIP_GRADE = 10019;//VIP等级




    /**
     * Global forum switch read from an application tag in initView. It must be set before
     * initShowContentItem, which adds the forum items only when it is true, and it also gates the
     * forum manager strip.
     */
    boolean xsb_is_forum_open;

    @Override
    public void initView(View view, IBasePresenter presenter) {//相关初始化放在这里初始化并请求网络数据

        // A missing or non-Boolean tag leaves the field at its previous value, which is false on
        // first creation.
        Object obj = XSBCoreApplication.getInstance().getTag(R.id.xsb_is_forum_open, false);
        if (obj instanceof Boolean) {
            xsb_is_forum_open = (Boolean) obj;
        }

        // The adapter is a field created with the fragment, so it survives view recreation;
        // clearing it here keeps initShowContentItem from appending a second copy of every item.
        if (mineShowItemAdapter != null && mineShowItemAdapter.getData() != null) {
            mineShowItemAdapter.getData().clear();
        }
        rlv_showItem.setAdapter(mineShowItemAdapter);
        // Falls back to a lookup by id when titleView has not been set yet.
        if (titleView == null) titleView = view.findViewById(R.id.xsb_view_title);
        if (titleView != null && titleView.getView_line() != null)
            titleView.getView_line().setVisibility(View.GONE);
        if (getActivity() instanceof MineMainActivity && titleView != null)
            titleView.setLeftOneImge(R.mipmap.app_navigation_icon_back_white);

        scrollDragView.bindHeaderViews(rl_header, civ_headerBg, ll_header);


        // One listener instance handles the header, tile and row clicks, and onActivityResult also
        // calls it directly to replay a click after login.
        myClickListener = new MyClickListener();
        rtv_forum_check.setOnClickListener(myClickListener);
        rtv_forum_psw_setting.setOnClickListener(myClickListener);
        ll_mvMv_vip.setOnClickListener(myClickListener);
        mvMv_vip.setCenter(false);
        mvMv_vipGrade.setCenter(true);
        mvMv_mall.setCenter(true);

        rtv_nickName.setOnClickListener(myClickListener);
        iv_avatar.setOnClickListener(myClickListener);
        rtv_msg.setOnClickListener(myClickListener);

        // Order matters: initShowContentItem creates messageItem, which initUserData dereferences
        // when it sets the message badge.
        initShowContentItem();
        initUserData();
        getMineRecommendData();
    }

    /**
     * Kept as fields so later callbacks can update their badges. tongZhiItem stays null when the
     * notify menu is turned off by resource, and every badge update checks for that.
     */
    MineMenuItem messageItem;
    MineItemAdapter.MineMenuItem tongZhiItem=null;

    MineItemAdapter mineShowItemAdapter = new MineItemAdapter(new ArrayList<MineMenuItem>());

    public void initShowContentItem() {//初始化我的功能页面item（写死）

        // Items are appended in order, except the forum item, which is inserted at index 0. With
        // every flag on and the forum open, the list reads 帖子, 学习, 提问, 评论, 收藏, 消息, 草稿, 关注, 粉丝, 活动,
        // 咨询, 通知.
        if (getResources().getBoolean(R.bool.is_show_my_study_menu)) {
            MineMenuItem studyMenuItem = new MineItemAdapter.MineMenuItem(TO_LOGIN_REQUEST_STUDY, R.mipmap.personalpage_icon_study, "学习", getString(R.string.xsb_mine_activity_my_study));
            mineShowItemAdapter.addItem(studyMenuItem);
        }

        if (getResources().getBoolean(R.bool.is_show_my_question_menu)) {
            String url = getString(R.string.xsb_mine_h5_my_question) + "?gaze_control=01&tenantId=" + XSBCoreApplication.getInstance().getTENANT_ID();
            MineMenuItem questionMenuItem = new MineItemAdapter.MineMenuItem(TO_LOGIN_REQUEST_QUESTION, R.mipmap.personalpage_icon_question, "提问", url);
            mineShowItemAdapter.addItem(questionMenuItem);
        }

        MineMenuItem commentMenuItem = new MineItemAdapter.MineMenuItem(TO_LOGIN_REQUEST_COMMENT, R.mipmap.personalpage_icon_comment, "评论", getString(R.string.xsb_mine_activity_MineCommentActivity));
        mineShowItemAdapter.addItem(commentMenuItem);
        MineMenuItem collectionItem = new MineItemAdapter.MineMenuItem(TO_LOGIN_REQUEST_COLLECTION, R.mipmap.personalpage_icon_collection, "收藏", getString(R.string.xsb_mine_activity_MineFavouriteActivity));
        mineShowItemAdapter.addItem(collectionItem);

        messageItem = new MineItemAdapter.MineMenuItem(TO_LOGIN_REQUEST_MESSAGE, R.mipmap.personalpage_icon_news, "消息", getString(R.string.xsb_mine_activity_MineMessageActivity));
        // BADGE_DEFAULT marks the two items whose badge changes at runtime: messageItem through
        // initUserData and tongZhiItem through the unread-count request.
        messageItem.badgeStyle = MineItemAdapter.BADGE_DEFAULT;
        mineShowItemAdapter.addItem(messageItem);
        // 如果后台论坛开关是开启的情况下，就显示，如果关闭，就不显示
        if (xsb_is_forum_open) {
            MineMenuItem forumItem = new MineItemAdapter.MineMenuItem(TO_LOGIN_REQUEST_FORUM, R.mipmap.personalpage_icon_forums, "帖子", getString(R.string.xsb_mine_activity_MineForum));
            mineShowItemAdapter.insertItem(forumItem, 0);
            MineMenuItem draftItem = new MineItemAdapter.MineMenuItem(TO_LOGIN_REQUEST_DRAFT, R.mipmap.personalpage_icon_draft, "草稿", getString(R.string.xsb_mine_activity_MineDraft));
            mineShowItemAdapter.addItem(draftItem);
            MineMenuItem attentionItem = new MineItemAdapter.MineMenuItem(TO_LOGIN_REQUEST_ATTENTION, R.mipmap.personalpage_icon_attention, "关注", getString(R.string.xsb_mine_activity_MineAttention));
            mineShowItemAdapter.addItem(attentionItem);
            MineMenuItem fansItem = new MineItemAdapter.MineMenuItem(TO_LOGIN_REQUEST_FANS, R.mipmap.personalpage_icon_fans, "粉丝", getString(R.string.xsb_mine_activity_MineFans));
            mineShowItemAdapter.addItem(fansItem);
        }

        //活动
        MineMenuItem activitiesItem = new MineItemAdapter.MineMenuItem(TO_LOGIN_REQUEST_ACTIVITIES, R.mipmap.personalpage_icon_activities, "活动", getString(R.string.xsb_mine_h5_female_my_activities));
        mineShowItemAdapter.addItem(activitiesItem);

        if (getResources().getBoolean(R.bool.is_show_my_ziXun_menu)) {
            MineMenuItem ziXunMenuItem = new MineItemAdapter.MineMenuItem(TO_LOGIN_REQUEST_ZIXUN, R.mipmap.personalpage_consult_icon, "咨询", getString(R.string.xsb_mine_activity_my_ziXun));
            mineShowItemAdapter.addItem(ziXunMenuItem);
        }

        if (getResources().getBoolean(R.bool.is_show_my_tongZhi_menu)) {
            tongZhiItem = new MineItemAdapter.MineMenuItem(TO_LOGIN_REQUEST_TONGZHI, R.mipmap.personalpage_inform_icon, "通知", getString(R.string.message_NotifyActivity));
            tongZhiItem.badgeStyle = MineItemAdapter.BADGE_DEFAULT;
            mineShowItemAdapter.addItem(tongZhiItem);
        }



        mineShowItemAdapter.notifyDataSetChanged();

        // The listener never reads its View argument, which lets onMineShowItemOnActivityResult
        // replay a click with a null view.
        mineShowItemAdapter.setOnItemClickListener(new OnItemClickListener<MineItemAdapter.MineMenuItem>() {


            @Override
            public void onItemClick(View v, MineItemAdapter.MineMenuItem data, int position) {

                String url = data.url;
                // An item with an empty url shows a toast instead of navigating, before any login
                // check.
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.showToast(getContext(), "功能升级中,敬请期待");
                    return;
                }
                // When checkLogin returns false nothing navigates here. The item's id was passed
                // as the request code, so a later OK result with that code is routed back to this
                // listener by onMineShowItemOnActivityResult.
                if (MineLoginChecker.checkLogin(MineFragment.this, true, data.id)) {
                    if (data.id == TO_LOGIN_REQUEST_TONGZHI) {
                        XSBCoreApplication.getInstance().getTag(R.id.mine_notify_unreadCount);
                        XSBCoreApplication.getInstance().doSomething(1001);
                    }
                    if (data.id == TO_LOGIN_REQUEST_MESSAGE) {//跳转到消息提醒界面前要发通知
                        Bundle bundle = new Bundle();
                        // The message page receives the latest dynamic_new_message_flag under
                        // "type" once account details have loaded; before that the bundle is
                        // empty.
                        if (response != null && response.rst != null)
                            bundle.putInt("type", response.rst.dynamic_new_message_flag);
                        XSBCoreApplication.getInstance().getTag(R.id.mine_message_point);
                        XSBCoreApplication.getInstance().doSomething(1001);
                        MineNavigator.navigateWithBundle(getActivity(), getString(R.string.xsb_mine_activity_MineMessageActivity), bundle);
                        return;
                    }
                    MineNavigator.navigate(getActivity(), url);
                }
            }
        });

    }


    /**
     * Replaces the banner adapter on each success. A null response or list leaves the previous
     * adapter in place, and failures are only logged.
     */
    public void getMineRecommendData() {
        CreateTaskFactory.createTask(MineRequestFactory.getInstance().getMineRecommend(), new NetCallBack() {
            @MvpNetResult(isSuccess = false)
            public void fail(String msg, int netRequestCode) {
                LogUtils.logError(msg);
            }

            @MvpNetResult
            public void success(MineRecommendItemResponse response) {
                if (null != response && null != response.list) {
                    BannerViewAdapter mineRecommendItemAdapter = new BannerViewAdapter(response.list.records);
                    xsb_banner_list.setAdapter(mineRecommendItemAdapter);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so returning from any page reloads account data, badges and
        // layout.
        getData();
    }

    /**
     * Fires up to three independent requests: account details and unread count only when logged
     * in, and the page layout always. They can finish in any order, so each callback merges into
     * the shared response instead of replacing it.
     */
    public void getData() {
        if (XSBCoreApplication.getInstance().isLogin()) {//是否登录，若已登录则获取账号详情数据
            CreateTaskFactory.createTask(new NetCallBack() {
                // The netRequestCode in each annotation matches the code given to createTask for
                // that request (1 here, 0 for unread count and layout).
                @MvpNetResult(netRequestCode = 1)
                public void onGetAccountDetailsSuccess(MineFragmentResponse response) {
                    // The first arrival keeps the whole object, and later arrivals copy only rst,
                    // so config_json from an earlier layout response survives. A null response
                    // leaves the stored data unchanged.
                    if (MineFragment.this.response == null) {
                        MineFragment.this.response = response;
                    } else if (response != null) {
                        MineFragment.this.response.rst = response.rst;
                    }
                    if (response != null) {
                        feedback_phoneNum = response.feedback_phoneNum;
                    }
                    if (!TextUtils.isEmpty(feedback_phoneNum)) {
                        SPUtil.get().put(feedback_phoneNumKey, feedback_phoneNum);
                    }
                    // Repaints the header from the merged data, then chains the feature-switch
                    // request, which needs response to be non-null before it can store its
                    // results.
                    initUserData();
                    getFunctionSwitchers();
                }

                @MvpNetResult(isSuccess = false, netRequestCode = 1)
                public void onGetAccountDetailsFailed(String msg, int netRequestCode) {

                }
            }, MineRequestFactory.getInstance().getAccountDetails(), 1);

            //请求网络获取未读消息数
            CreateTaskFactory.createTask(new NetCallBack() {
                @MvpNetResult
                public void getUnReadMessageCountSuccess(UnReadMessageResponse response) {
                    // Runs only when the notify item exists. Example: unreadCount 5 gives hasBadge
                    // true and badgeCount 5; a null response sets them to false and 0.
                    if (tongZhiItem != null) {
                        tongZhiItem.hasBadge = response != null && response.unreadCount > 0;
                        tongZhiItem.badgeCount = response == null ? 0 : response.unreadCount;
                        mineShowItemAdapter.notifyDataSetChanged();
                        // Publishes the count as an application tag before the doSomething(1011)
                        // call, the same sequence initUserData uses for the message point.
                        XSBCoreApplication.getInstance().setTag(R.id.mine_notify_unreadCount, response != null ? response.unreadCount : 0);
                        XSBCoreApplication.getInstance().doSomething(1011);
                    }
                }

                @MvpNetResult(isSuccess = false)
                public void getUnReadMessageCountFail(String msg_info, int netRequestCode) {
                }
            }, CreateTaskFactory.createService(Api.class).getUnReadMessageCount(), 0);
        } else {
            // Logged out: hides the notify badge, leaving badgeCount as it was, and repaints the
            // header in its logged-out state.
            if (tongZhiItem != null) {
                tongZhiItem.hasBadge = false;
                mineShowItemAdapter.notifyDataSetChanged();
            }
            initUserData();
        }
        CreateTaskFactory.createTask(new NetCallBack() {

            @MvpNetResult
            public void onGetLayoutSuccess(MineFragmentResponse response) {
                MineLayoutUtils.handleLayoutResponse(MineFragment.this, response);
                // When a shared object already exists, only config_json is copied in, keeping rst
                // from the account callback.
                if (MineFragment.this.response == null) {
                    MineFragment.this.response = response;
                } else {
                    MineFragment.this.response.config_json = response.config_json;
                }

                MineFragment.this.forum_manager_url = getResources().getString(R.string.xsb_mine_forum_manager_url);
                MineFragment.this.forum_psw_setting_url = getResources().getString(R.string.xsb_mine_forum_psw_setting_url);

                //更新布局
                LogUtils.logDebug("---------onGetLayoutSuccess------->" + changeLayout);
                // changeLayout is read before it is cleared, so only the first success after view
                // creation rebuilds the rows. Later successes reach initLayout with false and only
                // refresh the mall URL.
                initLayout(response, changeLayout);
                changeLayout = false;

                //论坛审核、论坛
                boolean isShow;

                // The strip shows only when the user has at least one forum permission and the
                // global forum switch is on. Example: audit true, password false and switch on
                // give a visible strip, a visible review entry, a hidden password entry and a
                // hidden spacer. The spacer appears only when both entries do.
                if (response.has_forum_audit || response.has_forum_psw_setting) {
                    isShow = xsb_is_forum_open;//总开关
                } else {
                    isShow = false;
                }
                NewsCommonUtils.setVisibility(ll_forumManager, isShow ? View.VISIBLE : View.GONE);//是否是论坛内容管理权

                //是否显示“帖子审核”和“论坛密码设置”
                NewsCommonUtils.setVisibility(rtv_forum_check, response.has_forum_audit ? View.VISIBLE : View.GONE);
                NewsCommonUtils.setVisibility(rtv_forum_psw_setting, response.has_forum_psw_setting ? View.VISIBLE : View.GONE);//密码设置
                NewsCommonUtils.setVisibility(viewForumManagerSpace, response.has_forum_audit && response.has_forum_psw_setting ? View.VISIBLE : View.GONE);
            }

            @MvpNetResult(isSuccess = false)
            public void onGetLayoutFailed(String msg, int netRequestCode) {

            }
        }, MineRequestFactory.getInstance().getMineLayout(), 0);

    }

    /**
     * 获取功能开关配置
     */
    public void getFunctionSwitchers() {
        // Called only from the account-details success. If response is still null, the switches
        // are dropped and initGradeText returns at once.
        CreateTaskFactory.createTask(new NetCallBack() {
            @MvpNetResult(netRequestCode = 2)
            public void getFunctionSwitchersSuccess(FunctionSwitcherResponse obj) {
                if (response != null) {
                    // Copies the values into the shared response so initGradeText can read
                    // app_feature; the same values are also published as application tags.
                    response.app_feature = obj.app_feature;
                    response.wakeup_switch = obj.wakeup_switch;
                    response.invite_switch = obj.invite_switch;
                    XSBCoreApplication.getInstance().setTag(R.id.wakeup_switch, obj.wakeup_switch);
                    XSBCoreApplication.getInstance().setTag(R.id.jfsc_switch, obj.app_feature == null || obj.app_feature.jfsc);//无返回值时默认开启
                    XSBCoreApplication.getInstance().setTag(R.id.one_click_login, obj.one_click_login);
                    XSBCoreApplication.getInstance().setTag(R.id.one_click_login_ucloud_android, obj.ucloudappid_android);
                    XSBCoreApplication.getInstance().setTag(R.id.one_click_login_netease_android, obj.yidun_business_id);
                }
                initGradeText(response);
            }

            @MvpNetResult(isSuccess = false, netRequestCode = 2)
            public void getFunctionSwitchersFailed(String msg, int netRequestCode) {

            }
        }, MineRequestFactory.getInstance().getFunctionSwitchers(), 2);
    }

    /**
     * 初始化用户信息
     */
    public void initUserData() {
        // Paints the header from the login state and, when logged in, from response.rst. It falls
        // back to the cached Account only while no response exists.
        boolean isLogin = XSBCoreApplication.getInstance().isLogin();

        String headerStatus = null;
        Account myAccount = XSBCoreApplication.getInstance().getAccount();

        if (!isLogin) {
            //如果未登陆，初始化为未登陆默认状态
            rtv_nickName.setText(R.string.xsb_mine_nickname_hint);
            NewsCommonUtils.setVisibility(rtv_nickNameStatus, View.GONE);
            //头像默认
            MineImageLoader.loadResource(getContext(), R.mipmap.personalpage_personalimage_default, iv_avatar);

            MineViewUtils.setVisibility(rtv_msg, View.GONE);
        } else {
            String nickNameStatus = null;
            if (response != null && response.rst != null)
                nickNameStatus = response.rst.nickNameStatus();
            NewsCommonUtils.setVisibility(rtv_nickNameStatus, TextUtils.isEmpty(nickNameStatus) ? View.GONE : View.VISIBLE).setText(nickNameStatus);
            // Precedence: with no response yet the cached Account is used; once response exists
            // its rst wins, and a null rst shows an empty name, not the cached one. Example:
            // response present, rst null and account nick "A" give "".
            rtv_nickName.setText(response == null ? (myAccount == null ? "" : myAccount.nick_name) : (response.rst != null ? response.rst.nick_name : ""));

            // The avatar URL follows the same precedence; loadUrl gets the default portrait as its
            // placeholder.
            String imageUrl = response == null ? (myAccount == null ? "" : myAccount.image_url) : (response.rst != null ? response.rst.image_url : "");
            MineImageLoader.loadUrl(getContext(), imageUrl, iv_avatar, R.mipmap.personalpage_personalimage_default);
            //账户详细信息

            if (myAccount != null && response != null && response.rst != null) {
                response.rst.total_score = response.rst.total_integral;
                response.rst.download_link = myAccount.download_link;
                response.rst.ref_code = myAccount.ref_code;
                response.rst.invitation_number = myAccount.invitation_number;//邀请好友数
                response.rst.invitation_switch = myAccount.invitation_switch;//邀请赠送开关
                response.rst.guidance_display = myAccount.guidance_display;//评论引导开关

                XSBCoreApplication.getInstance().setAccount(response.rst);
            }

            // INVISIBLE keeps the text's space in the layout; initGradeText later picks VISIBLE or
            // GONE once the feature switches arrive.
            MineViewUtils.setVisibility(rtv_msg, View.INVISIBLE);
        }

        if (isLogin && response != null && response.rst != null)
            headerStatus = response.rst.headerStatus();
        MineViewUtils.setVisibility(rtv_headerVerifyTag, !TextUtils.isEmpty(headerStatus) ? View.VISIBLE : View.GONE)
                .setText(headerStatus);
        // The message badge is on only for a logged-in user whose dynamic_new_message_flag is
        // nonzero. The result is mirrored to the mine_message_point tag as 1 or 0.
        boolean b = (isLogin && response != null && response.rst != null && response.rst.dynamic_new_message_flag != 0);
        messageItem.hasBadge = b;
        mineShowItemAdapter.notifyDataSetChanged();
        XSBCoreApplication.getInstance().setTag(R.id.mine_message_point, messageItem.hasBadge ? 1 : 0);
        XSBCoreApplication.getInstance().doSomething(1011);//发出通知
    }

    /**
     * 修改会员标签状态
     */
    public void initGradeText(MineFragmentResponse data) {

        if (data == null || data.rst == null) {
            return;
        }

        // Four outcomes. jfsc and yhczdj both true fill the placeholder with grade name and
        // total_integral; jfsc alone uses the no-grade placeholder with total_integral; yhczdj
        // alone shows the bare grade name; neither, or a null app_feature, hides rtv_msg.
        boolean gradeDisplay =data.app_feature!=null&& (data.app_feature.yhczdj || data.app_feature.jfsc);//等级功能是否显示
        if (gradeDisplay) {
            MineViewUtils.setVisibility(rtv_msg, View.VISIBLE);
            if (data.app_feature.jfsc) {
                if (data.app_feature.yhczdj) {
                    String msgText = getString(R.string.xsb_mine_msgTextPlaceHolder);
                    rtv_msg.setText(String.format(msgText, data.rst.grade_name, data.rst.total_integral));
                } else {
                    String msgText = getString(R.string.xsb_mine_msgTextPlaceHolder_NoGrade);
                    rtv_msg.setText(String.format(msgText, data.rst.total_integral));
                }
            } else {
                if (data.app_feature.yhczdj) {
                    rtv_msg.setText(data.rst.grade_name );
                } else {
                    MineViewUtils.setVisibility(rtv_msg, View.GONE);
                }
            }

        } else {
            MineViewUtils.setVisibility(rtv_msg, View.GONE);
        }
    }

    /**
     * 我的功能点击事件
     */
    public void clickItem(View v) {
        // Remembers the view so a TO_LOGIN_REQUEST result can replay this exact click through
        // myClickListener.
        clickView = v;
        // initLayout puts the bean under R.id.font_switch on the mall tile and on each
        // server-driven row; these views reach here through the listener's fallback branch.
        final MineFragmentLayoutBean mineFragmentLayoutBean = (MineFragmentLayoutBean) v.getTag(R.id.font_switch);
        //需要先进行登录的跳转
        if (mineFragmentLayoutBean.needLogin && !XSBCoreApplication.getInstance().isLogin()) {
            MineNavigator.navigateForResult(this, getString(R.string.loginregister_login_path), TO_LOGIN_REQUEST);
        } else //不需要先进行登录的跳转.或者已经登录的可以继续跳转
        {
            //如果跳转的是意见反馈需要传给下个界面换绑手机号
            Bundle bundle2 = null;
            // Only the feedback page, recognised by its path appearing in the url, gets the saved
            // phone number and type 2.
            if (!TextUtils.isEmpty(mineFragmentLayoutBean.url) &&
                    mineFragmentLayoutBean.url.contains(getString(R.string.xsb_mine_activity_MineSubmit_adviseActivity))) {
                bundle2 = new Bundle();
                bundle2.putString(feedback_phoneNumKey, feedback_phoneNum);
                bundle2.putInt("type", 2);
            }

            jumpItemLayout(v, mineFragmentLayoutBean, bundle2);
        }
    }

    View clickView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled; any other result leaves the page as it was.
        if (resultCode == Activity.RESULT_OK) {
            // An OK result while logged in, except from settings or profile, replays the action
            // that needed login; every other OK result is treated as a logout.
            if (requestCode != INTENT_LOGOUT && XSBCoreApplication.getInstance().isLogin()) {
                if (XSBCoreApplication.getInstance().isLogin()) {
                    switch (requestCode) {

                        case TO_LOGIN_REQUEST:
                            uploadMallUrlAfterLogin();
                            // The mall URL is refreshed first, so a replayed mall click through
                            // clickView carries the new session id.
                            myClickListener.onClick(clickView);
                            break;
                        case TO_LOGIN_REQUEST_FORUM_CHECK:
                            myClickListener.onClick(rtv_forum_check);
                            break;
                        case TO_LOGIN_REQUEST_FORUM_PSW_SETTING:
                            myClickListener.onClick(rtv_forum_psw_setting);
                            break;
                        case TO_LOGIN_REQUEST_USER_CENTER:
                            turnToUserCenter();
                            break;
                        case TO_LOGIN_REQUEST_VIP:
                            MineNavigator.navigate(getActivity(), getString(R.string.member_MemberActivity));
                            break;
                        case TO_LOGIN_REQUEST_VIP_GRADE:
                            myClickListener.onClick(ll_mvMv_vipGrade);
                            break;
                        default:
                            // The remaining codes are menu item ids.
                            onMineShowItemOnActivityResult(requestCode, resultCode, data);
                            break;

                    }

                }
            } else {
                //已退出登录
                if (response != null) response.rst = null;
                // With rst cleared, the header is repainted without account detail.
                initUserData();
            }
        }

    }

    /**
     * Finds the first menu item whose id equals requestCode and calls the adapter's listener with
     * a null view; codes that match no item are ignored.
     */
    public void onMineShowItemOnActivityResult(int requestCode, int resultCode, Intent data) {


        MineMenuItem tempData = null;

        for (MineItemAdapter.MineMenuItem menuItem : mineShowItemAdapter.getData()) {
            if (menuItem.id == requestCode) {
                tempData = menuItem;
                break;
            }
        }

        if (tempData != null)
            mineShowItemAdapter.getOnItemClickListener().onItemClick(null, tempData,
                    mineShowItemAdapter.getData().indexOf(tempData));
    }

    @Override
    public int isShowHomeFloatView() {
        return 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xsb_mine_fragment_mine;
    }

    /**
     * Dispatches by view id. Ids not listed fall through to clickItem, which expects a layout bean
     * in the view's tag. Every click is dropped when ClickTracker reports a double click.
     */
    public class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (ClickTracker.isDoubleClick()) {
                return;
            }
            if (id == R.id.ll_mvMv_vip || id == R.id.rtv_msg) {
                // Hidden views are filtered out, so replayed or programmatic clicks on a hidden
                // tile or text do not open the member page.
                if (v.getVisibility() != View.VISIBLE) return;
                if (MineLoginChecker.checkLogin(MineFragment.this, true, TO_LOGIN_REQUEST_VIP)) {
                    MineNavigator.navigate(getActivity(), getString(R.string.member_MemberActivity));
                }
            } else if (id == R.id.rtv_nickName || id == R.id.iv_avatar) {
                // Each login-gated branch passes its own request code, which onActivityResult maps
                // back to the same action.
                if (MineLoginChecker.checkLogin(MineFragment.this, true, TO_LOGIN_REQUEST_USER_CENTER)) {
                    turnToUserCenter();
                }
            } else if (id == R.id.rtv_forum_check) {//帖子审核
                if (MineLoginChecker.checkLogin(MineFragment.this, true, TO_LOGIN_REQUEST_FORUM_CHECK)) {
                    MineNavigator.navigate(getActivity(), forum_manager_url);
                }
            } else if (id == R.id.rtv_forum_psw_setting) {//论坛密码设置
                if (MineLoginChecker.checkLogin(MineFragment.this, true, TO_LOGIN_REQUEST_FORUM_PSW_SETTING)) {
                    MineNavigator.navigate(getActivity(), forum_psw_setting_url);
                }
            } else if (id == R.id.ll_mvMv_vipGrade) {//VIP等级

                if (MineLoginChecker.checkLogin(MineFragment.this, true, TO_LOGIN_REQUEST_VIP_GRADE)) {
                    MineNavigator.navigate(getActivity(), MineFragment.this.getString(R.string.xsb_mine_vip_grade));
                }
            } else {
                clickItem(v);
            }
        }
    }

    /**
     * 跳转到用户中心界面
     */
    public void turnToUserCenter() {
        // Needs account detail; until the details request succeeds this does nothing.
        if (response == null || response.rst == null) return;
        Bundle bundle = new Bundle();

        bundle.putBoolean("invitation", hasYaoQingHaoyou);//是否显示邀请信息

        bundle.putString("invitation_nickname", response.rst.ref_user_nick_name);//邀请人昵称
        bundle.putString("invitation_code", response.rst.ref_user_code);//邀请码


        // Opened with INTENT_LOGOUT so an OK result from the profile page goes through the
        // logged-out branch of onActivityResult.
        MineNavigator.navigateForResultWithBundle(MineFragment.this, getString(R.string.xsb_mine_activity_MineInfoActivity), bundle, INTENT_LOGOUT);
    }

    /**
     * encode为true时把url中的#转为%23，否则把%23还原为#
     */
    public String handleUrl(String url, boolean encode) {
        // Keeps '#' out of Uri parsing so an appended query parameter lands after the hash part.
        // Example: "page#/home" encodes to "page%23/home", gets "?sid=S" appended, and decodes to
        // "page#/home?sid=S". replaceAll takes a regex, but both patterns here are plain literals.
        if (encode) {
            if (url.contains("#")) {
                url = url.replaceAll("#", "%23");
            }
        } else if (url.contains("%23")) {
            url = url.replaceAll("%23", "#");
        }
        return url;
    }

    /**
     * 首页页面布局更新
     *
     * @param response
     * @param changeLayout
     */
    public void initLayout(MineFragmentResponse response, boolean changeLayout) {
        // Runs before the null checks and the changeLayout test, so every layout response
        // refreshes the mall URL even when rows are not rebuilt.
        uploadMallJumpUrl(response);

        if (response == null) return;
        if (response.config_json == null) return;

        if (changeLayout) {
            //移除所有item
            ll_layoutContent.removeAllViews();

            //重新设置可见
            NewsCommonUtils.setVisibility(fl_ItemParent, View.VISIBLE);

            //加载网络数据
            List<List<MineFragmentLayoutBean>> config_json = response.config_json;

            // config_json shape: with two or more lists, list 0 holds the mall entry (only its
            // first bean is used) and list 1 the menu rows. With one list, that list is the rows
            // and there is no mall. Lists past index 1 are ignored.
            int size = config_json == null ? 0 : config_json.size();

            hasVipGrade = response.vipGrade_switch;
            MineViewUtils.setVisibility(ll_mvMv_vipGrade, hasVipGrade ? View.VISIBLE : View.GONE);
            // The VIP grade tile's visibility and listener follow vipGrade_switch on each rebuild.
            ll_mvMv_vipGrade.setOnClickListener(myClickListener);

            if (size > 0) {
                List<MineFragmentLayoutBean> firstList = null;
                List<MineFragmentLayoutBean> secondList;

                if (size >= 2) {//都有
                    firstList = config_json.get(0);
                    secondList = config_json.get(1);
                } else {//只有一个项目

                    secondList = config_json.get(0);
                }

                // hasMall needs a non-empty first list with a non-null first bean; with a single
                // list, firstList stays null and the tile is hidden.
                hasMall = !MineViewUtils.isEmpty(firstList) && firstList.get(0) != null;
                MineViewUtils.setVisibility(ll_mvMv_mall, hasMall ? View.VISIBLE : View.GONE);

                if (hasMall) {
                    // Same encode, append-sid, decode sequence as uploadMallJumpUrl. Here the
                    // application tag gets the encoded form and the bean gets the decoded one.
                    String url = handleUrl(firstList.get(0).url, true);

                    Uri parseUri = Uri.parse(url);
                    Uri.Builder buildUpon = parseUri.buildUpon();
                    String paramKey = "sid";
                    Uri build = buildUpon.appendQueryParameter(paramKey, XSBCoreApplication.getInstance().getSessionId().id).build();
                    String jumpUrl = build.toString();
                    XSBCoreApplication.getInstance().setTag(R.id.MineShopMall_JumpUrl, jumpUrl);

                    firstList.get(0).url = handleUrl(jumpUrl, false);

                    ll_mvMv_mall.setOnClickListener(myClickListener);
                    // The bean in the tile's tag is what clickItem reads and what both mall-URL
                    // refresh methods update in place.
                    ll_mvMv_mall.setTag(R.id.font_switch, firstList.get(0));
                    mvMv_mall.setTopText(firstList.get(0).name);
                    // When the resource flag is off, the tile keeps its own icon and the server
                    // icon is ignored.
                    boolean mine_fragment_mall_icon_useNet = XSBCoreApplication.getInstance().getResources().getBoolean(R.bool.mine_fragment_mall_icon_useNet);
                    if (mine_fragment_mall_icon_useNet) {
                        mvMv_mall.loadIcon(firstList.get(0).icon, R.mipmap.personalpage_icon_mall);
                    }
                }

                int size2 = secondList == null ? 0 : secondList.size();
                for (int i = 0; i < size2; i++) {
                    MineFragmentLayoutBean mineFragmentLayoutBean = secondList.get(i);
                    // Any row whose url contains the invite-friends path turns on
                    // hasYaoQingHaoyou, which turnToUserCenter passes to the profile page; within
                    // this class it is only ever set to true.
                    if (!TextUtils.isEmpty(mineFragmentLayoutBean.url) &&
                            mineFragmentLayoutBean.url.contains(getString(R.string.member_InviteFriendsActivity))) {
                        hasYaoQingHaoyou = true;
                    }

                    // Inflated with attachToRoot false and added below, so each row gets its
                    // layout params from ll_layoutContent.
                    View inflate = LayoutInflater.from(getContext()).inflate(R.layout.xsb_mine_item_mine_item, ll_layoutContent, false);
                    ItemLayout layout = inflate.findViewById(R.id.il_layout);
                    layout.setTextLeft(mineFragmentLayoutBean.name);

                    GlideApp.with(MineFragment.this)
                            .load(mineFragmentLayoutBean.icon)
                            .into(MineViewUtils.setVisibility(layout.getImgLeft(), View.VISIBLE));


                    inflate.setTag(R.id.font_switch, mineFragmentLayoutBean);
                    inflate.setOnClickListener(myClickListener);


                    ll_layoutContent.addView(inflate);
                }

                // With neither mall nor grade, the VIP tile is the only entry: it is not centered
                // and shows its left image. Layout type 1 with no dividers applies only when all
                // three tiles are shown; otherwise type 0 with a middle divider.
                mvMv_vip.setCenter(hasMall || hasVipGrade);
                MineViewUtils.setVisibility(iv_VipLeftImg, (hasMall || hasVipGrade)?View.GONE:View.VISIBLE);
                //更新左右图标
                mvMv_vip.setLayoutType(hasMall&&hasVipGrade?1:0);
                //更新左右图标
                mvMv_vipGrade.setLayoutType(hasMall&&hasVipGrade?1:0);
                //更新左右图标
                mvMv_mall.setLayoutType(hasMall&&hasVipGrade?1:0);
                //更新分隔线
                llVipAndMall.setShowDividers( (hasMall&& hasVipGrade)? LinearLayout.SHOW_DIVIDER_NONE:LinearLayout.SHOW_DIVIDER_MIDDLE);
            }


        }

    }

    /**
     * 跳转入口
     * @param v
     * @param mineFragmentLayoutBean
     * @param bundle2
     */
    public void jumpItemLayout(View v, MineFragmentLayoutBean mineFragmentLayoutBean, Bundle bundle2) {
        // Both paths navigate to the bean's url with the same bundle; the mall branch only
        // requires a session and a non-null url before returning early.
        if (v.getId() == R.id.ll_mvMv_mall && XSBCoreApplication.getInstance().getSessionId() != null) {
            String url = mineFragmentLayoutBean.url;
            if (url != null) {
                MineNavigator.navigateFromFragment(this, url, bundle2);//点击item跳转
                return;
            }
        }
        MineNavigator.navigateFromFragment(this, mineFragmentLayoutBean.url, bundle2);//点击item跳转
    }





    public void uploadMallJumpUrl(MineFragmentResponse response) {
        // Acts only when config_json has a mall list (size at least 2, as in initLayout) whose
        // first entry exists. It stores the decoded sid URL as the application tag and updates the
        // mall tile's bean in place when one exists; on the first layout the tile has no bean yet,
        // so only the tag is set.
        if (response == null || response.config_json == null || response.config_json.size() <= 1) return;

        if (response.config_json.get(0) != null) {//积分商城

            if (response.config_json.get(0).size() <= 0) return;



            String url = handleUrl(response.config_json.get(0).get(0).url, true);

            Uri parseUri = Uri.parse(url);
            Uri.Builder buildUpon = parseUri.buildUpon();
            String paramKey = "sid";
            Uri build = buildUpon.appendQueryParameter(paramKey, XSBCoreApplication.getInstance().getSessionId().id).build();
            String jumpUrl = build.toString();

            final String jumpUrlTagStr = handleUrl(jumpUrl, false);
            XSBCoreApplication.getInstance().setTag(R.id.MineShopMall_JumpUrl, jumpUrlTagStr);

            if (ll_mvMv_mall != null) {
                Object tag = ll_mvMv_mall.getTag(R.id.font_switch);
                if (tag instanceof MineFragmentLayoutBean)
                    ((MineFragmentLayoutBean) tag).url = jumpUrlTagStr;
            }
        }


    }

    /**
     * Refreshes the stored mall URL with the current session. If the URL already has an sid, the
     * old value's text is swapped for the new session id; otherwise sid is appended. Example:
     * "page#/home?sid=OLD" becomes "page#/home?sid=NEW".
     */
    public void uploadMallUrlAfterLogin() {

        // Does nothing until initLayout or uploadMallJumpUrl has stored a mall URL. Encoding again
        // is harmless for the already-encoded form initLayout stores.
        Object tag1 = XSBCoreApplication.getInstance().getTag(R.id.MineShopMall_JumpUrl, false);
        if (tag1 instanceof String) {
            String origUrl = (String) tag1;
            origUrl = handleUrl(origUrl, true);
            Uri parse = Uri.parse(origUrl);
            String paramKey1 = "sid";
            String queryParameter = parse.getQueryParameter(paramKey1);

            String jumpUrl = null;
            if (queryParameter != null) {
                jumpUrl = origUrl.replace(queryParameter, XSBCoreApplication.getInstance().getSessionId().id);
            } else {
                Uri.Builder buildUpon = parse.buildUpon();

                Uri build = buildUpon.appendQueryParameter(paramKey1, XSBCoreApplication.getInstance().getSessionId().id).build();
                jumpUrl = build.toString();
            }


            final String jumpUrlTagStr = handleUrl(jumpUrl, false);
            XSBCoreApplication.getInstance().setTag(R.id.MineShopMall_JumpUrl, jumpUrlTagStr);

            if (ll_mvMv_mall != null) {
                Object tag = ll_mvMv_mall.getTag(R.id.font_switch);
                if (tag instanceof MineFragmentLayoutBean)
                    ((MineFragmentLayoutBean) tag).url = jumpUrlTagStr;
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Forces the next layout response to rebuild rows into the new view hierarchy.
        changeLayout = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragment show and hide do not pass through onResume, so becoming visible again runs the
        // same refresh plus the banner reload.
        if (!hidden) {

            getData();
            getMineRecommendData();
        }
    }

}
