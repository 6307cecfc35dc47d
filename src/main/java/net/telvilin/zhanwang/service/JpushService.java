/*
 * Empty subclass of JCommonService; all behaviour comes from the JPush library.
 */
package net.telvilin.zhanwang.service;

import cn.jpush.android.service.JCommonService;

public class JpushService extends JCommonService {
}
