/*
 * Holds custom permission names as string constants, grouped under a nested permission class so
 * other code can refer to them by field instead of repeating the literal text.
 */
package com.eldero.cx.activity;

/**
 * Manifest.permission
 */

public final class Manifest {
   public static final class permission {
      public static final String C2D_MESSAGE = "com.eldero.cx.activity.permission.C2D_MESSAGE";
      public static final String MIPUSH_RECEIVE = "com.eldero.cx.activity.permission.MIPUSH_RECEIVE";
      public static final String PROCESS_PUSH_MSG = "com.eldero.cx.activity.permission.PROCESS_PUSH_MSG";
      /**
       * This name puts push before permission in its path, unlike the other five constants here.
       */
      public static final String PUSH_MESSAGE = "com.eldero.cx.activity.push.permission.MESSAGE";
      public static final String PUSH_PROVIDER = "com.eldero.cx.activity.permission.PUSH_PROVIDER";
      public static final String PUSH_WRITE_PROVIDER = "com.eldero.cx.activity.permission.PUSH_WRITE_PROVIDER";
   }
}
