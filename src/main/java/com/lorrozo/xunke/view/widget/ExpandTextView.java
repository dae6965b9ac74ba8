/*
 * A vertical LinearLayout showing an EmojiTextView held to a maximum line count, with an arrow
 * ImageView below it. The constructor builds both children, applies the MoreTextStyle attributes
 * to the text view and then wires the arrow's click handler. resetView is posted to run after
 * layout: it shows the arrow only when the text's line count exceeds maxLine and restores the
 * collapsed state. Each arrow tap flips isExpand, rotates the arrow and swaps the line limit
 * between maxLine and 100.
 */
package com.lorrozo.xunke.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrozo.xunke.R;
import com.lorrozo.xunke.view.widget.emoji.EmojiTextView;

public class ExpandTextView extends LinearLayout {

	public int defaultTextColor = 0xFF000000;

	public int defaultTextSize = 12;

	public int defaultLine = 3;

	protected EmojiTextView contentView;

	protected ImageView expandView;

	protected int textColor;

	protected float textSize;

	protected int maxLine;

	protected String text;

	Context mcontext;

	boolean isExpand;

	public ExpandTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mcontext = context;
		// The children must exist before initWithAttrs binds text to contentView, and the arrow
		// must exist before bindListener attaches its handler.
		initalize();
		initWithAttrs(context, attrs);

		bindListener();
	}

	protected void initWithAttrs(Context context, AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.MoreTextStyle);
		// attribute indices within MoreTextStyle: 0 size, 1 color, 2 max lines, 3 text
		int textColor = ta.getColor(1, defaultTextColor);
		// The fallback of 12 is taken as pixels, since bindTextView applies the size with
		// COMPLEX_UNIT_PX.
		textSize = ta.getDimensionPixelSize(0, defaultTextSize);
		maxLine = ta.getInt(2, defaultLine);
		text = ta.getString(3);

		bindTextView(textColor, textSize, maxLine, text);

		// Recycled only after all four attributes are read; the TypedArray must not be used
		// afterwards.
		ta.recycle();
	}

	protected void initalize() {
		// set vertical
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

		// contentVIew
		contentView = new EmojiTextView(getContext());
		addView(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// expand view
		expandView = new ImageView(mcontext);

		expandView.setVisibility(View.GONE);
		int dip5 = dip2px(getContext(), 5);
		expandView.setPadding(dip5, dip5, dip5, dip5);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		addView(expandView, llp);
	}

	protected void bindTextView(int textColor, float textSize, int maxLine,
			String text) {
		contentView.setTextColor(textColor);
		contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		contentView.setText(text);
		resetView();
	}

	public void resetView() {
		// Posted so the check runs after the text has been laid out; before layout getLineCount
		// returns 0 and the arrow would stay hidden.
		post(()->{
			expandView
			.setVisibility(contentView.getLineCount() > maxLine ? View.VISIBLE
					: View.GONE);

			contentView.setMaxLines(maxLine);
			expandView.setImageResource(R.drawable.common_detail_btn_arrow_down);

			isExpand = false;
		});
	}

	protected void bindListener() {
		expandView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// isExpand is flipped first, so the rotation direction and the limit chosen inside
				// applyTransformation both read the new state.
				isExpand = !isExpand;
				contentView.clearAnimation();
				final int deltaValue;
				final int startValue = contentView.getHeight();
				int durationMillis = 350;
				if (isExpand) {
					// 往下走
					deltaValue = contentView.getLineHeight()
							* contentView.getLineCount() - startValue;
					RotateAnimation animation = new RotateAnimation(0, 180,
							RotateAnimation.RELATIVE_TO_SELF, 0.5f,
							RotateAnimation.RELATIVE_TO_SELF, 0.5f);
					animation.setDuration(durationMillis);
					// fillAfter keeps the arrow at its final angle after the rotation ends, so
					// after expanding it stays turned by 180 degrees until the reverse rotation
					// runs.
					animation.setFillAfter(true);
					expandView.startAnimation(animation);
				} else {
					deltaValue = contentView.getLineHeight() * maxLine
							- startValue;
					RotateAnimation animation = new RotateAnimation(180, 0,
							RotateAnimation.RELATIVE_TO_SELF, 0.5f,
							RotateAnimation.RELATIVE_TO_SELF, 0.5f);
					animation.setDuration(durationMillis);
					animation.setFillAfter(true);
					expandView.startAnimation(animation);
				}

				Animation animation = new Animation() {
					protected void applyTransformation(float interpolatedTime,
							Transformation t) {
						if(isExpand){
							// This runs on every animation frame, so the line limit switches at
							// the first frame rather than growing line by line.
							contentView.setMaxLines(100);
						}else{
							contentView.setMaxLines(maxLine);
						}
					}
				};
				animation.setDuration(durationMillis);
				contentView.startAnimation(animation);

			}

		});
	}

	public TextView getTextView() {
		return contentView;
	}

	/**
	 * Only the text is replaced; call resetView afterwards so the arrow visibility matches the new
	 * line count.
	 */
	public void setText(CharSequence charsequence) {
		contentView.setText(charsequence);
	}
	
	
	public static int dip2px(Context context, float dipValue) {
		// Adding 0.5 before truncating rounds to the nearest pixel: at density 1.5, 5 dp gives 7.5
		// + 0.5 = 8 px.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}
}
