/*
 * Holds the custom permission name used for JPush messages as a string constant.
 */
package com.obnonix.app;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.obnonix.app.permission.JPUSH_MESSAGE";
  }
}
