/*
 * Serializable set of paging, search-text, sort, filter and schedule parameters for a doctor
 * search. Most int sort and filter options start at -1, which lies outside the codes listed for
 * them. Several accessors use names different from their fields: getPageNo and setCurrentPage work
 * on the zero-based pageIndex, getQuery returns keyword, getDepartment returns the deptId that
 * setHospDeptId stores, and getSearchType returns orderType.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class DoctorSearchParamEntity implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * Stored and returned unchanged. Nothing here derives it from pageSize.
	 */
	private int pageCount;
	
	/* 分页起始, 从 0 开始 */
	private int pageIndex = 0;
	/* 每页大小 */
	private int pageSize = 10;

	/* 搜索内容 */
	private String searchText;
	
	/* 关键字 */
	private String keyword;

	/* 所属医院 */
	private String hospitalId;
	
	/* 所属科室 */
	private String deptId;

	/* 地区 */
	private String areaId;

	/* 排序类型 0:按地区 1:按距离 */
	private int sortType = -1;
	
	/* 排序方式 0:从高到低(从远到近) 1: 从低到高(从近到远)*/
	private int sortOrder = -1;
	
	/* 筛选类型 0:科室 1:地区 */
	private int filterType = -1;
	
	/* 筛选条件Key */
	private String filterKey;
	
	/* 筛选条件Value */
	private String filterValue;
	
	/**
	 * Starts at -1 and is written only by setSortFlag.
	 */
	private int sortFlag = -1;
	/**
	 * Returned through getSearchType.
	 */
	private int orderType;
	private String doctor;
	/**
	 * These three ints start at -1 and are read through their getters.
	 */
	private int area = -1;
	private int contract = -1;
	private int haoyuan = -1;
	private String committee;
	private String sortField;
	private int dayCount;
	private int shiftType;
	private String scheduleDeptId;

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	public void setSortFlag(int sortFlag) {
		this.sortFlag = sortFlag;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	/**
	 * Zero-based: the third page is pageIndex 2.
	 */
	public int getPageNo() {
		return pageIndex;
	}

	/**
	 * Takes a zero-based index, the same value that getPageNo returns.
	 */
	public void setCurrentPage(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * Returns keyword, which is separate from the searchText field that setSearchText fills.
	 */
	public String getQuery() {
		return keyword;
	}

	public String getHospital() {
		return hospitalId;
	}

	public String getDepartment() {
		return deptId;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public int getSortType() {
		return sortType;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public int getFilterType() {
		return filterType;
	}

	public void setFilterType(int filterType) {
		this.filterType = filterType;
	}

	public String getFilterKey() {
		return filterKey;
	}

	public void setFilterValue(String filterValue) {
		this.filterValue = filterValue;
	}

	/**
	 * Writes deptId, which getDepartment returns.
	 */
	public void setHospDeptId(String deptId) {
		this.deptId = deptId;
	}

	/**
	 * Returns orderType, which setOrderType sets.
	 */
	public int getSearchType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public String getDoctor() {
		return doctor;
	}

	public int getArea() {
		return area;
	}

	public int getContract() {
		return contract;
	}

	public int getHaoyuan() {
		return haoyuan;
	}

	public String getCommittee() {
		return committee;
	}

	public void setSortField(String sortField) {
		this.sortField = sortField;
	}

	public void setDayCount(int dayCount) {
		this.dayCount = dayCount;
	}

	public void setShiftType(int shiftType) {
		this.shiftType = shiftType;
	}

	public void setScheduleDeptId(String scheduleDeptId) {
		this.scheduleDeptId = scheduleDeptId;
	}
}
