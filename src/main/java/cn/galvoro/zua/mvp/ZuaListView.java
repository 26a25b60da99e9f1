/*
 * Callback for paged list loads, reporting the page with data or an error.
 */
package cn.galvoro.zua.mvp;

import java.util.List;

public interface ZuaListView {
    void onLoadSuccess(int page, List data);

    void onLoadFailure(int page, int code, String msg);
}
