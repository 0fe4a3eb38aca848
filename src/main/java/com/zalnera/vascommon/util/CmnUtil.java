package com.zalnera.vascommon.util;

/**
 * @description 工具类
 */
public class CmnUtil {
}
