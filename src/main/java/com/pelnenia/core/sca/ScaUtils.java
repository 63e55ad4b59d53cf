/*
 * Looks up an SCA service first on a Tuscany node stored in the servlet context of the current
 * Spring web context. If that gives nothing, it falls back to ScaNode's own node, which may still
 * return null.
 */
package com.pelnenia.core.sca;

import com.pelnenia.core.spring.ApplicationContextSpring;

import org.apache.tuscany.sca.node.Node;
import org.springframework.web.context.WebApplicationContext;

/**
 * 
 * <pre>
 * 远程调用工具类,如果当前模块能够获取到sca中的服务，那么就不适用 composite 文件的服务来获取
 * </pre>
 */
public class ScaUtils {
	
	/**
	 * 使用tuscany上下文获取 服务
	 * @param serviceName
	 * @param clazz
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getService(String serviceName, Class<T> clazz){
		Object o = null;
		// The cast throws ClassCastException when the context is not a web context. A null context
		// skips straight to the fallback.
		WebApplicationContext webApplicationContext = (WebApplicationContext) ApplicationContextSpring.getContext();
		
		if(webApplicationContext != null){
			Node node = (Node) webApplicationContext.getServletContext().getAttribute("filter:tuscany:org.apache.tuscany.sca.node.Node");
			if(node != null){
				o = node.getService(clazz, serviceName);
			}
		}
		// 如果没有获取到service服务，那么此时通过本地的composite 配置文件获取 服务
		return o == null ? ScaNode.getIntance().getService(clazz, serviceName) : (T) o;
	}
	

}
