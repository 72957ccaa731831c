/*
 * Request type that declares no fields, constructors or methods.
 */
package com.pribevan.xsb_news.request;

public class NewsDetailLiveRequest {
}
