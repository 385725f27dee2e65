/*
 * Declares a method annotation, kept at run time, that carries an array of Android permission
 * names for reflective lookup.
 */
package com.ixvavio.app.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @desc Android权限
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AndroidPermission {
    String[] androidPermissions();
}
