package cn.galvoro.zua.bean;

/**
 * One building of BuildingListBean's "result". No caller reads its members, so it keeps none;
 * Gson ignores the keys listed in BuildingListBean's comment.
 */
public class BuildingBean {
}
