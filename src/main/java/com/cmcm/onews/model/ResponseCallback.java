package com.cmcm.onews.model;

/**
 * Receives the body of a successful request (NewsTransport.httpGet) and parses it.
 */
public interface ResponseCallback {
    void parse(String json);
}
