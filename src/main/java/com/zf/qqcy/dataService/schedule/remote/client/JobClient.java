/*
 * Forwards a job name to the injected JobInterface reference and returns its BooleanValue result
 * unchanged. setJobInterface must run first, or execJob works on a null field.
 */
package com.zf.qqcy.dataService.schedule.remote.client;

import com.pelnenia.core.modules.entity.dto.wrap.BooleanValue;
import com.zf.qqcy.dataService.schedule.remote.server.interfaces.JobInterface;

import java.rmi.RemoteException;

import org.oasisopen.sca.annotation.Reference;

public class JobClient {
	private JobInterface jobInterface;

	@Reference
	public void setJobInterface(JobInterface jobInterface) {
		this.jobInterface = jobInterface;
	}

	public BooleanValue execJob(String jobName) throws RemoteException {
		return jobInterface.execJob(jobName);
	}
}
