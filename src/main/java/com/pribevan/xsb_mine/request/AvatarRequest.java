/*
 * Empty request type; it declares no fields, constructors or methods.
 */
package com.pribevan.xsb_mine.request;

public class AvatarRequest {
}
