package com.evnotra.mindfulness.appwidget

/**
 * 自定义未登录异常
 */
class NoLoginThrowable : Throwable()
