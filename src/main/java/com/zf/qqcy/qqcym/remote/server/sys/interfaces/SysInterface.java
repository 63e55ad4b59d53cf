package com.zf.qqcy.qqcym.remote.server.sys.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.qqcym.remote.dto.WSResult;
import com.zf.qqcy.qqcym.remote.dto.mail.MailExtraDto;
import com.zf.qqcy.qqcym.remote.dto.sys.PublicNoticeDto;

import java.rmi.RemoteException;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.oasisopen.sca.annotation.Remotable;

/**
 * 系統 接口定义
 * */
@Remotable
public interface SysInterface {
	//-------------------------------mail-----------------------------------
	/**
	 * 发送邮件
	 * @param mail 邮件信息
	 * @return 是否成功
	 */
	@POST
	@Path("sendEmail")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> sendEmail(MailExtraDto mail) throws RemoteException;
	
	//--------------------------------公示信息------------------------------
	/**
	 * 根据条件查找公示信息
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findNoticeByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PageResult<PublicNoticeDto> findNoticeByFilter(SearchFilter filter) throws RemoteException;
	
	/**
	 * 根据id查询数据
	 * @param noticeId
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findNoticeById")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<PublicNoticeDto> findNoticeById(@QueryParam("id") String noticeId) throws RemoteException;
	

}
