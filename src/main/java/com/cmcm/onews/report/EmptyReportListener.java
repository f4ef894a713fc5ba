package com.cmcm.onews.report;

import com.android.volley.r;

/**
 * Used by plain send, where the response needs no follow-up.
 */
final class EmptyReportListener implements r {
	
	final ReportSender sender;

	EmptyReportListener(ReportSender sender) {
		this.sender = sender;
	}

	@Override
	public final void a(Object response) {
		// do nothing
	}
}
