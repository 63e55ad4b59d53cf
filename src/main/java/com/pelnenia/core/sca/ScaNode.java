/*
 * Starts one Tuscany SCA node on demand and hands out service proxies from it. getIntance builds
 * the singleton under a lock, works out a file: URL two directory levels above the classpath root,
 * and then calls init, which joins that prefix with the static jar and composite values to create
 * and start the node. setJar and setComposite are instance methods that write static fields, and
 * init reads those fields only once, during the first getIntance. getService returns null whenever
 * no node was started.
 */
package com.pelnenia.core.sca;

import org.apache.commons.lang3.StringUtils;
import org.apache.tuscany.sca.node.Contribution;
import org.apache.tuscany.sca.node.Node;
import org.apache.tuscany.sca.node.NodeFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * <pre>
 * SCA 远程调用封装类
 * 注意：该类对 composite 部署文件路径所处位置有隐式的约束
 * 使用getService方法的时候，调用端必须有访问服务提供端的接口类
 * 不在本模块的调用方一定要在applicationcontext 中引入这个类
 * 但是不要加@component
 * </pre>
 */
public class ScaNode {
	
	private static ScaNode instance = null;
	
	private static Node node = null;
	
	private static String composite ;
	
	private static String jar ;
	
	private static String filePath = null;
	
	private static Logger logger = LoggerFactory.getLogger(ScaNode.class);

	private ScaNode(){}
	
	public static synchronized ScaNode getIntance(){
		// Only the first call computes the path. For example, the root
		// /srv/tomcat/webapps/app/WEB-INF/classes/ loses its trailing slash, then is cut to
		// /srv/tomcat/webapps/app/WEB-INF and then to /srv/tomcat/webapps/app, and finally becomes
		// file:/srv/tomcat/webapps/app.
		if(instance == null){
			// 获取到根目录下
			filePath = ScaNode.class.getResource("/").getPath();
			if(StringUtils.endsWith(filePath, "/")){
				filePath = StringUtils.removeEnd(filePath, "/");
			}
			// 获取到WEB-INF 下
			filePath = StringUtils.substringBeforeLast(filePath, "/");
			// 获取到 tomcat 容器中的webapps 下
			filePath = StringUtils.substringBeforeLast(filePath, "/");
			filePath = "file:" + filePath;
			logger.info("filePath : " + filePath);
			// 构造单例对象
			instance = new ScaNode();
			instance.init();
		}
		return instance;
	}
	
	private void init(){
		if(StringUtils.isNotBlank(jar) && StringUtils.isNotBlank(composite)){
			// filePath has no trailing slash, so jar and composite are appended straight after it
			// and need a leading slash to land inside that directory, e.g. /WEB-INF/lib/x.jar.
			Contribution c = new Contribution("remote", filePath + jar);
			NodeFactory factory = NodeFactory.newInstance();
			// 启动 node
			node = factory.createNode(filePath + composite, c);
			node.start();
			logger.info("node start................");
		}else{
			// The instance is kept even when node is null, so init is not tried again, and every
			// later getService returns null.
			logger.error("composite or jar value is empty.");
		}
	}
	
	public void stop(){
		if(node != null){
			node.stop();
		}
	}
	
	@SuppressWarnings("unchecked")
	public <T> T getService(Class<T> clazz, String serviceName){
		T client = null;
		if(node != null){
			client = node.getService(clazz, serviceName);
		}
		return client;
	}

	public void setJar(String jar) {
		ScaNode.jar = jar;
	}

	public void setComposite(String composite) {
		ScaNode.composite = composite;
	}
	
}
