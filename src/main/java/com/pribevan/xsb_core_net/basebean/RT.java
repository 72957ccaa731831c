/*
 * Generic envelope; the type parameter gives the data field's type.
 */
package com.pribevan.xsb_core_net.basebean;

/**
 * 接口返回的外层：{"code":0,"message":"...","data":{...}}，code 为 0 表示成功
 */
public class RT<T> {
    public int code;
    public String message;
    public T data;
}
