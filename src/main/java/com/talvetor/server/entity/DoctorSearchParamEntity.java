package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * Query parameters for doctor search; every sort and filter field defaults to -1, meaning not set.
 */
public class DoctorSearchParamEntity implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * No default is given, so this stays 0 until the server reports a total.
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
	 * Defaults to -1 like the other selectors, to mean no sort flag was chosen.
	 */
	private int sortFlag = -1;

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

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getKeyword() {
		return keyword;
	}

	public String getHospitalId() {
		return hospitalId;
	}

	public String getDeptId() {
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
}
