// Stand-in for the app's REST server: paging, the app's PageModel.
package zuaserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Page {

    private Page() {
    }

    /**
     * {"result": [...], "isHasNext": bool} for page pageNo (1-based) of pageSize items.
     */
    static Map<String, Object> of(List<?> all, int pageNo, int pageSize) {
        int page = Math.max(pageNo, 1);
        int size = pageSize > 0 ? pageSize : 10;
        int from = Math.min((page - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        return Json.obj("result", new ArrayList<Object>(all.subList(from, to)), "isHasNext", to < all.size());
    }

    static Map<String, Object> of(List<?> all, Request request) {
        return of(all, request.intParam("pageNo", 1), request.intParam("pageSize", 10));
    }
}
