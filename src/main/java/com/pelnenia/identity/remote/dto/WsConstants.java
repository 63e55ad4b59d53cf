/*
 * Shared string constants: a charset suffix to append to content types and a namespace URI.
 */
package com.pelnenia.identity.remote.dto;

public class WsConstants {

  public static final String CHARSET = ";charset=UTF-8";
  public static final String NS      = "http://identity.vendor.example";

}
