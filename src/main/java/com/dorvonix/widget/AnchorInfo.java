/*
 * Mutable record of an anchor position, its fill direction and two status flags.
 */
package com.dorvonix.widget;

public final class AnchorInfo {
  public int position;

  public boolean layoutFromEnd;
  public boolean valid;
  public boolean assigned;

  protected AnchorInfo() {
  }
}
