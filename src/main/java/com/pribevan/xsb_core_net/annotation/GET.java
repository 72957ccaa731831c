/*
 * Runtime method annotation whose path createService reads when it builds a GET task.
 */
package com.pribevan.xsb_core_net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * GET 请求，value 为相对路径，可含 %s（按顺序由 String 参数填充）
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface GET {
    String value();
}
