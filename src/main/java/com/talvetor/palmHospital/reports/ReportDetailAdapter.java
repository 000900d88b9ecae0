/*
 * Renders each report detail section as a title over a column of rows that are built during each
 * getView call, one horizontal row per item with a name view and a value view. Flags on an item
 * add inline icons after its value: an up or down arrow, and a positive or negative mark. Rows
 * named with the inhibitory concentration label get an empty row with no text and no icons. Only
 * the outer row layout is recycled; the column is rebuilt on every call.
 */
package com.talvetor.palmHospital.reports;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseListAdapter2;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.entity.ReportDetailEntity;

import java.util.List;

public class ReportDetailAdapter extends BaseListAdapter2<ReportDetailEntity> {

	public ReportDetailAdapter(Activity a, List<ReportDetailEntity> list) {
		super(a, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new holder is made on each call and is not attached to the view, so both view lookups
		// run every time.
		ReportDetailViewHolder viewHolder = new ReportDetailViewHolder();
		if(convertView == null) {
			// Inflated with no parent, so the row is not attached to the list here.
			convertView = inflater.inflate(R.layout.reports_detail_list_item, null);
		}
		viewHolder.title = (TextView) convertView.findViewById(R.id.report_detail_title);
		viewHolder.column = (LinearLayout) convertView.findViewById(R.id.report_detail_column);
		
		// Clearing is needed when convertView is recycled; otherwise the previous section's rows
		// would stay under the new ones.
		viewHolder.column.removeAllViews();
		// One child layout is added per item, so child i of the column always matches item i in
		// the second loop.
		for(int i = 0; i < list.get(position).items.size(); i++) {
			LinearLayout temLayout = new LinearLayout(context);
			temLayout.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			temLayout.setOrientation(LinearLayout.HORIZONTAL);
			// rows labelled with the inhibitory concentration get no text views
			if(!TextUtils.equals("抑菌浓度：", list.get(position).items.get(i).name)) {
				TextView log1 = new TextView(context);
				log1.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
				log1.setTextColor(context.getResources().getColor(R.color.report_list_gray));
				temLayout.addView(log1);
				TextView log2 = new TextView(context);
				log2.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
				log2.setTextColor(context.getResources().getColor(R.color.report_list_gray));
				temLayout.addView(log2);
			}
			// Label rows still get an empty child, which keeps the column's child indexes aligned
			// with the items.
			viewHolder.column.addView(temLayout);
		}
		
		viewHolder.title.setText(list.get(position).title);
		// Fills the rows just built; it walks the column's children, which number exactly as many
		// as the section's items.
		for(int i = 0; i < viewHolder.column.getChildCount(); i++) {
			
			LinearLayout linearLayout = (LinearLayout)viewHolder.column.getChildAt(i);
			// For an inhibitory concentration row this returns null, so that row gets no icon.
			TextView textView = (TextView)linearLayout.getChildAt(0);
			if(TextUtils.equals("抑菌浓度：", list.get(position).items.get(i).name)) {
			} else {
				textView.setText(list.get(position).items.get(i).name);
				// From here textView points to the value view, so any icon below is appended after
				// the value text.
				textView = (TextView)linearLayout.getChildAt(1);
				textView.setText(list.get(position).items.get(i).value);
			}
			
			String tmp = list.get(position).items.get(i).flag;
			// An empty or missing flag, or a row with no text view, gets no arrow; if a flag
			// contains both markers, the up arrow wins.
			if(tmp == null || "".equals(tmp) || textView == null) {} else if(tmp.contains("arrows_1")) {
				Resources resources = context.getResources();
				Bitmap bmp = BitmapFactory.decodeResource(resources,R.drawable.report_up);
				// Two spaces and then a placeholder word: the span covers indexes 2 to 10, exactly
				// the 8 letters of "reportup", so the image replaces the word and the spaces
				// remain as a gap.
				SpannableString bb = new SpannableString("  "+"reportup");
				bb.setSpan(new ImageSpan(context, bmp, ImageSpan.ALIGN_BASELINE), 2, 10, 
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				textView.append(bb);
			} else if(tmp.contains("arrows_0")) {
				Resources resources = context.getResources();
				Bitmap bmp = BitmapFactory.decodeResource(resources,R.drawable.report_down);
				SpannableString bb = new SpannableString("  "+"reportdown");
				// "reportdown" has 10 letters, so the span runs from index 2 to 12.
				bb.setSpan(new ImageSpan(context, bmp, ImageSpan.ALIGN_BASELINE), 2, 12, 
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				textView.append(bb);
			} 
			
			// Checked separately from the arrow flag, so one value can get both an arrow and a
			// positive or negative mark.
			if(tmp == null || "".equals(tmp) || textView == null) {} else if(tmp.contains("key_1")) {
				Resources resources = context.getResources();
				Bitmap bmp = BitmapFactory.decodeResource(resources,R.drawable.report_positive);
				SpannableString bb = new SpannableString("  "+"reportpositive");
				// "reportpositive" has 14 letters, giving the span end of 16.
				bb.setSpan(new ImageSpan(context, bmp, ImageSpan.ALIGN_BASELINE), 2, 16, 
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				textView.append(bb);
			} else if(tmp.contains("key_0")) {
				Resources resources = context.getResources();
				Bitmap bmp = BitmapFactory.decodeResource(resources,R.drawable.report_negative);
				SpannableString bb = new SpannableString("  "+"reportnegative");
				// "reportnegative" also has 14 letters, so the same end index 16 fits.
				bb.setSpan(new ImageSpan(context, bmp, ImageSpan.ALIGN_BASELINE), 2, 16, 
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				textView.append(bb);
			} 
		}
		
		return convertView;
	}
	
}
