package com.taltalia.util;

/**
 * The older screens' name for com.taltalia.common.util.EncryptionUtil.
 */
public class EncryptionUtil extends com.taltalia.common.util.EncryptionUtil {
}
