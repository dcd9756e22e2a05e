/*
 * Tells finishLoad whether a list refresh or a load-more page finished.
 */
package com.eldero.cx.activity.enums;

public enum LoadType {
    LOAD, REFRESH
}
