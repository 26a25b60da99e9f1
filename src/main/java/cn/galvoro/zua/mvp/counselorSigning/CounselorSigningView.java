/*
 * Marker view for the signing list; it adds nothing to ZuaListView.
 */
package cn.galvoro.zua.mvp.counselorSigning;

import cn.galvoro.zua.mvp.ZuaListView;

public interface CounselorSigningView extends ZuaListView {
}
