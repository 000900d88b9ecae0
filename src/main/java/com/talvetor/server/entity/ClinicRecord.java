/*
 * Holds one queue record built from a JSON object by fromJson. All five fields are strings and are
 * read only through getters.
 */
package com.talvetor.server.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class ClinicRecord {

	private String name;
	private String currentSeq;
	private String mySeq;
	private String waitingNum;
	private String waitingRoomAddr;

	public static ClinicRecord fromJson(JSONObject json) throws JSONException {
		ClinicRecord record = new ClinicRecord();
		// optString turns a missing key into an empty string and a number into its text, so no
		// field is left null.
		record.name = json.optString("name");
		record.currentSeq = json.optString("currentSeq");
		record.mySeq = json.optString("mySeq");
		record.waitingNum = json.optString("waitingNum");
		record.waitingRoomAddr = json.optString("waitingRoomAddr");
		return record;
	}

	public String getName() {
		return name;
	}

	public String getCurrentSeq() {
		return currentSeq;
	}

	public String getMySeq() {
		return mySeq;
	}

	public String getWaitingNum() {
		return waitingNum;
	}

	public String getWaitingRoomAddr() {
		return waitingRoomAddr;
	}
}
