package com.talvetor.server.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A branch hospital that can be chosen; one without an id is still being set up.
 */
public class SubHospitalEntity implements Serializable {

	/**
	 * Keep at 1 so serialized hospitals stay readable.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;

	public static SubHospitalEntity fromJson(JSONObject json) throws JSONException {
		SubHospitalEntity hospital = new SubHospitalEntity();
		// A missing id becomes "", not null, so an entry without an id is the empty string.
		hospital.id = json.optString("id");
		hospital.name = json.optString("name");
		return hospital;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
