/*
 * Builds each service interface through CreateTaskFactory.createService and invokes every declared
 * method by reflection. It checks that the returned task's HTTP method, formatted path and cache
 * mode match the method's annotations. String parameters receive the labels s0, s1 and so on in
 * order, and every other parameter receives null.
 */
package com.pribevan.xsb_core_net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.core.network.BaseTask;
import com.pribevan.commone.api.Api;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.MvpNetIsCache;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_mine.api.MineApi;
import com.pribevan.xsb_news_common.NewsCommonApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Every method of the service interfaces yields a task with its declared method, path and cache mode. */
@RunWith(RobolectricTestRunner.class)
public class ApiInterfacesTest {

    @Test
    public void everyMethodDescribesItsRequest() throws Exception {
        int walked = 0;
        for (Class<?> api : new Class<?>[]{Api.class, MineApi.class, com.pribevan.mvp.Api.class, NewsCommonApi.class}) {
            Object service = CreateTaskFactory.createService(api);
            for (Method m : api.getDeclaredMethods()) {
                List<String> slots = new ArrayList<>();
                // Only String parameters fill %s slots, so a declared path x?id=%s&day=%s with two
                // String parameters must come out as x?id=s0&day=s1.
                Object[] args = new Object[m.getParameterTypes().length];
                for (int i = 0; i < args.length; i++) {
                    if (m.getParameterTypes()[i] == String.class) {
                        args[i] = "s" + slots.size();
                        slots.add((String) args[i]);
                    }
                }
                BaseTask<?> task = (BaseTask<?>) m.invoke(service, args);
                GET get = m.getAnnotation(GET.class);
                // Every method must carry GET or POST; one with neither fails here with a
                // NullPointerException.
                String declared = get != null ? get.value() : m.getAnnotation(POST.class).value();
                MvpNetIsCache cache = m.getAnnotation(MvpNetIsCache.class);
                assertEquals(m.getName(), get != null ? "GET" : "POST", task.method);
                assertEquals(m.getName(), String.format(declared, slots.toArray()), task.path);
                assertFalse(m.getName(), task.path.contains("%s"));
                // A method without MvpNetIsCache must produce a task whose cache mode is null.
                assertEquals(m.getName(), cache == null ? null : cache.cacheMode(), task.cacheMode);
                walked++;
            }
        }
        // The total of 119 counts every declared method of the four interfaces, so adding or
        // removing a service method means changing this sum.
        assertEquals(69 + 48 + 1 + 1, walked);
        // the %s values are encoded as query values
        assertEquals("quklive/channel/info?id=a%26b%20c",
                CreateTaskFactory.createService(Api.class).getQuKanChannelInfo("a&b c").path);
    }
}
