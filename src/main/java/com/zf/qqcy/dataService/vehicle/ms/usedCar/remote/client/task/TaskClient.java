/*
 * Gives local code a plain Java facade over the remote TaskInterface service for year tasks, their
 * detail rows and month tasks. The SCA runtime injects the service through the @Reference setter,
 * and each other method passes its arguments straight to the same-named remote method and returns
 * its result or RemoteException as is. Because of that, the setter must run before any call. Key
 * lookups take id, tenantId and systemUniqueSign in that order, unlike the vehicle archive
 * service, which puts systemUniqueSign before tenantId. Since all three are strings, swapping them
 * still compiles.
 */
package com.zf.qqcy.dataService.vehicle.ms.usedCar.remote.client.task;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.DoubleValue;
import com.pelnenia.core.modules.entity.dto.wrap.LongValue;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.ms.usedCar.remote.dto.task.MonthTaskDto;
import com.zf.qqcy.dataService.vehicle.ms.usedCar.remote.dto.task.YearTaskDetailDto;
import com.zf.qqcy.dataService.vehicle.ms.usedCar.remote.dto.task.YearTaskDto;
import com.zf.qqcy.dataService.vehicle.ms.usedCar.remote.server.task.interfaces.TaskInterface;

import java.rmi.RemoteException;
import java.util.List;

import org.oasisopen.sca.annotation.Reference;

public class TaskClient {
	
	private TaskInterface taskInterface;
	
	@Reference
	public void setTaskInterface(TaskInterface taskInterface) {
		this.taskInterface = taskInterface;
	}
	
	/**
	 * Saves return a WSResult of String rather than the saved DTO, unlike the vehicle archive
	 * saves.
	 */
	public WSResult<String> saveYearTask(YearTaskDto dto) throws RemoteException{
		return taskInterface.saveYearTask(dto);
	}
	
    /**
     * Lifecycle calls on a year task go by id alone, with the same tenant and system arguments as
     * the lookups.
     */
    public WSResult<String> finishYearTask(String id, String tenantId, String systemUniqueSign)throws RemoteException{
    	return taskInterface.finishYearTask(id, tenantId, systemUniqueSign);
    }
    
    public WSResult<String> publishYearTask(String id, String tenantId, String systemUniqueSign)throws RemoteException{
    	return taskInterface.publishYearTask(id, tenantId, systemUniqueSign);
    }
    
    public WSResult<String> saveYearTaskDetail(YearTaskDetailDto dto) throws RemoteException{
    	return taskInterface.saveYearTaskDetail(dto);
    }
    
    public WSResult<String> deleteYearTask(String id, String tenantId, String systemUniqueSign) throws RemoteException{
    	return taskInterface.deleteYearTask(id, tenantId, systemUniqueSign);
    }
    
    public WSResult<YearTaskDto> findYearTaskById(String id, String tenantId, String systemUniqueSign) throws RemoteException{
    	return taskInterface.findYearTaskById(id, tenantId, systemUniqueSign);
    }
    
    public WSResult<YearTaskDetailDto> findYearTaskDetailById(String id, String tenantId, String systemUniqueSign) throws RemoteException{
    	return taskInterface.findYearTaskDetailById(id, tenantId, systemUniqueSign);
    }
    
    public PageResult<YearTaskDto> findYearTaskByFilter(SearchFilter search) throws RemoteException{
    	return taskInterface.findYearTaskByFilter(search);
    }
    
    public PageResult<YearTaskDetailDto> findYearTaskDetailByFilter(SearchFilter search) throws RemoteException{
    	return taskInterface.findYearTaskDetailByFilter(search);
    }
    
    /**
     * Returns every detail row for a year task as a plain List, with no paging, unlike
     * findYearTaskDetailByFilter.
     */
    public List<YearTaskDetailDto> findAllDetialByYearTaskId(String yearTaskId, String tenantId, String systemUniqueSign)throws RemoteException{
    	return taskInterface.findAllDetialByYearTaskId(yearTaskId, tenantId, systemUniqueSign);
    }
    
    public WSResult<String> setYearDetailStateToFinish(String id, String tenantId, String systemUniqueSign)throws RemoteException{
    	return taskInterface.setYearDetailStateToFinish(id, tenantId, systemUniqueSign);
    }
    
    /**
     * The total arrives wrapped in DoubleValue rather than as a primitive, so it can travel over
     * the remote interface.
     */
    public DoubleValue findSumTsByYearTaskId(String yearTaskId, String tenantId, String systemUniqueSign)throws RemoteException{
    	return taskInterface.findSumTsByYearTaskId(yearTaskId, tenantId, systemUniqueSign);
    }
    
    public WSResult<String> saveMonthTask(MonthTaskDto dto) throws RemoteException{
    	return taskInterface.saveMonthTask(dto);
    }
    
    /**
     * Sends a whole list of month tasks in one remote call instead of one call per task.
     */
    public WSResult<String> saveMonthTaskList(List<MonthTaskDto> dtos) throws RemoteException{
    	return taskInterface.saveMonthTaskList(dtos);
    }
    
    /**
     * Also takes a list of MonthTaskDto, so finish counts for several month tasks go out together
     * in one call.
     */
    public WSResult<String> updateFinishCount(List<MonthTaskDto> dtos) throws RemoteException{
    	return taskInterface.updateFinishCount(dtos);
    }
    
    public WSResult<MonthTaskDto> findMonthTaskById(String id, String tenantId, String systemUniqueSign) throws RemoteException{
    	return taskInterface.findMonthTaskById(id, tenantId, systemUniqueSign);
    }
    
    public PageResult<MonthTaskDto> findMonthTaskByFilter(SearchFilter search) throws RemoteException{
    	return taskInterface.findMonthTaskByFilter(search);
    }
    
    /**
     * Lists the month tasks under one year task detail row without paging.
     */
    public List<MonthTaskDto> findMonthTaskByYearTaskDetailId(String yearTaskDetailId, String tenantId, String systemUniqueSign) throws RemoteException{
    	return taskInterface.findMonthTaskByYearTaskDetailId(yearTaskDetailId, tenantId, systemUniqueSign);
    }
    
    /**
     * The count comes back wrapped in LongValue, paralleling the DoubleValue used by
     * findSumTsByYearTaskId.
     */
    public LongValue findCountByYearDetailId(String detailId, String tenantId, String systemUniqueSign) throws RemoteException{
    	return taskInterface.findCountByYearDetailId(detailId, tenantId, systemUniqueSign);
    }
}
