/*
 * Serializable booking configuration holding department, fee, clinic type, hospital, expert, age
 * and sex limits, visit date and time, escort flag, time sections, required visit-type configs,
 * payment channels, a pre-order id and a card list. TimeSection, RequiredConfig and RequiredEntry
 * are inner classes rather than static ones. Each of their instances therefore needs an enclosing
 * OrderInfo, and serializing one also serializes that OrderInfo. PlayChannel is static and needs
 * no enclosing instance. A RequiredConfig holds RequiredEntry items, and each entry checks
 * submitted values through isValid.
 */
package com.talvetor.server.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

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
	private List<TimeSection> timeSections = new ArrayList<TimeSection>();

	/**
	 * Like timeSections, this list starts as an empty ArrayList. The setter replaces it with the
	 * given reference.
	 */
	private List<RequiredConfig> requiredConfigs = new ArrayList<RequiredConfig>();

	private List<PlayChannel> playChannels = new ArrayList<PlayChannel>();

	private String preOrderId;

	/**
	 * Unlike the lists above it has no initializer, so getCardList returns null unless the field
	 * was filled another way.
	 */
	private List<JiuZhenKaEntity> cardList;

	public String getPreOrderId() {
		return preOrderId;
	}

	public List<JiuZhenKaEntity> getCardList() {
		return cardList;
	}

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

	/**
	 * Writes clinicTypeName.
	 */
	public void setClinicType(String clinicTypeName) {
		this.clinicTypeName = clinicTypeName;
	}

	public void setHospitalName(String hospName) {
		this.hospName = hospName;
	}

	public void setExpertId(String expertId) {
		this.expertId = expertId;
	}

	public void setExpertName(String expertName) {
		this.expertName = expertName;
	}

	/**
	 * The age limits and sexLimit are ints that read 0 until set.
	 */
	public int getMinAge() {
		return ageLowerLimit;
	}

	public void setAgeLowerLimit(int ageLowerLimit) {
		this.ageLowerLimit = ageLowerLimit;
	}

	public int getMaxAge() {
		return ageTopLimit;
	}

	public void setAgeTopLimit(int ageTopLimit) {
		this.ageTopLimit = ageTopLimit;
	}

	public int getSex() {
		return sexLimit;
	}

	public void setSexLimit(int sexLimit) {
		this.sexLimit = sexLimit;
	}

	public void setVisitDate(String visitDate) {
		this.visitDate = visitDate;
	}

	/**
	 * Writes the visiteTime field.
	 */
	public void setVisitTime(String visiteTime) {
		this.visiteTime = visiteTime;
	}

	/**
	 * Returns hasEscort.
	 */
	public boolean isEscortRequired() {
		return hasEscort;
	}

	public void setHasEscort(boolean hasEscort) {
		this.hasEscort = hasEscort;
	}

	public List<TimeSection> getTimeSections() {
		return timeSections;
	}

	public void setTimeSections(List<TimeSection> timeSections) {
		this.timeSections = timeSections;
	}

	public List<RequiredConfig> getRequiredConfigs() {
		return requiredConfigs;
	}

	public void setRequiredConfigs(List<RequiredConfig> requiredConfigs) {
		this.requiredConfigs = requiredConfigs;
	}

	/** 分时段: timeId is sent with the order, timeSection is the label shown. */
	public class TimeSection implements Serializable {
		private static final long serialVersionUID = 1L;
		private String timeId;
		private int available;
		private String timeSection;

		/**
		 * getName returns the label, timeSection. getValue returns the timeId.
		 */
		public String getName() {
			return timeSection;
		}

		public String getValue() {
			return timeId;
		}

		public void setTimeId(String timeId) {
			this.timeId = timeId;
		}

		public void setAvailable(int available) {
			this.available = available;
		}

		public void setTimeSection(String timeSection) {
			this.timeSection = timeSection;
		}
	}

	/** 就诊类型 (visit type) with the form entries it asks for. */
	public class RequiredConfig implements Serializable {
		private static final long serialVersionUID = 1L;
		private String visitTypeId;
		private String visitTypeName;
		private boolean selected;
		private List<RequiredEntry> requiredEntries = new ArrayList<RequiredEntry>();

		public String getId() {
			return visitTypeId;
		}

		public String getName() {
			return visitTypeName;
		}

		/**
		 * Returns the selected flag.
		 */
		public boolean isDefault() {
			return selected;
		}

		public List<RequiredEntry> getEntries() {
			return requiredEntries;
		}

		public void setVisitTypeId(String visitTypeId) {
			this.visitTypeId = visitTypeId;
		}

		public void setVisitTypeName(String visitTypeName) {
			this.visitTypeName = visitTypeName;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}

		public void setRequiredEntries(List<RequiredEntry> requiredEntries) {
			this.requiredEntries = requiredEntries;
		}
	}

	/**
	 * A form entry: name is its key, memo its label, type the form (0 text, 2 card-type picker),
	 * validator a regular expression the value must match when it is not empty.
	 */
	public class RequiredEntry implements Serializable {
		private static final long serialVersionUID = 1L;
		private String name;
		private String memo;
		private int type;
		private boolean required;
		private String validator;
		private List<NameValues> nameValues = new ArrayList<NameValues>();

		public String getKey() {
			return name;
		}

		public String getLabel() {
			return memo;
		}

		public int getFormType() {
			return type;
		}

		public boolean isRequired() {
			return required;
		}

		/**
		 * Accepts any value, including null, when validator is null or empty. Otherwise it uses
		 * String.matches, so the whole value must match the pattern. For example, pattern "\\d{3}"
		 * accepts "123" but rejects "1234". An empty value is still tested and passes only if the
		 * pattern matches the empty string. A null value with a validator set throws
		 * NullPointerException.
		 */
		public boolean isValid(String value) {
			return validator == null || validator.length() == 0 || value.matches(validator);
		}

		/**
		 * Returns the stored list itself, so changes to it affect this entry.
		 */
		public List<NameValues> getOptions() {
			return nameValues;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setMemo(String memo) {
			this.memo = memo;
		}

		public void setType(int type) {
			this.type = type;
		}

		public void setRequired(boolean required) {
			this.required = required;
		}

		public void setValidator(String validator) {
			this.validator = validator;
		}

		public void setNameValues(List<NameValues> nameValues) {
			this.nameValues = nameValues;
		}
	}

	public static class PlayChannel implements Serializable {
		private static final long serialVersionUID = -8709921707800140204L;
	}

	/**
	 * Omits playChannels, preOrderId and cardList. The nested classes do not override toString, so
	 * list items print in the default class@hash form.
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
