package com.zf.qqcy.dataService.sys.ms.remote.server.interfaces;

import com.pelnenia.identity.remote.dto.DictionaryDto;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.sys.ms.remote.dto.brand.BrandDictionaryDto;

import java.rmi.RemoteException;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.oasisopen.sca.annotation.Remotable;

/**
 * Description:相关班启用字典接口<br />
 */
@Remotable
public interface BrandDictionaryInterface {

    /**
     * 新增/修改字典
     * @param brandDictionaryDto
     * @return
     * @throws RemoteException
     */
    @Consumes(value = {"application/json", "application/xml;charset=UTF-8"})
    @POST
    @Path("save")
    @Produces(value = {"application/json", "application/xml;charset=UTF-8"})
    public WSResult<BrandDictionaryDto> save(BrandDictionaryDto brandDictionaryDto) throws RemoteException;

    /**
     * 获取字典
     * @param resourceId
     * @return
     * @throws RemoteException
     */
    @GET
    @Path("findDictionarys")
    @Produces(value = {"application/json", "application/xml;charset=UTF-8"})
    public List<DictionaryDto> findDictionarys(@QueryParam("resourceId") String resourceId) throws RemoteException;

    /**
     * 获取字典ID
     * @param resourceId
     * @return
     * @throws RemoteException
     */
    @GET
    @Path("findDictionaryIds")
    @Produces(value = {"application/json", "application/xml;charset=UTF-8"})
    public List<String> findDictionaryIds(@QueryParam("resourceId") String resourceId) throws RemoteException;

}
