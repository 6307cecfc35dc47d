/*
 * Holds two ints, codeCount and integral, passed together to the constructor and each replaceable
 * by its setter; nothing limits either value, so zero or negative numbers are stored as given.
 */
package net.telvilin.zhanwang.common.bean;

public class PayShareCode {
    private int codeCount;
    private int integral;
    public PayShareCode(int codeCount , int integral){
        this.codeCount = codeCount;
        this.integral = integral;
    }
    public int getCodeCount() {
        return codeCount;
    }
    public void setCodeCount(int codeCount) {
        this.codeCount = codeCount;
    }
    public int getIntegral() {
        return integral;
    }
    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
