/*
 * ImageView that loads a URL through Universal Image Loader, with placeholders, cache flags and
 * rounding chosen by a numeric display type. displayImage2 picks resources and cache settings in
 * its switch, builds new DisplayImageOptions from them, and then either clears the view or starts
 * the load.
 */
package com.peldara.dt.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.peldara.shop.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Displays an image loaded from a URL.
 */
public class NetworkImageView extends ImageView {

	public NetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Every branch of the switch sets all five of these, so no value carries over from a previous
	 * call.
	 */
	private int loadingImageRes, emptyUriImageRes, failImageRes;
	private boolean cacheInMemory, cacheOnDisk;
	private DisplayImageOptions displayOptions;
	private String imageUrl;
	
	/**
	 * Every option set built here uses RGB_565, two bytes per pixel instead of four. For example,
	 * a 400 by 400 image takes 320,000 bytes rather than 640,000.
	 */
	public final void displayImage2(String imageUrl, int displayType)
	{
		this.imageUrl = imageUrl;
		
		switch (displayType)
		{
		case 1:	//商品一览
			loadingImageRes = R.drawable.goods_load_circle;
			emptyUriImageRes = R.drawable.goods_load_circle;
			failImageRes = R.drawable.goods_load_circle;
			cacheInMemory = true;
			cacheOnDisk = true;
			break;
		
		case 2:	//商品图1（缓存1个商品页）
			loadingImageRes = R.drawable.goods_notloadcircle_big;
			emptyUriImageRes = R.drawable.goods_notloadcircle_big;
			failImageRes = R.drawable.goods_notloadcircle_big;
			cacheInMemory = true;
			cacheOnDisk = true;
			break;
			
		case 3:	// 商品其它图
			loadingImageRes = R.drawable.goods_notloadcircle_big;
			emptyUriImageRes = R.drawable.goods_notloadcircle_big;
			failImageRes = R.drawable.goods_notloadcircle_big;
			cacheInMemory = false;
			cacheOnDisk = true;
			break;
			
		// Type 4 falls through to type 5's resources and cache flags. The options built after the
		// switch give type 4 a corner radius of 20 and type 5 a radius of 10; every other type
		// gets no rounding.
		case 4: //推荐商品中间图
			
		case 5: //推荐商品图
			loadingImageRes = R.drawable.goods_load_circle;
			emptyUriImageRes = R.drawable.goods_load_circle;
			failImageRes = R.drawable.goods_load_circle;
			cacheInMemory = true;
			cacheOnDisk = true;
			break;
			
		case 6: //广告栏
			loadingImageRes =R.drawable.screen_load_square;
			emptyUriImageRes =R.drawable.screen_load_square;
			failImageRes =R.drawable.screen_load_square;
			cacheInMemory = true;
			cacheOnDisk = true;
			break;
		
		default:	//默认格式
			loadingImageRes = R.drawable.goods_notloadcircle_big;
			emptyUriImageRes = R.drawable.goods_notloadcircle_big;
			failImageRes = R.drawable.goods_notloadcircle_big;
			cacheInMemory = false;
			cacheOnDisk = true;
			break;
		}
				
		// 加载图像类型：图像质量，尽量用少的内存
		if(4 == displayType)//专用于“推荐商品”中间矩阵图片
			displayOptions = (new DisplayImageOptions.Builder())
				.showImageOnLoading(loadingImageRes) //loading等待图片
				.showImageForEmptyUri(emptyUriImageRes)//URL为空的时候显示的图片
				.showImageOnFail(failImageRes) //加载失败的时候显示的图片
				.cacheInMemory(cacheInMemory)//是否内存缓存
				.cacheOnDisk(cacheOnDisk) //设置下载的图片是否缓存在SD卡中
				.displayer(new RoundedBitmapDisplayer(20)) // Rounded
				.bitmapConfig(Bitmap.Config.RGB_565) 
				.build();
		else if(5 == displayType) //专用于“推荐商品”图片
			displayOptions = (new DisplayImageOptions.Builder())
				.showImageOnLoading(loadingImageRes) //loading等待图片
				.showImageForEmptyUri(emptyUriImageRes)//URL为空的时候显示的图片
				.showImageOnFail(failImageRes) //加载失败的时候显示的图片
				.cacheInMemory(cacheInMemory)//是否内存缓存
				.cacheOnDisk(cacheOnDisk) //设置下载的图片是否缓存在SD卡中
				.displayer(new RoundedBitmapDisplayer(10)) // Rounded
				.bitmapConfig(Bitmap.Config.RGB_565) 
				.build();
		else
			displayOptions = (new DisplayImageOptions.Builder())
				.showImageOnLoading(loadingImageRes) //loading等待图片
				.showImageForEmptyUri(emptyUriImageRes)//URL为空的时候显示的图片
				.showImageOnFail(failImageRes) //加载失败的时候显示的图片
				.cacheInMemory(cacheInMemory)//是否内存缓存
				.cacheOnDisk(cacheOnDisk) //设置下载的图片是否缓存在SD卡中
				.bitmapConfig(Bitmap.Config.RGB_565) 
				.build();

		if (TextUtils.isEmpty(this.imageUrl)) {
			// 如果为空一定要设置为null，否则会设置上一次的图片
			this.setImageBitmap(null);
		} else {
			// ImageLoader's singleton must have been initialised with a configuration beforehand,
			// or this call throws.
			ImageLoader.getInstance().displayImage(this.imageUrl, this, displayOptions);
		}
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// Redraws after each state change, such as press or focus, so that drawables that depend
		// on state update.
		invalidate();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
}
