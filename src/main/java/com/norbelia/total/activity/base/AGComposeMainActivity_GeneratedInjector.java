/*
 * Declares the single method a component implements to inject an AGComposeMainActivity.
 */
package com.norbelia.total.activity.base;

public interface AGComposeMainActivity_GeneratedInjector {
  void injectAGComposeMainActivity(AGComposeMainActivity aGComposeMainActivity);
}
