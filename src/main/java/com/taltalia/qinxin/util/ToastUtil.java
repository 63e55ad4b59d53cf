package com.taltalia.qinxin.util;

/**
 * The older screens' name for com.taltalia.common.util.ToastUtil.
 */
public class ToastUtil extends com.taltalia.common.util.ToastUtil {
}
