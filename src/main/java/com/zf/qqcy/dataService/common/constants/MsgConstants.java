/*
 * Defines the reminder message types as enum constants, each base type carrying a code, a display
 * title and a content template. Each base constant is followed by a companion "_OVER" constant
 * whose code is the base code with StringConstants.Over appended and whose title and content stay
 * null. getMsgByCode turns a stored code string back into its constant by exact, case-sensitive
 * match.
 */
package com.zf.qqcy.dataService.common.constants;

public class MsgConstants {

	/**
	 * Concatenated into the content templates at the spot where the record count appears, so
	 * "您有"+HOLD_PLACE+"条…" yields "您有#条…".
	 */
	public static final String HOLD_PLACE = "#";
	public enum Msg {
		WORK_FLOW_APPROVE("workFlowApprove","流程提醒","您有"+HOLD_PLACE+"条记录待审核，请及时处理！"),
		/**
		 * Calling WORK_FLOW_APPROVE.getCode() here compiles only because enum constants are built
		 * in declaration order, so each _OVER constant must stay below its base constant.
		 */
		WORK_FLOW_APPROVE_OVER(WORK_FLOW_APPROVE.getCode() + StringConstants.Over.toString()),
		FINANCE_JZ("financeJz","记账提醒","您有"+HOLD_PLACE+"条待记账的收支提报，请及时处理！"),
		FINANCE_JZ_OVER(FINANCE_JZ.getCode() + StringConstants.Over.toString()),
		
		CUSTOMER_HF("customerHf","客户回访提醒","您有"+HOLD_PLACE+"条待回访记录，请及时处理！"),
		CUSTOMER_HF_OVER(CUSTOMER_HF.getCode() + StringConstants.Over.toString()),
		CUSTOMER_APPROVE("customerApprove","客户审批提醒","您有"+HOLD_PLACE+"条待审批记录，请及时处理！"),
		CUSTOMER_APPROVE_OVER(CUSTOMER_APPROVE.getCode() + StringConstants.Over.toString()),
		
		NOTICE("notice","通知提醒","您有"+HOLD_PLACE+"条通知公告，请及时查看！"),
		NOTICE_OVER(NOTICE.getCode() + StringConstants.Over.toString()),
		TASK("task","待办提醒","你有"+HOLD_PLACE+"条待办任务，请及时处理！"),
		TASK_OVER(TASK.getCode() + StringConstants.Over.toString()),
		TASK_CC("taskCC","抄送提醒","你有"+HOLD_PLACE+"条待办任务抄送，请及时查看！"),
		TASK_CC_OVER(TASK_CC.getCode() + StringConstants.Over.toString()),
		TASK_DISCUSS_CREATOR("taskDiscussCreator","讨论提醒","你有"+HOLD_PLACE+"条待办任务讨论，请及时查看！"),
		TASK_DISCUSS_CREATOR_OVER(TASK_DISCUSS_CREATOR.getCode() + StringConstants.Over.toString()),
		/**
		 * Shares its title and template with TASK_DISCUSS_CREATOR and TASK_DISCUSS_CC, so only the
		 * code tells these three apart.
		 */
		TASK_DISCUSS_RESPONSIBLE("taskDiscussResponsible","讨论提醒","你有"+HOLD_PLACE+"条待办任务讨论，请及时查看！"),
		TASK_DISCUSS_RESPONSIBLE_OVER(TASK_DISCUSS_RESPONSIBLE.getCode() + StringConstants.Over.toString()),
		TASK_DISCUSS_CC("taskDiscussCC","讨论提醒","你有"+HOLD_PLACE+"条待办任务讨论，请及时查看！"),
		TASK_DISCUSS_CC_OVER(TASK_DISCUSS_CC.getCode() + StringConstants.Over.toString()),
		
		SCHEDULEREMINDER("scheduleReminder","日程提醒","你有"+HOLD_PLACE+"条待办日程提醒，请及时查看！"),
		TSCHEDULEREMINDER_OVER(SCHEDULEREMINDER.getCode() + StringConstants.Over.toString()),
		
		AUDIT("audit","审批提醒","你有"+HOLD_PLACE+"条审批，请及时处理！"),
		AUDIT_OVER(AUDIT.getCode() + StringConstants.Over.toString()),
		
		RECORD_TX("rzgzq","评论提醒","你有"+HOLD_PLACE+"条工作圈评论，请及时处理！"),
		RECORD_TX_OVER(RECORD_TX.getCode() + StringConstants.Over.toString()),
		
		/**
		 * Unlike most templates this one has no HOLD_PLACE, and its count is fixed at 1 in the
		 * text.
		 */
		FOOTPRINT_TX("footprint","足迹签到提醒","你有1条足迹签到提醒，请及时处理！"),
		FOOTPRINT_TX_OVER(FOOTPRINT_TX.getCode() + StringConstants.Over.toString()),
		
		AUDIT_CC("auditCC","抄送提醒","你有"+HOLD_PLACE+"条审批抄送，请及时查看！"),
		AUDIT_CC_OVER(AUDIT_CC.getCode() + StringConstants.Over.toString()),
		
		/**
		 * Also has no HOLD_PLACE, so its content carries no count.
		 */
		MOVE_VEHICLE("moveVehicle","挪车提醒","有人通过扫描二维码提醒您挪车，请及时处理！"),
		MOVE_VEHICLE_OVER(MOVE_VEHICLE.getCode() + StringConstants.Over.toString()),
		
		XCM_INSTORAGEVERIFY("inStorageVerify","入库提醒","您有"+HOLD_PLACE+"条新车入库待确认，请及时处理！"),
		XCM_INSTORAGEVERIFY_OVER(XCM_INSTORAGEVERIFY.getCode() + StringConstants.Over.toString()),
		XCM_OUTSTORAGEAUDITVERIFY("outStorageAuditVerify","出库提醒","您有"+HOLD_PLACE+"条新车出库待确认，请及时处理！"),
		XCM_OUTSTORAGEAUDITVERIFY_OVER(XCM_OUTSTORAGEAUDITVERIFY.getCode() + StringConstants.Over.toString()),
		/**
		 * Same title and template as XCM_OUTSTORAGEAUDITVERIFY; the two differ only by code.
		 */
		XCM_OUTSTORAGEVERIFY("outStorageVerify","出库提醒","您有"+HOLD_PLACE+"条新车出库待确认，请及时处理！"),
		XCM_OUTSTORAGEVERIFY_OVER(XCM_OUTSTORAGEVERIFY.getCode() + StringConstants.Over.toString()),
		XCM_OUTSTORAGEREJECTVERIFY("outStorageRejectVerify","退车提醒","您有"+HOLD_PLACE+"条新车退车入库待确认，请及时处理！"),
		XCM_OUTSTORAGEREJECTVERIFY_OVER(XCM_OUTSTORAGEREJECTVERIFY.getCode() + StringConstants.Over.toString()),
		XCM_CHANGESTORAGEVERIFY("changeStorageVerify","新车调拨出库提醒","您有"+HOLD_PLACE+"条新车调拨出库待确认，请及时处理！"),
		XCM_CHANGESTORAGEVERIFY_OVER(XCM_CHANGESTORAGEVERIFY.getCode() + StringConstants.Over.toString()),
		XCM_CHANGEINSTORAGEVERIFY("changeInStorageVerify","新车调拨入库提醒","您有"+HOLD_PLACE+"条新车调拨入库待确认，请及时处理！"),
		XCM_CHANGEINSTORAGEVERIFY_OVER(XCM_CHANGEINSTORAGEVERIFY.getCode() + StringConstants.Over.toString()),
		XCM_OUTSTORAGELRVERIFY("outStorageLrVerify","结算利润提醒","您有"+HOLD_PLACE+"条新车结算利润待确认，请及时处理！"),
		XCM_OUTSTORAGELRVERIFY_OVER(XCM_OUTSTORAGELRVERIFY.getCode() + StringConstants.Over.toString());
		
		/**
		 * No constructor here assigns url, so getUrl returns null for every constant.
		 */
		private String url;
		private String code;
		private String title;
		private String msgContent;

		Msg(){}
		
		/**
		 * Used by the _OVER constants, leaving title and msgContent null.
		 */
		Msg(String code){this.code =code;}
		
		Msg(String code,String title,String msgContent){
			this.code= code;
			this.title = title;
			this.msgContent=msgContent;
		}
		
		public String getMsgContent() {
			return msgContent;
		}

		public String getUrl() {
			return url;
		}
		public String getCode() {
			return code;
		}

		public String getTitle() {
			return title;
		}
		
		/**
		 * Scans values() in declaration order and returns the first constant whose code equals the
		 * argument, or null if none does; for example "taskCC" returns TASK_CC, not TASK. Because
		 * equals is called on the argument, a null code throws NullPointerException.
		 */
		public static Msg getMsgByCode(String code) {
			Msg result = null;
			for (Msg e:values()) {
				if (code.equals(e.code)) {
					result = e;
					break;
				}
			}
			
			return result;
		}
		

	}
}
