package com.cmcm.iswipe.news;

/**
 * Information for configuring news sdk
 */
public final class NewsSdkOptions {}
