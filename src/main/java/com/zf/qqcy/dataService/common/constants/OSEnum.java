/*
 * Enumerates the two operating system kinds, Windows and Linux.
 */
package com.zf.qqcy.dataService.common.constants;

/**
 * 系统枚举名称
 *
 */
public enum OSEnum {

    WINDOWS,
    LINUX

}
