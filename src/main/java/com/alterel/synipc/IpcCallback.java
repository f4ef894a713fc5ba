package com.alterel.synipc;

/**
 * Marks a service implementation that IpcServiceManager keeps as a callback in the service
 * process.
 */
public interface IpcCallback {
}
