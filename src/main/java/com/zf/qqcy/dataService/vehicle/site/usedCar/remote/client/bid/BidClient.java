/*
 * Forwards bid requests to a BidInterface service: saving vehicle applies, apply members and apply
 * records, looking them up by id or filter, fetching the max record, and applyBackMoney. Each
 * method is a one-line delegation that returns the service's WSResult or PageResult unchanged and
 * lets RemoteException propagate. The only state is the injected service reference.
 * setBidInterface must run before any other call, or each method throws NullPointerException.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.client.bid;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.bid.BidVehicleApplyDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.bid.BidVehicleApplyMemberDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.bid.BidVehicleApplyRecordDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.bid.BidVehicleApplyRecordMaxDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.server.bid.interfaces.BidInterface;

import java.rmi.RemoteException;

import org.oasisopen.sca.annotation.Reference;

/**
 * 
 * 〈竞价接口〉
 * 
 */
public class BidClient {

    /**
     * Null until setBidInterface runs; every public method dereferences it without a check.
     */
    private BidInterface bidInterface;

    /**
     * The SCA container calls this setter to inject the wired service reference.
     */
    @Reference
    public void setBidInterface(BidInterface bidInterface) {
        this.bidInterface = bidInterface;
    }

    /**
     * The DTO is forwarded unchanged with no validation here, so a null argument reaches the
     * service.
     */
    public WSResult<String> saveBidVehicleApply(BidVehicleApplyDto vehicleApplyDto) throws RemoteException {
        return this.bidInterface.saveBidVehicleApply(vehicleApplyDto);
    }

    public WSResult<String> saveBidVehicleApplyMember(BidVehicleApplyMemberDto vehicleApplyMemberDto)
                                                                                                     throws RemoteException {
        return this.bidInterface.saveBidVehicleApplyMember(vehicleApplyMemberDto);
    }

    public WSResult<String> saveBidVehicleApplyRecord(BidVehicleApplyRecordDto vehicleApplyRecord)
                                                                                                  throws RemoteException {
        return this.bidInterface.saveBidVehicleApplyRecord(vehicleApplyRecord);
    }

    /**
     * The filter is passed through, so paging and ordering come entirely from the service's
     * PageResult.
     */
    public PageResult<BidVehicleApplyDto> findBidVehicleApplyByFilter(SearchFilter filter) throws RemoteException {
        return this.bidInterface.findBidVehicleApplyByFilter(filter);
    }

    public WSResult<BidVehicleApplyDto> findBidVehicleApplyById(String id) throws RemoteException {
        return this.bidInterface.findBidVehicleApplyById(id);
    }

    public WSResult<BidVehicleApplyDto> findBidVehicleApplyByVehicleId(String vehicleId) throws RemoteException {
        return this.bidInterface.findBidVehicleApplyByVehicleId(vehicleId);
    }

    public WSResult<BidVehicleApplyMemberDto> findBidVehicleApplyMemberById(String id) throws RemoteException {
        return this.bidInterface.findBidVehicleApplyMemberById(id);
    }

    /**
     * Both ids are forwarded in the same order; swapping them would ask the service about a
     * different apply/member pair.
     */
    public WSResult<BidVehicleApplyMemberDto> findBidVehicleApplyMember(String vehicleApplyId, String memberId)
                                                                                                              throws RemoteException {
        return this.bidInterface.findBidVehicleApplyMember(vehicleApplyId, memberId);
    }

    public PageResult<BidVehicleApplyMemberDto> findBidVehicleApplyMemberByFilter(SearchFilter filter)
                                                                                                      throws RemoteException {
        return this.bidInterface.findBidVehicleApplyMemberByFilter(filter);
    }

    /**
     * Only the id crosses this layer; whatever the service does with it is reported solely through
     * the returned WSResult.
     */
    public WSResult<String> applyBackMoney(String applyMemberId) throws RemoteException {
        return this.bidInterface.applyBackMoney(applyMemberId);
    }

    /**
     * Delegates to the interface method of exactly this name, so renaming it on one side alone
     * breaks compilation.
     */
    public PageResult<BidVehicleApplyRecordDto> findBidVehicleApplyRecorByFilter(SearchFilter filter)
                                                                                                     throws RemoteException {
        return this.bidInterface.findBidVehicleApplyRecorByFilter(filter);
    }

    /**
     * The maximum record is computed by the service, not here; this method only relays its
     * WSResult.
     */
    public WSResult<BidVehicleApplyRecordMaxDto> findBidVehicleApplyMaxRecord(String vehicleApplyId)
                                                                                                    throws RemoteException {
        return this.bidInterface.findBidVehicleApplyMaxRecord(vehicleApplyId);
    }

}
