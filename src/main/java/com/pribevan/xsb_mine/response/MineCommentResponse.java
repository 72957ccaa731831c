/*
 * Response type that adds no members of its own to BaseResponse.
 */
package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

public class MineCommentResponse extends BaseResponse {
}
