package com.smart.collage.classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.smart.collage.WorkSpace;

/**
 * Grid of the numbers below 256. Grid 0 is one rectangular cell filling the work area: a
 * FuncyImageView without description, so that its corner radius applies.
 */
public class GridImagesViewSimple extends GridImagesView {
	FuncyImageView imageView;

	public GridImagesViewSimple(Context context) {
		super(context);
	}

	@Override
	public void setGridNumber(int gridNumber) {
		WorkSpace._gridNumber = gridNumber;
		layerImages.removeAllViews();
		imageView = new FuncyImageView(getContext());
		imageView.setImageBitmap(WorkSpace.imageBitmaps[0]);
		imageView.setCornerRadius(WorkSpace.cornerRadius);
		layerImages.addView(imageView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setImageBitmap(Bitmap imageBitmap, int imageViewNum) {
		// Only cell 0 exists; other indices are ignored.
		if (imageViewNum < getImageListSize()) {
			WorkSpace.imageBitmaps[imageViewNum] = imageBitmap;
			imageView.setImageBitmap(imageBitmap);
		}
	}

	@Override
	int getImageNumberAtPoint(Point point) {
		return (point.x >= 0 && point.y >= 0 && point.x < getWidth() && point.y < getHeight()) ? 0 : -1;
	}

	@Override
	public int getImageListSize() {
		return 1;
	}

	@Override
	public View getImageView(int imageViewNum) {
		return imageView;
	}

	@Override
	public void setSize(int size, int height) {
		RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(size, height);
		lParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		setLayoutParams(lParams);
		WorkSpace.width = size;
		WorkSpace.height = height;
	}

	@Override
	public void setLineThickness(float thickness) {
		// The cell is inset from the work area by the line, as the fancy cells are.
		WorkSpace.lineThickness = thickness;
		int inset = Math.round(thickness * Math.max(WorkSpace.width, WorkSpace.height));
		layerImages.setPadding(inset, inset, inset, inset);
	}

	@Override
	public void setCornerRadius(float radius) {
		WorkSpace.cornerRadius = radius;
		imageView.setCornerRadius(radius);
	}

	@Override
	public void setShadowSize(float size) {
		WorkSpace.shadowSize = size;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	public void refreshIfLostImage() {
	}
}
