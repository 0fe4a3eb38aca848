package com.zalnera.androidphone.web;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a web component that a page's JavaScript may call, under the name given as
 * name or as value. The method takes (String params, WebComponentContext, ComponentCallback).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface WebMethod {
	String value() default "";

	String name() default "";
}
