/*
 * One page of to-do tasks returned by the task list call, with the paging fields of BaseResult.
 */
package com.taltalia.manager.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.oa.task.api.v1.dto.TodoTaskDto;

import java.util.ArrayList;

/**
 * 任务列表结果集<br>
 * One page of tasks.
 */
public class TaskListResult extends BaseResult {

	private ArrayList<TodoTaskDto> result;

	public ArrayList<TodoTaskDto> getResult() {
		return result;
	}

	public void setResult(ArrayList<TodoTaskDto> result) {
		this.result = result;
	}
}
