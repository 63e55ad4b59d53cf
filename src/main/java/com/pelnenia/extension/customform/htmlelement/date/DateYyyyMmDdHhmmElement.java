/*
 * Date input whose picker parameter is FMT, a date with hours and minutes.
 */
package com.pelnenia.extension.customform.htmlelement.date;

public class DateYyyyMmDdHhmmElement extends DateElement{

	public static final String FMT = "{dateFmt:#yyyy-MM-dd HH:mm#}";
	
	public DateYyyyMmDdHhmmElement(){
		
	}
	
	public String getDataPara(){
		return FMT;
	}
}
