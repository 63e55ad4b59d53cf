/*
 * Declares the site-system service contract that SysClient calls, exposed both as an SCA remotable
 * interface and as JAX-RS resource methods. Notice records are read by id or by a SearchFilter
 * page, saved (insert or update) and deleted; other operations send mail, build a parameterised QR
 * code, answer the WeChat server check, list city levels, and read cron definitions and cron
 * execution logs. Lookups and deletes take their inputs as URL query parameters, while saves, mail
 * and filtered searches take a request body. Notice, mail, QR-code and city-level operations
 * answer with WSResult or PageResult, getAllCron and findCronByName return Map and Cron values
 * unwrapped, and validateWx returns a bare String.
 */
package com.zf.qqcy.dataService.sys.site.remote.server.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.schedule.service.quartz.Cron;
import com.zf.qqcy.dataService.sys.site.remote.dto.CronLogDto;
import com.zf.qqcy.dataService.sys.site.remote.dto.MailExtraDto;
import com.zf.qqcy.dataService.sys.site.remote.dto.PublicNoticeDto;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.oasisopen.sca.annotation.Remotable;

@Remotable
public interface SiteSysInterface {

    /**
     * 根据id 查询
     * @param id
     * @return
     * @throws RemoteException
     */
    @GET
    @Path("findNoticeById")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<PublicNoticeDto> findNoticeById(@QueryParam("id") String id) throws RemoteException;

    /**
     * 根据条件查询
     * @param params  查询条件对象
     * @return
     * @throws RemoteException
     */
    @POST
    @Path("findNoticeByFilter")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    PageResult<PublicNoticeDto> findNoticeByFilter(SearchFilter params) throws RemoteException;

    /**
     * 新增或更新
     * @param dto
     * @return
     * @throws RemoteException
     */
    @POST
    @Path("saveNotice")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<String> saveNotice(PublicNoticeDto dto) throws RemoteException;

    /**
     * 删除
     * @param ids
     * @return
     * @throws RemoteException
     */
    @DELETE
    @Path("deleteNotice")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<String> deleteNotice(@QueryParam("ids") String ids) throws RemoteException;

    /**
     * 发送邮件
     * @param mailDto
     * @return
     * @throws RemoteException
     */
    @POST
    @Path("sendEmail")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<String> sendEmail(MailExtraDto mailDto) throws RemoteException;

    /**
     * 获取带参数的二维码
     * @param type
     * @param param
     * @return
     * @throws RemoteException
     */
    @GET
    @Path("initQrcode")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<String> initQrcode(@QueryParam("type") String type,
                                @QueryParam("param") String param) throws RemoteException;

    /**
     * 微信服务器验证
     * @param signature
     * @param timestamp
     * @param nonce
     * @param echostr
     * @return
     * @throws RemoteException
     */
    @GET
    @Path("validateWx")
    String validateWx(@QueryParam("signature") String signature,
                      @QueryParam("timestamp") String timestamp,
                      @QueryParam("nonce") String nonce,
                      @QueryParam("echostr") String echostr) throws RemoteException;
    
    /**
     * 获取城市级别
     */
    @GET
    @Path("getCityLevel")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<List<Map<String,String>>> getCityLevel(@QueryParam("level") String level) throws RemoteException;
    
    /**
     * 获取所有cron
     * @return
     * @throws RemoteException
     */
    @GET
    @Path("getAllCron")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    Map<String,Cron> getAllCron() throws RemoteException;
    
    /**
     * 根据条件查询cron执行日志
     * @param params
     * @return
     * @throws RemoteException
     */
    @POST
    @Path("findCronByFilter")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    PageResult<CronLogDto> findCronByFilter(SearchFilter params) throws RemoteException; 
    
    /**
     * 根据cron名称查询cron
     * @param name
     * @return
     * @throws RemoteException
     */
    @GET
    @Path("findCronByName")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    Cron findCronByName(@QueryParam("name") String name) throws RemoteException;
}
