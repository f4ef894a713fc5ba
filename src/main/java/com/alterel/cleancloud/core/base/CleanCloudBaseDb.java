/*
 * Abstract connection manager base that adds no members of its own.
 */
package com.alterel.cleancloud.core.base;

public abstract class CleanCloudBaseDb extends DbConnectionManager {
}
