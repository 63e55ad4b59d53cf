/*
 * Factory helpers over the Quartz builders. One builds a JobDetail identified by name and group.
 * The others build triggers with a name and group that either follow a cron expression or start at
 * a given time, bound to a job given by name and group or by its JobDetail.
 */
package com.zf.qqcy.dataService.common.quartz;

import java.util.Date;

import org.quartz.CronScheduleBuilder;
import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;

public class QuartzUtil {

	public static JobDetail buildJobDetail(String jobName, String jobGroup,
			Class<? extends Job> jobClass) {
		JobDetail jobDetail = JobBuilder.newJob(jobClass)
				.withIdentity(jobName, jobGroup).build();
		return jobDetail;
	}

	public static Trigger buildCronTrigger(String triggerName,
			String triggerGroup, String jobName, String jobGroup,
			String cronExp) {
		// cronSchedule parses cronExp at build time and throws a runtime exception if the
		// expression is invalid.
		Trigger trigger = TriggerBuilder
				.newTrigger()
				.withIdentity(triggerName, triggerGroup)
				.withSchedule(CronScheduleBuilder.cronSchedule(cronExp))
				.forJob(jobName, jobGroup).build();
		return trigger;
	}

	public static Trigger buildStartDateTrigger(String triggerName,
			String triggerGroup, String jobName, String jobGroup, Date startTime) {
		Trigger trigger = TriggerBuilder
				.newTrigger()
				.withIdentity(triggerName, triggerGroup)
				.startAt(startTime).forJob(jobName, jobGroup)
				.build();
		return trigger;
	}

	public static Trigger buildCronTrigger(String triggerName,
			String triggerGroup, JobDetail jobDetail, String cronExp) {
		Trigger trigger = TriggerBuilder
				.newTrigger()
				.withIdentity(triggerName, triggerGroup)
				.withSchedule(CronScheduleBuilder.cronSchedule(cronExp))
				.forJob(jobDetail).build();
		return trigger;
	}

	/**
	 * No schedule is set despite the name, so the trigger takes the Quartz default simple schedule
	 * and fires once at startTime.
	 */
	public static Trigger buildCronTrigger(String triggerName,
			String triggerGroup, JobDetail jobDetail, Date startTime) {
		Trigger trigger = TriggerBuilder.newTrigger()
				.withIdentity(triggerName, triggerGroup).startAt(startTime)
				.forJob(jobDetail).build();
		return trigger;
	}
}
