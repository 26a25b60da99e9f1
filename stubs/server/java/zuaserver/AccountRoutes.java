// Stand-in for the app's REST server: logging in and out (security/*).
package zuaserver;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(Router router, final Store store) {
        // POST security/login {username, password: MD5 of the password} -> UserBean, and a session
        router.post("security/login", new Router.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                JsonObject body = request.json().getAsJsonObject();
                Seed.User user = store.userByName(Json.string(body, "username"));
                if (user == null || !md5(user.password).equalsIgnoreCase(Json.string(body, "password"))) {
                    return ApiResult.fail("账号或密码错误");
                }
                request.sessionOrCreate().userId = user.id;
                return ApiResult.ok(userBean(user, request));
            }
        });
        // POST security/logout
        router.post("security/logout", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                request.endSession();
                return ApiResult.ok();
            }
        });
    }

    /**
     * UserBean: the IM account is the user's mobile, its password the user's id. A counsellor's
     * userId is their counsellor id, which the app compares with counsellor ids (their own page
     * and evaluations); counsellor ids are kept apart from the other users' ids.
     */
    static Map<String, Object> userBean(Seed.User user, Request request) {
        return Json.obj("userId", String.valueOf(user.counselorId != null ? user.counselorId : user.id), "roleType", user.roleType,
                "hxUsername", user.username, "hxPassword", String.valueOf(user.id),
                "username", user.username, "nickname", user.nickname,
                "headerImg", request.absolute(user.headerImg), "status", user.status);
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
