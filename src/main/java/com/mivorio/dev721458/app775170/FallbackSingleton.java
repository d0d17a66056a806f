/*
 * A single lazily created instance is built on first access to InstanceHolder.INSTANCE; the
 * private constructor blocks others.
 */
package com.mivorio.dev721458.app775170;

public final class FallbackSingleton {
  private FallbackSingleton() {}

  static final class InstanceHolder {
    public static final FallbackSingleton INSTANCE = new FallbackSingleton();
  }
}
