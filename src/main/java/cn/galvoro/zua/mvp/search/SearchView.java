/*
 * The list is raw and carries HouseBean or CounselorBean items, depending on the search.
 */
package cn.galvoro.zua.mvp.search;

import java.util.List;

public interface SearchView {
    void onSearchSuccess(String keyword, List list);

    void onSearchFailure(int code, String message);
}
