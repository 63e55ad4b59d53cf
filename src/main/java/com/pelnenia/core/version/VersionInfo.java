/*
 * Marks methods with an array of strings. RUNTIME retention keeps the annotation readable through
 * reflection while the program runs.
 */
package com.pelnenia.core.version;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 通用获取版本号注解
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface VersionInfo {

  String[] value();

}
