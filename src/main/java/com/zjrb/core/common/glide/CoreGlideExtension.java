package com.zjrb.core.common.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.annotation.GlideExtension;
import com.bumptech.glide.annotation.GlideOption;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * describe：GlideApp 的扩展选项
 */
@GlideExtension
public final class CoreGlideExtension {
    private CoreGlideExtension() {
    }

    /**
     * 默认图：加载中和加载失败都显示 resId
     */
    @NonNull
    @GlideOption
    public static BaseRequestOptions<?> y(BaseRequestOptions<?> options, int resId) {
        return options.placeholder(resId).error(resId);
    }
}
