/*
 * Stand-in for AndPermission 1.x (com.yanzhenjie.permission): goes on with a request or drops it.
 */
package com.yanzhenjie.permission;

public interface Rationale {
    void cancel();

    void resume();
}
