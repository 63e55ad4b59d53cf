package com.zf.qqcy.qqcym.remote.client.vehicle;

import com.zf.qqcy.qqcym.remote.dto.vehicle.VehicleSycTypeDto;
import com.zf.qqcy.qqcym.remote.server.vehicle.interfaces.VehicleSycTypeInterface;

import java.rmi.RemoteException;
import java.util.List;

import org.oasisopen.sca.annotation.Reference;

public class VehicleSycTypeClient {

	private VehicleSycTypeInterface vehicleSycTypeInterface;

	@Reference
	public void setVehicleSycTypeInterface(VehicleSycTypeInterface vehicleSycTypeInterface) {
		this.vehicleSycTypeInterface = vehicleSycTypeInterface;
	}

	/**
	 * 根据车辆同步类型ID获取车辆同步类型
	 * 
	 * @Title: get
	 * @param Id
	 * @throws RemoteException
	 * @return VehicleSycTypeDto
	 * @throws
	 */
	public VehicleSycTypeDto get(String Id) throws RemoteException {
		return vehicleSycTypeInterface.get(Id);
	}

	/**
	 * 根据父节点ID获取数据字典列表
	 * 
	 * @Title: findByParent
	 * @param parentId
	 * @return
	 * @return List<VehicleSycTypeDto>
	 * @throws
	 */

	public List<VehicleSycTypeDto> findByParent(String parentId) {
		// Unlike get, this declares no checked exception, so a remote failure can reach the caller
		// only as an unchecked exception.
		return vehicleSycTypeInterface.findByParent(parentId);
	}

	/**
	 * 根据父节点ID和字典等级获取数据字典列表
	 * 
	 * @Title: findByParentAndLevel
	 * @param parentId
	 * @param levels
	 * @return
	 * @return List<VehicleSycTypeDto>
	 * @throws
	 */

	public List<VehicleSycTypeDto> findByParentAndLevel(String parentId, String levels) {
		return vehicleSycTypeInterface.findByParentAndLevel(parentId, levels);
	}
}
