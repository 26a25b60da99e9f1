/*
 * Adds nothing; the presenter uses the inherited onLoadSuccess and onLoadFailure.
 */
package cn.galvoro.zua.mvp.signedLocation;

import cn.galvoro.zua.mvp.ZuaListView;

public interface SignedLocationView extends ZuaListView {
}
