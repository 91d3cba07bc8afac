/*
 * Button with a flat colored face over a rounded shadow strip; when pressed, the face appears to
 * sink into the shadow. The constructors load resource defaults, then XML attributes, and also
 * record the original paddings because setPadding overwrites the view's own values later.
 * onFinishInflate derives a shadow color if none was given, builds the normal and pressed layered
 * backgrounds, and applies the normal padding. The touch listener then swaps the background and
 * bottom padding on down, move-out, up and cancel.
 */
package com.peldara.dt.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.peldara.shop.R;

public class FButton extends Button implements View.OnTouchListener {

	private int shadowColor;
	private int normalColor;
	private int shadowOffset;
	private int cornerRadius;
	/**
	 * True only when XML supplies a shadow color; this stops onFinishInflate from replacing it
	 * with the derived one.
	 */
	boolean shadowColorSet = false;
	
	private Drawable pressedDrawable;
	private Drawable normalDrawable;
	private boolean shadowEnabled = true;
	
	// get original paddings
	private int paddingLeft, paddingRight, paddingTop, paddingBottom;
	
	public FButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Defaults load first so that any attribute read next overrides them.
		loadDefaults();
		this.readAttributes(context, attrs);
		// The button listens to its own touches. An outside setOnTouchListener call replaces this
		// listener and the press effect stops.
		setOnTouchListener(this);
	}

	public FButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadDefaults();
		this.readAttributes(context, attrs);
		setOnTouchListener(this);
	}
	
	/**
	 * Create a layered drawable of a background shape over a shadow shape.
	 * 
	 * 
	 * @param cornerRadius
	 * @param bgColor
	 * @param shadowColor
	 * @return
	 */
	private LayerDrawable createLayerDrawable(int cornerRadius, int bgColor, int shadowColor) 
	{
		RoundRectShape backgroundShape = new RoundRectShape(new float[] { cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius,
				cornerRadius, cornerRadius }, null, null);
		ShapeDrawable backgroundShapeDrawable = new ShapeDrawable(backgroundShape);
		backgroundShapeDrawable.getPaint().setColor(bgColor);

		RoundRectShape shadowShape = new RoundRectShape(new float[] { cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius,
				cornerRadius, cornerRadius }, null, null);
		ShapeDrawable shadowShapeDrawable = new ShapeDrawable(shadowShape);
		shadowShapeDrawable.getPaint().setColor(shadowColor);

		Drawable[] drawables = { shadowShapeDrawable, backgroundShapeDrawable };
		LayerDrawable layerDrawable = new LayerDrawable(drawables);
		// Layer 0 is the shadow and layer 1 the face, and the face always leaves shadowOffset free
		// at the bottom. With a visible face the shadow fills the whole rect behind it; otherwise
		// the shadow starts shadowOffset lower. Example with offset 4 and height 48: the normal
		// state shows the face from 0 to 44 over a shadow from 0 to 48. The pressed state has a
		// transparent face and a shadow in normalColor, so a face-colored block runs from 4 to 48
		// and the button appears to sink.
		if (shadowEnabled && bgColor != Color.TRANSPARENT)
		{
			layerDrawable.setLayerInset(0, 0, 0, 0, 0);
		}
		else
		{
			layerDrawable.setLayerInset(0, 0, shadowOffset, 0, 0);
		}
		layerDrawable.setLayerInset(1, 0, 0, 0, shadowOffset);
		return layerDrawable;
	}

	// Set default values
	private void loadDefaults() {
		shadowEnabled = true;
		
		Resources res = getResources();
		if (res != null) {
			normalColor = res.getColor(R.color.kally_main);
			shadowColor = res.getColor(R.color.kally_shadow);
			shadowOffset = res.getDimensionPixelSize(R.dimen.default_shadow_height);
			cornerRadius = res.getDimensionPixelSize(R.dimen.default_shadow_radius);
		}
	}

	/**
	 * Read button attributes from styled attributes.
	 * 
	 * 
	 * @param context
	 * @param attrs
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FButton);
		
		if (array != null) 
		{
			final int N = array.getIndexCount();
			for (int i = 0; i < N; i++) {
				int index = array.getIndex(i);
				// Indexes are positions in the FButton styleable, so reordering that styleable's
				// attributes changes which field each value lands in. Only attributes present in
				// the XML are visited.
				if (index == 0) {
					shadowEnabled = array.getBoolean(index, true);
				} else if (index == 1) {
					normalColor = array.getColor(index, R.color.kally_main);
				} else if (index == 2) {
					shadowColor = array.getColor(index, R.color.kally_shadow);
					shadowColorSet = true;
				} else if (index == 3) {
					shadowOffset = array.getDimensionPixelSize(index, R.dimen.default_shadow_height);
				} else if (index == 4) {
					cornerRadius = array.getDimensionPixelSize(index, R.dimen.default_shadow_radius);
				}
			}

			array.recycle();
			
			// get padding values hear, because they are always be modified by onTouch();
			array = context.obtainStyledAttributes(attrs, new int[]{
					android.R.attr.paddingLeft,
					android.R.attr.paddingRight,
			});
			if (array != null) {
				paddingLeft = array.getDimensionPixelSize(0, 0);
				paddingRight = array.getDimensionPixelSize(1, 0);
				array.recycle();
			} else {
				return;
			}
			
			// padding top & bottom
			array = context.obtainStyledAttributes(attrs, new int[]{
					android.R.attr.paddingTop,
					android.R.attr.paddingBottom,
			});
			if (array != null) {
				paddingTop = array.getDimensionPixelSize(0, 0);
				paddingBottom = array.getDimensionPixelSize(1, 0);
				array.recycle();
			} else {
				return;
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void applyBackground(Drawable background) {
		// Null is skipped. For a button created in code, onFinishInflate never runs, so both
		// drawables stay null and touches leave the background alone.
		if (background != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				setBackground(background);
			} else {
				setBackgroundDrawable(background);
			}
		}
	}

	@Override
	public int getShadowColor() {
		return shadowColor;
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// If shadow color is not set by user, we generate shadow color with 80%
		// brightness of normal color.
		// normal color 80% brightness
		float[] hsv = new float[3];
		Color.colorToHSV(normalColor, hsv);
		// Scaling the HSV value by 0.8 darkens the color while keeping hue and saturation; for
		// example, a value of 1.0 becomes 0.8.
		hsv[2] = hsv[2] * 0.8f; 
		if (!shadowColorSet) {
			shadowColor = Color.HSVToColor(hsv);
		}
	

		if (shadowEnabled) {
			pressedDrawable = createLayerDrawable(cornerRadius, Color.TRANSPARENT, normalColor);
			normalDrawable = createLayerDrawable(cornerRadius, normalColor, shadowColor);
		} else {
			// Zeroing the offset removes the shadow strip from both layered drawables and from
			// every later padding call.
			shadowOffset = 0;//needn't shadowOffset
			pressedDrawable = createLayerDrawable(cornerRadius, shadowColor, Color.TRANSPARENT);
			normalDrawable = createLayerDrawable(cornerRadius, normalColor, Color.TRANSPARENT);
		}
		applyBackground(normalDrawable);

		// The normal state adds the offset to top and bottom padding, and the pressed state drops
		// it from the bottom only. Example: with offset 4 and padding 8, the padding goes from 12
		// top and 12 bottom to 12 top and 8 bottom, so the content area grows downward along with
		// the sunken face.
		setPadding(paddingLeft, paddingTop + shadowOffset, paddingRight, paddingBottom + shadowOffset);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			applyBackground(pressedDrawable);
			setPadding(paddingLeft, paddingTop + shadowOffset, paddingRight, paddingBottom);
			break;
		case MotionEvent.ACTION_MOVE:
			Rect r = new Rect();
			v.getLocalVisibleRect(r);
			// Sliding off the visible area restores the raised look while the gesture continues.
			if (!r.contains((int) event.getX(), (int) event.getY())) {
				applyBackground(normalDrawable);
				setPadding(paddingLeft, paddingTop + shadowOffset, paddingRight, paddingBottom + shadowOffset);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
			applyBackground(normalDrawable);
			setPadding(paddingLeft, paddingTop + shadowOffset, paddingRight, paddingBottom + shadowOffset);
			break;
		default:
			break;
		}
		// Returning false lets the normal click and press handling still run.
		return false;
	}
}
