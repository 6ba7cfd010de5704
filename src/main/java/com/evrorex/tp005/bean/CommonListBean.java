/*
 * Holds one item from a list or detail reply; fastjson fills it from JSON keys that match the
 * field names, and every value, times included, stays a string.
 */
package com.evrorex.tp005.bean;

public class CommonListBean {
	/**
	 * fromtime and addtime carry Unix seconds as text for ToolUtils.formatTime; thumb may be
	 * empty, as it is for the test's odd-numbered items.
	 */
	private String itemid, title, linkurl, fromtime, addtime, thumb, keyword, address, hallname;

	public String getItemid() {
		return itemid;
	}

	public void setItemid(String itemid) {
		this.itemid = itemid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}

	public String getFromtime() {
		return fromtime;
	}

	public void setFromtime(String fromtime) {
		this.fromtime = fromtime;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getHallname() {
		return hallname;
	}

	public void setHallname(String hallname) {
		this.hallname = hallname;
	}
}
