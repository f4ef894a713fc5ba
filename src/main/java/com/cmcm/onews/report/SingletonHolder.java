/*
 * Holds the single DefaultReportAction, created when this class is first loaded.
 */
package com.cmcm.onews.report;

final class SingletonHolder {
	final static DefaultReportAction instance = new DefaultReportAction();
}
