package com.talvetor.server.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Order form configuration from the server: fee, department, doctor, booking limits and the option
 * lists.
 */
public class OrderInfo implements Serializable {

	private static final long serialVersionUID = -5847370289249899029L;

	/** 科室ID */
	private String hospDeptId;

	/** 科室名 */
	private String deptName;

	/** 诊疗费 */
	private int clinicFee;

	/** 就诊类别ID */
	private String clinicTypeId;

	/** 就诊类别名 */
	private String clinicTypeName;

	/** 门诊ID */
	private String hospId;

	/** 门诊名 */
	private String hospName;

	/** 医生ID */
	private String expertId;

	/** 医生名 */
	private String expertName;

	/** 子预约请求参数配置 - 年龄下限 */
	private int ageLowerLimit;

	/** 子预约请求参数配置 - 年龄上限 */
	private int ageTopLimit;

	/** 子预约请求参数配置 - 性别 */
	private int sexLimit;

	/** 子预约请求参数配置 - 挂号就诊日期 */
	private String visitDate;

	/** 子预约请求参数配置 - 挂号就诊时间 */
	private String visiteTime;

	/** 是否允许携带人 */
	private boolean hasEscort;

	/** 分时段 */
	private List<OrderInfo$TimeSection> timeSections = new ArrayList<OrderInfo$TimeSection>();

	/**
	 * OrderInfo$TimeSection and OrderInfo$RequiredConfig are referenced by their literal names,
	 * which contain a dollar sign; they are not nested classes of this class.
	 */
	private List<OrderInfo$RequiredConfig> requiredConfigs = new ArrayList<OrderInfo$RequiredConfig>();

	private List<PlayChannel> playChannels = new ArrayList<PlayChannel>();

	public String getHospDeptId() {
		return hospDeptId;
	}

	public void setHospDeptId(String hospDeptId) {
		this.hospDeptId = hospDeptId;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public int getClinicFee() {
		return clinicFee;
	}

	public void setClinicFee(int clinicFee) {
		this.clinicFee = clinicFee;
	}

	public void setClinicTypeId(String clinicTypeId) {
		this.clinicTypeId = clinicTypeId;
	}

	public void setClinicTypeName(String clinicTypeName) {
		this.clinicTypeName = clinicTypeName;
	}

	public void setHospName(String hospName) {
		this.hospName = hospName;
	}

	public void setExpertId(String expertId) {
		this.expertId = expertId;
	}

	public void setExpertName(String expertName) {
		this.expertName = expertName;
	}

	public int getAgeLowerLimit() {
		return ageLowerLimit;
	}

	public void setAgeLowerLimit(int ageLowerLimit) {
		this.ageLowerLimit = ageLowerLimit;
	}

	public int getAgeTopLimit() {
		return ageTopLimit;
	}

	public void setAgeTopLimit(int ageTopLimit) {
		this.ageTopLimit = ageTopLimit;
	}

	public int getSexLimit() {
		return sexLimit;
	}

	public void setSexLimit(int sexLimit) {
		this.sexLimit = sexLimit;
	}

	public void setVisitDate(String visitDate) {
		this.visitDate = visitDate;
	}

	public void setVisiteTime(String visiteTime) {
		this.visiteTime = visiteTime;
	}

	public boolean isHasEscort() {
		return hasEscort;
	}

	public void setHasEscort(boolean hasEscort) {
		this.hasEscort = hasEscort;
	}

	public List<OrderInfo$TimeSection> getTimeSections() {
		return timeSections;
	}

	public void setTimeSections(List<OrderInfo$TimeSection> timeSections) {
		this.timeSections = timeSections;
	}

	public List<OrderInfo$RequiredConfig> getRequiredConfigs() {
		return requiredConfigs;
	}

	public void setRequiredConfigs(List<OrderInfo$RequiredConfig> requiredConfigs) {
		this.requiredConfigs = requiredConfigs;
	}

	/**
	 * An empty nested type, kept Serializable so the playChannels list can be serialized with the
	 * order.
	 */
	public static class PlayChannel implements Serializable {
		private static final long serialVersionUID = -8709921707800140204L;
	}

	/**
	 * playChannels is left out of this output, unlike the other fields.
	 */
	@Override
	public String toString() {
		return "OrderInfo [hospDeptId=" + hospDeptId + ", deptName="
				+ deptName + ", clinicFee=" + clinicFee + ", clinicTypeId="
				+ clinicTypeId + ", clinicTypeName=" + clinicTypeName
				+ ", hospId=" + hospId + ", hospName=" + hospName
				+ ", expertId=" + expertId + ", expertName=" + expertName
				+ ", ageLowerLimit=" + ageLowerLimit + ", ageTopLimit="
				+ ageTopLimit + ", sexLimit=" + sexLimit + ", visitDate="
				+ visitDate + ", visiteTime=" + visiteTime + ", hasEscort="
				+ hasEscort + ", timeSections=" + timeSections
				+ ", requiredConfigs=" + requiredConfigs + "]";
	}

}
