/*
 * Carries three FileTransferId values for one transfer request: the receiving party, the giving
 * party and the vehicle archive. Each is stored and returned exactly as given, with no checks or
 * defaults, so any field never set stays null.
 */
package com.taltalia.vehiclemanager.modle;

public class FileTransferRequest {

	private FileTransferId assignee;// 受让
	private FileTransferId assignor;// 让渡
	private FileTransferId vehArchives;

	public FileTransferId getAssignee() {
		return assignee;
	}

	public void setAssignee(FileTransferId assignee) {
		this.assignee = assignee;
	}

	public FileTransferId getAssignor() {
		return assignor;
	}

	public void setAssignor(FileTransferId assignor) {
		this.assignor = assignor;
	}

	public FileTransferId getVehArchives() {
		return vehArchives;
	}

	public void setVehArchives(FileTransferId vehArchives) {
		this.vehArchives = vehArchives;
	}

}
