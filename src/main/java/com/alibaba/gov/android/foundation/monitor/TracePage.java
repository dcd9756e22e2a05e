/*
 * Annotation that names a page class; it is kept at runtime so the name can be read by reflection,
 * with a placeholder name by default.
 */
package com.alibaba.gov.android.foundation.monitor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface TracePage {

    String name() default "UNDEFINED_PAGE_NAME";
}
