/*
 * List view for system messages, adding the mark-as-read outcomes reported by
 * SystemMessagePresenter.markedRead.
 */
package cn.galvoro.zua.mvp.message;

import cn.galvoro.zua.mvp.ZuaListView;

public interface SystemMessageView extends ZuaListView {
    void markedReadSuccess();

    void markedReadFail();
}
