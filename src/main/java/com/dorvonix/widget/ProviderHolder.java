/*
 * Wraps one ViewProvider in a final field set at construction.
 */
package com.dorvonix.widget;

final class ProviderHolder {
  final ViewProvider provider;

  public ProviderHolder(ViewProvider provider) {
    this.provider = provider;
  }
}
