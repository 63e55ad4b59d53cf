/*
 * Forwards published-vehicle operations to one VehiclepubInterface injected by the SCA runtime
 * through the @Reference setter. These cover saves, gets, deletes and filtered searches for
 * VehiclepubDto and its Cyc, Zts and Qys variants, plus purchase records, favourites, counts,
 * state changes and index updates. Each method makes one call on that reference and returns its
 * reply as is, so paging comes back as PageResult rather than the Spring Page that
 * VehicleTypeClient builds. The reference is the only state and is used unchecked, so injection
 * must happen first, and RemoteException passes straight through.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.client;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.ValueWrap;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.PurchaseVehicleDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubCycDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubFavoriteDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubIndexDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubQysDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubZtsDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.server.interfaces.VehiclepubInterface;

import java.rmi.RemoteException;
import java.util.List;

import org.oasisopen.sca.annotation.Reference;

public class VehiclepubClient {

	/**
	 * Null until setVehiclepubInterface runs, and no method checks it, so calls made before
	 * injection throw NullPointerException.
	 */
	private VehiclepubInterface vehiclepubInterface;

	/**
	 * Each call replaces the reference, so a later injection redirects all subsequent calls.
	 */
	@Reference
	public void setVehiclepubInterface(VehiclepubInterface vehiclepubInterface) {
		this.vehiclepubInterface = vehiclepubInterface;
	}

	/**
	 * Unlike the WSResult-returning calls below, the four save methods hand back the DTO type
	 * itself.
	 */
	public VehiclepubDto save(VehiclepubDto dto) throws RemoteException{
		return vehiclepubInterface.save(dto);
	}
	
	public VehiclepubCycDto saveCyc(VehiclepubCycDto dto) throws RemoteException{
		return vehiclepubInterface.saveCyc(dto);
	}
	
	public VehiclepubZtsDto saveZts(VehiclepubZtsDto dto)  throws RemoteException{
		return vehiclepubInterface.saveZts(dto);
	}

	public VehiclepubQysDto saveQys(VehiclepubQysDto dto) throws RemoteException{
		return vehiclepubInterface.saveQys(dto);
	}


	/**
	 * Deletes take a list of ids and report only a WSResult<String>, and the Cyc, Qys and Zts
	 * variants further down follow the same shape.
	 */
	public WSResult<String> deleteVehiclepub(List<String> ids)throws RemoteException {
		return vehiclepubInterface.deleteVehiclepub(ids);
	}

	/**
	 * Get methods wrap the record in WSResult, so callers read it out of the wrapper instead of
	 * receiving the DTO directly as with save.
	 */
	public WSResult<VehiclepubDto> get(String Id)throws RemoteException {
		return vehiclepubInterface.get(Id);
	}

	public WSResult<VehiclepubCycDto> getCyc(String Id)throws RemoteException {
		return vehiclepubInterface.getCyc(Id);
	}

	public WSResult<VehiclepubZtsDto> getZts(String Id)throws RemoteException {
		return vehiclepubInterface.getZts(Id);
	}

	public WSResult<VehiclepubQysDto> getQys(String Id)throws RemoteException {
		return vehiclepubInterface.getQys(Id);
	}

	/**
	 * Count queries like this one return a ValueWrap<Long>.
	 */
	public ValueWrap<Long> getVehicleCountByMemberId(String memberId,
			String clzt)throws RemoteException {
		
		return vehiclepubInterface.getVehicleCountByMemberId(memberId, clzt);
	}

	public ValueWrap<Long> getCountByTypeAndZt(String vtype, String clzt) throws RemoteException{
		return vehiclepubInterface.getCountByTypeAndZt(vtype, clzt);
	}

	public WSResult<VehiclepubDto> getVehicleByVin(String vin) throws RemoteException{
		return vehiclepubInterface.getVehicleByVin(vin);
	}
	
	/**
	 * Search methods return the remote PageResult untouched. A caller that needs a Spring Page
	 * must convert it, as VehicleTypeClient.findByFilter does with SearchUtil.pageResultToPage.
	 */
	public PageResult<VehiclepubDto> findVehicleByFilter(SearchFilter search) throws RemoteException{
		return vehiclepubInterface.findVehicleByFilter(search);
	}

	public PageResult<VehiclepubCycDto> findCycByFilter(SearchFilter search) throws RemoteException{
		return vehiclepubInterface.findCycByFilter(search);
	}

	public PageResult<VehiclepubZtsDto> findZtsByFilter(SearchFilter search) throws RemoteException{
		return vehiclepubInterface.findZtsByFilter(search);
	}

	public PageResult<VehiclepubQysDto> findQysByFilter(SearchFilter search) throws RemoteException{
		return vehiclepubInterface.findQysByFilter(search);
	}

	/**
	 * Takes a list and returns a ValueWrap<String>. getFullCx further down also takes a list but
	 * returns a WSResult<String>, so the two are not interchangeable for a caller.
	 */
	public ValueWrap<String> getVehiclepubFullCx(List<String> list)throws RemoteException {
		return vehiclepubInterface.getVehiclepubFullCx(list);
	}

	public WSResult<String> setVehicleState(String vehicleId, String memberId, String state) throws RemoteException{
		return vehiclepubInterface.setVehicleState(vehicleId, memberId, state);
	}

	public WSResult<String> savePurchaseVehicle(PurchaseVehicleDto dto)throws RemoteException {
		return vehiclepubInterface.savePurchaseVehicle(dto);
	}

	public WSResult<PurchaseVehicleDto> getPurchaseVehicle(String Id)throws RemoteException {
		return vehiclepubInterface.getPurchaseVehicle(Id);
	}

	public PageResult<PurchaseVehicleDto> findPurchaseVehicleByFilter(SearchFilter search)throws RemoteException {
		return vehiclepubInterface.findPurchaseVehicleByFilter(search);
	}

	/**
	 * Returns a ValueWrap<String>, not a boolean, so callers must inspect the wrapped string
	 * themselves.
	 */
	public ValueWrap<String> isQyt(String vehicleId)throws RemoteException {
		return vehiclepubInterface.isQyt(vehicleId);
	}

	public PageResult<VehiclepubDto> findBidVehicleByFilter(SearchFilter search)throws RemoteException {
		return vehiclepubInterface.findBidVehicleByFilter(search);
	}

	public PageResult<VehiclepubDto> findPersonVehicleByFilter(SearchFilter search)throws RemoteException {
		return vehiclepubInterface.findPersonVehicleByFilter(search);
	}

	public ValueWrap<String> getVehicleOperate(String vehicleId,
			String memberType) throws RemoteException{
		return vehiclepubInterface.getVehicleOperate(vehicleId, memberType);
	}

	public WSResult<String> setVehicleStateToCH(String vehicleId,
			String memberSclId)throws RemoteException {
		return vehiclepubInterface.setVehicleStateToCH(vehicleId, memberSclId);
	}

	/**
	 * Adding and deleting a favourite both answer with WSResult<VehiclepubFavoriteDto>, and the
	 * delete takes a single id rather than a list.
	 */
	public WSResult<VehiclepubFavoriteDto> saveVehiclepubFavorate(VehiclepubFavoriteDto vf)throws RemoteException {
		return vehiclepubInterface.saveVehiclepubFavorate(vf);
	}

	public WSResult<VehiclepubFavoriteDto> deleteVehiclepubFavorate(String id)throws RemoteException {
		return vehiclepubInterface.deleteVehiclepubFavorate(id);
	}

	public PageResult<VehiclepubFavoriteDto> findVehiclepubFavorateByFilter(SearchFilter filter)throws RemoteException {
		return vehiclepubInterface.findVehiclepubFavorateByFilter(filter);
	}

	public WSResult<Integer> findVehiclepubFavoriteSize(String vehiclepubId)throws RemoteException {
		return vehiclepubInterface.findVehiclepubFavoriteSize(vehiclepubId);
	}

	/**
	 * These aggregates take no arguments, so no filter from this side shapes the ValueWrap<Double>
	 * and ValueWrap<Long> results.
	 */
	public ValueWrap<Double> findSoldPrice()throws RemoteException {
		return vehiclepubInterface.findSoldPrice();
	}

	public ValueWrap<Long> findSoldCount()throws RemoteException {
		return vehiclepubInterface.findSoldCount();
	}

	/**
	 * Sends no input and gets back a WSResult<String>, as updateVehiclepubIndex below also does.
	 */
	public WSResult<String> initQrcode()throws RemoteException {
		return vehiclepubInterface.initQrcode();
	}

	public WSResult<String> getFullCx(List<String> cxfullnameList)throws RemoteException {
		return vehiclepubInterface.getFullCx(cxfullnameList);
	}

	public WSResult<String> deleteCycAll(List<String> ids)throws RemoteException {
		return vehiclepubInterface.deleteCycAll(ids);
	}

	public WSResult<String> deleteQysAll(List<String> ids)throws RemoteException {
		return vehiclepubInterface.deleteQysAll(ids);
	}

	public WSResult<String> deleteZtsAll(List<String> ids)throws RemoteException {
		return vehiclepubInterface.deleteZtsAll(ids);
	}

	public WSResult<String> updateCsje(VehiclepubDto dto)throws RemoteException {
		return vehiclepubInterface.updateCsje(dto);
	}
	
	/**
	 * Returns its count as WSResult<Integer>, unlike the ValueWrap<Long> counts above.
	 */
	public WSResult<Integer> findVehiclePubCount(String fbrdh,String mt)throws RemoteException{
		return vehiclepubInterface.findVehiclePubCount(fbrdh,mt);
	}

	public WSResult<String> updateVehiclepubIndex()throws RemoteException {
		return vehiclepubInterface.updateVehiclepubIndex();
	}

	public PageResult<VehiclepubIndexDto> findVehiclepubIndexByFilter(SearchFilter search)throws RemoteException {
		return vehiclepubInterface.findVehiclepubIndexByFilter(search);
	}

	/**
	 * oldState and state are separate arguments and are forwarded in that order together with
	 * memberId and vehicleType.
	 */
	public WSResult<String> setStateByMember(String memberId,
			String vehicleType, String oldState, String state)throws RemoteException {
		return vehiclepubInterface.setStateByMember(memberId, vehicleType, oldState, state);
	}
	
}
