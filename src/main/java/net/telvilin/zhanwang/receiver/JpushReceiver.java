/*
 * Empty subclass of the JPush message receiver; it inherits all behaviour from
 * JPushMessageReceiver.
 */
package net.telvilin.zhanwang.receiver;

import cn.jpush.android.service.JPushMessageReceiver;

public class JpushReceiver extends JPushMessageReceiver {
}
