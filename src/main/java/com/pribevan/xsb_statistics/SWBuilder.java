/*
 * Collects one statistics event: four strings fixed at create time, plus parameters added one by
 * one, all rendered into a single line by toString.
 */
package com.pribevan.xsb_statistics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * describe：统计事件：名称、编号、页面和参数
 */
public class SWBuilder {
    private final String eventName;
    private final String eventCode;
    private final String eventDetail;
    private final String pageName;
    /**
     * Insertion order is kept for toString; adding the same key again replaces its value but keeps
     * its first position.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();

    private SWBuilder(String eventName, String eventCode, String eventDetail, String pageName) {
        this.eventName = eventName;
        this.eventCode = eventCode;
        this.eventDetail = eventDetail;
        this.pageName = pageName;
    }

    public static SWBuilder create(String eventName, String eventCode, String eventDetail, String pageName) {
        return new SWBuilder(eventName, eventCode, eventDetail, pageName);
    }

    public SWBuilder addParam(String platform, String key, Object value) {
        params.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return "event=" + eventName + " code=" + eventCode + " detail=" + eventDetail + " page=" + pageName + " params=" + params;
    }
}
