/*
 * Declares no members of its own; everything comes from BaseResponse.
 */
package com.pribevan.community.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

public class SubmitCommunityVideoResponse extends BaseResponse {
}
