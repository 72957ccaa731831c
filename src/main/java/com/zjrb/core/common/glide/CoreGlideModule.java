package com.zjrb.core.common.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * describe：Glide 模块，注解处理器据此生成 GlideApp
 */
@GlideModule
public final class CoreGlideModule extends AppGlideModule {
}
