/*
 * Renders each ClinicRecord of the inherited list as one row of a waiting-queue list. getView
 * inflates a row only when no recycled view is given. It caches the row's text views in a
 * WaitingInfoViewHolder kept as the view's tag, then passes the row to bindItem. bindItem shows
 * either the normal queue section or the unsupported section, depending on whether both sequence
 * numbers parse as ints in 0..9998.
 */
package com.talvetor.palmHospital.waittingDiagnose;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseListAdapter2;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.entity.ClinicRecord;

import java.util.List;

public class WaitingInfoAdapter extends BaseListAdapter2<ClinicRecord> {
	
	public WaitingInfoAdapter(Activity parentActivity, List<ClinicRecord> data) {
		super(parentActivity, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClinicRecord cr = list.get(position);
		WaitingInfoViewHolder holder = null;
		
		if (convertView == null) {
			holder = new WaitingInfoViewHolder();

			// Inflated with a null parent, so the new row is returned unattached and the list view
			// attaches it.
			convertView = inflater.inflate(R.layout.waiting_info_item, null);
			
			initViews(convertView, holder);
			
			convertView.setTag(holder);
		} else {
			holder = (WaitingInfoViewHolder) convertView.getTag();
		}
		
		// Both section containers are looked up on every bind instead of being cached in the
		// holder; for a non-null record, every branch of bindItem makes exactly one of them
		// visible.
		bindItem(convertView.findViewById(R.id.ll_clinic), convertView.findViewById(R.id.unsupport_layout), holder, cr);
		
		return convertView;
	}

	private void bindItem(View clinicLayout, View unsupportLayout, WaitingInfoViewHolder holder, ClinicRecord cr) {

		// A null record leaves the row untouched, so a recycled view keeps whatever the previous
		// record put in it.
		if (cr != null) {
			String doctorName = cr.getName();
			String currentSeqTxt = cr.getCurrentSeq();
			String mySeqTxt = cr.getMySeq();
			String waitingNumTxt = cr.getWaitingNum();
			String waitingRoomAddrTxt = cr.getWaitingRoomAddr();
			
			// isBlank trims but Integer.valueOf below does not, so a value such as " 12" passes
			// this check, fails to parse and lands in the catch branch.
			if(!isBlank(currentSeqTxt)&&!isBlank(mySeqTxt)){
				try{
					Integer _currentSeqTxt = Integer.valueOf(currentSeqTxt);
					Integer _mySeqTxt = Integer.valueOf(mySeqTxt);
					
					// queue numbers outside 0..9998 are shown as unsupported
					if(_currentSeqTxt < 0 || _mySeqTxt < 0 ||
							_currentSeqTxt >= 9999 || _mySeqTxt >= 9999){
						
						clinicLayout.setVisibility(View.GONE);
						unsupportLayout.setVisibility(View.VISIBLE);
						holder.unsupport_name.setText(valueOrUnknown(doctorName));
						holder.unsupport_waitingRoomAddrTxt.setText(valueOrUnknown(waitingRoomAddrTxt));
						
					}else{
						
						clinicLayout.setVisibility(View.VISIBLE);
						unsupportLayout.setVisibility(View.GONE);
						
						holder.name.setText(valueOrUnknown(doctorName));
						// The original strings are shown, not the parsed values, so "007" displays
						// as 007号. waitingNumTxt is neither checked nor parsed before 人 is
						// appended.
						holder.currentSeqTxt.setText(currentSeqTxt + "号");
						holder.mySeqTxt.setText(mySeqTxt + "号");
						holder.waitingNumTxt.setText(waitingNumTxt + "人");
						holder.waitingRoomAddrTxt.setText(valueOrUnknown(waitingRoomAddrTxt));
					}
				}catch(Exception e){
					// Reached when either sequence number is not a valid int, for example "A12",
					// and shows the same unsupported section as the range check.
					clinicLayout.setVisibility(View.GONE);
					unsupportLayout.setVisibility(View.VISIBLE);
					holder.unsupport_name.setText(valueOrUnknown(doctorName));
					holder.unsupport_waitingRoomAddrTxt.setText(valueOrUnknown(waitingRoomAddrTxt));
				}
			}else{
				clinicLayout.setVisibility(View.GONE);
				unsupportLayout.setVisibility(View.VISIBLE);
				holder.unsupport_name.setText(valueOrUnknown(doctorName));
				holder.unsupport_waitingRoomAddrTxt.setText(valueOrUnknown(waitingRoomAddrTxt));
			}
			
		}

	}

	private boolean isBlank(String str) {
		// True for null, empty or whitespace-only text.
		if (str != null && str.trim().length() > 0) {
			return false;
		} else {
			return true;
		}
	}
	
	private String valueOrUnknown(String str) {
		// Only null and the empty string become 未知; whitespace-only text is returned unchanged.
		if (str == null || "".equals(str)) {
			return "未知";
		} else {
			return str;
		}
	}

	/**
	 * Runs once per inflated row; the holder then serves these seven views to every later bind of
	 * that row.
	 */
	private void initViews(View convertView, WaitingInfoViewHolder holder) {
		holder.name = (TextView) convertView.findViewById(R.id.name);
		holder.currentSeqTxt = (TextView) convertView.findViewById(R.id.currentSeqTxt);
		holder.mySeqTxt = (TextView) convertView.findViewById(R.id.mySeqTxt);
		holder.waitingNumTxt = (TextView) convertView.findViewById(R.id.waitingNumTxt);
		holder.waitingRoomAddrTxt = (TextView) convertView.findViewById(R.id.waitingRoomAddrTxt);
		
		holder.unsupport_name = (TextView) convertView.findViewById(R.id.unsupport_name);
		holder.unsupport_waitingRoomAddrTxt = (TextView) convertView.findViewById(R.id.unsupport_waitingRoomAddrTxt);
	}

}
