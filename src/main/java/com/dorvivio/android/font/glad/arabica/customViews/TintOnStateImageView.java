/*
 * An image view that tints its drawable from a color state list read from XML, and applies the
 * color again whenever its drawable state changes, for example when pressed or selected.
 */
package com.dorvivio.android.font.glad.arabica.customViews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorvivio.android.font.glad.arabica.R;

public class TintOnStateImageView extends ImageView {

	private ColorStateList mColorStateList;

	/**
	 * When the view is built in code, no list is read, so no tint is ever applied.
	 */
	public TintOnStateImageView(Context context) {
		super(context);
	}

	public TintOnStateImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialise(context, attrs, 0);
	}

	public TintOnStateImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialise(context, attrs, defStyle);
	}

	private void initialise(Context context, AttributeSet attrs, int defStyle) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TintOnStateImageView, defStyle, 0);
		mColorStateList = a.getColorStateList(0);
		a.recycle();
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// A list holding a single color is not stateful, so such a tint is never applied.
		if ((mColorStateList != null) && mColorStateList.isStateful()) {
			updateTintColor();
		}
	}

	private void updateTintColor() {
		// States with no matching entry fall back to the drawer's normal icon color; SRC_IN keeps
		// the drawable's shape and replaces its colors.
		int color = mColorStateList.getColorForState(getDrawableState(), getResources().getColor(R.color.nav_drawer_item_icon_normal));
		super.setColorFilter(color, PorterDuff.Mode.SRC_IN);
	}
}
