/*
 * Field-only annotation carrying an int view id. It is retained at runtime, so reflection can read
 * it, and value defaults to 0 when omitted.
 */
package com.taltalia.interf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段视图注入注解，value 为视图 id
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {
	int value() default 0;

}
