// Stand-in for the app's REST server: the envelope of every answer, the app's JsonModel.
package zuaserver;

/**
 * {"result": int, "msg": string, "data": ...}. result > 0 is success, -2 "not logged in", any
 * other value <= 0 a failure whose msg the app shows.
 */
final class ApiResult {

    static final int OK = 1;
    static final int FAILURE = 0;
    static final int NOT_LOGGED_IN = -2;

    final int result;
    final String msg;
    final Object data;

    private ApiResult(int result, String msg, Object data) {
        this.result = result;
        this.msg = msg;
        this.data = data;
    }

    static ApiResult ok() {
        return new ApiResult(OK, "操作成功", null);
    }

    static ApiResult ok(Object data) {
        return new ApiResult(OK, "操作成功", data);
    }

    static ApiResult fail(String msg) {
        return new ApiResult(FAILURE, msg, null);
    }

    static ApiResult fail(int code, String msg) {
        return new ApiResult(code, msg, null);
    }

    static ApiResult notLoggedIn() {
        return new ApiResult(NOT_LOGGED_IN, "请先登录", null);
    }
}
