// Stand-in for the analytics SDK's agent (its obfuscated name kept): no server is reached; a
// session is a flag, and each event or pair sent while it is active is written to the log.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class a {
  private static final String TAG = "Analytics";

  private static boolean active;

  /** Starts a session and tells the listener that the app has launched. */
  public static void a(Context context, b listener) {
    active = true;
    Log.i(TAG, "session start " + context.getPackageName());
    listener.a();
  }

  /** Whether a session is active. */
  public static boolean a() {
    return active;
  }

  /** Records an event with its parameters. */
  public static void a(String event, Map<String, String> params) {
    // Events only reach the log; the real agent sends them to its analytics servers.
    if (active)
      Log.i(TAG, event + " " + params);
  }

  /** Records a name and value pair. */
  public static void a(String name, String value) {
    if (active)
      Log.i(TAG, name + "=" + value);
  }

  /** Ends the session. */
  public static void b() {
    active = false;
    Log.i(TAG, "session end");
  }
}
