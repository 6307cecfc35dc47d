/*
 * An empty class with no fields, methods or constructors beyond the implicit default.
 */
package net.telvilin.zhanwang.common.bean;

public class TruckBillBean {

}
