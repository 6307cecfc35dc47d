/*
 * Declares a class with no state or methods of its own.
 */
package net.telvilin.zhanwang.common.bean;

public class MakeAdsBean {

}
