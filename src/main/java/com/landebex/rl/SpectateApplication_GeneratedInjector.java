package com.landebex.rl;

/**
 * Declares one method that takes a SpectateApplication and returns nothing.
 */
public interface SpectateApplication_GeneratedInjector {
  void injectSpectateApplication(SpectateApplication spectateApplication);
}
