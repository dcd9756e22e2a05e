/*
 * Marks a field with a string and an int type; runtime retention lets reflection read both values
 * from the field while the app runs.
 */
package com.eldero.cx.activity.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description : SaveInstanceState状态存储注解，用于标识字段
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SaveInfoStateStr {
    String variableString();
    int type();
}
