/*
 * Request type with no fields or methods; Gson serializes it as {}.
 */
package com.pribevan.community.request;

public class CommunityCommentRequest {
}
