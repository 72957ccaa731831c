/*
 * Response class that adds nothing to BaseResponse.
 */
package com.pribevan.web.bean;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

public class DuiBaResponse extends BaseResponse {
}
