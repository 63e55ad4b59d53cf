/*
 * Plain holder of a code string and an invokeNoError flag that defaults to false; nothing here
 * interprets either value.
 */
package com.taltalia.manager.model;

/**
 * 保存附件到远程服务器的结果<br>
 */
public class TaskCLSaveResult {
	private String code;
	private boolean invokeNoError;
	public boolean isInvokeNoError() {
		return invokeNoError;
	}
	public void setInvokeNoError(boolean invokeNoError) {
		this.invokeNoError = invokeNoError;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	
	

}
