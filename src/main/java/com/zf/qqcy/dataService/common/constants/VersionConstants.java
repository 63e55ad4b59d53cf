/*
 * Holds version status labels and version values, and an enum that pairs each version value with a
 * status and a begin value.
 */
package com.zf.qqcy.dataService.common.constants;

public class VersionConstants {


	public final static String NOT_USE = "notUse", USING = "using", DEPRECATED = "deprecated",
								VERSION_VALUE_INNER = "inner", VERSION_VALUE_1 = "v1",
								VERSION_VALUE_1_1 = "v1.1";
	
	public enum VersionDetail {
		/**
		 * All three constants use the three-argument constructor, so end stays null and getEnd
		 * returns null for each; all three have status USING.
		 */
		VERSION_INNER(VERSION_VALUE_INNER, USING, "2016-05-23"), VERSION_1(VERSION_VALUE_1, USING, "2016-05-23"), VERSION_1_1(VERSION_VALUE_1_1, USING, "2016-07-20");
		
		private String version, status, begin, end;
		
		private VersionDetail(String version, String status, String begin){
			this.version = version;
			this.status = status;
			this.begin = begin;
		}

		private VersionDetail(String version, String status, String begin, String end){
			this.version = version;
			this.status = status;
			this.begin = begin;
			this.end = end;
		}

		public String getVersion() {
			return version;
		}

		public String getStatus() {
			return status;
		}

		public String getBegin() {
			return begin;
		}

		public String getEnd() {
			return end;
		}
	}
	

}
