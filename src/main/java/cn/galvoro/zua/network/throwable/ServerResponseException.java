package cn.galvoro.zua.network.throwable;

/**
 * A failure result sent by the server in the body of a successful HTTP answer.
 */
public class ServerResponseException extends RuntimeException {
    private final int mResult;
    private final String mMsg;

    public ServerResponseException(int result, String msg) {
        super(msg);
        mResult = result;
        mMsg = msg;
    }

    public int getResult() {
        return mResult;
    }

    public String getMsg() {
        return mMsg;
    }
}
