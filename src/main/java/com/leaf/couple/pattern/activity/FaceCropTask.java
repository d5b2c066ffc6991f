/*
 * Finds faces in the crop screen's bitmap and turns them into crop frames. run shrinks the bitmap
 * to at most 256 pixels wide, detects up to three faces, frees the scaled copy and posts a
 * FaceCropUpdater to the crop screen's handler. That updater calls back cropAroundFace for each
 * face, or cropDefaultFrame when none were found. scale, faces, faceCount and imageMatrix carry
 * state between the two steps, so run must finish before either crop method is called.
 */
package com.leaf.couple.pattern.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.FaceDetector;

import com.leaf.couple.pattern.crop.CropFrame;

class FaceCropTask implements Runnable {
	final CropImage cropImage;
	Matrix imageMatrix;
	/**
	 * Holds the downscale factor during scaleForDetection, then run inverts it to map detector
	 * coordinates back to full size; a 1024-wide bitmap gives 0.25, then 4.
	 */
	float scale = 1.0F;
	int faceCount;
	FaceDetector.Face[] faces = new FaceDetector.Face[3];//3 faces

	FaceCropTask( CropImage cropImage ) {
		this.cropImage = cropImage;
	}
	
	final void cropDefaultFrame() {
		CropFrame frame = new CropFrame( this.cropImage.imageView );
		int width = this.cropImage.bitmap.getWidth();
		int height = this.cropImage.bitmap.getHeight();
		Rect imageRect = new Rect( 0, 0, width, height );

		// Make the default size about 4/5 of the width or height
		int shorterSide = width < height ? width : height;
		// For a 600 by 800 bitmap the shorter side is 600, so cropSide is 480.
		int cropSide = shorterSide * 4 / 5;
		int x;
		int y;
		// With both aspect values set, the larger one gets cropSide and the other side shrinks in
		// proportion: aspect 3 by 9 with cropSide 480 gives 160 wide by 480 tall. If either value
		// is zero the frame is square.
		if( this.cropImage.aspectX != 0 && this.cropImage.aspectY != 0 ) {
			if( this.cropImage.aspectX > this.cropImage.aspectY ) {
				x = cropSide;
				y = cropSide * this.cropImage.aspectY / this.cropImage.aspectX;
			} else {
				y = cropSide;
				x = cropSide * this.cropImage.aspectX / this.cropImage.aspectY;
			}
		} else {
			x = cropSide;
			y = cropSide;
		}		
		// Centers the frame in the bitmap.
		int left = ( width - x ) / 2;
		int top = ( height - y ) / 2;
		RectF cropRect = new RectF( left, top, left + x, top + y );
		frame.setup( this.imageMatrix, imageRect, cropRect, this.cropImage.circleCrop,  this.cropImage.aspectX != 0 && this.cropImage.aspectY != 0  );
		// Replaces any existing frames, unlike cropAroundFace, which appends one frame per face.
		this.cropImage.imageView.frames.clear();
		this.cropImage.imageView.addFrame( frame );
	}
	
	final void cropAroundFace(FaceDetector.Face face) {
		PointF midPoint = new PointF();
		// Half the box side is twice the eye distance in full-size pixels, truncated before
		// doubling: eyes 20 apart at scale 4 give r = 160, a 320-pixel square.
		int r = ((int) (face.eyesDistance() * this.scale)) * 2;
		face.getMidPoint(midPoint);
		midPoint.x *= this.scale;
		midPoint.y *= this.scale;
		int midX = (int) midPoint.x;
		int midY = (int) midPoint.y;
		CropFrame frame = new CropFrame(this.cropImage.imageView );
		int width = this.cropImage.bitmap.getWidth();
		int height = this.cropImage.bitmap.getHeight();
		Rect imageRect = new Rect( 0, 0, width, height );
		RectF faceRect = new RectF( midX, midY, midX, midY );
		faceRect.inset( -r, -r );
		// Each overflow shrinks the box equally on all sides, so it stays square and centered on
		// the face; a left edge at -30 pulls every side in by 30.
		if( faceRect.left < 0.0F )
			faceRect.inset( -faceRect.left, -faceRect.left );
		if( faceRect.top < 0.0F )
			faceRect.inset( -faceRect.top, -faceRect.top );
		if( faceRect.right > imageRect.right )
			faceRect.inset( faceRect.right - imageRect.right, faceRect.right - imageRect.right );
		if( faceRect.bottom > imageRect.bottom )
			faceRect.inset( faceRect.bottom - imageRect.bottom, faceRect.bottom - imageRect.bottom );
		frame.setup( this.imageMatrix, imageRect, faceRect, this.cropImage.circleCrop, this.cropImage.aspectX != 0 && this.cropImage.aspectY != 0 );
		this.cropImage.imageView.addFrame( frame );
	}
	
	private Bitmap scaleForDetection() {
		Bitmap bitmap;
		if( this.cropImage.bitmap == null)
			bitmap = null;
		else {
			// Bitmaps 256 pixels wide or narrower keep scale 1.
			if( this.cropImage.bitmap.getWidth() > 256 )
				this.scale = 256.0F / (float) this.cropImage.bitmap.getWidth();
			Matrix matrix = new Matrix();
			matrix.setScale( this.scale, this.scale );
			
			bitmap = Bitmap.createBitmap(this.cropImage.bitmap, 0, 0, this.cropImage.bitmap.getWidth(), this.cropImage.bitmap.getHeight(), matrix, true );
		}
		return bitmap;
	}
	
	@Override
	public void run() {
		this.imageMatrix = this.cropImage.imageView.getImageMatrix();
		Bitmap bitmap = scaleForDetection();
		this.scale = 1.0F / this.scale;
		// With no bitmap, or with detectFaces off, faceCount stays 0 and the updater falls back to
		// the default frame.
		if( bitmap != null && this.cropImage.detectFaces) {
			FaceDetector detector = new FaceDetector(
					bitmap.getWidth(), bitmap.getHeight(), faces.length );
			this.faceCount = detector.findFaces( bitmap, faces );
		}
		// Recycles only a separate scaled copy, never the crop screen's own bitmap, which
		// createBitmap can return unchanged.
		if( bitmap != null && bitmap != this.cropImage.bitmap)
			bitmap.recycle();
		this.cropImage.handler.post( new FaceCropUpdater(this));
	}

}
