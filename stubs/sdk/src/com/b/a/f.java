// Stand-in for the obfuscated analytics agent com.b.a.f (page and event statistics); records and sends nothing.
package com.b.a;

import android.content.Context;

public final class f {

	/** Page start. */
	public static void a(String page) {
	}

	/** Page end. */
	public static void b(String page) {
	}

	/** Activity pause. */
	public static void a(Context context) {
	}

	/** Activity resume. */
	public static void b(Context context) {
	}

	/** Event. */
	public static void a(Context context, String event) {
	}
}
