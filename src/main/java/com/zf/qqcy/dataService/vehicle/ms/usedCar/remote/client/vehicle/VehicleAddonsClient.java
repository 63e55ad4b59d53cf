/*
 * Gives local callers access to a vehicle add-ons service by forwarding calls to one injected
 * VehicleAddonsInterface. Each public method except the setter passes its arguments straight
 * through and returns the service's result without changing it. The calls cover vehicle records,
 * Jszsg records, sell records, increments, shou kuan records and js records. Each of these groups
 * has save, lookup and paging calls, and most also have submit and audit calls. The class also
 * forwards stock totals, sums and profit queries. The only shared state is the interface
 * reference, set through the @Reference setter, and the setter must run before any other call.
 */
package com.zf.qqcy.dataService.vehicle.ms.usedCar.remote.client.vehicle;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.DoubleValue;
import com.pelnenia.core.modules.entity.dto.wrap.ValueWrap;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.ms.usedCar.remote.dto.vehicle.VehicleAddonsDto;
import com.zf.qqcy.dataService.vehicle.ms.usedCar.remote.dto.vehicle.VehicleAddonsJsDto;
import com.zf.qqcy.dataService.vehicle.ms.usedCar.remote.dto.vehicle.VehicleAddonsJszsgDto;
import com.zf.qqcy.dataService.vehicle.ms.usedCar.remote.dto.vehicle.VehicleAddonsSellDto;
import com.zf.qqcy.dataService.vehicle.ms.usedCar.remote.dto.vehicle.VehicleAddonsShouKuanDto;
import com.zf.qqcy.dataService.vehicle.ms.usedCar.remote.dto.vehicle.VehicleIncrementDto;
import com.zf.qqcy.dataService.vehicle.ms.usedCar.remote.server.vehicle.interfaces.VehicleAddonsInterface;

import java.rmi.RemoteException;
import java.util.List;

import org.oasisopen.sca.annotation.Reference;

/**
 * 车辆基本信息表Client
 */
public class VehicleAddonsClient {
	@Reference
	public void setVehicleAddonsInterface(VehicleAddonsInterface vehicleAddonsInterface) {
		// A second call replaces the earlier reference, and every later call then goes to the new
		// one.
		this.vehicleAddonsInterface = vehicleAddonsInterface;
	}

	/**
	 * Every method shares this one collaborator, and the class holds no other state. Nothing is
	 * cached, so each call reaches the interface again.
	 */
	private VehicleAddonsInterface vehicleAddonsInterface;

	/**
	 * 保存车辆信息
	 */
	public WSResult<String> saveVehicleAddons(VehicleAddonsDto dto) throws RemoteException {
		// The DTO is passed on as given and the WSResult is returned untouched. No field of the
		// DTO is checked or filled in here.
		return vehicleAddonsInterface.saveVehicleAddons(dto);
	}

	/**
	 * 删除车辆信息
	 */
	public WSResult<String> deleteVehicleAddons(String systemUniqueSign, String tenantId, String id) throws RemoteException {
		// Like the other lookups and deletes, this puts systemUniqueSign and tenantId first and
		// the record id last. All three are Strings, so the compiler cannot catch swapped
		// arguments.
		return vehicleAddonsInterface.deleteVehicleAddons(systemUniqueSign, tenantId, id);
	}

	/**
	 * 通过ID获取车辆信息
	 */
	public WSResult<VehicleAddonsDto> findVehicleAddonsById(String systemUniqueSign, String tenantId, String id) throws RemoteException {
		// A missing id is not turned into null or an exception here. Whatever WSResult the service
		// builds is what the caller sees.
		return vehicleAddonsInterface.findVehicleAddonsById(systemUniqueSign, tenantId, id);
	}

	/**
	 * 通过pubID获取车辆信息
	 */
	public WSResult<VehicleAddonsDto> findVehicleAddonsByVehiclepubId(String systemUniqueSign, String tenantId, String vehiclepubId)
			throws RemoteException {
		// Uses the same tenant-scoped pattern as the id lookup, keyed by vehiclepubId instead.
		return vehicleAddonsInterface.findVehicleAddonsByVehiclepubId(systemUniqueSign, tenantId, vehiclepubId);
	}

	/**
	 * 根据条件获取车辆信息分页列表
	 */
	public PageResult<VehicleAddonsDto> findVehicleAddonsByFilter(SearchFilter search) throws RemoteException {
		// Paging and filtering are carried entirely in the SearchFilter. The client adds no
		// defaults, so an empty filter reaches the service as it is.
		return vehicleAddonsInterface.findVehicleAddonsByFilter(search);
	}

	/**
	 * 通过VIN获取车辆信息
	 */
	public WSResult<VehicleAddonsDto> findVehicleAddonsByVin(String systemUniqueSign, String tenantId, String vin) throws RemoteException {
		// The VIN string is not trimmed or case-converted before it is forwarded, so its form must
		// match what the service compares against.
		return vehicleAddonsInterface.findVehicleAddonsByVin(systemUniqueSign, tenantId, vin);
	}

	/**
	 * 更新车辆状态
	 */
	public WSResult<String> updateClzt(String systemUniqueSign, String tenantId, String vepubId, int clzt) throws RemoteException {
		// clzt is a primitive int, so a caller cannot pass null. Its range is not checked here,
		// and the value goes to the service as given.
		return vehicleAddonsInterface.updateClzt(systemUniqueSign, tenantId, vepubId, clzt);
	}

	/**
	 * 申请批售（修改车辆处理状态为待审核）
	 */
	public WSResult<String> setVehicleToDsh(String systemUniqueSign, String tenantId, String id, String memberId, int clzt)
			throws RemoteException {
		// Takes the record id, the acting memberId and the target clzt. The client does not force
		// clzt to any particular value, so the caller supplies it.
		return vehicleAddonsInterface.setVehicleToDsh(systemUniqueSign, tenantId, id, memberId, clzt);
	}

	/**
	 * 根据车辆信息ID获取审核、冻结按钮权限
	 */
	public ValueWrap<String> getVehicleAddonsOperate(String systemUniqueSign, String tenantId, String vehicleAddonsId, String memberId)
			throws RemoteException {
		// Returns a ValueWrap<String> instead of a WSResult, and the string's format is set by the
		// service.
		return vehicleAddonsInterface.getVehicleAddonsOperate(systemUniqueSign, tenantId, vehicleAddonsId, memberId);
	}

	/**
	 * 提交车辆信息
	 * 
	 * @param id
	 *            车辆信息id String
	 * @param memberId
	 *            当前用户memberId String
	 * @param currUsername
	 *            当前用户名称 String
	 * @param systemUniqueSign
	 *            系统标识 String
	 * @param tenantId
	 *            运营商id String
	 * @return WSResult<String>
	 * @throws RemoteException
	 */
	public WSResult<String> submitVehicleAddons(String id, String memberId, String currUsername, String systemUniqueSign, String tenantId)
			throws RemoteException {
		// Submit and audit methods put id first and systemUniqueSign and tenantId last, the
		// reverse of the lookups above. Keep this order when adding parameters, because all of
		// them are Strings and a swap compiles silently.
		return vehicleAddonsInterface.submitVehicleAddons(id, memberId, currUsername, systemUniqueSign, tenantId);
	}

	/**
	 * 审核车辆记录
	 * 
	 * @param id
	 *            车辆信息id String
	 * @param type
	 *            状态 1.通过 2.不通过 3.变更成交方式 String
	 * @param remark
	 *            审核意见String
	 * @param memberId
	 *            当前用户memberId String
	 * @param personId
	 *            当前用户personId String
	 * @param currUsername
	 *            当前用户名称 String
	 * @param systemUniqueSign
	 *            系统标识 String
	 * @param tenantId
	 *            运营商id String
	 * @return WSResult<String>
	 * @throws RemoteException
	 */
	public WSResult<String> auditVehicleAddons(String id, String type, String remark, String memberId, String personId,
			String currUsername, String systemUniqueSign, String tenantId) throws RemoteException {
		// type is a String and is forwarded without checking it against the codes in the Javadoc.
		// Any other value, including null, reaches the service unchanged.
		return vehicleAddonsInterface.auditVehicleAddons(id, type, remark, memberId, personId, currUsername, systemUniqueSign, tenantId);
	}

	/**
	 * 根据车辆信息表id查询成本价格
	 * 
	 * @param systemUniqueSign
	 * @param tenantId
	 * @param vehicleAddonsId
	 * @return
	 * @throws RemoteException
	 */
	public DoubleValue findCbjgByVehicleAddsId(String systemUniqueSign, String tenantId, String vehicleAddonsId) throws RemoteException {
		// The amount comes back wrapped in DoubleValue, and the client does no rounding or
		// conversion.
		return vehicleAddonsInterface.findCbjgByVehicleAddsId(systemUniqueSign, tenantId, vehicleAddonsId);
	}

	/**
	 * 根据结算id查询利润
	 * 
	 * @param systemUniqueSign
	 * @param tenantId
	 * @param vehicleAddonsJsId
	 * @return
	 * @throws RemoteException
	 */
	public DoubleValue findLrByVehicleAddsJsId(String systemUniqueSign, String tenantId, String vehicleAddonsJsId) throws RemoteException {
		// Keyed by a js id (vehicleAddonsJsId), not a vehicle record id, unlike the cost lookup
		// just above.
		return vehicleAddonsInterface.findLrByVehicleAddsJsId(systemUniqueSign, tenantId, vehicleAddonsJsId);
	}

	/**
	 * 保存驾驶证审稿
	 */
	public WSResult<String> saveVehicleAddonsJszsg(VehicleAddonsJszsgDto dto) throws RemoteException {
		// Starts the Jszsg group. It mirrors the vehicle record group with save, delete, find by
		// id, page, list, state update, submit and audit.
		return vehicleAddonsInterface.saveVehicleAddonsJszsg(dto);
	}

	/**
	 * 删除驾驶证审稿
	 */
	public WSResult<String> deleteVehicleAddonsJszsg(String systemUniqueSign, String tenantId, String id) throws RemoteException {
		// Deletes one Jszsg record by id under the given system sign and tenant, with the usual
		// argument order.
		return vehicleAddonsInterface.deleteVehicleAddonsJszsg(systemUniqueSign, tenantId, id);
	}

	/**
	 * 通过ID获取驾驶证审稿
	 */
	public WSResult<VehicleAddonsJszsgDto> findVehicleAddonsJszsgById(String systemUniqueSign, String tenantId, String id)
			throws RemoteException {
		return vehicleAddonsInterface.findVehicleAddonsJszsgById(systemUniqueSign, tenantId, id);
	}

	/**
	 * 根据条件获取驾驶证审稿分页列表
	 */
	public PageResult<VehicleAddonsJszsgDto> findVehicleAddonsJszsgByFilter(SearchFilter search) throws RemoteException {
		// Follows the same SearchFilter paging contract as the vehicle query, but returns Jszsg
		// DTOs.
		return vehicleAddonsInterface.findVehicleAddonsJszsgByFilter(search);
	}

	/**
	 * 根据车辆信息表ID获取所有驾驶证审稿
	 */
	public List<VehicleAddonsJszsgDto> findVehicleAddonsJszsgList(String systemUniqueSign, String tenantId, String vehicleAddonsId)
			throws RemoteException {
		// Returns a plain List rather than a PageResult, and the client adds no paging of its own.
		return vehicleAddonsInterface.findVehicleAddonsJszsgList(systemUniqueSign, tenantId, vehicleAddonsId);
	}

	/**
	 * 更新驾驶证审稿状态
	 */
	public WSResult<String> updateState(VehicleAddonsJszsgDto dto) throws RemoteException {
		// The new state travels inside the DTO, and there is no separate id or state argument. The
		// caller must fill in the DTO before this call.
		return vehicleAddonsInterface.updateState(dto);
	}

	/**
	 * 提交驾驶证审稿
	 * 
	 * @param id
	 *            String 驾驶证审稿id
	 * @param memberId
	 *            String 当前用户memberId
	 * @param currUsername
	 *            String 当前用户名称
	 * @param systemUniqueSign
	 *            String 系统标识
	 * @param tenantId
	 *            String 运营商id
	 * @return WSResult<String>
	 * @throws RemoteException
	 */
	public WSResult<String> submitJszsg(String id, String memberId, String currUsername, String systemUniqueSign, String tenantId)
			throws RemoteException {
		// Uses the same id-first, tenant-last order as submitVehicleAddons.
		return vehicleAddonsInterface.submitJszsg(id, memberId, currUsername, systemUniqueSign, tenantId);
	}

	/**
	 * 审核驾驶证审稿
	 * 
	 * @param id
	 *            String 驾驶证审稿id
	 * @param type
	 *            String 状态 1.通过 2.不通过 5.删除
	 * @param remark
	 *            String 意见
	 * @param memberId
	 *            String 当前用户memberId
	 * @param personId
	 *            String 当前用户personId
	 * @param currUsername
	 *            String当前用户名称
	 * @param systemUniqueSign
	 *            String 系统标识
	 * @param tenantId
	 *            String 运营商id
	 * @return WSResult<String>
	 * @throws RemoteException
	 */
	public WSResult<String> auditJszsg(String id, String type, String remark, String memberId, String personId, String currUsername,
			String systemUniqueSign, String tenantId) throws RemoteException {
		// The Javadoc lists 5 here beside 1 and 2, while the vehicle audit lists 3. Each audit
		// method has its own code set, and the client checks none of them.
		return vehicleAddonsInterface.auditJszsg(id, type, remark, memberId, personId, currUsername, systemUniqueSign, tenantId);
	}

	/**
	 * 库存车辆总数
	 * 
	 * @param systemUniqueSign
	 * @param tenantId
	 * @return ValueWrap<Integer>
	 * @throws RemoteException
	 */
	public ValueWrap<Integer> findStoCount(String systemUniqueSign, String tenantId) throws RemoteException {
		// Stock queries return ValueWrap with Integer or Double, not WSResult.
		return vehicleAddonsInterface.findStoCount(systemUniqueSign, tenantId);
	}

	/**
	 * 根据ly查询库存车辆sgjg合计
	 * 
	 * @param systemUniqueSign
	 * @param tenantId
	 * @param ly
	 * @return ValueWrap<Double>
	 * @throws RemoteException
	 */
	public ValueWrap<Double> findStoSumSgjgByly(String systemUniqueSign, String tenantId, String ly) throws RemoteException {
		// ly is forwarded unchanged, null included, and the service decides how it narrows the
		// sum.
		return vehicleAddonsInterface.findStoSumSgjgByly(systemUniqueSign, tenantId, ly);
	}

	/**
	 * 根据ly查询库存车辆csje合计
	 * 
	 * @param systemUniqueSign
	 * @param tenantId
	 * @param ly
	 * @return ValueWrap<Double>
	 * @throws RemoteException
	 */
	public ValueWrap<Double> findStoSumCsjeByly(String systemUniqueSign, String tenantId, String ly) throws RemoteException {
		// Uses the same ly filter as the sgjg sum, but sums csje instead.
		return vehicleAddonsInterface.findStoSumCsjeByly(systemUniqueSign, tenantId, ly);
	}

	/**
	 * 根据ly查询库存车辆总数
	 * 
	 * @param systemUniqueSign
	 * @param tenantId
	 * @param ly
	 * @return ValueWrap<Integer>
	 * @throws RemoteException
	 */
	public ValueWrap<Integer> findStoCountByly(String systemUniqueSign, String tenantId, String ly) throws RemoteException {
		// This is the count counterpart of the two ly sums above. Count, sgjg total and csje total
		// for one ly take three separate calls and are not read together.
		return vehicleAddonsInterface.findStoCountByly(systemUniqueSign, tenantId, ly);
	}

	/**
	 * 查询进货列表
	 * 
	 * @param systemUniqueSign
	 * @param tenantId
	 * @param ly
	 * @return
	 */
	public List<VehicleAddonsDto> findVehicleAddonsListByly(String systemUniqueSign, String tenantId, String ly) {
		// This method declares no RemoteException, so the interface method it calls cannot declare
		// a checked exception either. Failures can reach the caller here only as unchecked
		// exceptions.
		return vehicleAddonsInterface.findVehicleAddonsListByly(systemUniqueSign, tenantId, ly);
	}

	/**
	 * 保存车辆出售信息
	 */
	public WSResult<String> saveVehicleAddonsSell(VehicleAddonsSellDto dto) throws RemoteException {
		// Starts the sell group, built like the vehicle group with save, delete, find, page,
		// submit and audit.
		return vehicleAddonsInterface.saveVehicleAddonsSell(dto);
	}

	/***
	 * 根据一组ID删除车辆出售信息
	 */
	public WSResult<String> deleteVehicleAddonsSell(List<String> ids) throws RemoteException {
		// This is the only delete that takes a List of ids and no systemUniqueSign or tenantId. An
		// empty or null list goes to the service as given.
		return vehicleAddonsInterface.deleteVehicleAddonsSell(ids);
	}

	/***
	 * 根据ID删除车辆出售信息
	 */
	public WSResult<String> deleteByVehicleAddonsSellId(String systemUniqueSign, String tenantId, String id) throws RemoteException {
		// Single-id delete with the usual tenant arguments, alongside the list form above.
		return vehicleAddonsInterface.deleteByVehicleAddonsSellId(systemUniqueSign, tenantId, id);
	}

	/**
	 * 根据Id获取车辆出售信息
	 */
	public WSResult<VehicleAddonsSellDto> findVehicleAddonsSellById(String systemUniqueSign, String tenantId, String id)
			throws RemoteException {
		return vehicleAddonsInterface.findVehicleAddonsSellById(systemUniqueSign, tenantId, id);
	}

	/***
	 * 根据编号获取车辆出售信息
	 */
	public WSResult<VehicleAddonsSellDto> findVehicleAddonsSellByBh(String systemUniqueSign, String tenantId, String bh)
			throws RemoteException {
		// Lookups by bh exist for sell, increment, shou kuan and js records. Each forwards the
		// number as a String without parsing it.
		return vehicleAddonsInterface.findVehicleAddonsSellByBh(systemUniqueSign, tenantId, bh);
	}

	/**
	 * 根据条件获取车辆出售信息分页列表
	 */
	public PageResult<VehicleAddonsSellDto> findVehicleAddonsSellByFilter(SearchFilter search) throws RemoteException {
		return vehicleAddonsInterface.findVehicleAddonsSellByFilter(search);
	}

	/**
	 * 提交车辆出售信息
	 * 
	 * @param id
	 *            String 车辆出售信息id
	 * @param memberId
	 *            String 当前用户memberId
	 * @param currUsername
	 *            String 当前用户名称
	 * @param systemUniqueSign
	 *            String 系统标识
	 * @param tenantId
	 *            String 运营商id
	 * @return WSResult<String>
	 * @throws RemoteException
	 */
	public WSResult<String> submitVehicleAddonsSell(String id, String memberId, String currUsername, String systemUniqueSign,
			String tenantId) throws RemoteException {
		// Same submit shape as the vehicle and Jszsg groups: id, memberId, currUsername, then
		// system sign and tenant.
		return vehicleAddonsInterface.submitVehicleAddonsSell(id, memberId, currUsername, systemUniqueSign, tenantId);
	}

	/**
	 * 审核车辆出售信息
	 * 
	 * @param id
	 *            String 车辆出售信息id
	 * @param type
	 *            String 状态 1.通过 2.不通过
	 * @param remark
	 *            String 意见
	 * @param memberId
	 *            String 当前用户memberId
	 * @param personId
	 *            String 当前用户personId
	 * @param currUsername
	 *            String当前用户名称
	 * @param systemUniqueSign
	 *            String 系统标识
	 * @param tenantId
	 *            String 运营商id
	 * @return WSResult<String>
	 * @throws RemoteException
	 */
	public WSResult<String> auditVehicleAddonsSell(String id, String type, String remark, String memberId, String personId,
			String currUsername, String systemUniqueSign, String tenantId) throws RemoteException {
		// Only 1 and 2 are listed for this audit, but the String is forwarded whatever it holds.
		return vehicleAddonsInterface.auditVehicleAddonsSell(id, type, remark, memberId, personId, currUsername, systemUniqueSign,
				tenantId);
	}

	/**
	 * Lists the sell records of one vehicle record filtered by zt. Like the other List-returning
	 * lookups, it declares no RemoteException.
	 */
	public List<VehicleAddonsSellDto> findSellByVehicleAddonsIdAndZt(String systemUniqueSign, String tenantId, String vehicleAddonsId,
			String zt) {
		return vehicleAddonsInterface.findSellByVehicleAddonsIdAndZt(systemUniqueSign, tenantId, vehicleAddonsId, zt);
	}

	/**
	 * 根据状态和状态值获取对应的出售车辆信息
	 */
	public List<VehicleAddonsSellDto> findSellByStateAndZt(String systemUniqueSign, String tenantId, String state, String zt) {
		// Both filters are Strings passed by position, state before zt, so swapping them still
		// compiles.
		return vehicleAddonsInterface.findSellByStateAndZt(systemUniqueSign, tenantId, state, zt);
	}

	/**
	 * 查询车辆出售信息是否存在结算单
	 * 
	 * @param systemUniqueSign
	 *            String 系统标识
	 * @param tenantId
	 *            String 运营商id
	 * @param sellId
	 *            String 出售信息id
	 * @return WSResult<String>
	 * @throws RemoteException
	 */
	public WSResult<String> findIfOrNoJsBySellId(String systemUniqueSign, String tenantId, String sellId) throws RemoteException {
		// The result comes back as the String payload of a WSResult, not as a boolean. Callers
		// must read it the way the service encodes it.
		return vehicleAddonsInterface.findIfOrNoJsBySellId(systemUniqueSign, tenantId, sellId);
	}

	/**
	 * 保存车辆增值
	 */
	public WSResult<String> saveVehicleIncrement(VehicleIncrementDto dto) throws RemoteException {
		// Starts the increment group, which adds amount sums to the usual save, delete, find,
		// page, submit and audit calls.
		return vehicleAddonsInterface.saveVehicleIncrement(dto);
	}

	/**
	 * 删除车辆增值
	 */
	public WSResult<String> deleteVehicleIncrement(String systemUniqueSign, String tenantId, String id) throws RemoteException {
		return vehicleAddonsInterface.deleteVehicleIncrement(systemUniqueSign, tenantId, id);
	}

	/**
	 * 根据Id获取车辆增值
	 */
	public WSResult<VehicleIncrementDto> findVehicleIncrementById(String systemUniqueSign, String tenantId, String id)
			throws RemoteException {
		return vehicleAddonsInterface.findVehicleIncrementById(systemUniqueSign, tenantId, id);
	}

	/**
	 * 根据条件获取车辆增值分页列表
	 */
	public PageResult<VehicleIncrementDto> findVehicleIncrementByFilter(SearchFilter search) throws RemoteException {
		return vehicleAddonsInterface.findVehicleIncrementByFilter(search);
	}

	/**
	 * 根据车辆信息获取增值金额总计
	 * 
	 * @param systemUniqueSign
	 * @param tenantId
	 * @param vehicleAddsId
	 * @return DoubleValue
	 * @throws RemoteException
	 */
	public DoubleValue findSumJeByVehicleAddsId(String systemUniqueSign, String tenantId, String vehicleAddsId) throws RemoteException {
		// Takes no state argument, unlike findSpSumJe below, which is otherwise called with the
		// same first three arguments.
		return vehicleAddonsInterface.findSumJeByVehicleAddsId(systemUniqueSign, tenantId, vehicleAddsId);
	}

	/**
	 * Same sum shape as findSumJeByVehicleAddsId, with state forwarded as a fourth argument and
	 * not defaulted when null.
	 */
	public DoubleValue findSpSumJe(String systemUniqueSign, String tenantId, String vehicleAddsId, String state) throws RemoteException {
		return vehicleAddonsInterface.findSpSumJe(systemUniqueSign, tenantId, vehicleAddsId, state);
	}

	/**
	 * 提交车辆增值
	 * 
	 * @param id
	 *            String 车辆增值id
	 * @param memberId
	 *            String 当前用户memberId
	 * @param currUsername
	 *            String当前用户名称
	 * @param systemUniqueSign
	 *            String 系统标识
	 * @param tenantId
	 *            String 运营商id
	 * @return WSResult<String>
	 * @throws RemoteException
	 */
	public WSResult<String> submitVehicleIncrement(String id, String memberId, String currUsername, String systemUniqueSign,
			String tenantId) throws RemoteException {
		// Same submit order as the other groups, with id first and tenantId last.
		return vehicleAddonsInterface.submitVehicleIncrement(id, memberId, currUsername, systemUniqueSign, tenantId);
	}

	/**
	 * 审批车辆增值
	 * 
	 * @param id
	 *            String 车辆增值id
	 * @param type
	 *            String 状态 1.通过 2.不通过
	 * @param remark
	 *            String 意见
	 * @param memberId
	 *            String 当前用户memberId
	 * @param personId
	 *            String 当前用户personId
	 * @param currUsername
	 *            String当前用户名称
	 * @param systemUniqueSign
	 *            String 系统标识
	 * @param tenantId
	 *            String 运营商id
	 * @return WSResult<String>
	 * @throws RemoteException
	 */
	public WSResult<String> auditVehicleIncrement(String id, String type, String remark, String memberId, String personId,
			String currUsername, String systemUniqueSign, String tenantId) throws RemoteException {
		// type is forwarded unchecked, just as in the other audit methods.
		return vehicleAddonsInterface.auditVehicleIncrement(id, type, remark, memberId, personId, currUsername, systemUniqueSign,
				tenantId);
	}

	/**
	 * 根据编号获取车辆增值
	 */
	public WSResult<VehicleIncrementDto> findVehicleIncrementByBh(String systemUniqueSign, String tenantId, String bh)
			throws RemoteException {
		// Forwards bh without parsing it, as the other bh lookups do.
		return vehicleAddonsInterface.findVehicleIncrementByBh(systemUniqueSign, tenantId, bh);
	}

	/**
	 * The parameter named VehicleId is forwarded third, with state fourth. No RemoteException is
	 * declared.
	 */
	public List<VehicleIncrementDto> findIncrementListByVehicleId(String systemUniqueSign, String tenantId, String VehicleId,
			String state) {
		return vehicleAddonsInterface.findIncrementListByVehicleId(systemUniqueSign, tenantId, VehicleId, state);
	}

	/**
	 * Returns List<String> rather than DTOs, and the elements' meaning is set by the service. The
	 * local variable only holds the result before it is returned.
	 */
	public List<String> findIncrementListByState(String systemUniqueSign, String tenantId, String state) throws RemoteException {
		List<String> list = vehicleAddonsInterface.findIncrementListByState(systemUniqueSign, tenantId, state);
		return list;
	}

	/**
	 * Takes a List<String> of the same type that findIncrementListByState returns. A caller can
	 * therefore fetch by state and pass that list straight here to get one total.
	 */
	public DoubleValue findVehicleIncrementSumJe(List<String> list) throws RemoteException {
		return vehicleAddonsInterface.findVehicleIncrementSumJe(list);
	}

	/**
	 * Tenant-wide stock total with no filter. findStoVehicleSumJeByCondition below adds three
	 * filters.
	 */
	public DoubleValue findStoVehicleSumJe(String systemUniqueSign, String tenantId) throws RemoteException {
		return vehicleAddonsInterface.findStoVehicleSumJe(systemUniqueSign, tenantId);
	}

	/**
	 * vehicletype, ly and zt are three Strings in that order. None is checked here, so their order
	 * at call sites decides what the service receives.
	 */
	public DoubleValue findStoVehicleSumJeByCondition(String systemUniqueSign, String tenantId, String vehicletype, String ly, String zt)
			throws RemoteException {
		return vehicleAddonsInterface.findStoVehicleSumJeByCondition(systemUniqueSign, tenantId, vehicletype, ly, zt);
	}

	/**
	 * 保存车辆收款信息
	 */
	public WSResult<String> saveVehicleAddonsShouKuan(VehicleAddonsShouKuanDto dto) throws RemoteException {
		// Starts the shou kuan group: save, delete, find by id or bh, page, list, sum, submit and
		// audit.
		return vehicleAddonsInterface.saveVehicleAddonsShouKuan(dto);
	}

	/**
	 * 删除车辆收款信息
	 */
	public WSResult<String> deleteVehicleAddonsShouKuan(String systemUniqueSign, String tenantId, String id) throws RemoteException {
		return vehicleAddonsInterface.deleteVehicleAddonsShouKuan(systemUniqueSign, tenantId, id);
	}

	/**
	 * 通过ID获取车辆收款信息
	 */
	public WSResult<VehicleAddonsShouKuanDto> findVehicleAddonsShouKuanById(String systemUniqueSign, String tenantId, String id)
			throws RemoteException {
		return vehicleAddonsInterface.findVehicleAddonsShouKuanById(systemUniqueSign, tenantId, id);
	}

	/**
	 * 通过编号获取车辆收款信息
	 */
	public WSResult<VehicleAddonsShouKuanDto> findVehicleAddonsShouKuanByBh(String systemUniqueSign, String tenantId, String bh)
			throws RemoteException {
		return vehicleAddonsInterface.findVehicleAddonsShouKuanByBh(systemUniqueSign, tenantId, bh);
	}

	/**
	 * 根据条件获取车辆收款信息分页列表
	 */
	public PageResult<VehicleAddonsShouKuanDto> findVehicleAddonsShouKuanByFilter(SearchFilter search) throws RemoteException {
		return vehicleAddonsInterface.findVehicleAddonsShouKuanByFilter(search);
	}

	/**
	 * The third parameter, VehicleId, is forwarded in place, with state as the fourth. No
	 * RemoteException is declared.
	 */
	public List<VehicleAddonsShouKuanDto> findShouKuanListBySellId(String systemUniqueSign, String tenantId, String VehicleId,
			String state) {
		return vehicleAddonsInterface.findShouKuanListBySellId(systemUniqueSign, tenantId, VehicleId, state);
	}

	/**
	 * Same shape as findIncrementListByState: a List<String> fetched by state, held in a local and
	 * returned unchanged.
	 */
	public List<String> findShouKuanListByState(String systemUniqueSign, String tenantId, String state) throws RemoteException {
		List<String> list = vehicleAddonsInterface.findShouKuanListByState(systemUniqueSign, tenantId, state);
		return list;
	}

	/***
	 * 根据出售ID获取收款金额
	 */
	public DoubleValue findShouKuanSumJe(String systemUniqueSign, String tenantId, String sellId, String state) throws RemoteException {
		// sellId and state are forwarded in that order, and a null state is passed on, not
		// replaced by a default.
		return vehicleAddonsInterface.findShouKuanSumJe(systemUniqueSign, tenantId, sellId, state);
	}

	/** 新增收款信息 提交 操作 **/
	public WSResult<String> submitVehicleAddonsShouKuan(String id, String memberId, String currUsername, String systemUniqueSign,
			String tenantId) throws RemoteException {
		// Submit uses id first and system sign and tenant last, as in the other groups.
		return vehicleAddonsInterface.submitVehicleAddonsShouKuan(id, memberId, currUsername, systemUniqueSign, tenantId);
	}

	/** 新增收款信息 审核 操作 **/
	public WSResult<String> auditVehicleAddonsShouKuan(String id, String type, String remark, String memberId, String personId,
			String currUsername, String systemUniqueSign, String tenantId) throws RemoteException {
		// The audit type String reaches the service without any check against known codes.
		return vehicleAddonsInterface.auditVehicleAddonsShouKuan(id, type, remark, memberId, personId, currUsername, systemUniqueSign,
				tenantId);
	}

	/**
	 * 保存车辆结算信息
	 */
	public WSResult<String> saveVehicleAddonsJs(VehicleAddonsJsDto dto) throws RemoteException {
		// Starts the js group, the last record group, with save, delete, find by id or bh, page,
		// submit and audit.
		return vehicleAddonsInterface.saveVehicleAddonsJs(dto);
	}

	/**
	 * 删除车辆结算信息
	 */
	public WSResult<String> deleteVehicleAddonsJs(String systemUniqueSign, String tenantId, String id) throws RemoteException {
		return vehicleAddonsInterface.deleteVehicleAddonsJs(systemUniqueSign, tenantId, id);
	}

	/**
	 * 通过ID获取车辆结算信息
	 */
	public WSResult<VehicleAddonsJsDto> findVehicleAddonsJsById(String systemUniqueSign, String tenantId, String id)
			throws RemoteException {
		return vehicleAddonsInterface.findVehicleAddonsJsById(systemUniqueSign, tenantId, id);
	}

	/**
	 * 通过编号获取车辆结算信息
	 */
	public WSResult<VehicleAddonsJsDto> findVehicleAddonsJsByBh(String systemUniqueSign, String tenantId, String bh)
			throws RemoteException {
		return vehicleAddonsInterface.findVehicleAddonsJsByBh(systemUniqueSign, tenantId, bh);
	}

	/**
	 * 根据条件获取车辆结算信息页列表
	 */
	public PageResult<VehicleAddonsJsDto> findVehicleAddonsJsByFilter(SearchFilter search) throws RemoteException {
		return vehicleAddonsInterface.findVehicleAddonsJsByFilter(search);
	}

	/** 车辆结算信息 提交 操作 **/
	public WSResult<String> submitVehicleAddonsJs(String id, String memberId, String currUsername, String systemUniqueSign,
			String tenantId) throws RemoteException {
		// Same submit argument order as every other submit method here.
		return vehicleAddonsInterface.submitVehicleAddonsJs(id, memberId, currUsername, systemUniqueSign, tenantId);
	}

	/** 车辆结算信息 审核 操作 **/
	public WSResult<String> auditVehicleAddonsJs(String id, String type, String remark, String memberId, String personId,
			String currUsername, String systemUniqueSign, String tenantId) throws RemoteException {
		// type is forwarded unchecked, like the other audit calls.
		return vehicleAddonsInterface.auditVehicleAddonsJs(id, type, remark, memberId, personId, currUsername, systemUniqueSign, tenantId);
	}

	/**
	 * 期初利润
	 * 
	 * @param systemUniqueSign
	 *            系统唯一标识
	 * @param tenantId
	 *            租户标识
	 * @return 期初利润
	 * @throws RemoteException
	 */
	public DoubleValue findInitLr(String systemUniqueSign, String tenantId) throws RemoteException {
		// Takes no date range, unlike findLrByCondition below.
		return vehicleAddonsInterface.findInitLr(systemUniqueSign, tenantId);
	}

	/**
	 * 根据时间段查询利润
	 * 
	 * @param systemUniqueSign
	 *            系统唯一标识
	 * @param tenantId
	 *            租户标识
	 * @param begin
	 *            开始时间 String
	 * @param end
	 *            结束时间 String
	 * @return 利润
	 * @throws RemoteException
	 */
	public DoubleValue findLrByCondition(String systemUniqueSign, String tenantId, String begin, String end) throws RemoteException {
		// begin and end are Strings passed through unparsed. Their format and whether the range is
		// inclusive are decided by the service.
		return vehicleAddonsInterface.findLrByCondition(systemUniqueSign, tenantId, begin, end);
	}

	/**
	 * Pairs with findYjByCondition the way findInitLr pairs with findLrByCondition: no range here,
	 * a begin and end range there.
	 */
	public DoubleValue findInitYj(String systemUniqueSign, String tenantId) throws RemoteException {
		return vehicleAddonsInterface.findInitYj(systemUniqueSign, tenantId);
	}

	/**
	 * Follows the same String begin and end contract as findLrByCondition, and nothing is parsed
	 * or validated here.
	 */
	public DoubleValue findYjByCondition(String systemUniqueSign, String tenantId, String begin, String end) throws RemoteException {
		return vehicleAddonsInterface.findYjByCondition(systemUniqueSign, tenantId, begin, end);
	}
}
