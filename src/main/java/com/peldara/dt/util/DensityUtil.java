package com.peldara.dt.util;

import android.content.Context;

public final class DensityUtil {

	public static int dpToPx(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static int dip2px(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}
}
