/*
 * Carries one int code in a package-private field that has no accessor.
 */
package net.telvilin.zhanwang.common.bean.request;

public class ProductEvent {
    int what;

    public ProductEvent(int what) {
        this.what = what;
    }
}
