/*
 * Date input whose picker parameter is FMT, a compact yyyyMMdd date format.
 */
package com.pelnenia.extension.customform.htmlelement.date;

public class DateYyyyMmDdElement extends DateElement{
	
	public static final String FMT = "{dateFmt:#yyyyMMdd#}";
	
	public DateYyyyMmDdElement(){
		
	}
	
	public String getDataPara(){
		return FMT;
	}
}
