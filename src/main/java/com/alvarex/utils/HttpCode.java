/*
 * Status values compared against the code or errno field in server JSON replies.
 */
package com.alvarex.utils;

public class HttpCode {
    public final static int TOKEN_FAIL = 401;
    public final static int HTTP_ERR = 500;
    public final static int HTTP_OK = 0;
}
