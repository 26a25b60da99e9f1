package cn.galvoro.zua.widget.expand;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * @功能描述 : 数据加载适配器
 */
public interface IExpandAdapter<T> {
    //获取数据的数量(可能与list的数量不同)
    int getCount();
    //获取数据的方法
    List<T> getItems();
    //获取索引所在的数据
    T getItem(int index);
    //设置初始化的数据
    void setItems(List<T> items, boolean hasMore);
    //增加下一页数据
    void addItems(List<T> items, boolean hasMore);
    //清除所有的数据
    void clear();
    //通知适配器数据发生变化
    void notifyDataSetChange();
    //获取数据的View
    View getView(LayoutInflater layoutInflater, int index, ViewGroup parent);
    //是否有更多的数据
    boolean hasMore();
    //设置适配器适配器注册的监听器
    void registerDataObserver(ExpandListView view);
    //注销适配器注册的监听器
    void unRegisterDataObserver();
    //设置页面的大小
    void setPageSize(int pageSize);
    //获取页面大小
    int getPageSize();
}
