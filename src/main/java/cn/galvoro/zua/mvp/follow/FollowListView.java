/*
 * Callbacks for followed lists and unfollowing; page loads arrive with or without a has-next flag.
 */
package cn.galvoro.zua.mvp.follow;

import java.util.List;

public interface FollowListView {

    void onLoadSuccess(int page, List data);

    void onLoadSuccess(int page, List data, boolean hasNext);

    void onLoadFailure(int page, int errorNo, String strMsg);

    void onCancelFollowSuccess(int id);

    void onCancelFollowFailure(int errorNo, String strMsg);
}
