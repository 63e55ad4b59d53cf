package com.zf.qqcy.dataService.common.mq;

import java.io.Serializable;

/**
 * A message that MsgSendClient sends to the app clients over JMS (an object message, hence
 * Serializable).
 */
public class AppMessage implements Serializable {

}
