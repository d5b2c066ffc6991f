/*
 * One cell of the 3x3 lock grid: a view carrying its number that switches between normal and
 * highlighted backgrounds as PatternView marks it during a drag.
 */
package com.leaf.couple.pattern;

import android.content.Context;
import android.view.View;

public class PatternNode extends View {
	final PatternView parent;
	private int num;
	private boolean highlighted;
	
	private PatternNode(PatternView parent, Context context){
		super(context);
		this.parent = parent;
	}

	public PatternNode(PatternView parent, Context context, int num){
	    this(parent, context);
		this.num = num;
		this.highlighted = false;
		setBackgroundResource(R.drawable.lock_9_view_node_normal);
	}
	
	public int getNum() {
		return num;
	}
	
	public void setNum(int num) {
		this.num = num;
	}

	public boolean isHighLighted() {
		return highlighted;
	}

	public void setHighLighted(boolean highlighted) {
		this.highlighted = highlighted;
		if (highlighted){
			setBackgroundResource(R.drawable.lock_9_view_node_highlighted);
		}
		else {
			setBackgroundResource(R.drawable.lock_9_view_node_normal);
		}
	}

	/**
	 * Centre in the parent's coordinates, so only meaningful after layout; PatternView starts and
	 * ends its lines here.
	 */
	public int getCenterX(){
		return (this.getLeft() + this.getRight()) / 2;
	}

	public int getCenterY(){
		return (this.getTop() + this.getBottom()) / 2;
	}
}
