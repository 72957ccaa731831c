/*
 * Empty request class with no fields of its own.
 */
package com.pribevan.web.bean;

public class DuiBaRequest {
}
