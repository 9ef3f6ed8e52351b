/*
 * Declares the component method that Hilt_WXPayEntryActivity calls to inject a WXPayEntryActivity.
 */
package com.norbelia.camera.wxapi;

public interface WXPayEntryActivity_GeneratedInjector {
  void injectWXPayEntryActivity(WXPayEntryActivity wXPayEntryActivity);
}
