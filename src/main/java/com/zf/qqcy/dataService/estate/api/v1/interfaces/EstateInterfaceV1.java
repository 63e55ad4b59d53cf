package com.zf.qqcy.dataService.estate.api.v1.interfaces;

import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.estate.remote.dto.EstateLeaguerGroupDto;

import java.rmi.RemoteException;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.oasisopen.sca.annotation.Remotable;

/**
 * 物业管理接口
 */
@Remotable
public interface EstateInterfaceV1 {
    /**
     * 根据memberId查询物业的权限组树
     * @param memberId  会员id
     * @return
     */
    @GET
    @Path("findAuthByMemberId")
    @Produces(value = {"application/json", "application/xml;charset=UTF-8"})
    WSResult<List<EstateLeaguerGroupDto>> findAuthByMemberId(@QueryParam("memberId") String memberId) throws RemoteException;
}
