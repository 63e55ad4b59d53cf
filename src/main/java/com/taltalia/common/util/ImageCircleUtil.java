package com.taltalia.common.util;

import com.taltalia.base.QqyConstantPool;

/**
 * Where the photos taken and cropped for a head image are kept.
 */
public class ImageCircleUtil {

    /**
     * The camera cache folder (QqyConstantPool.CAMERA_PATH); the caller creates it when missing.
     */
    public static String getDirPath() {
        return QqyConstantPool.CAMERA_PATH;
    }
}
