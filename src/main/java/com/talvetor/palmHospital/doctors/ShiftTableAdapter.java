/*
 * Renders each ShiftTable as a list row with its date, weekday and time slot, its clinic type and
 * fee, and a status label. The label's background level and the text colors mark whether the shift
 * can be booked. Rows are recycled through a ShiftTableViewHolder kept in the view's tag, so
 * getView must reset every color it might change.
 */
package com.talvetor.palmHospital.doctors;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseListAdapter2;
import com.talvetor.common.util.DateUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.server.entity.ShiftTable.Status;

import java.util.Date;
import java.util.List;

public class ShiftTableAdapter extends BaseListAdapter2<ShiftTable> {

	Activity activity;
	int type;

	public ShiftTableAdapter(Activity context, List<ShiftTable> pList, int type) {
		super(context, pList);
		activity = context;
		this.type = type;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShiftTableViewHolder holder = null;
		final ShiftTable table = list.get(position);
		// A fresh row is inflated and its three text views cached once; recycled rows reuse the
		// cached holder.
		if (convertView == null) {
			holder = new ShiftTableViewHolder(this);
			convertView = inflater.inflate(R.layout.itme_shifttable, null);
			holder.timeText = (TextView) convertView.findViewById(R.id.clinicTime);
			holder.typeText = (TextView) convertView.findViewById(R.id.clinicType);
			holder.statusText = (TextView) convertView.findViewById(R.id.state);
			convertView.setTag(holder);
		} else {
			holder = (ShiftTableViewHolder) convertView.getTag();
		}
		
		final Date date = table.getClinicDate();
		
		StringBuffer templateStr = new StringBuffer();
		templateStr.append(DateUtil.formatDate(date)).append(" ");
		// Weekday and time slot are joined with no space between them.
		templateStr.append(DateUtil.formatWeekday(date)).append(table.getTimeSlot());
		holder.timeText.setText(templateStr.toString());
		StringBuffer typeText = new StringBuffer();
		String typeLabel = table.getClinicType();
		// The fee is divided by 100 as a double, so 1250 gives 12.5 and 1200 gives "12.0" rather
		// than an integer result.
		double amount = (double) table.getFee()/100;
		Resources res = activity.getResources();
		String templateChineseStr = res.getString(R.string.shift_type, typeLabel, String.valueOf(amount));
		typeText.append(templateChineseStr);
		holder.typeText.setText(typeText.toString());
		// color by status
		
		holder.statusText.setTextColor(context.getResources().getColor(R.color.white));
		// Level 2 and gray text are the defaults for every row. They are set each time because a
		// recycled view may still carry the AVAILABLE look.
		holder.statusText.getBackground().setLevel(2);
		holder.timeText.setTextColor(context.getResources().getColor(R.color.gray_color_1));
		holder.typeText.setTextColor(context.getResources().getColor(R.color.gray_color_1));
		if (table.getStatus() == ShiftTable.Status.OVER) {
			holder.statusText.setText(Status.OVER.getDescription());
		} else if (table.getStatus() == ShiftTable.Status.CANCELED) {
			holder.statusText.setText(Status.CANCELED.getDescription());
		} else if (table.getStatus() == ShiftTable.Status.STOPPED) {
			holder.statusText.setText(Status.STOPPED.getDescription());
		} else if (table.getStatus() == ShiftTable.Status.AVAILABLE) {
			holder.statusText.setText(Status.AVAILABLE.getDescription());
			// Only AVAILABLE switches the background to level 1 and uses the highlighted text
			// colors.
			holder.statusText.getBackground().setLevel(1);
			holder.timeText.setTextColor(context.getResources().getColor(R.color.action_bar_bg));
			holder.typeText.setTextColor(context.getResources().getColor(R.color.gray_color_2));
		} else if (table.getStatus() == ShiftTable.Status.FULL) {
			holder.statusText.setText(Status.FULL.getDescription());
		} else if (table.getStatus() == ShiftTable.Status.INAVAILABLE) {
			holder.statusText.setText(Status.INAVAILABLE.getDescription());
		} else {
			// Any other status shows the INAVAILABLE description.
			holder.statusText.setText(Status.INAVAILABLE.getDescription());
		}
		return convertView;
	}
}
