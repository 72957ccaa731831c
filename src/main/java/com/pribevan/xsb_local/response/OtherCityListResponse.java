/*
 * Response class that adds nothing to BaseResponse.
 */
package com.pribevan.xsb_local.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

public class OtherCityListResponse extends BaseResponse {
}
