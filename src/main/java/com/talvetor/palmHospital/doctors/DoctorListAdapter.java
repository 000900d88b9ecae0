/*
 * Builds list rows for doctors and reuses each row's DoctorListViewHolder through the view tag.
 * Each row shows the name, titles, intro, hospital, department and photo. It also shows a schedule
 * badge whose visibility follows showFlag and whose text and drawable level follow orderType and
 * the doctor's status. The constructors chain into the four-argument one, which stores the
 * department and orderType and prepares imageLoader and imageOptions; the five-argument form then
 * overrides showFlag.
 */
package com.talvetor.palmHospital.doctors;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseListAdapter2;
import com.talvetor.common.util.ImageOptionsUtil;
import com.talvetor.common.util.ViewUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.EntitySecondLevelDepartment;

import java.util.List;

public class DoctorListAdapter extends BaseListAdapter2<DoctorBriefEntity> {

	protected com.a.a.f imageLoader;
	protected com.a.a.d imageOptions;
	private EntitySecondLevelDepartment department;
	boolean showFlag = true;
	/**
	 * 1 reads the appointment status, 2 reads the registration status, and any other value leaves
	 * the badge untouched.
	 */
	private int orderType = -1;// 挂号方式。（orderType 查询科室下医生） 1-预约，2-挂号，其他-全部。

	public DoctorListAdapter(Activity activity, List<DoctorBriefEntity> data,
			int orderType) {
		// No department; showFlag keeps its default true, which shows the badge.
		this(activity, data, null, orderType);
	}

	public DoctorListAdapter(Activity activity, List<DoctorBriefEntity> data,
			EntitySecondLevelDepartment department, int orderType) {
		super(activity, data);
		this.department = department;
		this.orderType = orderType;

		imageLoader = com.a.a.f.a(activity);
		imageOptions = ImageOptionsUtil.getDisplayOptions(activity);
	}

	public DoctorListAdapter(Activity activity, List<DoctorBriefEntity> data,
			EntitySecondLevelDepartment department, boolean showFlag,
			int orderType) {
		this(activity, data, department, orderType);
		this.showFlag = showFlag;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DoctorBriefEntity entity = list.get(position);

		DoctorListViewHolder holder = null;

		// A null convertView means there is no row to reuse, so one is inflated and its holder
		// stored in the tag; otherwise the tag must already hold a DoctorListViewHolder.
		if (convertView == null) {
			holder = new DoctorListViewHolder(this);
			convertView = inflater.inflate(R.layout.doctors_guahao_doctor_item, null);
			bindItemViews(convertView, holder);
			convertView.setTag(holder);
		} else {
			holder = (DoctorListViewHolder) convertView.getTag();
		}

		holder.nameText.setText(entity.getName());
		holder.academicTitleText.setText(entity.getAcademicTitle());
		holder.techTitleText.setText(entity.getTechTitle());
		holder.introText.setText(entity.getIntro());
		holder.academicTitleText.setText(entity.getAcademicTitle());

		imageLoader.a(entity.getPhotoUrl(), holder.avatarImage, imageOptions);
		// Visibility is set for every row, but the badge text is set only when orderType is 1 or
		// 2.
		ViewUtil.setViewVisible(holder.scheduleFlag, showFlag);

		switch (orderType) {
			case 1: {
				// Status 1 gives drawable level 1 and the "has slots" text; 0 and 2 give level 2
				// and "no slots". Any other status sets nothing, so a reused row keeps its earlier
				// badge.
				switch (entity.getAppointmentStatus()) {
					case 1: {
						holder.scheduleFlag.getBackground().setLevel(1);
						holder.scheduleFlag.setText("有号");
					}
					break;
					case 0:
					case 2: {
						holder.scheduleFlag.getBackground().setLevel(2);
						holder.scheduleFlag.setText("无号");
					}
					break;
				}
				break;
			}
			case 2: {
				// Same mapping as above, read from the registration status instead.
				switch (entity.getRegisterStatus()) {
					case 1: {
						holder.scheduleFlag.getBackground().setLevel(1);
						holder.scheduleFlag.setText("有号");
						break;
					}
					case 0:
					case 2: {
						holder.scheduleFlag.getBackground().setLevel(2);
						holder.scheduleFlag.setText("无号");
						break;
					}
				}
				break;
			}
			case 0:
			default:
				break;
		}

		holder.hospitalText.setText(entity.getHospitalName());
		holder.deptText.setText(entity.getDeptName());

		return convertView;
	}

	/**
	 * Runs once per inflated row; every id must exist in doctors_guahao_doctor_item.
	 */
	private void bindItemViews(View convertView, DoctorListViewHolder holder) {
		holder.nameText = (TextView) convertView.findViewById(R.id.doct_list_item_name);
		holder.techTitleText = (TextView) convertView.findViewById(R.id.doct_list_item_tech_title);
		holder.academicTitleText = (TextView) convertView.findViewById(R.id.doct_list_item_academic_title);
		holder.introText = (TextView) convertView.findViewById(R.id.doct_list_item_intro);
		holder.avatarImage = (ImageView) convertView.findViewById(R.id.doct_list_item_avatar);
		holder.scheduleFlag = (TextView) convertView.findViewById(R.id.flagSchedule);

		holder.hospitalText = (TextView) convertView.findViewById(R.id.doct_list_item_hospital);
		holder.deptText = (TextView) convertView.findViewById(R.id.doct_list_item_dept);
	}
}
