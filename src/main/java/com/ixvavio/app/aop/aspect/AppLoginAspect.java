/*
 * Wraps methods marked with the login annotation so their body runs only when LoginNavigator
 * reports a logged-in user; otherwise the login flow starts from the method's Activity argument
 * instead. The named pointcut binds that Activity, and the around advice reuses it for both
 * branches.
 */
package com.ixvavio.app.aop.aspect;

import android.app.Activity;

import com.ixvavio.app.biz.login.LoginNavigator;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * @desc APP登陆拦截器
 */
@Aspect
public class AppLoginAspect {

    /**
     * Matches only annotated methods under com.ixvavio.app.biz that take a single Activity
     * argument, and args(parent) binds it.
     */
    private static final String LOGIN_POINTCUTS =
            "execution(@com.ixvavio.app.aop.annotation.CheckLoginAnnotation * com.ixvavio.app.biz..*(..))" +
                    "&&args(parent)";

    @Pointcut(LOGIN_POINTCUTS)
    public void checkLogin(Activity parent) {
    }

    @Around("checkLogin(parent)")
    public void checkLoginPermission(ProceedingJoinPoint joinPoint,Activity parent) throws Throwable {
        boolean isLogin = LoginNavigator.isLogin();
        if (isLogin) {
            // Proceeds with the same bound Activity as the sole argument.
            joinPoint.proceed(new Object[]{parent});
        } else {
            LoginNavigator.startLogin(parent,null);
        }
    }

}
