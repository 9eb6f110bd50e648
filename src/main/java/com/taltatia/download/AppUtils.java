/*
 * Static helpers shared across the app: version and package lookups, Triple DES plus Base64 text
 * encryption with a fixed key, the login flag from preferences, pixel and screen sizes, date
 * formats for server times in seconds, a relative time label, a badge cap and a double-tap check.
 * The only state kept is the time of the last click.
 */
package com.taltatia.download;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.taltatia.app.ZsglApp;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 应用通用工具：版本、加解密、登录状态、屏幕尺寸与时间格式
 */
public final class AppUtils {

	/**
	 * 与服务端约定的三重 DES 密钥（24 字节）
	 */
	public static final String DES_KEY = "taltatia.zsgl.desede.key";

	/**
	 * One value for the whole process, so a tap anywhere counts against the next tap anywhere.
	 */
	private static long lastClickTime;

	public static String getVersionName() {
		Context context = ZsglApp.getAppContext();
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Gives an empty string rather than null when the package lookup fails.
			return "";
		}
	}

	/**
	 * Runs task once, delayMillis from now, on a Timer of its own that ends after the task.
	 */
	public static void runOnce(final TimerTask task, long delayMillis) {
		// A new Timer for each call; cancelling it in finally ends its thread, even when the task
		// throws.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					task.run();
				} finally {
					timer.cancel();
				}
			}
		}, delayMillis);
	}

	public static String getPackageName() {
		return ZsglApp.getAppContext().getPackageName();
	}

	public static String getMetaData(Context context, String key) {
		try {
			// Null when the key is absent from the manifest meta-data or the package lookup fails.
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * 三重 DES 加密后 Base64 编码
	 */
	public static String encrypt(String text) {
		try {
			// On any failure, the plain text comes back unchanged, so the result alone does not
			// show whether encryption happened.
			return Base64Util.encode(TripleDes.encrypt(DES_KEY.getBytes("UTF-8"), text.getBytes("UTF-8")));
		} catch (Exception e) {
			return text;
		}
	}

	/**
	 * encrypt 的逆运算；不是密文的文本原样返回
	 */
	public static String decrypt(String text) {
		try {
			// Base64 decoding runs first, then decryption; text that fails either step comes back
			// exactly as given.
			return new String(TripleDes.decrypt(DES_KEY.getBytes("UTF-8"), Base64Util.decode(text.getBytes())), "UTF-8");
		} catch (Exception e) {
			return text;
		}
	}

	/**
	 * 登录状态：登录时写入、注销或修改密码时清除的 IS_LOGIN
	 */
	public static boolean checkLogin(Context context) {
		// Reads false when the flag has never been written.
		return context.getSharedPreferences("dfhe_settings", Context.MODE_PRIVATE).getBoolean("IS_LOGIN", false);
	}

	public static String bitmapToBase64(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// JPEG at quality 100; JPEG keeps no alpha, so transparent pixels lose their transparency.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return Base64Util.encode(out.toByteArray());
	}

	/**
	 * 只保留字母和数字
	 */
	public static String stripSymbols(String text) {
		// String.valueOf turns null into "null", which is kept because it is all letters; "ab-12
		// c" gives "ab12c".
		return String.valueOf(text).replaceAll("[^0-9A-Za-z]", "");
	}

	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28
		// px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static ScreenMetrics getScreenMetrics(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new ScreenMetrics(metrics);
	}

	/**
	 * @param millis 毫秒
	 */
	public static String formatDate(long millis) {
		// A new SimpleDateFormat on each call, since instances are not thread-safe; the device's
		// default time zone applies.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
	}

	public static String formatDateTime(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}

	/**
	 * @param seconds 服务端以秒计的时间
	 */
	public static String formatDay(long seconds) {
		return formatDate(seconds * 1000L);
	}

	/**
	 * @param seconds 服务端以秒计的时间，显示为日期和时刻
	 */
	public static String formatDateTimeMinutes(long seconds) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000L));
	}

	/**
	 * @param millis 毫秒，返回小时（0-23）
	 */
	public static String getHour(long millis) {
		return new SimpleDateFormat("H").format(new Date(millis));
	}

	/**
	 * @param millis 毫秒，返回整分钟数
	 */
	public static String getMinutes(long millis) {
		// Truncates to whole minutes: 119999 ms gives "1".
		return String.valueOf(millis / 60000L);
	}

	/**
	 * @param seconds 服务端以秒计的时间，显示为距现在多久
	 */
	public static String timeAgo(long seconds) {
		// Truncated minutes since the server time. 90 gives "1小时前" and 3000 gives "2天前". A week or
		// more falls back to the date, and a future time gives a negative count, shown as "刚刚".
		long minutes = (System.currentTimeMillis() / 1000L - seconds) / 60L;
		if (minutes < 1) {
			return "刚刚";
		} else if (minutes < 60) {
			return minutes + "分钟前";
		} else if (minutes < 24 * 60) {
			return minutes / 60 + "小时前";
		} else if (minutes < 7 * 24 * 60) {
			return minutes / 60 / 24 + "天前";
		}
		return formatDay(seconds);
	}

	/**
	 * 角标数字，超过 99 显示 99+
	 */
	public static String formatBadgeCount(String count) {
		// Text that is not a number parses as 0 and is returned unchanged; "100" gives "99+" and
		// "99" stays as it is.
		return PageUtil.toInt(count) > 99 ? "99+" : count;
	}

	/**
	 * 与上次点击相隔不足 0.5 秒为重复点击
	 */
	public static boolean isDoubleClick() {
		long now = System.currentTimeMillis();
		// The first call compares against 0 and never counts as double. Every call resets the
		// reference time, so taps 400 ms apart keep counting as double.
		boolean isDouble = now - lastClickTime < 500;
		lastClickTime = now;
		return isDouble;
	}
}
