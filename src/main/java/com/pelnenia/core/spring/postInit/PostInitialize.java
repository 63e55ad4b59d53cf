/*
 * Runtime-retained annotation that can be placed on methods only and carries an integer order,
 * which defaults to 0. Because it is kept at runtime, reflection on the method can read it.
 */
package com.pelnenia.core.spring.postInit;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 
 * 功能：方法注解，bean实例化后，初始化注解标注的方法
 * 使用：添加该注解前，bean上需添加@Component注解
*/

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD })
public @interface PostInitialize {
	int order() default 0;  //方法执行顺序，默认为 0
}
