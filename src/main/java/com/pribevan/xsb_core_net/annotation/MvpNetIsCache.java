/*
 * Runtime method annotation whose mode createService passes unchanged into the BaseTask it builds.
 * Methods without it get a null mode.
 */
package com.pribevan.xsb_core_net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口缓存方式；缓存按 路径+参数 存在 SPUtil 中，成功的结果都会写入缓存
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MvpNetIsCache {
    CacheMode cacheMode();

    enum CacheMode {
        /** 先回调缓存（有则回调），再回调网络结果 */
        FIRST,
        /** 先请求网络，网络失败时回调缓存 */
        AFTER,
        /** 只读缓存，不请求网络；无缓存时失败 */
        ONLY_TO_CACHE,
        /** 只请求网络 */
        ONLY_IF_SUCCESS
    }
}
