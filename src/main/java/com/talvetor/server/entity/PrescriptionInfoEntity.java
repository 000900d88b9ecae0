/*
 * Holds the drugs of one prescription. getDrugs returns the stored list, which is null until
 * setDrugs is called.
 */
package com.talvetor.server.entity;

import java.util.List;

public class PrescriptionInfoEntity {

	private List<DrugEntity> drugs;

	public void setDrugs(List<DrugEntity> drugs) {
		this.drugs = drugs;
	}

	public List<DrugEntity> getDrugs() {
		return drugs;
	}
}
