/*
 * Declares the component method that Hilt_WXEntryActivity calls to inject a WXEntryActivity.
 */
package com.norbelia.camera.wxapi;

public interface WXEntryActivity_GeneratedInjector {
  void injectWXEntryActivity(WXEntryActivity wXEntryActivity);
}
