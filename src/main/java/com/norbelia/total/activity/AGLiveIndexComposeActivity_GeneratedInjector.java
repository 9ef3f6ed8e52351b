/*
 * Declares the single method a component implements to inject an AGLiveIndexComposeActivity.
 */
package com.norbelia.total.activity;

public interface AGLiveIndexComposeActivity_GeneratedInjector {
  void injectAGLiveIndexComposeActivity(AGLiveIndexComposeActivity agLiveIndexComposeActivity);
}
