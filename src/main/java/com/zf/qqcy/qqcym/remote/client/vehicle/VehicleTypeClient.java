package com.zf.qqcy.qqcym.remote.client.vehicle;

import com.zf.qqcy.qqcym.remote.dto.vehicle.VehicleTypeDto;
import com.zf.qqcy.qqcym.remote.server.vehicle.interfaces.VehicleTypeInterface;

import java.util.List;

import org.oasisopen.sca.annotation.Reference;

public class VehicleTypeClient {

	private VehicleTypeInterface vehicleTypeInterface;

	@Reference
	public void setVehicleTypeInterface(VehicleTypeInterface vehicleTypeInterface) {
		this.vehicleTypeInterface = vehicleTypeInterface;
	}

	/**
	 * 根据ID获取车辆类型列表
	 * 
	 * @Title: findType
	 * @param parentId
	 * @return
	 * @return List<VehicleTypeDto>
	 * @throws
	 */

	public List<VehicleTypeDto> findType(String parentId) {
		// No checked exception is declared, so remote failures surface here only as unchecked
		// exceptions.
		return vehicleTypeInterface.findType(parentId);
	}

	/**
	 * 根据父节点ID和字典等级获取数据字典列表
	 * 
	 * @Title: findByParentAndLevel
	 * @param parentId
	 * @param levels
	 * @return
	 * @return List<VehicleTypeDto>
	 * @throws
	 */

	public List<VehicleTypeDto> findByParentAndLevel(String parentId, String levels) {
		return vehicleTypeInterface.findByParentAndLevel(parentId, levels);
	}
}
