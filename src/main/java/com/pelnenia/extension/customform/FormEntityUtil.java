/*
 * Holds the page binding alias and the classpath root directory, which is resolved once at class
 * load from the "/" resource URL.
 */
package com.pelnenia.extension.customform;

import java.io.File;
import java.net.URI;

public class FormEntityUtil {
    /**
     * form/detail页面绑定数据的 别名 例如${obj.modle_name}
     */
    public static final String BIND_DATA_ALIAS = "obj";
    /** 当前类加载的根路径 */
    public static final String CLASSPATH = new File(URI.create(FormEntityUtil.class.getResource("/").toString())) + "";
}
