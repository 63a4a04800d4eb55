/*
 * Runtime field annotation whose value AnnotateNaming uses as the field's JSON name.
 */
package com.telrotec.common.network;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)  // 这个注解可以在运行时通过反射获取
@Target({ElementType.FIELD})     // 这个注解只能用于字段
public @interface ParamNames {
    String value();
}
