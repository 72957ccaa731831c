/*
 * Empty request class with no fields of its own.
 */
package com.pribevan.xsb_local.request;

public class GetNewsLocalTabRequest {
}
