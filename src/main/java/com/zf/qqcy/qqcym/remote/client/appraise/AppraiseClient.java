/*
 * Forwards appraisal operations to a remote AppraiseInterface, which the SCA runtime injects
 * through the @Reference setter. That setter must run before any other method, or the call throws
 * NullPointerException. Every method passes its arguments through unchanged and returns the remote
 * reply as is, with no caching, checking or conversion, and any RemoteException goes straight to
 * the caller. Replies come in several shapes: WSResult envelopes, PageResult pages, plain lists,
 * ValueWrap holders and a bare DTO, so callers must unwrap each one according to its method.
 */
package com.zf.qqcy.qqcym.remote.client.appraise;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.ValueWrap;
import com.zf.qqcy.qqcym.remote.dto.WSResult;
import com.zf.qqcy.qqcym.remote.dto.appraise.AppraiseStandardDto;
import com.zf.qqcy.qqcym.remote.dto.appraise.AppraiseVehicleDto;
import com.zf.qqcy.qqcym.remote.dto.sms.SmsDto;
import com.zf.qqcy.qqcym.remote.dto.sms.SmsResponseDto;
import com.zf.qqcy.qqcym.remote.server.appraise.interfaces.AppraiseInterface;

import java.rmi.RemoteException;
import java.util.List;

import org.oasisopen.sca.annotation.Reference;

public class AppraiseClient {
    /**
     * Every method shares this field. It stays null until the runtime calls the setter, and
     * nothing in this class replaces or clears it afterwards.
     */
    private AppraiseInterface appraiseInterface;
    
    @Reference
    public void setAppraiseInterface(AppraiseInterface appraiseInterface) {
        this.appraiseInterface = appraiseInterface;
    }
    
    public WSResult<String> saveAppraiseStandard(AppraiseStandardDto appraiseStandardDto) throws RemoteException {
        return appraiseInterface.saveAppraiseStandard(appraiseStandardDto);
    }
    
    public WSResult<AppraiseStandardDto> getStandardByMemberId(String memberId) throws RemoteException {
        return appraiseInterface.getStandardByMemberId(memberId);
    }
    
    public WSResult<AppraiseStandardDto> getStandard(String id) throws RemoteException {
        return appraiseInterface.getStandard(id);
    }
    
    public WSResult<String> deleteAppraiseVehicle(List<String> ids) throws RemoteException {
        return appraiseInterface.deleteAppraiseVehicle(ids);
    }
    
    /**
     * The remote reply comes back as a bare AppraiseVehicleDto rather than inside a WSResult, so
     * there is no envelope status to check.
     */
    public AppraiseVehicleDto saveAppraiseVehicle(AppraiseVehicleDto appraiseVehicleDto) throws RemoteException {
        return appraiseInterface.saveAppraiseVehicle(appraiseVehicleDto);
    }
    
    public WSResult<AppraiseVehicleDto> getAppraiseVehicle(String id) throws RemoteException {
        return appraiseInterface.getAppraiseVehicle(id);
    }
    
    /**
     * The filter goes out untouched and the PageResult comes back as is, unlike CustomerClient,
     * which converts its pages into Spring Page objects.
     */
    public PageResult<AppraiseVehicleDto> findAppraiseByFilter(final SearchFilter searchFilter) throws RemoteException {
        return appraiseInterface.findAppraiseByFilter(searchFilter);
    }
    
    public PageResult<AppraiseStandardDto> findStandardByFilter(final SearchFilter searchFilter) throws RemoteException {
        return appraiseInterface.findStandardByFilter(searchFilter);
    }
    
    public List<AppraiseVehicleDto> findAppraiseByVehicleId(String vehicleId) throws RemoteException {
        return appraiseInterface.findAppraiseByVehicleId(vehicleId);
    }
    
    public List<AppraiseVehicleDto> findAppraiseByVinAndPhone(String vin, String phone) throws RemoteException {
        return appraiseInterface.findAppraiseByVinAndPhone(vin, phone);
    }
    
    /**
     * Both strings travel to the remote side exactly as given; nothing here hashes, trims or
     * validates them.
     */
    public WSResult<AppraiseVehicleDto> findAppraiseByNoAndPw(String no, String pw) throws RemoteException {
        return appraiseInterface.findAppraiseByNoAndPw(no, pw);
    }
    
    public ValueWrap<String> enableAppraise(String vehicleId) throws RemoteException {
        return appraiseInterface.enableAppraise(vehicleId);
    }
    
    public ValueWrap<Integer> sellerAppraiseCount(String vehicleId) throws RemoteException {
        return appraiseInterface.sellerAppraiseCount(vehicleId);
    }
    
    public ValueWrap<Integer> findAppraisedCountByMemberId(String memberId) throws RemoteException {
        return appraiseInterface.findAppraisedCountByMemberId(memberId);
    }
    
    public ValueWrap<Integer> findAppraisedCountByVehicleId(String vehicleId) throws RemoteException {
        return appraiseInterface.findAppraisedCountByVehicleId(vehicleId);
    }
    
	public SmsResponseDto sendAppraisedSms(SmsDto sms) throws RemoteException{
		return appraiseInterface.sendAppraisedSms(sms);
	}
	
	/**
	 * The arguments are passed by position, and all three are Strings, so the compiler cannot
	 * catch a call site that swaps carType, customName and mobile.
	 */
	public WSResult<String> anonymousApplyAppraise(String carType, String customName, String mobile) throws RemoteException{
		return appraiseInterface.anonymousApplyAppraise(carType, customName, mobile);
	}
    
}
