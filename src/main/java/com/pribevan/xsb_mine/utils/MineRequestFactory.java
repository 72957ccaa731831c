/*
 * Singleton that builds network tasks for the mine page. Each getter creates a MineApi service
 * through CreateTaskFactory and returns the task from the matching api method without running it.
 * getAccountDetails and getMineLayout both yield MineFragmentResponse, whose fields the two calls
 * fill.
 */
package com.pribevan.xsb_mine.utils;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_mine.api.MineApi;
import com.pribevan.xsb_mine.response.FunctionSwitcherResponse;
import com.pribevan.xsb_mine.response.MineFragmentResponse;
import com.pribevan.xsb_mine.response.MineRecommendItemResponse;

/**
 * "我的"页面用到的请求
 */
public class MineRequestFactory {

    private static final MineRequestFactory INSTANCE = new MineRequestFactory();

    public static MineRequestFactory getInstance() {
        return INSTANCE;
    }

    /**
     * createService is called on every request; this class keeps no service field of its own.
     */
    private MineApi api() {
        return CreateTaskFactory.createService(MineApi.class);
    }

    public BaseTask<RT<MineRecommendItemResponse>> getMineRecommend() {
        return api().fetchRecommendItems();
    }

    public BaseTask<RT<MineFragmentResponse>> getAccountDetails() {
        return api().fetchVipAccountDetail();
    }

    public BaseTask<RT<MineFragmentResponse>> getMineLayout() {
        return api().fetchMineConfig();
    }

    public BaseTask<RT<FunctionSwitcherResponse>> getFunctionSwitchers() {
        return api().fetchFunctionSwitches();
    }
}
