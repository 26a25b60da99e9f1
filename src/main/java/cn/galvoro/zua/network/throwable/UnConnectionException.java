package cn.galvoro.zua.network.throwable;

/***
 * 无网络连接
 */
public class UnConnectionException extends Throwable {

}
