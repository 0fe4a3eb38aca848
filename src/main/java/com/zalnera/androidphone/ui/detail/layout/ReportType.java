/*
 * The three report reasons; ReportDialog maps each one to a string resource that becomes the
 * report's type.
 */
package com.zalnera.androidphone.ui.detail.layout;

enum ReportType {
	pol, porn, other;
}
