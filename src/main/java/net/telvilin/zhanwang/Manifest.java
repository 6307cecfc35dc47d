/*
 * Holds the app's custom JPush message permission name as a string constant.
 */
package net.telvilin.zhanwang;

public final class Manifest {

  public static final class permission {

    /**
     * Permission: "net.telvilin.zhanwang.permission.JPUSH_MESSAGE"
     */
    public static final String JPUSH_MESSAGE = "net.telvilin.zhanwang.permission.JPUSH_MESSAGE";
  }
}
