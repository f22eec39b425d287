package com.landebex.rl;

/**
 * Declares one method that takes a MainActivity and returns nothing.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
