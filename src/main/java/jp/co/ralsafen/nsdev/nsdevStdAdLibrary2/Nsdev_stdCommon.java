package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

import android.content.Context;

import java.util.Random;

//------------------------------------------------------------------------------
//!	@brief		Nsdev_stdCommon
//!				数値・文字列・リソースの共通処理
//------------------------------------------------------------------------------
public class Nsdev_stdCommon {

	private static final Random random = new Random();

	public static class NSDNumeric {
		//	変換できない場合は0を戻す
		public static int ToInt(String str) {
			return ToInt(str, 0);
		}

		//	変換できない場合はiDefaultを戻す
		public static int ToInt(String str, int iDefault) {
			try {
				return Integer.parseInt(str.trim());
			} catch (Exception e) {
				return iDefault;
			}
		}

		//	iMin以上iMax以下の乱数
		public static int IntRandom(int iMin, int iMax) {
			return iMin + random.nextInt(iMax - iMin + 1);
		}
	}

	public static class NSDStr {
		//	nullどうしも同じとする
		public static boolean isEqual(String str1, String str2) {
			return (str1 == null) ? str2 == null : str1.equals(str2);
		}

		//	nullまたは空文字
		public static boolean isNull(String str) {
			return str == null || str.length() == 0;
		}
	}

	public static class NSDResource {
		public static int getColor(Context context, int iColorId) {
			return context.getColor(iColorId);
		}

		public static int convertDpToPx(Context context, int iDp) {
			return Math.round(iDp * context.getResources().getDisplayMetrics().density);
		}
	}
}
