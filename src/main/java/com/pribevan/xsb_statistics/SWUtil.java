/*
 * Writes the event's toString text to the log behind an SW prefix.
 */
package com.pribevan.xsb_statistics;

import com.pribevan.utils.LogUtils;

/**
 * describe：上报统计事件；统计服务不在本工程内，事件写入日志
 */
public class SWUtil {

    public static void track(SWBuilder builder) {
        LogUtils.log("SW " + builder);
    }
}
