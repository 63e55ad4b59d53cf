/*
 * Builds and opens an XMPP connection to the chat server with SASL, security mode enabled and the
 * system truststore, and keeps it in a static field that getConnection returns.
 */
package com.taltalia.qinxin.util;

import com.taltalia.qinxin.interf.MainApplication;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;

/**
 * 获取连接
 */
public class ConnectionUtil {

	private static XMPPConnection connection = null;

	/**
	 * 连接服务器
	 */
	private static void openConnection() {
		// 开启debug模式
		XMPPConnection.DEBUG_ENABLED = true;
		ConnectionConfiguration config = new ConnectionConfiguration(System.getProperty("taltalia.fixed.ip", "192.168.1.110"),
				MainApplication.SERVER_CHAT_PORT);//初始化参数：主机、端口
		config.setSASLAuthenticationEnabled(true);	
		config.setReconnectionAllowed(false);// 失败后不进行重连
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.enabled);// 允许使用安全模式
		// 初始化证书
		config.setTruststorePath("/system/etc/security/cacerts.bks");
		config.setTruststorePassword("changeit");
		config.setTruststoreType("bks");
		try {
			// Loading the class runs its static initializer before the connection is created.
			Class.forName("org.jivesoftware.smack.ReconnectionManager");// 如果网络异常需要自动重连
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}
		 connection = new XMPPConnection(config);
		try {
			// On failure the field becomes null, and getConnection then returns that null.
			connection.connect();
		} catch (XMPPException e) {
			// 连接失败
			connection = null;
			LogUtil.out("链接失败++++++++++++"+e);
			e.printStackTrace();
		}

	}

	/**
	 * 获取连接
	 */
	public static XMPPConnection getConnection() {
		// The field is cleared first, so every call opens a new connection.
		connection = null;
		if (connection == null) {
			openConnection();
		}
		return connection;
	}

	/**
	 * 关闭连接
	 */
	public static void closeConnection(final XMPPConnection connection) {
		// The argument must be non-null, and getConnection can return null, so callers should
		// check before closing.
		connection.disconnect();
		System.gc();
	}
	

}
