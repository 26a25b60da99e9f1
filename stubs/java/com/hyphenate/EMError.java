// Stand-in for the Hyphenate IM SDK (not runnable here): the error codes Zua reads.
package com.hyphenate;

public class EMError {
    /** The same account logged in on another device; this one was logged out. */
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    /** The account was removed on the server. */
    public static final int USER_REMOVED = 207;
}
