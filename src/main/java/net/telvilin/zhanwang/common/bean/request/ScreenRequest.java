package net.telvilin.zhanwang.common.bean.request;

/**
 * Filter body of the unused exhibition search calls.
 */
public class ScreenRequest {
}
