/*
 * Publishes AppMessage objects over JMS through a JmsTemplate looked up lazily from the Spring
 * context. Messages go either to the topic bean qqcyTopic or to a destination bean named by the
 * caller.
 */
package com.zf.qqcy.dataService.common.mq.activemq;

import com.pelnenia.core.spring.ApplicationContextSpring;
import com.zf.qqcy.dataService.common.mq.AppMessage;

import javax.jms.Destination;

import org.springframework.jms.core.JmsTemplate;

/**
 * 发送消息客户端
 * 
 */
public class MsgSendClient {
	private static JmsTemplate jmsTemplate;

	public static JmsTemplate getJmsTemplate() {
		if (jmsTemplate == null) {
			jmsTemplate = (JmsTemplate) ApplicationContextSpring.getBean("jmsTemplate");
		}
		return jmsTemplate;
	}

	/**
	 * 消息发往所有订阅qqcyTopic的客户端
	 * 
	 * @param msg
	 * @return
	 */
	public static boolean sendToAll(AppMessage msg) {
		Destination topic = (Destination) ApplicationContextSpring.getBean("qqcyTopic");
		getJmsTemplate().convertAndSend(topic, msg);
		return true;
	}

	/**
	 * Returns false only when the lookup yields null; an error thrown by the send propagates
	 * instead of returning false.
	 */
	public static boolean sendTo(String queue, AppMessage msg) {
		boolean result = false;
		Destination q = (Destination) ApplicationContextSpring.getBean(queue);

		if (q != null) {
			getJmsTemplate().convertAndSend(q, msg);
			result = true;
		}

		return result;
	}

}
