/*
 * Plain holder of a group's id, display name and package-private gid.
 */
package com.cmcm.onews.model;

public final class GroupItem {
    public String displayName;
    public String id;
    String gid;
}
