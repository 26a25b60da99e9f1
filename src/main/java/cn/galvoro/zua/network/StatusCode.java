/*
 * ApiCallback passes ERR_CONNECT_TIMEOUT, ERR_CONNECT_UNAVAILABLE and ERR_UNKNOWN to onWrong, and
 * checks ERR_UN_LOGIN to open the login screen.
 */
package cn.galvoro.zua.network;

/**
 * 相关错误码
 */

public interface StatusCode {
    public static final int ERR_UN_LOGIN = -2;
    public static final int ERR_EMPTY_DATA = 10000;
    public static final int ERR_CONNECT_TIMEOUT = 10001;
    public static final int ERR_CONNECT_UNAVAILABLE = 10002;
    public static final int ERR_UNKNOWN = 10010;
    public static final int ERR_HTTP_NOT_FOUND = 404;
}
