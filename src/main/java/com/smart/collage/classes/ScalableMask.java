package com.smart.collage.classes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.smart.collage.WorkSpace;

/**
 * A mask bitmap placed in frame-relative coordinates (centre and size, 0..1 on each axis), with
 * per-edge offsets in line-thickness units like those of ScalablePoint.
 */
public class ScalableMask {
	public float centerx, centery, sizew, sizeh;
	public float srLeft, srTop, srRight, srBottom;
	/**
	 * 0 keeps the mask's proportions; any other value stretches it to the frame on each axis.
	 */
	public int stretchType = 1;
	public Bitmap maskBmp;

	public ScalableMask(int maskId, float centerx, float centery, float sizew, float sizeh) {
		this.centerx = centerx;
		this.centery = centery;
		this.sizew = sizew;
		this.sizeh = sizeh;
		maskBmp = BitmapFactory.decodeResource(WorkSpace.mainActivity.getResources(), maskId);
	}
}
