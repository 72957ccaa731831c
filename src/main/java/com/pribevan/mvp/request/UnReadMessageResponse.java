/*
 * Response body carrying unreadCount, which stays 0 when the JSON lacks it.
 */
package com.pribevan.mvp.request;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

public class UnReadMessageResponse extends BaseResponse {
    public int unreadCount;
}
