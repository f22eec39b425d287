package com.landebex.rl;

/**
 * Final and empty, so it can be neither subclassed nor used for members.
 */
public final class SpectateApplication_ComponentTreeDeps {
}
