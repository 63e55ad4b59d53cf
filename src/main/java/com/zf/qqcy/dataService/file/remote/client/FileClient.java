/*
 * Gives local code a plain Java facade over the remote file service: every method hands its
 * arguments unchanged to the injected FileInterface and returns whatever that call returns,
 * whether a WSResult wrapper, a list of UploadFileDto or a BooleanValue flag. The class keeps a
 * single piece of state, the service reference, so setFileInterface must run before any other
 * method. A RemoteException from the service passes straight through to the caller.
 */
package com.zf.qqcy.dataService.file.remote.client;

import com.pelnenia.core.modules.entity.dto.wrap.BooleanValue;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.file.remote.dto.FileIdsDto;
import com.zf.qqcy.dataService.file.remote.dto.UploadFileDto;
import com.zf.qqcy.dataService.file.remote.server.interfaces.FileInterface;

import java.rmi.RemoteException;
import java.util.List;

import org.oasisopen.sca.annotation.Reference;

public class FileClient {
    
    private FileInterface fileInterface;
    
    /**
     * The SCA Reference annotation lets the runtime inject the remote service through this setter;
     * nothing else in the class assigns the field.
     */
    @Reference
    public void setFileInterface(FileInterface fileInterface) {
		this.fileInterface = fileInterface;
	}

	public WSResult<String> saveFiles(List<UploadFileDto> dto) throws RemoteException {
        return fileInterface.saveFiles(dto);
    }
    
    public WSResult<String> updateUploadFile(FileIdsDto dto) throws RemoteException {
        return fileInterface.updateUploadFile(dto);
    }
    
    public WSResult<String> deleteFiles(List<String> ids) throws RemoteException {
        return fileInterface.deleteFiles(ids);
    }
    
    public WSResult<String> deleteUploadFile(String businessId) throws RemoteException {
        return fileInterface.deleteUploadFile(businessId);
    }
    
    public WSResult<String> deleteUploadFileByField(String businessId, String field) throws RemoteException {
        return fileInterface.deleteUploadFileByField(businessId, field);
    }
    
    public List<UploadFileDto> findUploadFiles(String businessId) throws RemoteException {
        return fileInterface.findUploadFiles(businessId);
    }
    
    public List<UploadFileDto> findFieldUploadFiles(String businessId, String field) throws RemoteException {
        return fileInterface.findFieldUploadFiles(businessId, field);
    }
    
    public WSResult<UploadFileDto> findUploadFilesById(String id) throws RemoteException {
        return fileInterface.findUploadFilesById(id);
    }
    
    /**
     * Takes bare upload ids rather than a FileIdsDto, so no business id, field or createMorePic
     * setting travels with this call.
     */
    public WSResult<String> createMorePicById(List<String> UploadFileId) throws RemoteException {
        return fileInterface.createMorePicById(UploadFileId);
    }
    
    public BooleanValue uploadWeChatFile(String memberNo, String mediaId) throws RemoteException {
    	return fileInterface.uploadWeChatFile(memberNo, mediaId);
    }
    
    public BooleanValue downloadWeChatFile(String memberNo, String mediaId) throws RemoteException {
    	return fileInterface.downloadWeChatFile(memberNo, mediaId);
    }
}
