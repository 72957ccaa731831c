package com.pribevan.mvp;

import com.core.network.BaseTask;
import com.pribevan.mvp.request.UnReadMessageResponse;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.basebean.RT;

/**
 * 公共接口
 */
public interface Api {
    /**
     * 未读通知数
     */
    @GET("message/unread_count")
    BaseTask<RT<UnReadMessageResponse>> getUnReadMessageCount();
}
