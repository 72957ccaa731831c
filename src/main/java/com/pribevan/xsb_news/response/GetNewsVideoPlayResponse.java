/*
 * Response type that adds no members of its own to BaseResponse.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

public class GetNewsVideoPlayResponse extends BaseResponse {
}
