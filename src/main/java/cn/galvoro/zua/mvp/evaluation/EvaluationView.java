/*
 * A list view for evaluation pages, adding nothing to ZuaListView's callbacks.
 */
package cn.galvoro.zua.mvp.evaluation;

import cn.galvoro.zua.mvp.ZuaListView;

public interface EvaluationView extends ZuaListView {

}
