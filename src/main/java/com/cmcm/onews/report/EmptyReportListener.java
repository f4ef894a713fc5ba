/*
 * Volley listener for plain reports that ignores the server's response; the sender is only stored.
 */
package com.cmcm.onews.report;

import com.android.volley.Response;

final class EmptyReportListener implements Response.Listener {
	
	final ReportSender sender;

	EmptyReportListener(ReportSender sender) {
		this.sender = sender;
	}

	@Override
	public final void onResponse(Object response) {
		// do nothing
	}
}
