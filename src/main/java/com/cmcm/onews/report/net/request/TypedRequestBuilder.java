package com.cmcm.onews.report.net.request;

/**
 * 一种具体请求的 Builder
 *
 */
public abstract class TypedRequestBuilder<T, B extends TypedRequestBuilder> extends RequestBuilder<T, B> {
	/**
	 * Adds only this protected constructor to RequestBuilder.
	 */
	protected TypedRequestBuilder() {
	}
}
