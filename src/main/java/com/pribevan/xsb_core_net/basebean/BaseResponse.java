package com.pribevan.xsb_core_net.basebean;

/**
 * describe：所有接口返回数据的基类
 */
public class BaseResponse {
}
