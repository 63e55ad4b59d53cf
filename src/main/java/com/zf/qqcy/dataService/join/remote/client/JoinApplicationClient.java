/*
 * Forwards join-application calls to a remote JoinApplicationInterface and adds no logic of its
 * own. The remote interface arrives through an SCA reference. The container must call
 * setJoinApplicationInterface before any other method. Until then the field is null, and each
 * forwarding call throws NullPointerException. Save, filtered paging, batch approval and count
 * each pass their argument straight through and return the remote result unchanged.
 */
package com.zf.qqcy.dataService.join.remote.client;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.ValueWrap;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.join.remote.dto.JoinApplicationDto;
import com.zf.qqcy.dataService.join.remote.server.interfaces.JoinApplicationInterface;

import java.rmi.RemoteException;
import java.util.List;

import org.oasisopen.sca.annotation.Reference;

public class JoinApplicationClient{
  private JoinApplicationInterface joinApplicationInterface;

  /**
   * The SCA runtime uses this setter as the injection point for the remote service proxy.
   */
  @Reference
  public void setJoinApplicationInterface(
      JoinApplicationInterface joinApplicationInterface) {
    this.joinApplicationInterface = joinApplicationInterface;
  }

  public WSResult<JoinApplicationDto> save(JoinApplicationDto joinApplicationDto) throws RemoteException{
    return this.joinApplicationInterface.save(joinApplicationDto);
  }
  
	public PageResult<JoinApplicationDto> findByFilter(SearchFilter search) throws RemoteException{
		return this.joinApplicationInterface.findByFilter(search);
	}
	
	/**
	 * The whole id list goes out in a single remote call, so one result covers the entire batch.
	 */
	public WSResult<String> approve(List<String> ids) throws RemoteException{
		return this.joinApplicationInterface.approve(ids);
	}
	
	public ValueWrap<Long> findCount(SearchFilter search) throws RemoteException{
		return this.joinApplicationInterface.findCount(search);
	}
}
