/*
 * Holds one mobile code string behind a plain getter and setter.
 */
package cn.galvoro.zua.bean;

public class CodeBean {

    String mobileCode;

    public String getMobileCode() {
        return mobileCode;
    }

    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
    }
}
