/*
 * Gives local code a plain Java entry point to the site-system remote service: each public method
 * hands its arguments unchanged to the injected SiteSysInterface proxy and returns that call's
 * result as is. The only state is that single reference, which the SCA container sets through the
 * @Reference setter, so it must be injected before any method is called. Failures are not caught
 * here; a RemoteException from the service passes straight to the caller.
 */
package com.zf.qqcy.dataService.sys.site.remote.client;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.schedule.service.quartz.Cron;
import com.zf.qqcy.dataService.sys.site.remote.dto.CronLogDto;
import com.zf.qqcy.dataService.sys.site.remote.dto.MailExtraDto;
import com.zf.qqcy.dataService.sys.site.remote.dto.PublicNoticeDto;
import com.zf.qqcy.dataService.sys.site.remote.server.interfaces.SiteSysInterface;

import java.rmi.RemoteException;
import java.util.Map;

import org.oasisopen.sca.annotation.Reference;

public class SysClient {
    /**
     * Injected proxy for the remote service; it stays null until the container calls the setter,
     * and any delegating method called before then throws NullPointerException.
     */
    private SiteSysInterface sysInterface;

    @Reference
    public void setSysInterface(SiteSysInterface sysInterface) {
        this.sysInterface = sysInterface;
    }

    /**
     * 根据id 查询
     * @param id
     * @return
     * @throws RemoteException
     */
    public WSResult<PublicNoticeDto> findNoticeById(String id) throws RemoteException {
        return this.sysInterface.findNoticeById(id);
    }

    /**
     * 根据条件查询
     * @param params  查询条件对象
     * @return
     * @throws RemoteException
     */
    public PageResult<PublicNoticeDto> findNoticeByFilter(SearchFilter params) throws RemoteException {
        return this.sysInterface.findNoticeByFilter(params);
    }

    /**
     * 新增或更新
     * @param dto
     * @return
     * @throws RemoteException
     */
    public WSResult<String> saveNotice(PublicNoticeDto dto) throws RemoteException {
        return this.sysInterface.saveNotice(dto);
    }

    /**
     * 删除
     * @param ids
     * @return
     * @throws RemoteException
     */
    public WSResult<String> deleteNotice(String ids) throws RemoteException {
        return this.sysInterface.deleteNotice(ids);
    }

    /**
     * 发送邮件
     * @param mailDto
     * @return
     * @throws RemoteException
     */
    public WSResult<String> sendEmail(MailExtraDto mailDto) throws RemoteException {
        return this.sysInterface.sendEmail(mailDto);
    }

    /**
     * 获取带参数的二维码
     * @param type
     * @param param
     * @return
     * @throws RemoteException
     */
    public WSResult<String> initQrcode(String type, String param) throws RemoteException {
        return this.sysInterface.initQrcode(type, param);
    }

    /**
     * Nine of the interface's eleven operations are wrapped in this class; validateWx and
     * getCityLevel have no wrapper here. The three cron methods return Map, PageResult or Cron
     * values directly, with no WSResult around them.
     */
    public Map<String,Cron> getAllCron() throws RemoteException {
        return this.sysInterface.getAllCron();
    }
    
    public PageResult<CronLogDto> findCronByFilter(SearchFilter params) throws RemoteException {
        return this.sysInterface.findCronByFilter(params);
    }
    
    public Cron findCronByName(String name) throws RemoteException {
        return this.sysInterface.findCronByName(name);
    }
}
