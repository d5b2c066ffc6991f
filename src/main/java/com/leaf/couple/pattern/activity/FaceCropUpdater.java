/*
 * Applies a finished FaceCropTask to the crop screen: it adds one frame per detected face, or the
 * default frame when there are none, then redraws the view.
 */
package com.leaf.couple.pattern.activity;

import android.widget.Toast;

class FaceCropUpdater implements Runnable {
	final FaceCropTask parent;

	FaceCropUpdater( FaceCropTask parent ) {
		this.parent = parent;
	}

	@Override
	public void run() {
		this.parent.cropImage.multipleFaces = this.parent.faceCount > 1;
		if( this.parent.faceCount > 0 )
			for( int i = 0; i < this.parent.faceCount; i++ )
				this.parent.cropAroundFace( this.parent.faces[i] );
		else
			this.parent.cropDefaultFrame();
		this.parent.cropImage.imageView.invalidate();
		// A frame is selected and focused automatically only when exactly one exists; with several
		// faces none is chosen and a toast is shown.
		if( this.parent.cropImage.imageView.frames.size() == 1 ) {
			this.parent.cropImage.selectedFrame = this.parent.cropImage.imageView.frames.get( 0 );
			this.parent.cropImage.selectedFrame.setFocus( true );
		}
		if( this.parent.faceCount > 1 )
			Toast.makeText(
					this.parent.cropImage,"Multi face crop help", Toast.LENGTH_SHORT).show();
	}
}
