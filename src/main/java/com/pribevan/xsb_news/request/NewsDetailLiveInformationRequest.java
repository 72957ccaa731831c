/*
 * Request carrying only live_id; NewsDetailLiveActivity sends it to getLiveCommentList.
 */
package com.pribevan.xsb_news.request;

public class NewsDetailLiveInformationRequest {
    public String live_id;
}
