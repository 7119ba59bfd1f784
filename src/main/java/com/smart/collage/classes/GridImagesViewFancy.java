/*
 * Collage grid whose cells are FuncyImageView overlays, each shaped by a FuncyImageDescription.
 * setGridNumber rebuilds the cells, so it must run before hit tests, sizing or shadow work that
 * reads _images. A down event decides whether the gesture belongs to a sticker or a cell, and
 * later events go to that cell's processTouchEvent until the up event. Size, line, corner and
 * shadow setters write WorkSpace statics and rebuild the shadow bitmap through resetShadow when
 * shadowSize is positive.
 */
package com.smart.collage.classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.smart.collage.StickerFragment;
import com.smart.collage.WorkSpace;

import java.util.ArrayList;
import java.util.List;

public class GridImagesViewFancy extends GridImagesView {
    /**
     * Stays null until setGridNumber; until then getImageListSize returns 0 and hit tests return
     * -1.
     */
    List<FuncyImageDescription> _images = null;
    /**
     * Index i here matches _images index i and WorkSpace.imageBitmaps[i].
     */
    List<FuncyImageView> _imageViews = new ArrayList<FuncyImageView>();
	public GridImagesViewFancy(Context context) {
		super(context);
	}
	@Override
	public void setGridNumber(int gridNumber) {
		WorkSpace._gridNumber = gridNumber;
		// Grid numbers at or above FancyGridMaskNumber map back to a description, e.g. mask number
		// N and grid N+2 give description 2, while WorkSpace._gridNumber keeps the raw value.
		int descriptionIndex=gridNumber;
		if(WorkSpace._gridNumber>=WorkSpace.FancyGridMaskNumber)
		{
			descriptionIndex=WorkSpace._gridNumber-WorkSpace.FancyGridMaskNumber;
		}
		_images=FuncyImageDescription.getFuncyImageDescriptions(descriptionIndex);
		layerImages.removeAllViews();
		_imageViews.clear();
		for (int i=0;i<_images.size();i++)
		{
			FuncyImageView fv= new FuncyImageView(getContext());
			// WorkSpace.imageBitmaps needs at least as many slots as there are descriptions.
			fv.setImageBitmap(WorkSpace.imageBitmaps[i]);
			fv.setImageDescription(_images.get(i));
			_imageViews.add(fv);
			layerImages.addView(fv);
			fv.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		}
		if(WorkSpace.shadowSize>0)
		{
			resetShadow();
		}
		invalidate(new Rect(0,0,getWidth(),getHeight()));

	}
	@Override
	public void setImageBitmap(Bitmap imageBitmap, int imageViewNum) {
		// Indices past the last cell are ignored; the bitmap is also stored in WorkSpace so the
		// grid can be rebuilt from it.
		if (imageViewNum < _imageViews.size()) {
			WorkSpace.imageBitmaps[imageViewNum]=imageBitmap;
		_imageViews.get(imageViewNum).setImageBitmap(imageBitmap);
		// Raises the updated cell within layerImages so it draws above the others.
		_imageViews.get(imageViewNum).bringToFront();
		_imageViews.get(imageViewNum).invalidate();
		_imageViews.get(imageViewNum).setVisibility(VISIBLE);
		}
	}
	@Override
	int getImageNumberAtPoint(Point point) {
		if(_images!=null)
		{
			// The first description that contains the point wins, so list order settles overlaps.
			for(int i=0;i<_images.size();i++)
			{
				if(_images.get(i).isPointInThis(point))
				{
					return i;
				}
			}
		}
		return -1;
	}
	@Override
	public int getImageListSize() {
		return _images==null?0:_images.size();
	}
	@Override
	public View getImageView(int imageViewNum) {
		return _imageViews.get(imageViewNum);
	}
	@Override
	public void setSize(int size, int height) {
		
		RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(size, height);
		// The view is centered in its parent; WorkSpace width and height are updated so that
		// resetShadow uses the new size.
		lParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		setLayoutParams(lParams);
		WorkSpace.width = size;
		WorkSpace.height = height;	
		if (WorkSpace.shadowSize>0)
		{
			resetShadow();
		}
		invalidate(new Rect(0,0,getWidth(),getHeight()));
	}
	@Override
	public void setLineThickness(float thickness) {
		WorkSpace.lineThickness=thickness;
		if(WorkSpace.shadowSize>0)
		{
			resetShadow();
		}
		// Every rect is reset before any image is rescaled, which is why two separate loops are
		// used.
		for (FuncyImageView fc:_imageViews)
		{
			
			fc.resetRect();
			fc.postInvalidate(0, 0, getWidth(), getHeight());
		}
		for (FuncyImageView fc:_imageViews)
		{
			fc.scaleImageToFitFrame();
		}
		
	}
	@Override
	public void setCornerRadius(float radius) {
		WorkSpace.cornerRadius=radius;
		if(_imageViews!=null)
		{
			for (FuncyImageView fc:_imageViews)
			{
				
				fc.setCornerRadius(WorkSpace.cornerRadius);
			}
		}
		if(WorkSpace.shadowSize>0)
		{
			resetShadow();
		}
	}
	/**
	 * Static, so it is shared by all instances.
	 */
	public static int touchedImageNum;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Raw handling runs only when no panel is open or the sticker panel is open; otherwise the
		// event is swallowed.
		if ((WorkSpace.currentView == null)||(WorkSpace.currentView instanceof StickerFragment))
		{
			if (mDetector.onTouchEvent(event))
				return true;
			int action = event.getAction();
			int pointCount = event.getPointerCount();
			// getAction keeps the pointer-index bits, so only the first finger (plain down) or the
			// second finger (POINTER_2_DOWN) match here.
			if (action == MotionEvent.ACTION_DOWN
					|| action == MotionEvent.ACTION_POINTER_DOWN
					|| action == MotionEvent.ACTION_POINTER_2_DOWN) {
				// Every new touch deactivates all stickers first.
				WorkSpace.resetAllStickerActive();
				// A two-finger gesture goes to a cell only if both fingers lie in the same cell;
				// e.g. one finger in cell 0 and one in cell 1 gives NONE.
				if (pointCount >= 2) {
					Point p1 = new Point((int) event.getX(0),
							(int) event.getY(0));// p1 is where we click
					Point p2 = new Point((int) event.getX(1),
							(int) event.getY(1));
					touchedImageNum = getImageNumberAtPoint(p1);
					if (touchedImageNum >= 0 && touchedImageNum == getImageNumberAtPoint(p2)) {
						touchInWhat = TOUCH_IN_IMAGE;// if we click in image
															// ,we store image
															// number
						touchInNum = touchedImageNum;
					} else {
						touchInWhat = TOUCH_IN_NONE;
					}
				} else {
					mPrevMoveX = (int) event.getX();
					mPrevMoveY = (int) event.getY();
					Point p1 = new Point(mPrevMoveX, mPrevMoveY);
					// Stickers are tested before cells, so a sticker lying over a cell takes the
					// touch.
					touchedImageNum = getStickerNumberAtPoint(p1);

					if (touchedImageNum >= 0) {
						touchInWhat = TOUCH_IN_STICKER;
						touchInNum = touchedImageNum;
					} else {
						touchedImageNum = getImageNumberAtPoint(p1);
						if (touchedImageNum >= 0) {
							touchInWhat = TOUCH_IN_IMAGE;
							touchInNum = touchedImageNum;

						} else {
							touchInWhat = TOUCH_IN_NONE;
							touchInNum = touchedImageNum;
						}
					}
				}
				if (touchInWhat == TOUCH_IN_IMAGE) {

				} else if (touchInWhat == TOUCH_IN_STICKER) {
					initMovingCurrSticker(event);
				}

			} else if (action == MotionEvent.ACTION_UP
					|| action == MotionEvent.ACTION_POINTER_UP
					|| action == MotionEvent.ACTION_POINTER_2_UP) {
				// The up event is forwarded here, then touchInWhat is reset so the block below
				// does not forward it a second time.
				if (touchInWhat == TOUCH_IN_IMAGE) {

					_imageViews.get(touchInNum).processTouchEvent(event);

				} else if (touchInWhat == TOUCH_IN_STICKER) {
					movingCurrSticker(event);
				}
				touchInWhat = TOUCH_IN_NONE;
			}
			// Forwards down and move events to the owner of the gesture.
			if (touchInWhat == TOUCH_IN_IMAGE) {
				_imageViews.get(touchInNum).processTouchEvent(event);

			} else if (touchInWhat == TOUCH_IN_STICKER) {
				movingCurrSticker(event);
			}
			
			mPrevMoveX = (int) event.getX();
			mPrevMoveY = (int) event.getY();

		}
		// Always consumes the event, even when it is ignored.
		return true;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Calls RelativeLayout's onTouchEvent, not the override above.
		return super.onTouchEvent(event);
	}
	@Override
	public void refreshIfLostImage() {
		int size=getImageListSize();
		boolean isLost=false;
		for(int i=0;i<size;i++)
		{
			// A cell counts as lost when its URI is known but its view has no drawable.
			if(WorkSpace.imageUris[i]!=null&&_imageViews.get(i)!=null&&_imageViews.get(i).getDrawable()==null)
			{
				isLost=true;
				break;
			}
		}
		if(isLost)
		{
			for(int i=0;i<WorkSpace.imageBitmaps.length;i++)
			{
				// Kept first, since setImageBitmap nulls the slot of a cell it empties.
				Bitmap lost=WorkSpace.imageBitmaps[i];
				// Indices past the cell count are ignored by setImageBitmap; all slots are then
				// recycled and cleared, and setGridNumber rebuilds empty cells.
				setImageBitmap(null, i);
				if(lost!=null)
				lost.recycle();
				WorkSpace.imageBitmaps[i]=null;
				WorkSpace.imageUris[i]=null;
			}
			setGridNumber(WorkSpace._gridNumber);
		}
		
	}
	/**
	 * Draws every cell mask in light gray into a 200×200 bitmap, passes it to
	 * WorkSpace.highlightImage with shadowSize, and sets the result as the shadow layer's
	 * background, stretched to fit the layer.
	 */
	void resetShadow()
	{
		if(WorkSpace.shadowSize!=0){
		final float lwidth=200.f;
		final float lheight=200.f;
		RectF shadowRect=new RectF(0,0,lwidth,lheight);
		float scaleX=lwidth/WorkSpace.width;
		float scaleY=lheight/WorkSpace.height;
		boolean isHasErase=false;
		// When any description has an erase mask or polygon, each mask is drawn on its own bitmap
		// and then composited, so what drawMask does to one bitmap stays within that cell.
		for(int i=0;i<_images.size();i++)
		{
			if(_images.get(i).eraseMasks!=null||_images.get(i).erasePolygon!=null)
			{
				isHasErase=true;
				break;
			}
		}
		Bitmap bb=Bitmap.createBitmap((int)lwidth,(int)lheight, Bitmap.Config.ARGB_8888);
		Canvas canvasb=new Canvas(bb);
		Paint paint=new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.LTGRAY);
		paint.setStyle(Paint.Style.FILL);
		if(isHasErase)
		{
			for(int i=0;i<_images.size();i++)
			{
				Bitmap b=Bitmap.createBitmap((int)lwidth,(int)lheight, Bitmap.Config.ARGB_8888);
				
				_images.get(i).drawMask(new Canvas(b),shadowRect, paint);
				canvasb.drawBitmap(b, null, shadowRect, paint);
			}
		}else{
			for(int i=0;i<_images.size();i++)
			{
		_images.get(i).drawMask(canvasb,shadowRect, paint);
			}
		}
		
		layerShadow.setBackgroundDrawable(new BitmapDrawable(getResources(),WorkSpace.highlightImage(bb,WorkSpace.shadowSize)));
		}else{
			// A zero shadow size clears the shadow layer.
			layerShadow.setBackgroundDrawable(null);
		}
	}
	@Override
	public void setShadowSize(float size) {
		// resetShadow itself handles zero, so a size of 0 clears the shadow here.
		WorkSpace.shadowSize=size;
		resetShadow();
		invalidate(new Rect(0,0,getWidth(),getHeight()));
	}
	
}
