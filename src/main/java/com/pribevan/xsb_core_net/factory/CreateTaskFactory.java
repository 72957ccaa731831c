/*
 * Turns annotated interfaces into BaseTask builders through a dynamic proxy. It also runs tasks
 * and delivers each result on the main thread to the matching @MvpNetResult methods of a target
 * object. createService reads GET or POST, MvpNetIsCache and the parameters on each call.
 * createTask runs the task with a listener that posts to the main looper. dispatch then builds the
 * argument array and invokes every method whose annotation, parameter count and first parameter
 * type fit.
 */
package com.pribevan.xsb_core_net.factory;

import android.os.Handler;
import android.os.Looper;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.MvpNetIsCache;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.annotation.POST;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 创建接口服务，执行任务并把结果在主线程分发给目标的 @MvpNetResult 方法
 */
public class CreateTaskFactory {

    /**
     * 接口服务：每次调用返回一个按注解描述请求的 BaseTask；路径中的 %s 按顺序由 String 参数（编码后）填充，
     * 其他参数作为请求对象
     */
    @SuppressWarnings("unchecked")
    public static <T> T createService(final Class<T> api) {
        return (T) Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                // Object methods such as toString or equals run on the handler itself and are not
                // turned into requests.
                if (m.getDeclaringClass() == Object.class) {
                    return m.invoke(this, args);
                }
                GET get = m.getAnnotation(GET.class);
                POST post = m.getAnnotation(POST.class);
                MvpNetIsCache cache = m.getAnnotation(MvpNetIsCache.class);
                List<Object> slots = new ArrayList<>();
                Object request = null;
                Class<?>[] types = m.getParameterTypes();
                // Each String parameter is encoded and fills the next %s slot, and a null String
                // fills its slot with null. A non-String parameter becomes the request object;
                // with several, the last one wins.
                for (int i = 0; i < types.length; i++) {
                    if (types[i] == String.class) slots.add(args[i] == null ? null : BaseTask.encodeQueryValue((String) args[i]));
                    else request = args[i];
                }
                // A method with neither GET nor POST throws NullPointerException here.
                String path = get != null ? get.value() : post.value();
                // For example, "user/%s" with one String argument becomes "user/" followed by that
                // argument as BaseTask.encodeQueryValue returns it. With no String parameters the
                // path is not formatted, so any % in it stays literal.
                if (!slots.isEmpty()) path = String.format(path, slots.toArray());
                // 返回类型 BaseTask<RT<X>> 中的 RT<X>
                java.lang.reflect.Type rtType = ((ParameterizedType) m.getGenericReturnType()).getActualTypeArguments()[0];
                // GET takes precedence, so a method carrying both annotations issues a GET.
                return new BaseTask<>(get != null ? "GET" : "POST", path, request, rtType,
                        cache == null ? null : cache.cacheMode());
            }
        });
    }

    /**
     * Both short overloads pass no extra. The first uses request code 0 and the second uses the
     * given code.
     */
    public static void createTask(BaseTask<?> task, Object target) {
        createTask(target, null, task, 0);
    }

    public static void createTask(Object target, BaseTask<?> task, int netRequestCode) {
        createTask(target, null, task, netRequestCode);
    }

    /**
     * 执行任务；extra 不为 null 时追加为回调方法的最后一个参数；请求被取消后结果不再分发
     */
    public static void createTask(final Object target, final Object extra, final BaseTask<?> task, final int netRequestCode) {
        // Results are posted to the main looper, so the annotated methods always run on the main
        // thread.
        final Handler main = new Handler(Looper.getMainLooper());
        task.run(new BaseTask.Listener() {
            @Override
            public void onResult(final boolean success, final Object data, final String message, final int code) {
                // The call is captured when the result arrives, and its cancel state is checked on
                // the main thread just before delivery. A cancel that happens in between therefore
                // still stops dispatch.
                final Call call = task.getApiCall();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (call != null && call.isCanceled()) return;//已取消的请求不再分发
                        dispatch(target, extra, netRequestCode, success, success ? new Object[]{data} : new Object[]{message, code});
                    }
                });
            }
        });
    }

    private static void dispatch(Object target, Object extra, int netRequestCode, boolean success, Object[] result) {
        // For example, a failure with an extra becomes {message, code, extra} and matches a
        // three-parameter failure method.
        Object[] args = result;
        if (extra != null) {
            args = new Object[result.length + 1];
            System.arraycopy(result, 0, args, 0, result.length);
            args[result.length] = extra;
        }
        // getMethods covers public methods, including inherited ones. Every matching method is
        // invoked, not just the first, and if none matches the result is dropped without notice.
        for (Method m : target.getClass().getMethods()) {
            MvpNetResult r = m.getAnnotation(MvpNetResult.class);
            if (r == null || r.isSuccess() != success || r.netRequestCode() != netRequestCode
                    || m.getParameterTypes().length != args.length) {
                continue;
            }
            // This check lets success methods with the same request code accept different data
            // types. Null data skips it and reaches every success method whose parameter count
            // matches.
            if (success && args[0] != null && !m.getParameterTypes()[0].isInstance(args[0])) {
                continue;
            }
            try {
                m.setAccessible(true);//匿名类/非 public 类的 public 方法
                m.invoke(target, args);
            } catch (IllegalAccessException e) {
                // Exceptions from a callback are rethrown on the main thread as they were; checked
                // ones are wrapped in IllegalStateException.
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new IllegalStateException(cause);
            }
        }
    }
}
