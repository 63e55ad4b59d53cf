package com.zf.qqcy.qqcym.remote.client.sys;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.qqcym.remote.dto.WSResult;
import com.zf.qqcy.qqcym.remote.dto.mail.MailExtraDto;
import com.zf.qqcy.qqcym.remote.dto.sys.PublicNoticeDto;
import com.zf.qqcy.qqcym.remote.server.sys.interfaces.SysInterface;

import java.rmi.RemoteException;

import org.oasisopen.sca.annotation.Reference;

/**
 * 系统客户端接口
 * 
 * @ClassName: SysClient
 * 
 */
public class SysClient {

	private SysInterface sysInterface;

	@Reference
	public void setSysInterface(SysInterface sysInterface) {
		this.sysInterface = sysInterface;
	}

	/**
	 * 获取公告信息
	 * 
	 * @Title: findNoticeById
	 * @param id
	 * @return
	 * @throws RemoteException
	 * @return WSResult<PublicNoticeDto>
	 * @throws
	 */

	public WSResult<PublicNoticeDto> findNoticeById(String id) throws RemoteException {
		return sysInterface.findNoticeById(id);
	};

	/**
	 * 分页查询公告信息
	 * 
	 * @param search
	 *            查询参数
	 * @return 公告信息列表
	 * @Title: findNoticeByFilter
	 * @throws RemoteException
	 * @return PageResult<PublicNoticeDto>
	 * @throws
	 */
	public PageResult<PublicNoticeDto> findNoticeByFilter(SearchFilter search) throws RemoteException {
		return sysInterface.findNoticeByFilter(search);
	};

	/**
	 * Passes the DTO through unchanged and returns the remote WSResult as is. RemoteException is
	 * not caught here.
	 */
	public WSResult<String> sendEmail(MailExtraDto mailExtraDto) throws RemoteException {
		return sysInterface.sendEmail(mailExtraDto);
	};
}
