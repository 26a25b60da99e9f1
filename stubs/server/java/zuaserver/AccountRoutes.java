// Stand-in for the app's REST server: the account (security/*, the SMS and e-mail codes, register,
// passwords, third-party login, bind mobile), the profile (personal/*, uploads) and the app version.
package zuaserver;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Random;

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
                if (user == null || !passwordMatches(user, Json.string(body, "password"))) {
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
        registerCodes(router, store);
        registerAccount(router, store);
        registerProfile(router, store);
        registerVersion(router, store);
    }

    /**
     * The code senders. Each keeps the code it sent for that mobile or address (the last one
     * counts) with its purpose, so only that code, for that purpose, is accepted once.
     */
    private static void registerCodes(Router router, final Store store) {
        // POST mobile/reg/send {username}: only for a mobile not yet registered
        router.post("mobile/reg/send", new Router.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                String mobile = Json.string(request.json().getAsJsonObject(), "username");
                if (store.userByName(mobile) != null) {
                    return ApiResult.fail("该手机号已注册");
                }
                return sendCode(store, "reg", mobile, null);
            }
        });
        // POST mobile/fotgetPassword/send {username}: only for a registered mobile
        router.post("mobile/fotgetPassword/send", new Router.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                String mobile = Json.string(request.json().getAsJsonObject(), "username");
                if (store.userByName(mobile) == null) {
                    return ApiResult.fail("该手机号未注册");
                }
                return sendCode(store, "forget", mobile, null);
            }
        });
        // POST mobile/bind/send {username}: for the third-party user being logged in
        router.post("mobile/bind/send", new Router.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                if (request.user() == null) {
                    return ApiResult.notLoggedIn();
                }
                return sendCode(store, "bind", Json.string(request.json().getAsJsonObject(), "username"), null);
            }
        });
        // POST email/forgetPassword {email} -> EmailCaptchaBean: only for a bound address
        router.post("email/forgetPassword", new Router.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                String email = Json.string(request.json().getAsJsonObject(), "email");
                if (userByEmail(store, email) == null) {
                    return ApiResult.fail("该邮箱未绑定账号");
                }
                return sendCode(store, "forgetEmail", email, email);
            }
        });
        // POST email/send {email} -> EmailCaptchaBean: binding an address to the logged-in user
        router.post("email/send", new Router.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                Seed.User user = request.user();
                if (user == null) {
                    return ApiResult.notLoggedIn();
                }
                String email = Json.string(request.json().getAsJsonObject(), "email");
                Seed.User owner = userByEmail(store, email);
                if (owner != null && owner != user) {
                    return ApiResult.fail("该邮箱已被其他账号绑定");
                }
                return sendCode(store, "bindEmail", email, email);
            }
        });
    }

    private static void registerAccount(Router router, final Store store) {
        // POST security/register {username, password (MD5), code, referrer} -> UserBean, logged in
        router.post("security/register", new Router.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                JsonObject body = request.json().getAsJsonObject();
                String mobile = Json.string(body, "username");
                String password = Json.string(body, "password");
                if (mobile == null || password == null || password.isEmpty()) {
                    return ApiResult.fail("请填写手机号和密码");
                }
                if (store.userByName(mobile) != null) {
                    return ApiResult.fail("该手机号已注册");
                }
                if (!takeCode(store, "reg", mobile, Json.string(body, "code"))) {
                    return ApiResult.fail("验证码错误");
                }
                Seed.User user = newUser(store, mobile, "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
                user.passwordMd5 = password;
                String referrer = Json.string(body, "referrer");
                user.referrer = referrer == null || referrer.trim().isEmpty() ? null : referrer.trim();
                request.sessionOrCreate().userId = user.id;
                return ApiResult.ok(userBean(user, request));
            }
        });
        // POST security/mobile/modifypassword {username: mobile, password (MD5), code, type 1}
        router.post("security/mobile/modifypassword", new Router.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                JsonObject body = request.json().getAsJsonObject();
                return resetPassword(store, store.userByName(Json.string(body, "username")), "forget", body);
            }
        });
        // POST security/email/modifypassword {username: e-mail, password (MD5), code, type 0}
        router.post("security/email/modifypassword", new Router.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                JsonObject body = request.json().getAsJsonObject();
                return resetPassword(store, userByEmail(store, Json.string(body, "username")), "forgetEmail", body);
            }
        });
        // POST security/authorizationLogin {platform, openId, nickname, token} -> UserBean; an
        // unknown account becomes a new user with status 0 (no mobile bound yet); either way the
        // session is that user's
        router.post("security/authorizationLogin", new Router.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                JsonObject body = request.json().getAsJsonObject();
                String platform = Json.string(body, "platform");
                String openId = Json.string(body, "openId");
                if (platform == null || platform.isEmpty() || openId == null || openId.isEmpty()) {
                    return ApiResult.fail("授权信息不完整");
                }
                Seed.User user = null;
                for (Seed.User each : store.seed.users) {
                    if (platform.equals(each.platform) && openId.equals(each.openId)) {
                        user = each;
                    }
                }
                if (user == null) {
                    String nickname = Json.string(body, "nickname");
                    user = newUser(store, "", nickname == null || nickname.isEmpty() ? "用户" : nickname);
                    user.status = 0;
                    user.platform = platform;
                    user.openId = openId;
                    user.headerImg = Json.string(body, "token");
                }
                request.sessionOrCreate().userId = user.id;
                return ApiResult.ok(userBean(user, request));
            }
        });
        // POST security/mobile/bind {mobile, code} -> UserBean. A registered mobile takes over the
        // third-party account (the session becomes that user's); otherwise the mobile becomes this
        // user's account.
        router.post("security/mobile/bind", new Router.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                Seed.User user = request.user();
                if (user == null) {
                    return ApiResult.notLoggedIn();
                }
                JsonObject body = request.json().getAsJsonObject();
                String mobile = Json.string(body, "mobile");
                if (!takeCode(store, "bind", mobile, Json.string(body, "code"))) {
                    return ApiResult.fail("验证码错误");
                }
                Seed.User owner = store.userByName(mobile);
                if (owner != null && owner != user) {
                    owner.platform = user.platform;
                    owner.openId = user.openId;
                    store.seed.users.remove(user);
                    request.session().userId = owner.id;
                    return ApiResult.ok(userBean(owner, request));
                }
                user.username = mobile;
                user.status = 1;
                return ApiResult.ok(userBean(user, request));
            }
        });
    }

    private static void registerProfile(Router router, final Store store) {
        // GET personal/getUserInfo -> UserInfoBean
        router.get("personal/getUserInfo", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                Seed.User user = request.user();
                if (user == null) {
                    return ApiResult.notLoggedIn();
                }
                return ApiResult.ok(Json.obj("avatar", request.absolute(user.headerImg), "nickName", user.nickname,
                        "phone", user.username, "email", user.email));
            }
        });
        // POST personal/editInfo {nickName} | {avatar: an uploaded file name} | {email, code}
        router.post("personal/editInfo", new Router.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                Seed.User user = request.user();
                if (user == null) {
                    return ApiResult.notLoggedIn();
                }
                JsonObject body = request.json().getAsJsonObject();
                String nickname = Json.string(body, "nickName");
                String avatar = Json.string(body, "avatar");
                String email = Json.string(body, "email");
                if (nickname != null) {
                    if (nickname.trim().isEmpty()) {
                        return ApiResult.fail("昵称不能为空");
                    }
                    user.nickname = nickname;
                }
                if (avatar != null) {
                    if (!store.uploads.containsKey(avatar)) {
                        return ApiResult.fail("头像文件不存在");
                    }
                    user.headerImg = "uploads/" + avatar;
                }
                if (email != null) {
                    if (!takeCode(store, "bindEmail", email, Json.string(body, "code"))) {
                        return ApiResult.fail("验证码错误");
                    }
                    user.email = email;
                }
                return ApiResult.ok();
            }
        });
        // POST personal/unbound/email
        router.post("personal/unbound/email", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                Seed.User user = request.user();
                if (user == null) {
                    return ApiResult.notLoggedIn();
                }
                user.email = null;
                return ApiResult.ok();
            }
        });
    }

    private static void registerVersion(Router router, final Store store) {
        // GET home/version -> VersionBean of the newest version
        router.get("home/version", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                Seed.AppVersion version = store.seed.appVersion;
                return ApiResult.ok(Json.obj("versionCode", version.versionCode,
                        "versionLink", request.absolute(version.link), "versionSummary", version.summary));
            }
        });
        // GET downloads/<name> -> the package of the newest version (its bytes name the version)
        router.getPrefix("downloads/", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                Seed.AppVersion version = store.seed.appVersion;
                if (!request.path().equals(version.link)) {
                    return RawResponse.html(404, "<html><body><p>文件不存在</p></body></html>");
                }
                return new RawResponse(200, "application/vnd.android.package-archive",
                        ("Zua " + version.versionName + " (" + version.versionCode + ")").getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    /** Sends a new six-digit code; an e-mail answer is an EmailCaptchaBean with the message. */
    private static ApiResult sendCode(Store store, String purpose, String to, String email) {
        if (to == null || to.trim().isEmpty()) {
            return ApiResult.fail("请填写手机号或邮箱");
        }
        // Nothing is sent here: the code is only stored for that mobile or address, and sentCode
        // reads it back, where the app's real server delivers it by SMS or e-mail.
        String code = String.format("%06d", new Random().nextInt(1000000));
        store.sentCodes.put(to, new String[]{purpose, code});
        return email == null ? ApiResult.ok() : ApiResult.ok(Json.obj("message", "验证码已发送至" + email));
    }

    /** True when code is the one last sent to that mobile or address for that purpose; it is used up. */
    private static boolean takeCode(Store store, String purpose, String to, String code) {
        String[] sent = to == null ? null : store.sentCodes.get(to);
        if (sent == null || !sent[0].equals(purpose) || !sent[1].equals(code)) {
            return false;
        }
        store.sentCodes.remove(to);
        return true;
    }

    /** The last code sent to that mobile or address (any purpose), or null. */
    static String sentCode(Store store, String to) {
        String[] sent = store.sentCodes.get(to);
        return sent == null ? null : sent[1];
    }

    private static ApiResult resetPassword(Store store, Seed.User user, String purpose, JsonObject body) {
        String account = Json.string(body, "username");
        if (user == null) {
            return ApiResult.fail("账号不存在");
        }
        if (!takeCode(store, purpose, account, Json.string(body, "code"))) {
            return ApiResult.fail("验证码错误");
        }
        String password = Json.string(body, "password");
        if (password == null || password.isEmpty()) {
            return ApiResult.fail("请填写新密码");
        }
        user.passwordMd5 = password;
        return ApiResult.ok();
    }

    private static Seed.User newUser(Store store, String mobile, String nickname) {
        Seed.User user = new Seed.User();
        for (Seed.User each : store.seed.users) {
            user.id = Math.max(user.id, each.id);
        }
        user.id++;
        user.username = mobile;
        user.roleType = "1";
        user.nickname = nickname;
        user.status = 1;
        store.seed.users.add(user);
        return user;
    }

    private static Seed.User userByEmail(Store store, String email) {
        for (Seed.User user : store.seed.users) {
            if (email != null && email.equalsIgnoreCase(user.email)) {
                return user;
            }
        }
        return null;
    }

    /** The MD5 sent by the app against the password set through the app, else the seed's. */
    static boolean passwordMatches(Seed.User user, String md5) {
        String expected = user.passwordMd5 != null ? user.passwordMd5 : user.password == null ? null : md5(user.password);
        return expected != null && expected.equalsIgnoreCase(md5);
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
