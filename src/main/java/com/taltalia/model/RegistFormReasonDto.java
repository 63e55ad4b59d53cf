package com.taltalia.model;

import java.io.Serializable;
import java.util.List;

/**
 * The outcome of a lost customer: who won them (winId, winName) and the reasons (zbyyList).
 */
public class RegistFormReasonDto implements Serializable {
	private static final long serialVersionUID = 1L;
	private String winId;
	private String winName;
	private List<ZBYYDto> zbyyList;

	public String getWinId() {
		return winId;
	}

	public void setWinId(String winId) {
		this.winId = winId;
	}

	public void setWinName(String winName) {
		this.winName = winName;
	}

	public List<ZBYYDto> getZbyyList() {
		return zbyyList;
	}

	public void setZbyyList(List<ZBYYDto> zbyyList) {
		this.zbyyList = zbyyList;
	}
}
