package com.talvetor.palmHospital.intelligentDiagnose;

/**
 * The gender chosen on OrganChooseActivity (1 male, 2 female), stamped onto the organ so the
 * symptom list is asked for that gender.
 */
public class DiagnoseSelection {

	/**
	 * This is static and shared by every screen. It starts at 1 and holds the last gender picked.
	 */
	public static int current = 1;
}
