/*
 * Base result envelope serialized as XML in the shared namespace; a new instance reads as a
 * successful call with a null code and message.
 */
package com.pelnenia.core.modules.entity.dto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 请求结果基本封装
 */
@XmlRootElement(name = "BasicDto", namespace = WsConstants.NS)
public class BasicDto implements java.io.Serializable {

	/**无错误*/
	private boolean invokeNoError = true;
	/**错误编码*/
	private String invokeErrorCode = null;
	/**错误信息*/
	private String invokeErrorMsg = null;

	public boolean isInvokeNoError() {
		return invokeNoError;
	}

	/**
	 * Setting this false does not fill in the code or message; callers set all three together.
	 */
	public void setInvokeNoError(boolean invokeNoError) {
		this.invokeNoError = invokeNoError;
	}

	public String getInvokeErrorCode() {
		return invokeErrorCode;
	}

	public void setInvokeErrorCode(String invokeErrorCode) {
		this.invokeErrorCode = invokeErrorCode;
	}

	public String getInvokeErrorMsg() {
		return invokeErrorMsg;
	}

	public void setInvokeErrorMsg(String invokeErrorMsg) {
		this.invokeErrorMsg = invokeErrorMsg;
	}

}
