/*
 * Page load callbacks: results with a has-next flag, or a page-tagged failure.
 */
package cn.galvoro.zua.mvp.expand;

import java.util.List;

public interface IExpandListView {

    void onLoadSuccess(int page, List data, boolean hasNext);

    void onLoadFailure(int page, int errorNo, String strMsg);
}
