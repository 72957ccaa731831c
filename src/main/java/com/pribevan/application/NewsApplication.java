/*
 * Application subclass that builds the Api service through CreateTaskFactory on first request and
 * keeps it in a static field for later calls.
 */
package com.pribevan.application;

import com.pribevan.commone.api.Api;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;

/**
 * 新闻应用（清单中的 application）
 */
public class NewsApplication extends XSBCoreApplication {
    private static Api newsApi;

    public static Api getNewsApi() {
        if (newsApi == null) {
            newsApi = CreateTaskFactory.createService(Api.class);
        }
        return newsApi;
    }
}
