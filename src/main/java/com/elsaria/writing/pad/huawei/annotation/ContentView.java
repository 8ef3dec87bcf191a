/*
 * Runtime annotation placed on activity and fragment classes to name the layout resource they
 * show. Subclasses inherit it, and value is 0 when no ID is given.
 */
package com.elsaria.writing.pad.huawei.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface ContentView {
    /**
     * 注解值：布局文件资源ID
     */
    int value() default 0;
}
