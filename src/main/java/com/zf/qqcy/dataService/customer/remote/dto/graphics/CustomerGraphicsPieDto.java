/*
 * Bundles the data behind customer pie charts: nine lists of untyped rows, one per category, plus
 * a dictionary list and a map of customer counts keyed by String. Rows are Object arrays, so
 * whoever fills them fixes their column layout and nothing here checks it. The object is
 * Serializable and a JAXB root element. toString prints only the jbsyc rows, the dictionary list
 * and the counts.
 */
package com.zf.qqcy.dataService.customer.remote.dto.graphics;

import com.pelnenia.identity.remote.dto.DictionaryDto;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerGraphicsPieDto", namespace = "http://core.pelnenia.com")
public class CustomerGraphicsPieDto implements Serializable{
	/**
	 * A fixed serial version keeps Java serialization compatible across recompiles; changing it
	 * makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 9095155173075425659L;
	private List<Object[]> escBuyData;//二次置换率
	private List<Object[]> escSellData;
	private List<Object[]> xcsycData;
	private List<Object[]> xccycData;
	private List<Object[]> dfsycData;
	private List<Object[]> jbsycData;
	private List<Object[]> xjbsycData;
	private List<Object[]> alsycData;
	private List<Object[]> scxdsycData;
	private List<DictionaryDto> dictData;
	private Map<String, Integer> countData;//客户数
	
	public List<Object[]> getEscBuyData() {
		return escBuyData;
	}
	public void setEscBuyData(List<Object[]> escBuyData) {
		this.escBuyData = escBuyData;
	}
	public List<Object[]> getEscSellData() {
		return escSellData;
	}
	public void setEscSellData(List<Object[]> escSellData) {
		this.escSellData = escSellData;
	}
	public List<Object[]> getXcsycData() {
		return xcsycData;
	}
	public void setXcsycData(List<Object[]> xcsycData) {
		this.xcsycData = xcsycData;
	}
	public List<Object[]> getXccycData() {
		return xccycData;
	}
	public void setXccycData(List<Object[]> xccycData) {
		this.xccycData = xccycData;
	}
	public List<Object[]> getDfsycData() {
		return dfsycData;
	}
	public void setDfsycData(List<Object[]> dfsycData) {
		this.dfsycData = dfsycData;
	}
	public List<Object[]> getJbsycData() {
		return jbsycData;
	}
	public void setJbsycData(List<Object[]> jbsycData) {
		this.jbsycData = jbsycData;
	}
	public Map<String, Integer> getCountData() {
		return countData;
	}
	public void setCountData(Map<String, Integer> countData) {
		this.countData = countData;
	}
	public List<DictionaryDto> getDictData() {
		return dictData;
	}
	public void setDictData(List<DictionaryDto> dictData) {
		this.dictData = dictData;
	}
	public List<Object[]> getAlsycData() {
		return alsycData;
	}
	public void setAlsycData(List<Object[]> alsycData) {
		this.alsycData = alsycData;
	}
	public List<Object[]> getXjbsycData() {
		return xjbsycData;
	}
	public void setXjbsycData(List<Object[]> xjbsycData) {
		this.xjbsycData = xjbsycData;
	}
	public List<Object[]> getScxdsycData() {
		return scxdsycData;
	}
	public void setScxdsycData(List<Object[]> scxdsycData) {
		this.scxdsycData = scxdsycData;
	}
	@Override
	public String toString() {
		StringBuffer sf = new StringBuffer("");
		// A null list gives an empty section instead of throwing.
		if(jbsycData!=null){
			// Each row prints as a brace group in which every element, the last included, is
			// followed by a comma and a space. For example, the row [A, 3] gives "{ A, 3,  }, ".
			for (Object[] os : jbsycData) {
				sf.append("{ ");
				for (Object o : os) {
					// String.valueOf turns a null element into the text null instead of throwing.
					sf.append(String.valueOf(o)+", ");
				}
				sf.append(" }, ");
			}
		}
		// dictData and countData print through their own toString, and the other eight row lists
		// are left out of the result.
		return "CustomerGraphicsPieDto [jbsycData=" + sf.toString() + "], [dictData="+dictData + "], [countData= "
				+ countData + "]";
	}
	
	
}
