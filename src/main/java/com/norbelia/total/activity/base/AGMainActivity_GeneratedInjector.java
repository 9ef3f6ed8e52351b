/*
 * Declares the single method a component implements to inject an AGMainActivity.
 */
package com.norbelia.total.activity.base;

public interface AGMainActivity_GeneratedInjector {
  void injectAGMainActivity(AGMainActivity aGMainActivity);
}
