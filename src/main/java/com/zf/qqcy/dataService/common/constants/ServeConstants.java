/*
 * Holds string constants for photo field names, a module name and label codes, plus an enum of
 * states keyed by integers under the vehicle_state type. The enum offers a text lookup, a filtered
 * list and a JSON array rendering of all entries of one type.
 */
package com.zf.qqcy.dataService.common.constants;

import java.util.ArrayList;
import java.util.List;

public class ServeConstants {
	/**
	 *证照类型
	 */
	public static final String FIELD_OWNER_IDENTITY_CARD_PHOTOS  = "ownerIdentityCardPhotos";//车主身份证照片
	public static final String FIELD_COMMERCIAL_INSURANCE_PHOTOS  = "commercialInsurancePhotos";//商业保险照片
	public static final String FIELD_COMPULSORY_INSURANCE_PHOTOS  = "compulsoryInsurancePhotos";//交强险照片
	public static final String FIELD_VEHICLE_LICENSE_PHOTOS  = "vehicleLicensePhotos";//行驶证照片
	public static final String FIELD_REGISTRATION_CERTIFICATE_PHOTOS  = "registrationCertificatePhotos";//登记证照片
	public static final String FIELD_VEHICLE_PHOTOS  = "vehiclePhotos";//车辆本身
	public static final String FIELD_OPERATION_CERTIFICATE_PHOTOS  = "operationCertificatePhotos";//运营证书
	
	public static final String MODULES_SCM_VEHICLE_ARCHIVE  = "scm_vehicle_archive";//车辆档案模块名称
	public static final String KM_GKCL  = "GKCL";//根据科目查询（展厅的账号和科目是一致的，小程序端根据科目查看车辆数量时使用）
	public static final String YWJL_CODE  = "YWJL";//业务经理code
	public static final String VEHICLE_STATE  = "vehicle_state";//车辆状态
	public static final String VEHICLE_ARCHIVE_JQX  = "jqx";//交强险
	public static final String VEHICLE_ARCHIVE_SYX  = "syx";//商业险
	public static final String VEHICLE_ARCHIVE_EBK  = "ebk";//ebk取值标签
	public static final String VEHICLE_ARCHIVE_XSZ  = "xsz";//行驶证
	public static final String VEHICLE_ARCHIVE_YYZ  = "yyz";//营运证
	
	public enum KeyValueEnum {
		/**
		 * State keys rise in steps of ten from 10 to 80, all under the same VEHICLE_STATE type.
		 */
		VEHICLE_STATE_CG(10,"草稿",VEHICLE_STATE),
		VEHICLE_STATE_LRDSH(20,"录入待审核",VEHICLE_STATE),
		VEHICLE_STATE_LRDH(30,"录入打回",VEHICLE_STATE),
		VEHICLE_STATE_DWS(40,"待完善",VEHICLE_STATE),
		VEHICLE_STATE_WSDSH(50,"完善待审核",VEHICLE_STATE),
		VEHICLE_STATE_WSDH(60,"完善打回",VEHICLE_STATE),
		VEHICLE_STATE_GD(70,"归档",VEHICLE_STATE),
		VEHICLE_STATE_BLSP(80,"办理审批",VEHICLE_STATE);

		private int key;
		private String value;
		private String type;

		private KeyValueEnum(int key, String value,String type) {
			this.key = key;
			this.value = value;
			this.type = type;
		}

		public int getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}

		/**
		 * Returns the first value whose key and type match, or null; type must be non-null because
		 * equals is called on it.
		 */
		public static String getValueBykey(int key,String type) {
			String value=null;
			for (KeyValueEnum e : KeyValueEnum.values()) {
				if (e.key == key&&type.equals(e.type)) {
					value = e.value;
					break;
				}
			}
			return value;
		}

		/**
		 * Returns a new list in declaration order, empty when no entry has the type.
		 */
		public static List<KeyValueEnum> getByType(String type) {
			List<KeyValueEnum> result=new ArrayList<KeyValueEnum>();
			for (KeyValueEnum e : KeyValueEnum.values()) {
				if (type.equals(e.type)) {
					result.add(e);
				}
			}
			return result;
		}

		public static String getJSONByType(String type) {
			StringBuffer sb=new StringBuffer();
			for (KeyValueEnum e : KeyValueEnum.values()) {
				if (type.equals(e.type)) {
					// Each entry is appended with a leading comma, and its integer key is written
					// as quoted text.
					sb.append(",{\"key\":\"").append(e.key).append("\",\"value\":\"").append(e.value).append("\"}");
				}
			}
			// The first comma is removed and the rest bracketed, so VEHICLE_STATE gives
			// [{"key":"10","value":"草稿"}, ...] through key 80, and an unknown type gives [].
			sb.delete(0, 1).insert(0, "[").append("]");
			return sb.toString();
		}
	}

	
}
