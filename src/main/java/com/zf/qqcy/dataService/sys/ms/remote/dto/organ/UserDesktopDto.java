/*
 * Holds a user's desktop panel settings for remote transfer. It keeps two source strings: lists,
 * with three comma-separated column entries, and layout, with three columns of module ids joined
 * by "],[", where a column of just "0" is empty. The per-column getters rebuild their values from
 * these two strings on each call rather than returning their own fields, so changing lists or
 * layout is what changes the getter results. getModelsList flattens every non-empty column into
 * one id list. A static ResourceDto list is shared by all instances.
 */
package com.zf.qqcy.dataService.sys.ms.remote.dto.organ;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;
import com.zf.qqcy.dataService.sys.ms.remote.dto.resource.ResourceDto;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "UserDesktopDto",namespace = "http://core.pelnenia.com")
public class UserDesktopDto extends TenantEntityDto {
    private String user_id;		//用户id
    private String lists;		//每列框个数，用','隔开
    private String layout; 		//对应每个框的模块id，用','隔开
    private String listsl;
    private String lists2;
    private String lists3;
    private String layout1;
    private String layout2;
    private String layout3;
    private List<String> modelsList;	//模块id集合
    /**
     * Static, so this list is one list for every instance and every user, and the setter replaces
     * it for all of them.
     */
    private static List<ResourceDto>initListResource = new ArrayList<>();	//所有权限资源
    
    /**
     * 初始化面板数据
     */
    public UserDesktopDto(){
    	super();
    	user_id = "";
		lists = "";
		layout = "";
		listsl = "";
		lists2 = "";
		lists3 = "";
		layout1 = "";
		layout2 = "";
		layout3 = "";
		modelsList = new ArrayList<>();
		// Overwrites the empty string set above with three entries, so getListsl, getLists2 and
		// getLists3 can index 0 to 2 without throwing.
		lists = "w500,w500,wnone";
		// Splitting this on "],[" gives three "0" parts, meaning three empty columns. So the
		// layout getters return "" and getModelsList returns an empty list.
		layout = "0],[0],[0";
    }

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getLists() {
		return lists;
	}

	public void setLists(String lists) {
		this.lists = lists;
	}

	public String getLayout() {
		return layout;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}
	
	public String getListsl() {
		// Reads from lists, not from the listsl field. With the default "w500,w500,wnone" this
		// gives "w500". If lists has fewer than three entries, getLists2 or getLists3 throws
		// ArrayIndexOutOfBoundsException.
		return lists.split(",")[0];
	}

	public void setListsl(String listsl) {
		this.listsl = listsl;
	}

	public String getLists2() {
		return lists.split(",")[1];
	}

	public void setLists2(String lists2) {
		this.lists2 = lists2;
	}

	public String getLists3() {
		return lists.split(",")[2];
	}

	public void setLists3(String lists3) {
		this.lists3 = lists3;
	}

	public String getLayout1() {
		// Cleared first because the loop below appends to the field. Without this, each call would
		// add onto the previous result.
		layout1 = "";
		if(layout == null || layout.equals("")){
			return "";
		}
		// Takes the first column. For example, "a,b],[0],[c" yields "a,b".
		String temp = layout.split("],\\[")[0].toString();
		if(temp.equals("0"))return "";
		String[] temp_layout = temp.split(",");
		// Quotes each id and joins them with commas, so "a,b" becomes "'a','b'". No trailing comma
		// follows the last id.
		for(int i = 0; i< temp_layout.length;i++){
			if(i == temp_layout.length -1){
				layout1 += "'"+temp_layout[i]+"'";
			}else{
				layout1 += "'"+temp_layout[i]+"',";
			}
		}
		return layout1;
	}

	public void setLayout1(String layout1) {
		this.layout1 = layout1;
	}

	public String getLayout2() {
		layout2 = "";
		if(layout == null || layout.equals("")){
			return "";
		}
		// Takes the second column, so layout must contain at least one "],[" separator, or this
		// throws ArrayIndexOutOfBoundsException.
		String temp = layout.split("],\\[")[1].toString();
		if(temp.equals("0"))return "";
		String[] temp_layout = layout.split("],\\[")[1].toString().split(",");
		for(int i = 0; i< temp_layout.length;i++){
			if(i == temp_layout.length -1){
				layout2 += "'"+temp_layout[i]+"'";
			}else{
				layout2 += "'"+temp_layout[i]+"',";
			}
		}
		return layout2;
	}

	public void setLayout2(String layout2) {
		this.layout2 = layout2;
	}

	public String getLayout3() {
		layout3 = "";
		if(layout == null || layout.equals("")){
			return "";
		}
		// Takes the third column, so layout needs two "],[" separators here.
		String temp = layout.split("],\\[")[2].toString();
		if(temp.equals("0"))return "";
		String[] temp_layout = layout.split("],\\[")[2].toString().split(",");
		for(int i = 0; i< temp_layout.length;i++){
			if(i == temp_layout.length -1){
				layout3 += "'"+temp_layout[i]+"'";
			}else{
				layout3 += "'"+temp_layout[i]+"',";
			}
		}
		return layout3;
	}

	public void setLayout3(String layout3) {
		this.layout3 = layout3;
	}

	public List<String> getModelsList() {
		// Unlike the layout getters this has no null check, and the list is rebuilt from layout
		// on each call.
		modelsList = new ArrayList<>();
		// Empty "0" columns are skipped and the other ids are kept in column order. For example,
		// "a,b],[0],[c" gives [a, b, c].
		String[] layout_temp = layout.split("],\\[");
		for(int i=0;i<layout_temp.length;i++){
			if(!layout_temp[i].equals("0")){
				String[] parts = layout_temp[i].split(",");
				for(int j = 0;j<parts.length;j++){
					modelsList.add(parts[j]);
				}
			}
		}
		return modelsList;
	}

	public void setModelsList(List<String> modelsList) {
		this.modelsList = modelsList;
	}

	public static List<ResourceDto> getInitListResource() {
		// Returns the shared list itself, so any change a caller makes is seen by every instance.
		return initListResource;
	}

	public static void setInitListResource(List<ResourceDto> initListResource) {
		UserDesktopDto.initListResource = initListResource;
	}
}
