/*
 * Wraps one shared Quartz Scheduler, obtained from StdSchedulerFactory and started when the
 * singleton is first created through getInstance. startSchedule adds a job with its trigger, or
 * replaces the stored trigger that has the same key. stopSchedule only pauses the trigger, and
 * listeners are added to the scheduler's listener manager.
 */
package com.zf.qqcy.dataService.common.quartz;

import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.TriggerKey;
import org.quartz.TriggerListener;
import org.quartz.impl.StdSchedulerFactory;

/**
 * quartz schedule
 * 
 */
public class QuartzScheduler {

	private static Scheduler scheduler = null;
	private static QuartzScheduler instance = null;

	private QuartzScheduler() throws SchedulerException {
		if (scheduler == null) {
			scheduler = StdSchedulerFactory.getDefaultScheduler();
			scheduler.start();
		}
	}

	/**
	 * 单例实例化
	 * 
	 * @return QuartzScheduler
	 * @throws SchedulerException
	 */
	public synchronized static QuartzScheduler getInstance() throws SchedulerException {
		if (instance == null) {
			instance = new QuartzScheduler();
		}
		return instance;
	}

	/**
	 * 如果start的trigger已经存在，则重新设置一下
	 * 
	 * @param job
	 * @param trigger
	 * @return
	 * @throws SchedulerException
	 */
	public boolean startSchedule(JobDetail job, Trigger trigger) throws SchedulerException {
		TriggerKey triggerKey = trigger.getKey();
		boolean exists = scheduler.checkExists(triggerKey);
		if (!exists) {
			scheduler.scheduleJob(job, trigger);
		} else {
			// Only the trigger is swapped here; the passed JobDetail is ignored in this branch.
			scheduler.rescheduleJob(triggerKey, trigger);
		}
		return true;
	}

	public void stopSchedule(TriggerKey triggerKey) throws SchedulerException {
		scheduler.pauseTrigger(triggerKey);
	}

	public void addTriggerListener(TriggerListener listener) throws SchedulerException {
		scheduler.getListenerManager().addTriggerListener(listener);
	}

	public void addTriggerListener(String name, TriggerListener listener) throws SchedulerException {
		// The check uses the given name, so it prevents duplicates only when that name equals the
		// listener's own getName.
		if (scheduler.getListenerManager().getTriggerListener(name) == null) {
			scheduler.getListenerManager().addTriggerListener(listener);
		}
	}

}
