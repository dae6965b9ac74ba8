/*
 * A pager whose paging can be switched off, and which disables one registered view while a finger
 * is dragging. Both touch handlers apply the same enable and disable rule, since a gesture may
 * reach either one. When scrollble is false they return false without calling the parent, so the
 * pager neither intercepts nor consumes touches.
 */
package com.lorrozo.xunke.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ZViewPager extends JazzyViewPager
{

	private boolean	scrollble	= true;
	View unMoveView;

	public ZViewPager(Context context)
	{
		super(context);
	}

	public ZViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		
		switch (ev.getAction())
		{
			// unMoveView is re-enabled when the gesture ends with ACTION_UP or ACTION_CANCEL.
			case MotionEvent.ACTION_MOVE : 
							if(unMoveView!=null)
							unMoveView.setEnabled(false);
						break;
			case MotionEvent.ACTION_UP : 
			case MotionEvent.ACTION_CANCEL : 
				if(unMoveView!=null)
				unMoveView.setEnabled(true);
			break;
		}
		return scrollble ? super.onTouchEvent(ev) : false;
	}


	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		switch (ev.getAction())
		{
			case MotionEvent.ACTION_MOVE : 
							if(unMoveView!=null)
							unMoveView.setEnabled(false);
						break;
			case MotionEvent.ACTION_UP : 
			case MotionEvent.ACTION_CANCEL : 
				if(unMoveView!=null)
				unMoveView.setEnabled(true);
			break;
		}
		return scrollble ? super.onInterceptTouchEvent(ev) : false;
	}

	public boolean isScrollble()
	{
		return scrollble;
	}

	public void setScrollble(boolean scrollble)
	{
		this.scrollble = scrollble;
	}

	public void setUnMoveView(View unMoveView)
	{
		// Only one view is tracked; a new call replaces the previous one, which keeps whatever
		// enabled state it had.
		this.unMoveView = unMoveView;
	}

	// pages are never removed
	@Override
	public void removeView(View view)
	{
	}

}
