package com.zf.qqcy.qqcym.remote.client.vehicle;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.ValueWrap;
import com.zf.qqcy.qqcym.remote.dto.WSResult;
import com.zf.qqcy.qqcym.remote.dto.vehicle.PurchaseVehicleDto;
import com.zf.qqcy.qqcym.remote.dto.vehicle.VehicleAddonsDto;
import com.zf.qqcy.qqcym.remote.dto.vehicle.VehicleAddonsSellDto;
import com.zf.qqcy.qqcym.remote.dto.vehicle.VehiclepubCycDto;
import com.zf.qqcy.qqcym.remote.dto.vehicle.VehiclepubDto;
import com.zf.qqcy.qqcym.remote.dto.vehicle.VehiclepubFavoriteDto;
import com.zf.qqcy.qqcym.remote.dto.vehicle.VehiclepubQysDto;
import com.zf.qqcy.qqcym.remote.dto.vehicle.VehiclepubZtsDto;
import com.zf.qqcy.qqcym.remote.server.vehicle.interfaces.VehiclepubInterface;

import java.rmi.RemoteException;
import java.util.List;

import org.oasisopen.sca.annotation.Reference;

/**
 * 车辆基本信息客户端
 * 
 * @ClassName: VehiclepubClient
 * 
 */
public class VehiclepubClient {

	private VehiclepubInterface vehiclepubInterface;

	@Reference
	public void setVehiclepubInterface(VehiclepubInterface vehiclepubInterface) {
		this.vehiclepubInterface = vehiclepubInterface;
	}

	/**
	 * 保存车辆信息
	 * 
	 * @Title: save
	 * @param vehiclepubDto
	 *            车辆信息
	 * @throws RemoteException
	 * @return VehiclepubDto
	 * @throws
	 */
	public VehiclepubDto save(VehiclepubDto vehiclepubDto) throws RemoteException {
		// Every method in this class is a one-line pass-through. Arguments, nulls included, go to
		// the remote interface unchanged, and nothing is validated or defaulted. The result or
		// exception comes back as is.
		return vehiclepubInterface.save(vehiclepubDto);
	}

	/**
	 * 保存二手摩托车信息
	 * 
	 * @Title: saveCyc
	 * @param vehiclepubDto
	 *            二手摩托车信息
	 * @Description 保存二手摩托车信息
	 * @throws RemoteException
	 * @return VehiclepubCycDto
	 * @throws
	 */
	public VehiclepubCycDto saveCyc(VehiclepubCycDto vehiclepubDto) throws RemoteException {
		return vehiclepubInterface.saveCyc(vehiclepubDto);
	}

	/**
	 * 保存展厅车辆信息
	 * 
	 * @Title: saveZts
	 * @param vehiclepubZtsDto
	 * @return VehiclepubZtsDto
	 * @throws RemoteException
	 */
	public VehiclepubZtsDto saveZts(VehiclepubZtsDto vehiclepubZtsDto) throws RemoteException {
		return vehiclepubInterface.saveZts(vehiclepubZtsDto);
	}

	/**
	 * 保存汽摩配车辆信息
	 * 
	 * @Title: saveQys
	 * @param vehiclepubQysDto
	 * @return VehiclepubQysDto
	 * @throws RemoteException
	 */
	public VehiclepubQysDto saveQys(VehiclepubQysDto vehiclepubQysDto) throws RemoteException {
		return vehiclepubInterface.saveQys(vehiclepubQysDto);
	}

	/**
	 * 删除车辆信息
	 * 
	 * @Title: deleteVehiclepub
	 * @param vehiclepubId
	 *            车辆ID
	 * @throws RemoteException
	 * @return WSResult<String>
	 * @throws
	 */
	public WSResult<String> deleteVehiclepub(List<String> vehiclepubId) throws RemoteException {
		// The whole id list is sent in one call. Whether an empty list or an unknown id is an
		// error is decided remotely, not here.
		return vehiclepubInterface.deleteVehiclepub(vehiclepubId);
	}

	/**
	 * 根据车辆ID获取车辆
	 * 
	 * @Title: get
	 * @param vehiclepubId
	 *            车辆ID
	 * @throws RemoteException
	 * @return WSResult<VehiclepubDto>
	 * @throws
	 */
	public WSResult<VehiclepubDto> get(String vehiclepubId) throws RemoteException {
		return vehiclepubInterface.get(vehiclepubId);
	}

	/**
	 * 根据ID获取二手摩托车信息
	 * 
	 * @Title: getCyc
	 * @param vehiclepubId
	 *            二手摩托车ID
	 * @throws RemoteException
	 * @return WSResult<VehiclepubCycDto>
	 * @throws
	 */

	public WSResult<VehiclepubCycDto> getCyc(String vehiclepubId) throws RemoteException {
		return vehiclepubInterface.getCyc(vehiclepubId);
	}

	/**
	 * 根据ID获取展厅车辆明细信息
	 * 
	 * @Title: getZts
	 * @param vehiclepubId 车辆ID
	 * @return
	 * @throws RemoteException
	 *             WSResult<VehiclepubZtsDto>
	 */
	public WSResult<VehiclepubZtsDto> getZts(String vehiclepubId) throws RemoteException {
		return vehiclepubInterface.getZts(vehiclepubId);
	}

	/**
	 * 根据ID获取汽摩配车辆明细信息
	 * 
	 * @Title: getQys
	 * @param vehiclepubId 车辆ID
	 * @return
	 * @throws RemoteException
	 *             WSResult<VehiclepubQysDto>
	 */
	public WSResult<VehiclepubQysDto> getQys(String vehiclepubId) throws RemoteException {
		return vehiclepubInterface.getQys(vehiclepubId);
	}

	/**
	 * 根据用户ID和车辆状态获取个人车辆数
	 * 
	 * @Title: getVehicleCountByMemberId
	 * @param memberId 用户ID
	 * @param zt 车辆状态
	 * @return
	 * @throws RemoteException
	 *             ValueWrap<Long>
	 */
	public ValueWrap<Long> getVehicleCountByMemberId(String memberId, String zt) throws RemoteException {
		// The count comes back wrapped in ValueWrap rather than as a primitive, so the caller must
		// unwrap it.
		return vehiclepubInterface.getVehicleCountByMemberId(memberId, zt);
	}

	/**
	 * 根据行业类型和车辆状态获取车辆数
	 * 
	 * @Title: getCountByTypeAndZt
	 * @param vtype
	 * @param zt
	 * @return
	 * @return ValueWrap<Long> 返回类型
	 * @throws
	 */
	public ValueWrap<Long> getCountByTypeAndZt(String vtype, String zt) throws RemoteException {
		return vehiclepubInterface.getCountByTypeAndZt(vtype, zt);
	}

	/**
	 * 根据VIN码获取车辆信息
	 * 
	 * @Title: getVehicleByVin
	 * @param vin
	 *            VIN码
	 * @throws RemoteException
	 * @return WSResult<VehiclepubDto>
	 * @throws
	 */
	public WSResult<VehiclepubDto> getVehicleByVin(String vin) throws RemoteException {
		return vehiclepubInterface.getVehicleByVin(vin);
	}

	/**
	 * 根据查询条件获取分页车辆列表
	 * 
	 * @Title: findVehicleByFilter
	 * @param search 查询条件
	 * @return
	 * @throws RemoteException
	 *             PageResult<VehiclepubDto>
	 */
	public PageResult<VehiclepubDto> findVehicleByFilter(SearchFilter search) throws RemoteException {
		// Paging and filtering are described entirely by the SearchFilter. This client adds no
		// default page size or sort.
		return vehiclepubInterface.findVehicleByFilter(search);
	}

	/**
	 * 根据查询条件获取分页摩托车列表
	 * 
	 * @Title: findCycByFilter
	 * @param search 查询条件
	 * @return
	 * @throws RemoteException
	 *             PageResult<VehiclepubCycDto>
	 */
	public PageResult<VehiclepubCycDto> findCycByFilter(SearchFilter search) throws RemoteException {
		return vehiclepubInterface.findCycByFilter(search);
	}

	/**
	 * 根据查询条件获取分页展厅车辆列表
	 * 
	 * @Title: findZtsByFilter
	 * @param search 查询条件
	 * @return
	 * @throws RemoteException
	 *             PageResult<VehiclepubZtsDto>
	 */
	public PageResult<VehiclepubZtsDto> findZtsByFilter(SearchFilter search) throws RemoteException {
		return vehiclepubInterface.findZtsByFilter(search);
	}

	/**
	 * 根据查询条件获取分页汽摩配车辆列表
	 * 
	 * @Title: findQysByFilter
	 * @param search 查询条件
	 * @return
	 * @throws RemoteException
	 *             PageResult<VehiclepubQysDto>
	 */
	public PageResult<VehiclepubQysDto> findQysByFilter(SearchFilter search) throws RemoteException {
		return vehiclepubInterface.findQysByFilter(search);
	}

	/**
	 * 根据车辆ID获取车系详细信息
	 * 
	 * @Title: getVehiclepubFullCx
	 * @param vehiclepubId 车辆ID
	 * @return
	 * @throws RemoteException
	 *             ValueWrap<String>
	 */
	public ValueWrap<String> getVehiclepubFullCx(List<String> vehiclepubId) throws RemoteException {
		// Takes a list of vehicle ids but returns a single ValueWrap<String>. How the ids combine
		// into one value is left to the remote side.
		return vehiclepubInterface.getVehiclepubFullCx(vehiclepubId);
	}

	/**
	 * 设置车辆状态
	 * 
	 * @Title: setVehicleState
	 * @param vehicleId
	 * @param memberId
	 * @param vehicleState
	 * @return
	 * @throws RemoteException
	 * @return WSResult<String>
	 * @throws
	 */

	public WSResult<String> setVehicleState(String vehicleId, String memberId, String vehicleState)
			throws RemoteException {
		return vehiclepubInterface.setVehicleState(vehicleId, memberId, vehicleState);
	}

	/**
	 * 保存求购车辆信息
	 * 
	 * @Title: savePurchaseVehicle
	 * @param purchaseVehicleDto
	 *            求购车辆信息
	 * @Description 保存求购车辆信息
	 * @throws RemoteException
	 * @return WSResult<String>
	 * @throws
	 */
	public WSResult<String> savePurchaseVehicle(PurchaseVehicleDto purchaseVehicleDto) throws RemoteException {
		return vehiclepubInterface.savePurchaseVehicle(purchaseVehicleDto);
	}

	/**
	 * 根据求购车辆ID获取求购信息
	 * 
	 * @Title: getPurchaseVehicle
	 * @param qgvehicleId
	 *            求购车辆ID
	 * @Description 根据求购车辆ID获取求购信息
	 * @throws RemoteException
	 * @return WSResult<PurchaseVehicleDto>
	 * @throws
	 */

	public WSResult<PurchaseVehicleDto> getPurchaseVehicle(String qgvehicleId) throws RemoteException {
		return vehiclepubInterface.getPurchaseVehicle(qgvehicleId);
	}

	/**
	 * 根据查询条件获取分页求购车辆列表
	 * 
	 * @Title: findPurchaseVehicleByFilter
	 * @param search
	 *            查询条件
	 * @Description 根据查询条件获取分页求购车辆列表
	 * @throws RemoteException
	 * @return PageResult<PurchaseVehicleDto>
	 * @throws
	 */
	public PageResult<PurchaseVehicleDto> findPurchaseVehicleByFilter(SearchFilter search) throws RemoteException {
		return vehiclepubInterface.findPurchaseVehicleByFilter(search);
	}

	/**
	 * 是否为抢先体验
	 * 
	 * @Title: isQyt
	 * @param vehicleId vehicleId
	 * @return
	 * @throws RemoteException
	 * @return ValueWrap<String>
	 * @throws
	 */

	public ValueWrap<String> isQyt(String vehicleId) throws RemoteException {
		// The answer is a string in ValueWrap rather than a boolean, so callers must compare its
		// content.
		return vehiclepubInterface.isQyt(vehicleId);
	}

	/**
	 * 根据查询条件获取分页车商城车辆列表
	 * 
	 * @Title: findBidVehicleByFilter
	 * @param search
	 * @throws RemoteException
	 * @return PageResult<VehiclepubDto>
	 * @throws
	 */

	public PageResult<VehiclepubDto> findBidVehicleByFilter(SearchFilter search) throws RemoteException {
		return vehiclepubInterface.findBidVehicleByFilter(search);
	}

	/**
	 * 根据查询条件获取私人卖车信息
	 * 
	 * @Title: findPersonVehicleByFilter
	 * @param search
	 * @throws RemoteException
	 * @return PageResult<VehiclepubDto>
	 * @throws
	 */

	public PageResult<VehiclepubDto> findPersonVehicleByFilter(SearchFilter search) throws RemoteException {
		return vehiclepubInterface.findPersonVehicleByFilter(search);
	}

	/**
	 * Both arguments are forwarded unchanged. The returned string is whatever the remote side
	 * computes for this vehicle and member type.
	 */
	public ValueWrap<String> getVehicleOperate(String vehicleId, String memberType) throws RemoteException {
		return vehiclepubInterface.getVehicleOperate(vehicleId, memberType);
	};

	/**
	 * 设置车辆为成交状态
	 * 
	 * @Title: setVehicleStateToCH
	 * @param vehicleId
	 * @param memberId
	 * @return
	 * @throws RemoteException
	 * @return WSResult<String>
	 * @throws
	 */

	public WSResult<String> setVehicleStateToCH(String vehicleId, String memberId) throws RemoteException {
		// Unlike setVehicleState, no state argument is passed. The target state is chosen on the
		// remote side.
		return vehiclepubInterface.setVehicleStateToCH(vehicleId, memberId);
	}

	/**
	 * 保存车辆上架信息
	 * 
	 * @Title: saveVehicleAddons
	 * @param vehicleAddonsDto
	 * @return
	 * @throws RemoteException
	 * @return WSResult<String>
	 * @throws
	 */

	public WSResult<String> saveVehicleAddons(VehicleAddonsDto vehicleAddonsDto) throws RemoteException {
		return vehiclepubInterface.saveVehicleAddons(vehicleAddonsDto);
	}

	/**
	 * 删除上架车辆信息
	 * 
	 * @Title: deleteVehicleAddons
	 * @param vehicleAddonsId
	 * @return
	 * @throws RemoteException
	 * @return WSResult<String>
	 * @throws
	 */

	public WSResult<String> deleteVehicleAddons(List<String> vehicleAddonsId) throws RemoteException {
		return vehiclepubInterface.deleteVehicleAddons(vehicleAddonsId);
	}

	/**
	 * 根据上架车辆ID获取上架信息
	 * 
	 * @Title: findVehicleAddonsById
	 * @param vehicleAddonsId
	 * @return
	 * @throws RemoteException
	 * @return WSResult<VehicleAddonsDto>
	 * @throws
	 */

	public WSResult<VehicleAddonsDto> findVehicleAddonsById(String vehicleAddonsId) throws RemoteException {
		return vehiclepubInterface.findVehicleAddonsById(vehicleAddonsId);
	}

	/**
	 * 根据查询条件获取分页上架车辆
	 * 
	 * @Title: findVehicleAddonsByFilter
	 * @param search
	 * @return
	 * @throws RemoteException
	 * @return PageResult<VehicleAddonsDto>
	 * @throws
	 */

	public PageResult<VehicleAddonsDto> findVehicleAddonsByFilter(SearchFilter search) throws RemoteException {
		return vehiclepubInterface.findVehicleAddonsByFilter(search);
	}

	/**
	 * 修改成交金额
	 * 
	 * @Title: updateCsje
	 * @param vehiclepubDto
	 * @return
	 * @throws RemoteException
	 * @return WSResult<String>
	 * @throws
	 */

	public WSResult<String> updateCsje(VehiclepubDto vehiclepubDto) throws RemoteException {
		return vehiclepubInterface.updateCsje(vehiclepubDto);
	};

	/**
	 * Callers receive the DTO the remote side returns, not the argument they passed.
	 */
	public WSResult<VehicleAddonsDto> auditVehicleAddons(VehicleAddonsDto vehicleAddonsDto) throws RemoteException {
		return vehiclepubInterface.auditVehicleAddons(vehicleAddonsDto);
	}

	public ValueWrap<String> getVehicleAddonsOperate(String vehicleAddonsId, String memberId) throws RemoteException {
		return vehiclepubInterface.getVehicleAddonsOperate(vehicleAddonsId, memberId);
	}

	/**
	 * Takes no argument. The counting rule lives entirely behind the remote interface.
	 */
	public ValueWrap<Integer> findStoCount() throws RemoteException {
		return vehiclepubInterface.findStoCount();
	}

	/**
	 * The same count as findStoCount, narrowed by ly. ly is forwarded as given, null included.
	 */
	public ValueWrap<Integer> findStoCountByly(String ly) throws RemoteException {
		return vehiclepubInterface.findStoCountByly(ly);
	}

	/**
	 * The sum arrives as a Double inside ValueWrap, so any arithmetic a caller does on it is
	 * floating-point.
	 */
	public ValueWrap<Double> findStoSumSgjgByly(String ly) throws RemoteException {
		return vehiclepubInterface.findStoSumSgjgByly(ly);
	}

	public ValueWrap<Double> findStoSumCsjeByly(String ly) throws RemoteException {
		return vehiclepubInterface.findStoSumCsjeByly(ly);
	}

	/**
	 * 
	 * @Title: findVehicleAddonsListByly
	 * @param ly
	 * @return
	 *             List<VehicleAddonsDto>
	 */

	public List<VehicleAddonsDto> findVehicleAddonsListByly(String ly) {
		// Unlike its neighbours, this declares no checked exception, so remote failures reach the
		// caller only as unchecked exceptions. The list is returned exactly as the remote side
		// built it.
		return vehiclepubInterface.findVehicleAddonsListByly(ly);
	}

	/**
	 * 保存车辆上架出售信息
	 * 
	 * @Title: saveVehicleAddonsSell
	 * @param vehicleAddonsSellDto
	 * @return
	 * @throws RemoteException
	 * @return WSResult<String>
	 * @throws
	 */

	public WSResult<String> saveVehicleAddonsSell(VehicleAddonsSellDto vehicleAddonsSellDto) throws RemoteException {
		return vehiclepubInterface.saveVehicleAddonsSell(vehicleAddonsSellDto);
	}

	/**
	 * 删除上架车辆信息
	 * 
	 * @Title: deleteVehicleAddonsSell
	 * @param vehicleAddonsId
	 * @return
	 * @throws RemoteException
	 * @return WSResult<String>
	 * @throws
	 */

	public WSResult<String> deleteVehicleAddonsSell(List<String> vehicleAddonsId) throws RemoteException {
		// Removes by id list in one remote call. It is separate from deleteVehicleAddons, though
		// both take vehicleAddonsId lists.
		return vehiclepubInterface.deleteVehicleAddonsSell(vehicleAddonsId);
	}

	/**
	 * 根据上架出售车辆ID获取VehicleAddonsSell
	 * 
	 * @Title: findVehicleAddonsSellById
	 * @param vehicleAddonsId
	 * @return
	 * @throws RemoteException
	 * @return WSResult<VehicleAddonsSellDto>
	 * @throws
	 */

	public WSResult<VehicleAddonsSellDto> findVehicleAddonsSellById(String vehicleAddonsId) throws RemoteException {
		return vehiclepubInterface.findVehicleAddonsSellById(vehicleAddonsId);
	}

	/**
	 * 
	 * @Title: findVehicleAddonsSellByFilter
	 * @param search
	 * @return
	 * @throws RemoteException
	 * @return PageResult<VehicleAddonsSellDto>
	 * @throws
	 */

	public PageResult<VehicleAddonsSellDto> findVehicleAddonsSellByFilter(SearchFilter search) throws RemoteException {
		return vehiclepubInterface.findVehicleAddonsSellByFilter(search);
	}

	/**
	 * 根据车辆上架出售信息ID获取车辆上架出售信息
	 * 
	 * @Title: getVehicleAddonsSellByVehicId
	 * @param vehicleAddonsId 车辆上架信息ID
	 * @return
	 * @throws RemoteException
	 * @return WSResult<VehicleAddonsSellDto>
	 * @throws
	 */

	public WSResult<VehicleAddonsSellDto> getVehicleAddonsSellByVehicId(String vehicleAddonsId) throws RemoteException {
		return vehiclepubInterface.getVehicleAddonsSellByVehicId(vehicleAddonsId);
	}

	/**
	 * 审核车辆出售信息
	 * 
	 * @Title: auditVehicleAddonsSell
	 * @param vehicleAddonsSellDto
	 * @return
	 * @throws RemoteException
	 * @return WSResult<VehicleAddonsSellDto>
	 * @throws
	 */

	public WSResult<VehicleAddonsSellDto> auditVehicleAddonsSell(VehicleAddonsSellDto vehicleAddonsSellDto)
			throws RemoteException {
		return vehiclepubInterface.auditVehicleAddonsSell(vehicleAddonsSellDto);
	}

	/**
	 * 保存车辆收藏
	 * 
	 * @Title: saveVehiclepubFavorate
	 * @param vehiclepubFavoriteDto 车辆收藏对象
	 * @return
	 * @throws RemoteException
	 *             WSResult<VehiclepubFavoriteDto>
	 */
	public WSResult<VehiclepubFavoriteDto> saveVehiclepubFavorate(VehiclepubFavoriteDto vehiclepubFavoriteDto)
			throws RemoteException {
		return vehiclepubInterface.saveVehiclepubFavorate(vehiclepubFavoriteDto);
	}

	/**
	 * 删除车辆收藏
	 * 
	 * @Title: deleteVehiclepubFavorate
	 * @param id 车辆收藏id
	 * @return
	 * @throws RemoteException
	 *             WSResult<VehiclepubFavoriteDto>
	 */
	public WSResult<VehiclepubFavoriteDto> deleteVehiclepubFavorate(String id) throws RemoteException {
		// Deletes one favorite by its own id, not by vehicle id. Compare
		// findVehiclepubFavoriteSize, which takes the vehicle id.
		return vehiclepubInterface.deleteVehiclepubFavorate(id);
	}

	/**
	 * 获取车辆收藏页面列表
	 * 
	 * @Title: findVehiclepubFavorateByFilter
	 * @param search
	 * @return
	 * @throws RemoteException
	 *             PageResult<VehiclepubFavoriteDto>
	 */
	public PageResult<VehiclepubFavoriteDto> findVehiclepubFavorateByFilter(SearchFilter search) throws RemoteException {
		return vehiclepubInterface.findVehiclepubFavorateByFilter(search);
	}

	/**
	 * 获取车辆收藏数量
	 * 
	 * @Title: findVehiclepubFavoriteSize
	 * @param vehiclepubId 车辆ID
	 * @return
	 * @throws RemoteException
	 *             WSResult<Integer>
	 */
	public WSResult<Integer> findVehiclepubFavoriteSize(String vehiclepubId) throws RemoteException {
		// This count comes back as WSResult<Integer>, not ValueWrap like the other counts, so
		// callers unwrap it differently.
		return vehiclepubInterface.findVehiclepubFavoriteSize(vehiclepubId);
	}

    /**
     * Takes no filter argument. The price is a Double in ValueWrap, while findSoldCount returns a
     * Long.
     */
    public ValueWrap<Double> findSoldPrice() throws RemoteException {
        return vehiclepubInterface.findSoldPrice();
    }

    /**
     * The count is a Long here, while findStoCount returns an Integer. Keep the two types apart
     * when comparing them.
     */
    public ValueWrap<Long> findSoldCount() throws RemoteException {
        return vehiclepubInterface.findSoldCount();
    }

}
