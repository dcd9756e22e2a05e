/*
 * Empty Serializable class with no fields, methods or behaviour.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class FundBean implements Serializable {
}
