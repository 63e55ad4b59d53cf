/*
 * Delegates upload-file operations to a remote FileInterface, which the SCA runtime injects
 * through the @Reference setter. Each method forwards its arguments unchanged and returns the
 * remote reply as is. Writes come back as WSResult envelopes, and lookups by business id come back
 * as plain lists.
 */
package com.zf.qqcy.qqcym.remote.client.file;

import com.zf.qqcy.qqcym.remote.dto.WSResult;
import com.zf.qqcy.qqcym.remote.dto.file.FileIdsDto;
import com.zf.qqcy.qqcym.remote.dto.file.UploadFileDto;
import com.zf.qqcy.qqcym.remote.server.file.interfaces.FileInterface;

import java.rmi.RemoteException;
import java.util.List;

import org.oasisopen.sca.annotation.Reference;

public class FileClient {
    /**
     * This stays null until the runtime calls the setter, so calling any method before injection
     * throws NullPointerException.
     */
    private FileInterface fileInterface;
    
    @Reference
    public void setFileInterface(FileInterface fileInterface) {
        this.fileInterface = fileInterface;
    }
    
    public WSResult<String> saveFiles(List<UploadFileDto> uploadFiles) throws RemoteException {
        return fileInterface.saveFiles(uploadFiles);
    }
    
    public WSResult<String> updateUploadFile(FileIdsDto dto) throws RemoteException {
        return fileInterface.updateUploadFile(dto);
    }
    
    public WSResult<String> deleteFiles(List<String> ids) throws RemoteException {
        return fileInterface.deleteFiles(ids);
    }
    
    /**
     * This takes only a businessId, while deleteUploadFileByField below also passes a field name.
     * Both forward their strings unchanged.
     */
    public WSResult<String> deleteUploadFile(String businessId) throws RemoteException {
        return fileInterface.deleteUploadFile(businessId);
    }
    
    public WSResult<String> deleteUploadFileByField(String businessId, String field) throws RemoteException {
        return fileInterface.deleteUploadFileByField(businessId, field);
    }
    
    public List<UploadFileDto> findUploadFiles(String businessId) throws RemoteException {
        return fileInterface.findUploadFiles(businessId);
    }
    
    /**
     * This adds the field argument to the business-id lookup above and still returns a plain list
     * rather than a WSResult.
     */
    public List<UploadFileDto> findFieldUploadFiles(String businessId, String field) throws RemoteException {
        return fileInterface.findFieldUploadFiles(businessId, field);
    }
    
    /**
     * Unlike the list lookups, the single-id lookup is wrapped in a WSResult, so the caller must
     * unwrap it.
     */
    public WSResult<UploadFileDto> findUploadFilesById(String id) throws RemoteException {
        return fileInterface.findUploadFilesById(id);
    }
    
    public WSResult<String> createMorePicById(List<String> uploadFileId) throws RemoteException {
        return fileInterface.createMorePicById(uploadFileId);
    }
    
}
