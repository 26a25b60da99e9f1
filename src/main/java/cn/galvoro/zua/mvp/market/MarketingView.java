/*
 * Marketing list screen that adds nothing to the generic ZuaListView callbacks.
 */
package cn.galvoro.zua.mvp.market;

import cn.galvoro.zua.mvp.ZuaListView;

public interface MarketingView extends ZuaListView {
}
