/*
 * Holds one symptom: its uuid, name and content text, in public fields. The class is Serializable.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class SymptomEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	public String uuid;
	public String name;
	public String symptomContent;
}
