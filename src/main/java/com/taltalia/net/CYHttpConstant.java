/*
 * Holds the server base addresses, the relative REST paths and a few dictionary codes and status
 * values used by the network code, with the paths grouped by area in nested classes. All values
 * are compile-time constants, so they are read as CYHttpConstant.Group.NAME without any instance,
 * although most groups are inner classes. The REST paths carry no leading slash, matching the
 * trailing slash on HTTPURL; the Share paths and QrCode.imageName begin with a slash, so code that
 * joins them to a base must allow for that.
 */
package com.taltalia.net;

public class CYHttpConstant {

	public static final String HTTPURL = "http://www.vehicle-portal.example/";
	/**
	 * Another name for HTTPURL, holding the same string.
	 */
	public static final String REALMNAME = HTTPURL;
	/**
	 * Built once when the class initialises, from the "taltalia.fixed.ip" system property or its
	 * default host, always on port 8899; setting the property after that has no effect.
	 */
	public static final String FILEHTTPURL = "http://" + System.getProperty("taltalia.fixed.ip", "203.0.113.10") + ":8899/";
	public class Sys{
		/**
		 * Dictionary codes, unlike the path constants below them.
		 */
		public static final String BASE = "base";//基础字典
		public static final String BAO_XIAN_COMPANY = "BXGS";//保险公司
		public static final String 		OFFICENAME = "ZW";  //职务字典
		/**
		 * Uses the "utility" root segment rather than "qqcym", as does Vehicle.FINDDICTIONARY.
		 */
		public static final String FINDDICTIONARYLIST = "utility/baseInfoRest/findDictionaryItemByPathCode";
		public static final String SENDEMAIL = "qqcym/sysRest/sendEmail";
	}
	/**
	 * Package-private, as are Appraise and File, so only code in com.taltalia.net can name these
	 * constants; the other groups are public.
	 */
	class Vehicle{
		public static final String FINDPERSONVEHICLEBYFILTER = "qqcym/vehiclepubRest/findPersonVehicleByFilter";
		public static final String FINDVEHICLE = "qqcym/vehiclepubRest/findVehicleByFilter";
		public static final String FINDBIDVEHICLEAPPLY = "qqcym/bidRest/findBidVehicleApplyByFilter";
		public static final String FINDBIDVEHICLEAPPLYBYID = "qqcym/bidRest/findBidVehicleApplyById";
		public static final String FINDBIDVEHICLEAPPLYMEMBERBYFILTER = "qqcym/bidRest/findBidVehicleApplyMemberByFilter";
		public static final String FINDBIDVEHICLEAPPLYMAXRECORD = "qqcym/bidRest/findBidVehicleApplyMaxRecord";
		public static final String SETVEHICLESTATE = "qqcym/vehiclepubRest/setVehicleState";
		public static final String FINDDICTIONARY = "utility/baseInfoRest/findDictionaryByIds";
		public static final String SAVECYC = "qqcym/vehiclepubRest/saveCyc";
		public static final String GETCYC = "qqcym/vehiclepubRest/getCyc";
		public static final String SAVEQYS = "qqcym/vehiclepubRest/saveQys";
		public static final String GETQYS = "qqcym/vehiclepubRest/getQys";
		public static final String SAVEZTS = "qqcym/vehiclepubRest/saveZts";
		public static final String GETZTS = "qqcym/vehiclepubRest/getZts";
		public static final String GETVEHICLEPUBFULLCX = "qqcym/vehiclepubRest/getVehiclepubFullCx";
		public static final String GETVEHICLECOUNT = "qqcym/vehiclepubRest/getVehicleCountByMemberId";
	}
	public class Member{
		public static final String FINDBUSINESSPERSONBYFILTER = "qqcym/memberRest/findBusinessPersonByFilter";
		public static final String FINDMEMBERBYFILTER = "qqcym/memberRest/findMemberByFilter";
		public static final String PERSONCANCEL = "qqcym/memberRest/personCancel";
		public static final String FINDPERSONBYMEMBER = "qqcym/memberRest/findPersonByMember";
		public static final String FINDCOUNTBYPROPERTYNAMEEQID = "qqcym/memberRest/findCountByPropertyNameEqId";
		public static final String MEMBERAPPROVEPERSONJOIN = "qqcym/memberRest/memberApprovePersonJoin";
		/**
		 * Numeric status values, not paths; the four are distinct, with VISIBLE and INVISIBLE at 0
		 * and 1.
		 */
		public static final int INVISIBLE = 1;//不显示
		public static final int WAITEXAMINE = 5;//待审核
		public static final int EXAMINED = 15;//已经审核
		public static final int VISIBLE = 0;//可视的
		public static final String DELETEBUSINESSMDDZ = "qqcym/memberRest/deleteBusinessMddz";
		public static final String FINDBUSINESSBYMEMBER = "qqcym/memberRest/findBusinessByMember";
		public static final String SAVEBUSINESS = "qqcym/memberRest/saveBusiness";
		public static final String PERSONAPPLYJOINMEMBER = "qqcym/memberRest/personApplyJoinMember";
		public static final String FINDZYYWMEMBER = "qqcym/memberRest/findZyywMemberByFilter";
		public static final String FINDBUSINESSMDDZBYFILTER = "qqcym/memberRest/findBusinessMddzByFilter";
		public static final String SAVEBUSINESSMDDZ = "qqcym/memberRest/saveBusinessMddz";
		public static final String SAVEPERSON = "qqcym/memberRest/savePerson";
		public static final String MEMBERJOINPERSON = "qqcym/memberRest/memberJoinPerson";
		public static final String FINDBUSINESSIDBYPERSONALID = "qqcym/memberRest/findBusinessIdByPersonId";
		public static final String FINDFIELDUPLOADFILES = "qqcym/fileRest/findFieldUploadFiles";
		public static final String AUDITFINISH = "qqcym/memberRest/auditFinish";
		/**
		 * Holds the same path as FINDBUSINESSPERSONBYFILTER, so the two names reach one endpoint.
		 */
		public static final String FINDBUSINESSPERSON = "qqcym/memberRest/findBusinessPersonByFilter";
		public static final String MEMBERGOBACK = "qqcym/memberRest/memberGoBackPerson";
		public static final String EMPLOYEECONFIGURATION = "qqcym/memberRest/employeeConfiguration";
		public static final String GETMEMBERSIGN = "qqcym/memberRest/getMemberSign";
		public static final String FINDBYBUSINESSIDANDPERSONID = "qqcym/memberRest/findByBusinessAndPerson";
	}
	class Appraise{
		public static final String ANONYMOUSAPPLYAPPRAISE = "qqcym/appraiseRest/anonymousApplyAppraise";
		public static final String FINDAPPRAISEBYNOANDPW = "qqcym/appraiseRest/findAppraiseByNoAndPw";
		public static final String FINDAPPRAISEBYVEHICLEID = "qqcym/appraiseRest/findAppraiseByVehicleId";
	}
	class File{
		public static final String UPLOAD = "qqcym/file/upload";
		public static final String FINDUPLOADFILES = "qqcym/fileRest/findUploadFiles";
	}
	public class Area{
		/**
		 * Uses the "qqcyw" root segment, unlike the "qqcym" paths in the other groups.
		 */
		public static final String AREA = "qqcyw/common/regionlist";
	}
	public class Share{
		/** 车辆分享页的地址 */
		public static final String VEHICLEDETAIL  = "/qqcyw/wap/detail/vehicle/";
		/** 首界面的分享地址 */
		public static final String HOMEPAGE = "/qqcyw/wap/";
	}
	public class QrCode{
		
		/** 二维码图片的文件目录*/
		public static final String imageFileDir = "qrcode/";
		/** 图片文件名称*/
		public static final String imageName = "/150_150.png";
	}
	public class ArchivesRest{
		/**
		 * Each record kind here (archives, insurance, certificate, maintain) has a save path and a
		 * find-by-filter path, and only archives also has a delete path.
		 */
		public static final String DELETEVEHARCHIVES = "qqcym/archivesRest/deleteVehArchives";
		public static final String FINDVEHARCHIVESBYFILTER = "qqcym/archivesRest/findVehArchivesByFilter";
		public static final String SAVEVEHARCHIVES = "qqcym/archivesRest/saveVehArchives";
		public static final String SAVEVEHINSURANCE = "qqcym/archivesRest/saveVehInsurance";
		public static final String SAVEVEHCERTIFICATE = "qqcym/archivesRest/saveVehCertificate";
		public static final String SAVEVEHMAINTAIN = "qqcym/archivesRest/saveVehMaintain";
		public static final String FINDVEHINSURANCEBYFILTER = "qqcym/archivesRest/findVehInsuranceByFilter";
		public static final String FINDVEHCERTIFICATEBYFILTER = "qqcym/archivesRest/findVehCertificateByFilter";
		public static final String FINDVEHMAINTAINBYFILTER = "qqcym/archivesRest/findVehMaintainByFilter";
	}
}
