/*
 * Serializable type with no fields or methods; an instance holds nothing.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class SubscribeBean implements Serializable {
}
