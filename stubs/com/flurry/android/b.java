// Stand-in for the analytics SDK's launch listener interface (its obfuscated name kept).
package com.flurry.android;

public interface b {
  /** Called once a session has started. */
  void a();
}
