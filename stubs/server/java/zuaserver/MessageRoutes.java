// Stand-in for the app's REST server: system messages (personal/systemMessage/list,
// personal/message/read) and the unread count (personal/me), over the messages stored per user.
package zuaserver;

import java.util.ArrayList;
import java.util.List;

final class MessageRoutes {

    private MessageRoutes() {
    }

    static void register(Router router, final Store store) {
        // GET personal/systemMessage/list?pageNo&pageSize -> PageModel<SystemMessageBean>, newest first
        router.get("personal/systemMessage/list", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                Seed.User user = request.user();
                if (user == null) {
                    return ApiResult.notLoggedIn();
                }
                List<Object> list = new ArrayList<>();
                for (Seed.SystemMessage message : messages(store, user)) {
                    list.add(Json.obj("id", message.id, "messageName", message.messageName,
                            "urlType", message.urlType, "urlId", message.urlId, "roleType", message.roleType,
                            "message", message.message, "createTime", message.createTime, "isRead", message.read));
                }
                return ApiResult.ok(Page.of(list, request));
            }
        });
        // POST personal/message/read {messageId}
        router.post("personal/message/read", new Router.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                Seed.User user = request.user();
                if (user == null) {
                    return ApiResult.notLoggedIn();
                }
                String id = Json.string(request.json().getAsJsonObject(), "messageId");
                for (Seed.SystemMessage message : messages(store, user)) {
                    if (String.valueOf(message.id).equals(id)) {
                        message.read = true;
                        return ApiResult.ok();
                    }
                }
                return ApiResult.fail("消息不存在");
            }
        });
        // GET personal/me -> UserInfoBean with the service number; logged in, also the user and the
        // unread system message count as "message" (every Mine page asks, also logged out)
        router.get("personal/me", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                Seed.User user = request.user();
                if (user == null) {
                    return ApiResult.ok(Json.obj("telephone", store.seed.servicePhone));
                }
                int unread = 0;
                for (Seed.SystemMessage message : messages(store, user)) {
                    if (!message.read) {
                        unread++;
                    }
                }
                return ApiResult.ok(Json.obj("avatar", request.absolute(user.headerImg), "nickName", user.nickname,
                        "phone", user.username, "email", user.email, "message", unread,
                        "telephone", store.seed.servicePhone));
            }
        });
    }

    /** The user's messages, newest first. */
    private static List<Seed.SystemMessage> messages(Store store, Seed.User user) {
        List<Seed.SystemMessage> list = new ArrayList<>();
        for (Seed.SystemMessage message : store.seed.systemMessages) {
            if (message.userId == user.id) {
                list.add(message);
            }
        }
        list.sort((a, b) -> b.createTime.compareTo(a.createTime));
        return list;
    }
}
