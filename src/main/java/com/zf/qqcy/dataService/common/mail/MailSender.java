/*
 * Sends a plain-text email in the background: sendMail wraps the send in a Callable from synSend
 * and hands it to ExecutorServiceAsynchronous, so the caller returns before delivery. The Callable
 * builds a UTF-8 multipart MimeMessage from the MailExtraDto's to, subject, content and from
 * fields. It sends the message through a JavaMailSender fetched lazily from the Spring context.
 * Failures are only logged and the task returns null, so its Future carries no outcome.
 */
package com.zf.qqcy.dataService.common.mail;

import com.pelnenia.core.spring.ApplicationContextSpring;
import com.zf.qqcy.dataService.common.thread.ExecutorServiceAsynchronous;
import com.zf.qqcy.dataService.sys.site.remote.dto.MailExtraDto;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.Callable;

import javax.mail.MessagingException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;

/**
 * 邮件发送客户端
 * 
 */
public class MailSender {
	/**
	 * Filled on first use by getMailSenders and reused afterwards.
	 */
	private static JavaMailSender mailSenders;

	private static Logger logger = LoggerFactory.getLogger(MailSender.class);

	/**
	 * 开启线程,发送邮件
	 * 
	 * @param mailExtra
	 */
	public static void sendMail(final MailExtraDto mailExtra) {
		Callable<String> task = synSend(mailExtra);
		ExecutorServiceAsynchronous.exec(task);
	}

	/**
	 * Only builds the task; invoking call() directly sends the mail on the current thread instead
	 * of the pool.
	 */
	public static <T> Callable<T> synSend(final MailExtraDto mailExtra) {
		Callable<T> task = new Callable<T>() {
			public T call() throws Exception {
				logger.debug(" email send {} , subject {} ", mailExtra.getTo(), mailExtra.getSubject());
				// 建立邮件消息
				MimeMessage mailMessage = getMailSenders().createMimeMessage();

				MimeMessageHelper messageHelper;
				try {
					// The true flag makes the message multipart, and setText with no html flag
					// sends the content as plain text.
					messageHelper = new MimeMessageHelper(mailMessage, true, "UTF-8");
					// 收件人 只能一对一
					messageHelper.setTo(mailExtra.getTo());
					// 邮件主题
					messageHelper.setSubject(mailExtra.getSubject());
					// 邮件正文
					messageHelper.setText(mailExtra.getContent());
					// 发件人
					InternetAddress address = new InternetAddress();
					address.setPersonal("亲亲车友");
					address.setAddress(mailExtra.getFrom());
					messageHelper.setFrom(address);

					// 发送邮件
					getMailSenders().send(mailMessage);

					logger.info(" mailExtra sender success ............ ");
				} catch (MessagingException e) {
					logger.error(" mailExtra sender failure ..... ");
					logger.error(" MessagingException :", e);
				} catch (UnsupportedEncodingException e) {
					logger.error(" mailExtra sender failure ..... ");
					logger.error(" UnsupportedEncodingException :", e);
				} catch (Exception e) {
					logger.error(" mailExtra sender failure ...... ", e);
				}
				return null;
			}
		};
		return task;
	}

	/**
	 * 获取mailSenders实例
	 * 
	 * @return
	 */
	public static JavaMailSender getMailSenders() {
		// Not synchronized, so concurrent first calls may each look the bean up, and the last
		// assignment wins.
		if (mailSenders == null) {
			mailSenders = (JavaMailSender) ApplicationContextSpring.getBean("mailSenders");
		}
		return mailSenders;
	}

}
