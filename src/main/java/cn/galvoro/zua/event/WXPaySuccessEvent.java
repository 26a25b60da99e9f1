/*
 * Empty event holding no data; its class alone carries the meaning.
 */
package cn.galvoro.zua.event;

public class WXPaySuccessEvent {

    /*
     * 微信支付成功事件
     */
}
