/*
 * Forwards appraisal, appraisal-standard, SMS, anonymous-application, vehicle search and
 * verification-code requests to an AppraiseInterface reference that the SCA runtime injects
 * through the setter. Each method is a one-line pass-through. Arguments reach the interface method
 * unchanged, and the result or any RemoteException returns to the caller without being checked,
 * unwrapped or translated. The class holds only that one reference, so the setter must run before
 * any other method. Otherwise every call fails with a NullPointerException on the null field.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.client.appraise;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.ValueWrap;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.sms.remote.dto.SmsDto;
import com.zf.qqcy.dataService.sms.remote.dto.SmsResponseDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.appraise.AppraiseStandardDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.appraise.AppraiseVehicleDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.server.appraise.interfaces.AppraiseInterface;

import java.rmi.RemoteException;
import java.util.List;

import org.oasisopen.sca.annotation.Reference;

public class AppraiseClient {

	/**
	 * Written only by the setter below, so every method in this class talks to the same injected
	 * endpoint.
	 */
	private AppraiseInterface appraiseInterface;

	@Reference
	public void setAppraiseInterface(AppraiseInterface appraiseInterface) {
		this.appraiseInterface = appraiseInterface;
	}

	/**
	 * Saves return a WSResult<String> straight from the interface, and this class never inspects
	 * its status.
	 */
	public WSResult<String> saveAppraiseStandard(final AppraiseStandardDto appraiseStandardDto) throws RemoteException {
		return this.appraiseInterface.saveAppraiseStandard(appraiseStandardDto);
	}

	public WSResult<AppraiseStandardDto> getStandardByMemberId(final String memberId) throws RemoteException {
		return this.appraiseInterface.getStandardByMemberId(memberId);
	}

	public WSResult<AppraiseStandardDto> getStandard(final String standardId) throws RemoteException {
		return this.appraiseInterface.getStandard(standardId);
	}

	/**
	 * The whole id list goes over in one remote call, so an empty or duplicate-filled list is
	 * handled entirely by the interface.
	 */
	public WSResult<String> deleteAppraiseVehicle(final List<String> ids) throws RemoteException {
		return this.appraiseInterface.deleteAppraiseVehicle(ids);
	}

	/**
	 * Unlike the other save here, this hands back an AppraiseVehicleDto directly rather than a
	 * WSResult, so callers get whatever DTO the interface returns.
	 */
	public AppraiseVehicleDto saveAppraiseVehicle(final AppraiseVehicleDto appraiseVehicleDto) throws RemoteException {
		return this.appraiseInterface.saveAppraiseVehicle(appraiseVehicleDto);
	}

	public WSResult<AppraiseVehicleDto> getAppraiseVehicle(final String id) throws RemoteException {
		return this.appraiseInterface.getAppraiseVehicle(id);
	}

	/**
	 * Paging and criteria live inside the SearchFilter; both filter searches pass it through
	 * untouched.
	 */
	public PageResult<AppraiseVehicleDto> findAppraiseByFilter(final SearchFilter searchFilter) throws RemoteException {
		return this.appraiseInterface.findAppraiseByFilter(searchFilter);

	}

	public PageResult<AppraiseStandardDto> findStandardByFilter(final SearchFilter searchFilter) throws RemoteException {
		return this.appraiseInterface.findStandardByFilter(searchFilter);

	}

	/**
	 * The client name mentions only the vehicle id, but both arguments are forwarded, in this
	 * order, to findAppraiseByVehicleIdAndMemberId.
	 */
	public List<AppraiseVehicleDto> findAppraiseByVehicleId(final String vehicleId, final String applyMemberId) throws RemoteException {
		return this.appraiseInterface.findAppraiseByVehicleIdAndMemberId(vehicleId, applyMemberId);
	}

	public List<AppraiseVehicleDto> findAppraiseByVinAndPhone(final String vin, final String phone) throws RemoteException {
		return this.appraiseInterface.findAppraiseByVinAndPhone(vin, phone);
	}

	/**
	 * Both strings are passed as given; any match or rejection is decided behind the interface and
	 * reported in the WSResult.
	 */
	public WSResult<AppraiseVehicleDto> findAppraiseByNoAndPw(final String no, final String pw) throws RemoteException {
		return this.appraiseInterface.findAppraiseByNoAndPw(no, pw);
	}

	public ValueWrap<String> enableAppraise(final String vehicleId) throws RemoteException {
		return this.appraiseInterface.enableAppraise(vehicleId);
	}

	/**
	 * Counts arrive wrapped in ValueWrap<Integer>, and this class neither reads the value nor
	 * supplies a default when it is absent.
	 */
	public ValueWrap<Integer> sellerAppraiseCount(final String vehicleId) throws RemoteException {
		return this.appraiseInterface.sellerAppraiseCount(vehicleId);
	}

	public ValueWrap<Integer> findAppraisedCountByMemberId(final String memberId) throws RemoteException {
		return this.appraiseInterface.findAppraisedCountByMemberId(memberId);
	}

    public ValueWrap<Integer> findAppraisedCountByVehicleId(String vehicleId) throws RemoteException {
        return this.appraiseInterface.findAppraisedCountByVehicleId(vehicleId);
    }

	public SmsResponseDto  sendAppraisedSms(SmsDto smsDto) throws RemoteException {
		return this.appraiseInterface.sendAppraisedSms(smsDto);
	}

	/**
	 * The four plain strings go across positionally, so swapping two of them at a call site still
	 * compiles but sends the wrong fields.
	 */
	public WSResult<String> anonymousApplyAppraise(String carType, String customName, String mobile, String area) throws RemoteException {
		return appraiseInterface.anonymousApplyAppraise(carType, customName, mobile, area);
	}


    public PageResult<VehiclepubDto> findBySearchFilter(SearchFilter searchFilter) throws RemoteException {

        // The page is held in a local only to be returned; nothing is filtered or converted here.
        PageResult<VehiclepubDto> pageResult = this.appraiseInterface.findBySearchFilter(searchFilter);
        return pageResult;
    }

	public WSResult<String> generateVerificationCode(String email) throws RemoteException {
        return appraiseInterface.generateVerificationCode(email);
    }

    /**
     * Uses the same email key as generateVerificationCode and also sends the supplied code,
     * leaving any comparison to the interface.
     */
    public WSResult<String> getVerificationCode(String email, String code) throws RemoteException {
        return appraiseInterface.getVerificationCode(email, code);
    }
}
