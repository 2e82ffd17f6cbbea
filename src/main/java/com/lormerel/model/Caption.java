/*
 * Mutable holder of three caption strings with plain getters and setters. Each stays null until
 * its setter runs, and no check is made on the values.
 */
package com.lormerel.model;

public final class Caption {
	// 维度
	private String title;
	// 单位
	private String subtitle;
	// 说明
	private String note;

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getSubtitle() {
		return subtitle;
	}

	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public final String getNote() {
		return note;
	}

	public final void setNote(String note) {
		this.note = note;
	}

}
