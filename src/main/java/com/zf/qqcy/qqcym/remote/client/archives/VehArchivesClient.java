/*
 * Gives callers one entry point for five kinds of vehicle record: archives, certificates,
 * handovers, insurance and maintenance. Each call is delegated to a remote VehArchivesInterface,
 * which the SCA runtime injects through the @Reference setter. Each kind follows the same pattern:
 * save returns a WSResult, a SearchFilter query returns a PageResult, a lookup by id returns the
 * bare DTO, and delete takes a list of ids and returns a WSResult. Nothing is converted or checked
 * locally, and a RemoteException from the remote side goes straight to the caller.
 */
package com.zf.qqcy.qqcym.remote.client.archives;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.qqcym.remote.dto.WSResult;
import com.zf.qqcy.qqcym.remote.dto.archives.VehArchivesDto;
import com.zf.qqcy.qqcym.remote.dto.archives.VehCertificateDto;
import com.zf.qqcy.qqcym.remote.dto.archives.VehHandoverDto;
import com.zf.qqcy.qqcym.remote.dto.archives.VehInsuranceDto;
import com.zf.qqcy.qqcym.remote.dto.archives.VehMaintainDto;
import com.zf.qqcy.qqcym.remote.dto.wrap.StringValue;
import com.zf.qqcy.qqcym.remote.server.archives.interfaces.VehArchivesInterface;

import java.rmi.RemoteException;
import java.util.List;

import org.oasisopen.sca.annotation.Reference;

public class VehArchivesClient {
    /**
     * This single remote reference serves all five record kinds. It stays null until the setter
     * runs, so any call made before injection throws NullPointerException.
     */
    private VehArchivesInterface vehArchivesInterface;
    
    @Reference
    public void setVehArchivesInterface(VehArchivesInterface vehArchivesInterface) {
        this.vehArchivesInterface = vehArchivesInterface;
    }
    
    // vehArchives
    public WSResult<String> saveVehArchives(VehArchivesDto vehArchivesDto) throws RemoteException {
        return vehArchivesInterface.saveVehArchives(vehArchivesDto);
    }
    
    public PageResult<VehArchivesDto> findVehArchivesByFilter(final SearchFilter searchFilter) throws RemoteException {
        return vehArchivesInterface.findVehArchivesByFilter(searchFilter);
    }
    
    /**
     * The DTO is returned without a WSResult envelope, so a caller cannot tell from this method
     * alone whether the remote side found the record.
     */
    public VehArchivesDto findVehArchives(String id) throws RemoteException {
        return vehArchivesInterface.findVehArchives(id);
    }
    
    /**
     * This is the only method that answers with a StringValue holder instead of a DTO or envelope.
     * The archive id is forwarded unchanged.
     */
    public StringValue findVehArchivesMember(String archivesId) throws RemoteException {
        return vehArchivesInterface.findVehArchivesMember(archivesId);
    }
    
    /**
     * The whole list goes out in one remote call, so an empty list or duplicate ids reach the
     * remote side exactly as the caller built them.
     */
    public WSResult<String> deleteVehArchives(List<String> ids) throws RemoteException {
        return vehArchivesInterface.deleteVehArchives(ids);
    }
    
    // vehCertificate
    public WSResult<String> saveVehCertificate(VehCertificateDto vehCertificateDto) throws RemoteException {
        return vehArchivesInterface.saveVehCertificate(vehCertificateDto);
    }
    
    public PageResult<VehCertificateDto> findVehCertificateByFilter(final SearchFilter searchFilter)
        throws RemoteException {
        // The query shape is the same as for archives: the SearchFilter goes out untouched, and
        // the PageResult is returned without being turned into a Spring Page.
        return vehArchivesInterface.findVehCertificateByFilter(searchFilter);
    }
    
    public VehCertificateDto findVehCertificate(String id) throws RemoteException {
        return vehArchivesInterface.findVehCertificate(id);
    }
    
    public WSResult<String> deleteVehCertificate(List<String> ids) throws RemoteException {
        return vehArchivesInterface.deleteVehCertificate(ids);
    }
    
    // vehHandover
    public WSResult<String> saveVehHandover(VehHandoverDto vehHandoverDto) throws RemoteException {
        return vehArchivesInterface.saveVehHandover(vehHandoverDto);
    }
    
    public PageResult<VehHandoverDto> findVehHandoverByFilter(final SearchFilter searchFilter) throws RemoteException {
        return vehArchivesInterface.findVehHandoverByFilter(searchFilter);
    }
    
    public VehHandoverDto findVehHandover(String id) throws RemoteException {
        return vehArchivesInterface.findVehHandover(id);
    }
    
    /**
     * The deletes for all five record kinds share one shape, so a change to how deletion results
     * are handled has to be made five times in this class.
     */
    public WSResult<String> deleteVehHandover(List<String> ids) throws RemoteException {
        return vehArchivesInterface.deleteVehHandover(ids);
    }
    
    // vehInsurance
    public WSResult<String> saveVehInsurance(VehInsuranceDto vehInsuranceDto) throws RemoteException {
        return vehArchivesInterface.saveVehInsurance(vehInsuranceDto);
    }
    
    public PageResult<VehInsuranceDto> findVehInsuranceByFilter(final SearchFilter searchFilter)
        throws RemoteException {
        return vehArchivesInterface.findVehInsuranceByFilter(searchFilter);
    }
    
    public VehInsuranceDto findVehInsurance(String id) throws RemoteException {
        return vehArchivesInterface.findVehInsurance(id);
    }
    
    public WSResult<String> deleteVehInsurance(List<String> ids) throws RemoteException {
        return vehArchivesInterface.deleteVehInsurance(ids);
    }
    
    // vehMaintain
    public WSResult<String> saveVehMaintain(VehMaintainDto vehMaintainDto) throws RemoteException {
        return vehArchivesInterface.saveVehMaintain(vehMaintainDto);
    }
    
    public PageResult<VehMaintainDto> findVehMaintainByFilter(final SearchFilter searchFilter) throws RemoteException {
        return vehArchivesInterface.findVehMaintainByFilter(searchFilter);
    }
    
    public VehMaintainDto findVehMaintain(String id) throws RemoteException {
        return vehArchivesInterface.findVehMaintain(id);
    }
    
    /**
     * Maintenance deletion ends the pattern and works the same way: the list of ids is forwarded
     * and the WSResult is returned as is.
     */
    public WSResult<String> deleteVehMaintain(List<String> ids) throws RemoteException {
        return vehArchivesInterface.deleteVehMaintain(ids);
    }
    
}
