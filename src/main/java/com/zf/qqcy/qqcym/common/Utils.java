package com.zf.qqcy.qqcym.common;

/**
 * Small helpers for the file service; the ones in dataService.common.
 */
public class Utils extends com.zf.qqcy.dataService.common.Utils {

}
