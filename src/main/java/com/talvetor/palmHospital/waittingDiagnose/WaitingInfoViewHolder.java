package com.talvetor.palmHospital.waittingDiagnose;

import android.widget.TextView;

/**
 * Holds the text views of one waiting-queue row, for both the queue layout and the unsupported one.
 */
class WaitingInfoViewHolder {
	TextView name;
	TextView currentSeqTxt;
	TextView mySeqTxt;
	TextView waitingNumTxt;
	TextView waitingRoomAddrTxt;
	TextView unsupport_name;
	TextView unsupport_waitingRoomAddrTxt;
}
