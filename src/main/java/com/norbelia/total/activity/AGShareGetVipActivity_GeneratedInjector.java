/*
 * Declares the single method a component implements to inject an AGShareGetVipActivity.
 */
package com.norbelia.total.activity;

public interface AGShareGetVipActivity_GeneratedInjector {
  void injectAGShareGetVipActivity(AGShareGetVipActivity agShareGetVipActivity);
}
