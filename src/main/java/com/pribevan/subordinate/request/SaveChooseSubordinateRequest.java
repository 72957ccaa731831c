/*
 * Request type that declares no fields or methods of its own.
 */
package com.pribevan.subordinate.request;

public class SaveChooseSubordinateRequest {
}
