/*
 * Overlays a swappable placeholder view (loading, no network or no result) on a content child and
 * toggles which one is visible. On the first measure it adds the placeholder for emptyLayRes and
 * finds the content child whose String tag equals the contentRes attribute. changeEmptyLay swaps
 * in another placeholder and shows it. Inflated placeholders for the three known layouts are
 * cached in fields and reused on later swaps.
 */
package com.lorrozo.xunke.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.util.StringUtil;

/**
 * 空状态视图，用于在网络请求或者其他需要等待的过程中显示
 */
public class EmptyLay extends FrameLayout
{
    public View emptyChild;
    public View contentLay;
    private Context context;
    private String contentRes = "";
    boolean hasMesu = false;
    //是否自动显示无网络视图
    public boolean autoShowNoNet = false;
    float emptyShowHeight = 200;
    //当前空状态布局，默认为加载视图
    private int emptyLayRes = R.layout.empty_loading;
    View loadingLay;
    View noNetLay;
    View noResultLay;
    EmptyLayOnclick emptyLayOnclick;
    TextView emptyErroT;
    public EmptyLay(Context context, AttributeSet attrs)
    {
        this(context, attrs, (int) 0l);
        this.context = context;
    }

    /**
     * Without attributes, contentRes stays "", so no content child is looked up, and
     * emptyShowHeight keeps its raw default of 200.
     */
    public EmptyLay(Context context)
    {
        super(context);
        this.context = context;
    }
    
    public EmptyLay(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        // Index 0 holds the content tag and index 1 holds the height. getDimension returns 0 when
        // the height is absent, which turns off the height override in initEmpty.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.zoxEmptyLay);
        contentRes = ta.getString(0);
        emptyShowHeight = ta.getDimension(1, 0);
        ta.recycle();
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // onMeasure can run many times, so hasMesu limits the setup to the first pass.
        if(!hasMesu){
            initEmptyLay();
        }
		hasMesu = true;
    }
    
    private void initEmptyLay() {
    	initEmpty();
		if(!StringUtil.isEmptyStr(contentRes)){
			int childCount = this.getChildCount();
			for(int i = 0; i < childCount; i++){
				View childAt = getChildAt(i);
				// A tag that is not a String throws on the cast and is skipped. The first child
				// with a matching tag wins.
				try {
					String viewTag = (String) childAt.getTag();
					if(StringUtil.isEmptyStr(viewTag)){
						continue;
					}else if(contentRes.equals(viewTag)){
						contentLay = childAt;
						break;
						
					}
				} catch (Exception e) {
					// 标签不是字符串时忽略
				}
			}
		}
	}

	public void changeEmptyLay(@LayoutRes int emptyLayRes){
    	this.emptyLayRes = emptyLayRes;
    	initEmpty();
    	showEmpty();
    }
	/**
	 * 初始化空状态视图
	 */
	private void initEmpty() {
		//如果存在当前的视图，先移除
		if(emptyChild != null){
			this.removeView(emptyChild);
			// When the old placeholder's view id equals the requested layout id, the method
			// returns with that view already removed and adds nothing back.
			int emptyId = emptyChild.getId();
			if(emptyLayRes == emptyId){
				return;
			}
			emptyChild = null;
		}
		
		// Reuses the cached view for this layout. Layouts outside these three are always inflated
		// anew.
		switch (emptyLayRes) {
		case R.layout.empty_loading:
			if(loadingLay != null){
				emptyChild = loadingLay;
			}
			break;

		case R.layout.empty_no_net:
			if(noNetLay != null){
				emptyChild = noNetLay;
			}
			break;
		case R.layout.empty_no_result:
			if(noResultLay != null){
				emptyChild = noResultLay;
			}
			break;
		}
		
		if(emptyChild == null){
			// Inflating against this parent without attaching gives the view layout params, which
			// the height override below relies on.
			emptyChild = LayoutInflater.from(context).inflate(emptyLayRes, this, false);
		}
		this.addView(emptyChild);
		switch (emptyLayRes) {
		case R.layout.empty_loading:
			loadingLay = emptyChild;
			break;

		case R.layout.empty_no_net:
			noNetLay = emptyChild;
			break;
		case R.layout.empty_no_result:
			noResultLay = emptyChild;
			break;
		}
		// The click callback reads the field at click time, so it reports whichever layout is
		// current.
		emptyChild.setOnClickListener((v)->{
			if(emptyLayOnclick != null){
				emptyLayOnclick.onEmptyClick(v, emptyLayRes);
			}
		});
		//设置给定的高度值
		if(0.0!=emptyShowHeight){
			ViewGroup.LayoutParams layoutParams = emptyChild.getLayoutParams();
			layoutParams.height = (int) emptyShowHeight;
			
		}
	}
	
	/**
	 * INVISIBLE keeps each hidden view's layout space, so switching between the two does not
	 * reflow the frame.
	 */
	public void showEmpty(){
		if(emptyChild != null){
			emptyChild.setVisibility(View.VISIBLE);
		}
		if(contentLay != null){
			contentLay.setVisibility(View.INVISIBLE);	
		}
	
	}
	public void hideEmpty(){
		if(emptyChild != null){
			emptyChild.setVisibility(View.INVISIBLE);
		}
		if(contentLay != null){
			contentLay.setVisibility(View.VISIBLE);	
		}
	}

	public void setEmptyLayOnclick(EmptyLayOnclick emptyLayOnclick) {
		this.emptyLayOnclick = emptyLayOnclick;
	}

	public interface EmptyLayOnclick{
		void onEmptyClick(View v, int emptyRes);
	}

	/**
	 * Only changes the current placeholder, and only when it contains a TextView with id
	 * empty_result_t.
	 */
	public void changeEmptyErroText(String newText) {
		if(emptyChild != null){
			emptyErroT = (TextView) emptyChild.findViewById(R.id.empty_result_t);
			if(emptyErroT != null){
				emptyErroT.setText(newText);
			}
		}
	}
}
