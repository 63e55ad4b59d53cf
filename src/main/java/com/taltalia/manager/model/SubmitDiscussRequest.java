package com.taltalia.manager.model;

import com.zf.qqcy.dataService.oa.task.api.v1.dto.TaskDiscussDto;

/**
 * 提交任务讨论的请求体<br>
 * The TaskDiscussDto that taskRest/saveTaskDiscuss takes; fileId holds the voice file id, picId
 * the picture ids.
 */
public class SubmitDiscussRequest extends TaskDiscussDto {
}
