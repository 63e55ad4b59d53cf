/*
 * Forwards subject calls one-to-one to a SubjectInterface reference that the SCA container injects
 * through the annotated setter. Each method hands its arguments to the same-named service method
 * and returns that result unchanged. Saving, initial setup, deleting and the lookups by id,
 * filter, type and kmbm therefore all run on the service side. Before injection the field is null,
 * so any call throws a NullPointerException, and a RemoteException from the service passes
 * straight to the caller.
 */
package com.zf.qqcy.dataService.finance.remote.client;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.finance.remote.dto.IniSubjectDto;
import com.zf.qqcy.dataService.finance.remote.dto.SubjectDto;
import com.zf.qqcy.dataService.finance.remote.server.interfaces.SubjectInterface;

import java.rmi.RemoteException;
import java.util.List;

import org.oasisopen.sca.annotation.Reference;

public class SubjectClient {
	private SubjectInterface subjectInterface;

	@Reference
	public void setSubjectInterface(SubjectInterface subjectInterface) {
		this.subjectInterface = subjectInterface;
	}

	public WSResult<String> saveSubject(SubjectDto subjectDto) throws RemoteException {
		return this.subjectInterface.saveSubject(subjectDto);
	}

	/**
	 * Initial load takes an IniSubjectDto, a different type from the SubjectDto that saveSubject
	 * takes.
	 */
	public WSResult<String> iniSubject(IniSubjectDto iniSubjectDto) throws RemoteException {
		return this.subjectInterface.iniSubject(iniSubjectDto);
	}

	public WSResult<String> deleteSubject(String systemUniqueSign, String tenantId, String id) throws RemoteException {
		return this.subjectInterface.deleteSubject(systemUniqueSign, tenantId, id);
	}

	public WSResult<SubjectDto> findSubjectById(String systemUniqueSign, String tenantId, String id) throws RemoteException {
		return this.subjectInterface.findSubjectById(systemUniqueSign, tenantId, id);
	}

	public PageResult<SubjectDto> findSubjectByFilter(SearchFilter searchFilter) throws RemoteException {
		return this.subjectInterface.findSubjectByFilter(searchFilter);
	}

	public List<SubjectDto> findAllSubject(String systemUniqueSign, String tenantId) throws RemoteException {
		return this.subjectInterface.findAllSubject(systemUniqueSign, tenantId);
	}

	/**
	 * Filters by lx, which is forwarded as a String and not parsed here.
	 */
	public List<SubjectDto> findSubjectByType(String systemUniqueSign, String tenantId, String lx) throws RemoteException {
		return this.subjectInterface.findSubjectByType(systemUniqueSign, tenantId, lx);
	}

	/**
	 * A single lookup by kmbm returns a WSResult instead of a bare list like findAllSubject and
	 * findSubjectByType.
	 */
	public WSResult<SubjectDto> findSubjectByKmbm(String systemUniqueSign, String tenantId, String kmbm) throws RemoteException {
		return this.subjectInterface.findSubjectByKmbm(systemUniqueSign, tenantId, kmbm);
	}

}
