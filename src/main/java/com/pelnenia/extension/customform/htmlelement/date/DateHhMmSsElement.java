/*
 * Date input whose picker parameter is FMT, a time-only HH:mm:ss format.
 */
package com.pelnenia.extension.customform.htmlelement.date;

public class DateHhMmSsElement extends DateElement{

	public static final String FMT = "{dateFmt:#HH:mm:ss#}";
	
	public DateHhMmSsElement(){
		
	}
	
	public String getDataPara(){
		return FMT;
	}
}
