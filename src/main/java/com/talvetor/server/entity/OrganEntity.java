package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * A body part of the triage; selection is the person chosen for the triage (sent as gender).
 */
public class OrganEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String partId;
	private String partName;
	private int selection;

	/**
	 * This is partId.
	 */
	public String getOrganId() {
		return partId;
	}

	public String getPartName() {
		return partName;
	}

	/**
	 * This is selection, the chosen person. It is 0 when never set.
	 */
	public int getType() {
		return selection;
	}

	public void setPartId(String partId) {
		this.partId = partId;
	}

	public void setPartName(String partName) {
		this.partName = partName;
	}

	public void setSelection(int selection) {
		this.selection = selection;
	}
}
