/*
 * Declares SponsorResult, a class with no fields or methods that carries no data.
 */
package net.telvilin.zhanwang.common.bean.result;

public class SponsorResult {

}
