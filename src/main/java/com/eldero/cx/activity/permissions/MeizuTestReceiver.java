/*
 * Extends MeizuPushReceiver unchanged, adding no fields or overrides.
 */
package com.eldero.cx.activity.permissions;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuTestReceiver extends MeizuPushReceiver {}
