/*
 * Request body carrying a local number id and a follow flag, both fixed in the constructor.
 */
package com.pribevan.xsb_news_common.request;

/**
 * 关注（attention 为 true）或取消关注本地号
 */
public class AttentionLocalNumberRequest {
    public String id;
    public boolean attention;

    public AttentionLocalNumberRequest(String id, boolean attention) {
        this.id = id;
        this.attention = attention;
    }
}
