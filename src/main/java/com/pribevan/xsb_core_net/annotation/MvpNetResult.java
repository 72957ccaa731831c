/*
 * Runtime annotation that dispatch matches by success flag, request code and parameter count to
 * pick the methods that receive a result.
 */
package com.pribevan.xsb_core_net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记网络结果回调方法（public）。成功：(T data[, extra])；失败：(String message, int code[, extra])
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MvpNetResult {
    boolean isSuccess() default true;

    int netRequestCode() default 0;
}
