package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * Personal settings kept in the private file "personalInfo".
 */
public class PersonalInfo implements Serializable {

	/**
	 * Keep at 1, or a file written earlier no longer deserializes.
	 */
	private static final long serialVersionUID = 1L;
}
