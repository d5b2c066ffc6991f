/*
 * Lays out nine PatternNode children in a 3x3 grid and turns a touch drag across them into a digit
 * string. Segments between visited nodes are drawn into an off-screen bitmap that onDraw copies to
 * the screen. The lines list keeps those node pairs so the bitmap can be wiped and rebuilt on
 * every move, leaving room for a temporary segment to the finger. On lift the listener receives
 * the sequence, and the sequence, lines and highlights are reset.
 */
package com.leaf.couple.pattern;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class PatternView extends ViewGroup {
	private Paint paint;
	private List<Pair<PatternNode, PatternNode>> lines;
	private PatternNode currentNode;
	private StringBuilder sequence;
	private Bitmap bitmap;
	private Canvas canvas;

	private PatternListener listener;
	
	public PatternView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public PatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PatternView(Context context) {
		super(context);
		init(context);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Nodes keep their previous positions when bounds are unchanged, so relayout is skipped.
		if (!changed){
			return;
		}
		// 3x3 grid; each node is inset by a sixth of its cell
		int nodeWidth = (r - l) / 3;
		int padding = nodeWidth / 6;

		for (int i = 0; i < 9; i++) {
			PatternNode node = (PatternNode) getChildAt(i);
			int row = i / 3;
			int column = i % 3;
			// Example: a width of 900 gives 300-pixel cells and 50-pixel padding, so child 4 (row
			// 1, column 1) spans 350 to 550 on both axes.
			node.layout(column * nodeWidth + padding, row * nodeWidth + padding, column * nodeWidth + nodeWidth - padding, row * nodeWidth + nodeWidth - padding);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width spec is used for both dimensions, keeping the grid square.
		setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_DOWN:
			PatternNode childView = findNodeAt(event.getX(), event.getY());
			if (childView == null && currentNode == null) {
				return true;
			}
			// Clears the bitmap and replays the committed lines, erasing the trailing segment from
			// the previous move.
			redrawLines();
			// The first node touched starts the pattern; a drag that begins outside every node
			// returns early until it reaches one.
			if (currentNode == null) {
				currentNode = childView;
				currentNode.setHighLighted(true);
				sequence.append(currentNode.getNum());
			} else if (childView != null && !childView.isHighLighted()) {
				// Entering a node not yet highlighted commits a segment to it, so each number
				// appears at most once in the sequence.
				canvas.drawLine(currentNode.getCenterX(), currentNode.getCenterY(), childView.getCenterX(), childView.getCenterY(), paint);
				
				childView.setHighLighted(true);
				lines.add(new Pair<>(currentNode, childView));
				
				currentNode = childView;
				sequence.append(currentNode.getNum());
			} else {
				// Between nodes or over a visited node, a temporary segment follows the finger
				// until the next redrawLines wipes it.
				canvas.drawLine(currentNode.getCenterX(), currentNode.getCenterY(), event.getX(), event.getY(), paint);
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
			// An up event with an empty sequence falls through to the superclass.
			if (sequence.length() > 0) {
				if (listener != null){
					listener.onPatternComplete(sequence.toString());
				}
				sequence.setLength(0);
				currentNode = null;
				lines.clear();

				// Lines were just cleared, so this only erases the bitmap.
				redrawLines();

				for (int i = 0; i < getChildCount(); i++) {
					PatternNode node = (PatternNode) getChildAt(i);
					node.setHighLighted(false);
				}
				invalidate();
				return true;
			}
		}
		return super.onTouchEvent(event);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, 0, 0, null);
	}
	/**
	 * Linear hit test against each child's bounds, inclusive on left and top, exclusive on right
	 * and bottom. Returns null in the padding or outside the grid.
	 */
	private PatternNode findNodeAt(float x, float y) {
		for (int i = 0; i < getChildCount(); i++) {
			PatternNode child = (PatternNode) getChildAt(i);
			if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
				return child;
			}
		}
		return null;
	}

	private void redrawLines() {
		canvas.drawColor(0, PorterDuff.Mode.CLEAR);
		for (Pair<PatternNode, PatternNode> pair : lines){
			canvas.drawLine(pair.first.getCenterX(), pair.first.getCenterY(), pair.second.getCenterX(), pair.second.getCenterY(), paint);
		}
	}
	
	private void init(Context context) {
		paint = new Paint(Paint.DITHER_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(12);
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);

		// Off-screen layer that holds the drawn pattern lines
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Square and as wide as the screen, matching the width-based square measure.
		bitmap = Bitmap.createBitmap(dm.widthPixels, dm.widthPixels, Bitmap.Config.ARGB_8888);
		canvas = new Canvas();
		canvas.setBitmap(bitmap);
		
		// Children are added in row-major order, so child index i carries number i + 1 (top-left
		// 1, bottom-right 9).
		for (int i = 0; i < 9; i++) {
			addView(new PatternNode(this, context, i + 1));
		}
		lines = new ArrayList<>();
		sequence = new StringBuilder();

		// A ViewGroup skips onDraw by default; without this the line bitmap would never appear.
		this.setWillNotDraw(false);
	}

	public void setCallBack(PatternListener listener){
		this.listener = listener;
	}
}
