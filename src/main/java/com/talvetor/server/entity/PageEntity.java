/*
 * Holds one page of server results with its paging counts, filled through setters.
 */
package com.talvetor.server.entity;

import java.util.List;

public class PageEntity<T> {

	/**
	 * pageNo and pageSize have setters but no getters in this class.
	 */
	private int pageNo;
	private int pageSize;
	private int pageCount;
	private int recordCount;
	private List<T> items;

	/**
	 * Returns the stored list itself, which is null until setItems runs.
	 */
	public List<T> getList() {
		return items;
	}

	/**
	 * Returns pageCount, the same value as getTotalPage.
	 */
	public int getTotalPageNumber() {
		return pageCount;
	}

	public int getTotalPage() {
		return pageCount;
	}

	public int getTotalCount() {
		return recordCount;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}

	public void setItems(List<T> items) {
		this.items = items;
	}
}
