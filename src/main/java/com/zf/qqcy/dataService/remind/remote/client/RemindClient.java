/*
 * Wraps an injected RemindInterface reference and forwards each call unchanged, passing results
 * and RemoteException straight back to the caller. The reference must be injected through the
 * setter before any other method runs; until then the field is null, and a call throws
 * NullPointerException.
 */
package com.zf.qqcy.dataService.remind.remote.client;

import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.ValueWrap;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.remind.remote.server.interfaces.RemindInterface;

import java.rmi.RemoteException;

import org.oasisopen.sca.annotation.Reference;

public class RemindClient {
	
	private RemindInterface remindInterface;

	@Reference
	public void setRemindInterface(RemindInterface remindInterface) {
		this.remindInterface = remindInterface;
	}
	
	/**
	 * Returns the count wrapped in a ValueWrap rather than as a bare Long, because that is the
	 * type the remote method declares.
	 */
	public ValueWrap<Long> findCountByFilter(SearchFilter searchFilter) throws RemoteException {
		return remindInterface.findCountByFilter(searchFilter);
	}
	
	public WSResult<String> readRemind(String businessId) throws RemoteException {
		return remindInterface.readRemind(businessId);
	}
	
	/**
	 * 将相应的资质关联的预警记录为已读
	 * 
	 * @param archiveId
	 *            人员信息id
	 * @throws RemoteException
	 */
	public WSResult<String> readCertificateRemindByArchiveId(String archiveId) throws RemoteException {
		return remindInterface.readCertificateRemindByArchiveId(archiveId);
	}

	/**
	 * 将相应的资质关联的预警记录为已读
	 * 
	 * @param archiveId
	 *            人员信息id
	 * @throws RemoteException
	 */
	public WSResult<String> readInsuranceRemindByArchiveId(String archiveId) throws RemoteException {
		// Calls the insurance endpoint rather than the certificate one, passing the same archive
		// id.
		return remindInterface.readInsuranceRemindByArchiveId(archiveId);
	}
}
