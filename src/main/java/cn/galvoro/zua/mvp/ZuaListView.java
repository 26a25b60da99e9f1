package cn.galvoro.zua.mvp;

import java.util.List;

public interface ZuaListView {
    void onLoadSuccess(int code, List data);

    void onLoadFailure(int code, int code1, String msg);
}
