/*
 * Request class declaring nothing; it serializes to an empty object.
 */
package com.pribevan.community.request;

public class CommunityVideoListRequest {
}
