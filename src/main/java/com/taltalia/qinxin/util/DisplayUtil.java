package com.taltalia.qinxin.util;

/**
 * The older screens' name for com.taltalia.common.util.DisplayUtil.
 */
public class DisplayUtil extends com.taltalia.common.util.DisplayUtil {
}
