/*
 * Groups seven text views for one list row, five of them named after ClinicRecord's fields. They
 * are package-private, so code in this package sets and reads them directly.
 */
package com.talvetor.palmHospital.waittingDiagnose;

import android.widget.TextView;

class WaitingInfoViewHolder {
	TextView name;
	TextView currentSeqTxt;
	TextView mySeqTxt;
	TextView waitingNumTxt;
	TextView waitingRoomAddrTxt;
	TextView unsupport_name;
	TextView unsupport_waitingRoomAddrTxt;
}
