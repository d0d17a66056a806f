/*
 * A private constructor and a holder class give one lazily created instance, reachable within this
 * package.
 */
package com.mivorio.dev721458.app775170;

public final class DefaultSingleton {
  private DefaultSingleton() {}

  static final class InstanceHolder {
    public static final DefaultSingleton INSTANCE = new DefaultSingleton();
  }
}
