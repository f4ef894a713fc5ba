package com.cmcm.allapps.event;

/**
 * Something that happened which an EventBasedActivity handles on its UI thread.
 */
public abstract class Event {
}
