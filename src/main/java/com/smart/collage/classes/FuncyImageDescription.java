/*
 * Describes collage cell shapes in normalized frame coordinates and renders them as alpha masks.
 * Each instance combines solid parts, a polygon and bitmap masks, that add coverage with erase
 * parts that remove it. Every vertex or mask edge can be shifted by a multiple of a border
 * thickness derived from WorkSpace.lineThickness. drawMask paints that combination onto any
 * canvas, isPointInThis renders it onto a shared 200 by 200 static bitmap to hit-test a workspace
 * point, and getRect computes pixel bounds from the same formulas. getFuncyImageDescriptions maps
 * a layout index to the list of cell shapes for that layout.
 */
package com.smart.collage.classes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;

import com.bravonex.photocollage.R;
import com.smart.collage.WorkSpace;

import java.util.ArrayList;
import java.util.List;

/**
 * One collage cell shape. Each of the four lists may be null or empty on its own, and drawMask and
 * getRect skip whichever are missing.
 */
public class FuncyImageDescription {
	/**
	 * Side length in pixels of the hit-test bitmap. isPointInThis scales workspace points down to
	 * this grid, so on a 1080 px wide workspace 5.4 workspace px map to one grid px.
	 */
	static final int vsz=200;
	/**
	 * sqrt(2) as a float, about 1.4142. It seeds and clamps bounds, sets the width above which
	 * drawMask cuts border strips, and is the edge value that getSPListfromRect and getSMFromRect
	 * compare left and top against.
	 */
	static final float root2=(float)Math.sqrt(2.0f);
	static final double root5=Math.sqrt(5.0f);
	/**
	 * Scratch bitmap and canvas for isPointInThis, shared by every instance. Each call replaces
	 * both, so their pixels only describe the shape tested last.
	 */
	static Bitmap _bitmap=null;
	static Canvas _canvas=null;
	/**
	 * Shared paint for hit tests. isPointInThis sets antialiasing and colour on each call, and
	 * drawMask swaps its transfer mode only for the length of each erase step.
	 */
	static Paint _paint=new Paint();
	
	/**
	 * Vertices of the covered polygon. x and y are fractions of the target width and height, and
	 * drx and dry are multiples of the border thickness added to the pixel position. A corner at
	 * (0,0) with offsets (2,2) therefore sits two thicknesses in from the frame corner.
	 */
	public List<ScalablePoint> solidPolygon=null;
	/**
	 * Vertices of a region cut out of the solid parts. drawMask subtracts the thickness offsets
	 * here instead of adding them, so the same signed offsets grow a hole where they would shrink
	 * a solid shape.
	 */
	public List<ScalablePoint> erasePolygon=null;
	/**
	 * Bitmap masks drawn as covered area. Each is stretched into a rectangle built from its
	 * centre, its size and the srLeft, srTop, srRight and srBottom thickness multiples.
	 */
	public List<ScalableMask> solidMasks=null;
	/**
	 * Bitmap masks whose alpha is removed from what the solid parts drew. Their sr offsets are
	 * subtracted, as with erasePolygon.
	 */
	public List<ScalableMask> eraseMasks=null;
	
	/**
	 * Cache keys for getRect, holding the WorkSpace values of the last computation. Starting at -1
	 * makes the first call compute bounds for any real workspace size.
	 */
	private float usedThick=-1;
	private int usedWidth=-1;
	private int usedHeight=-1;
	
	/**
	 * Bounds returned by getRect. The same object is handed out on every call and overwritten in
	 * place when the workspace changes, so a caller that keeps it sees later updates.
	 */
	private RectF ret=new RectF();
	/**
	 * Pixel bounds of the solid parts in the current workspace, clamped to the frame. Erase parts
	 * are left out because they only remove coverage. The result is recomputed only when
	 * WorkSpace.lineThickness, width or height change.
	 */
	public RectF getRect()
	{
		// A cache hit needs all three workspace values unchanged. Because lineThickness is
		// compared as an exact float, any change to it triggers a recompute.
		if((usedThick==WorkSpace.lineThickness)&&(usedWidth==WorkSpace.width)&&(usedHeight==WorkSpace.height)) return ret;
		usedThick=WorkSpace.lineThickness;
		usedWidth=WorkSpace.width;
		usedHeight=WorkSpace.height;
		// Each edge starts at the opposite extreme so the min and max below can only move it
		// toward the shapes. Left and top begin at the far frame edge, right and bottom at root2.
		// With no solid parts nothing moves them, and after clamping the rect stays inverted: on a
		// 1080 px wide workspace, left is 1080 and right about 1.41.
		ret.left=WorkSpace.width;
		ret.right=root2;
		ret.top=WorkSpace.height;
		ret.bottom=root2;
		// Example: lineThickness 0.01 on a 1080x1920 workspace gives rthick = 0.01 * 1920 = 19.2
		// px.
		float rthick=WorkSpace.lineThickness*Math.max(WorkSpace.width,WorkSpace.height);
		// Only vertices are tested, not the edges between them. That is enough for straight-edged
		// polygons, whose extremes are always at vertices.
		if((solidPolygon!=null)&&(solidPolygon.size()>0))
		{
			for(ScalablePoint sp:solidPolygon)
			{
				// Same vertex formula as drawMask, with the workspace size as the target. Example:
				// x = 1.0, drx = -2, width 1080 and rthick 19.2 give 1080 - 38.4 = 1041.6.
				float xx=(float)(sp.x*WorkSpace.width+rthick*sp.drx);
				float yy=(float)(sp.y*WorkSpace.height+rthick*sp.dry);
				ret.left=Math.min(ret.left, xx);
				ret.top=Math.min(ret.top, yy);
				ret.right=Math.max(ret.right, xx);
				ret.bottom=Math.max(ret.bottom, yy);
			}
		}
		if((solidMasks!=null)&&(solidMasks.size()>0))
		{
			for(ScalableMask im:solidMasks)
			{
				// Rebuilds the rectangle this mask occupies in drawMask, so the bounds match what
				// is painted.
				RectF newrf=new RectF();
				// With stretchType 0, both mask sides are scaled by the shorter workspace side, so
				// the mask keeps its proportions. Any other value scales width and height
				// independently. Example on 1080x1920 with sizew 0.94 and sizeh 1.0: type 0 gives
				// 1015.2 by 1080 px, other types give 1015.2 by 1920 px.
				float rww=(im.stretchType==0?Math.min(WorkSpace.width, WorkSpace.height):WorkSpace.width);
				float rhh=(im.stretchType==0?Math.min(WorkSpace.width, WorkSpace.height):WorkSpace.height);
				// Each edge is shifted by its sr multiple of the thickness. Example on 1080x1920
				// with rthick 19.2: centerx 0.5, sizew 0.5, type 0 and srLeft 0.5 give left = 540
				// - 270 + 9.6 = 279.6.
				newrf.left=im.centerx*WorkSpace.width-im.sizew/2.0f*rww+im.srLeft*rthick;
				newrf.top=im.centery*WorkSpace.height-im.sizeh/2.0f*rhh+im.srTop*rthick;
				newrf.right=im.centerx*WorkSpace.width+im.sizew/2.0f*rww+im.srRight*rthick;
				newrf.bottom=im.centery*WorkSpace.height+im.sizeh/2.0f*rhh+im.srBottom*rthick;
				ret.left=Math.min(ret.left, newrf.left);
				ret.top=Math.min(ret.top, newrf.top);
				ret.right=Math.max(ret.right, newrf.right);
				ret.bottom=Math.max(ret.bottom, newrf.bottom);
			}
		}
		// Clamps to the frame so offsets or masks reaching past an edge do not widen the bounds.
		// Left and top are clamped at root2; right and bottom are clamped at width and height.
		ret.left=Math.max(root2, ret.left);
		ret.top=Math.max(root2, ret.top);
		ret.right=Math.min(WorkSpace.width, ret.right);
		ret.bottom=Math.min(WorkSpace.height, ret.bottom);
		
		return ret;
	}
	
	/**
	 * Keeps the given lists as they are, without copying. Descriptions built from one shared list
	 * change together; case 39 passes the same mask list to five descriptions. Any argument may be
	 * null.
	 */
	public FuncyImageDescription(List<ScalablePoint> solidPoly,List<ScalablePoint> erasePoly,List<ScalableMask> solidMaskList,List<ScalableMask> eraseMaskList)
	{
		solidPolygon=solidPoly;
		erasePolygon=erasePoly;
		solidMasks=solidMaskList;
		eraseMasks=eraseMaskList;
	}
	/**
	 * Expects pp in workspace pixels. The shape is rendered again for every query, so the result
	 * follows the WorkSpace width, height and lineThickness at call time.
	 */
	public boolean isPointInThis(Point pp)
	{
		// hit test: render the mask into a small offscreen bitmap and sample the scaled point
		_bitmap=Bitmap.createBitmap(vsz, vsz, Bitmap.Config.ARGB_8888);
		// The canvas wraps the new bitmap so drawMask paints into it.
		_canvas=new Canvas(_bitmap);
		// Antialiased edges leave partly transparent pixels, and any nonzero pixel counts as a
		// hit. Points on a shape's soft rim therefore test as inside.
		_paint.setAntiAlias(true);
		// Clears to fully transparent so uncovered pixels read as 0.
		_canvas.drawARGB(0, 0, 0, 0);
		// Opaque white makes the solid parts fully opaque and lets the DST_OUT erase steps remove
		// coverage completely.
		_paint.setColor(Color.WHITE);
		// drawMask reads only the width and height of this rect, so placement starts at the canvas
		// origin.
		drawMask(_canvas,new RectF(root2,root2,vsz,vsz),_paint);
		// Scales workspace pixels to the grid and truncates. Example: pp = (540, 960) on 1080x1920
		// gives (100, 100).
		int xx=(int)(pp.x*((float)vsz/WorkSpace.width));
		int yy=(int)(pp.y*((float)vsz/WorkSpace.height));
		// pp.x equal to the workspace width scales to exactly vsz, which this check rejects, and so
		// does a point left of or above the frame.
		if((pp.x>=0)&&(pp.y>=0)&&(xx<_bitmap.getWidth())&&(yy<_bitmap.getHeight()))
		{
			// getPixel returns the packed ARGB value. 0 means fully transparent, which is what
			// both the clear and the erase steps leave behind.
			if(_bitmap.getPixel(xx, yy)!=0)
			{
				return true;
			}
		}
		return false;
	}
	/**
	 * Paints the shape scaled to the width and height of rectF with the caller's paint, in a fixed
	 * order: solid polygon, solid masks, border strips, then erase polygon and erase masks with
	 * DST_OUT. Erasing last is what lets holes cut through solid parts; in another order, erased
	 * areas would be painted over again. rectF.left and rectF.top are not read, and the paint's
	 * transfer mode is put back before returning.
	 */
	public void drawMask(Canvas canvas,RectF rectF, Paint paint)
	{
		// Thickness follows the target size, so on the 200 px hit-test grid it is lineThickness *
		// 200.
		float rthick=WorkSpace.lineThickness*Math.max(rectF.width(),rectF.height());
		if((solidPolygon!=null)&&(solidPolygon.size()>0))
		{
			// The first vertex is repeated at the end to close the outline. The path is then
			// filled or stroked according to the caller's paint style.
			Path path=new Path();
			// Pixel position is drx*rthick + width*x, the same formula getRect uses.
			path.moveTo((float)(solidPolygon.get(0).drx*rthick+rectF.width()*solidPolygon.get(0).x), (float)(solidPolygon.get(0).y*rectF.height()+rthick*solidPolygon.get(0).dry));
			for(int i=1;i<solidPolygon.size();++i)
			{
				path.lineTo((float)(solidPolygon.get(i).drx*rthick+rectF.width()*solidPolygon.get(i).x), (float)(solidPolygon.get(i).y*rectF.height()+rthick*solidPolygon.get(i).dry));
			}
			path.lineTo((float)(solidPolygon.get(0).drx*rthick+rectF.width()*solidPolygon.get(0).x), (float)(solidPolygon.get(0).y*rectF.height()+rthick*solidPolygon.get(0).dry));
			canvas.drawPath(path, paint);
		}
		if((solidMasks!=null)&&(solidMasks.size()>0))
		{
			for(ScalableMask im:solidMasks)
			{
				// Target rectangle for this mask, built with the getRect formula but with the rect
				// size in place of the workspace size.
				RectF newrf=new RectF();
				float rww=(im.stretchType==0?Math.min(rectF.width(), rectF.height()):rectF.width());
				float rhh=(im.stretchType==0?Math.min(rectF.width(), rectF.height()):rectF.height());
				newrf.left=im.centerx*rectF.width()-im.sizew/2.0f*rww+im.srLeft*rthick;
				newrf.top=im.centery*rectF.height()-im.sizeh/2.0f*rhh+im.srTop*rthick;
				newrf.right=im.centerx*rectF.width()+im.sizew/2.0f*rww+im.srRight*rthick;
				newrf.bottom=im.centery*rectF.height()+im.sizeh/2.0f*rhh+im.srBottom*rthick;
				// The whole source bitmap is scaled into newrf, so its aspect ratio follows the
				// rectangle rather than the bitmap.
				canvas.drawBitmap(im.maskBmp,new Rect(0,0,im.maskBmp.getWidth(),im.maskBmp.getHeight()), newrf , paint);
			}
			// When the border is wider than root2 px, four strips rthick wide are cut along the
			// left, top, right and bottom edges, so masks that reach the frame edge still leave a
			// border. This runs only when solid masks exist; polygon shapes get their border from
			// vertex offsets. Example: a 200 px target with lineThickness 0.02 gives rthick 4, so
			// the left strip ends at x = 4 and the right one starts at 196.
			if(rthick>root2)
			{
				// Saves the caller's transfer mode so it can be put back once the strips are cut.
				Xfermode oldMode=paint.getXfermode();
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
				
				// Left strip, between x = root2 and x = rthick over the full height.
				Path path=new Path();
				path.moveTo(root2, root2);
				path.lineTo(root2, rectF.height());
				path.lineTo(rthick, rectF.height());
				path.lineTo(rthick,root2);
				path.lineTo(root2, root2);
				canvas.drawPath(path, paint);
				// Top strip, between y = root2 and y = rthick over the full width.
				Path path1=new Path();
				path1.moveTo(root2, root2);
				path1.lineTo(rectF.width(), root2);
				path1.lineTo(rectF.width(),rthick);
				path1.lineTo(root2, rthick);
				path1.lineTo(root2, root2);
				canvas.drawPath(path1, paint);
				// Right strip, covering the last rthick px of the width.
				Path path2=new Path();
				path2.moveTo(rectF.width(), root2);
				path2.lineTo(rectF.width(),rectF.height());
				path2.lineTo(rectF.width()-rthick,rectF.height());
				path2.lineTo(rectF.width()-rthick, root2);
				path2.lineTo(rectF.width(), root2);
				canvas.drawPath(path2, paint);
				// Bottom strip, covering the last rthick px of the height.
				Path path3=new Path();
				path3.moveTo(root2, rectF.height());
				path3.lineTo(rectF.width(),rectF.height());
				path3.lineTo(rectF.width(),rectF.height()-rthick);
				path3.lineTo(root2,rectF.height()-rthick);
				path3.lineTo(root2, rectF.height());
				canvas.drawPath(path3, paint);
				// Restored here; the erase block below saves the mode again on its own.
				paint.setXfermode(oldMode);
			}
		}
		// Erase mode for all remaining steps. DST_OUT keeps destination pixels only where the
		// drawn source is transparent, so the paint's alpha, or a mask bitmap's alpha, decides how
		// much coverage is removed.
		Xfermode oldMode=paint.getXfermode();
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		if((erasePolygon!=null)&&(erasePolygon.size()>0))
		{
			Path path=new Path();
			// Erase vertices subtract the thickness offset. Example on a 200 px target with rthick
			// 2: for the rect from getSPListfromRect(0.25, 0.25, 0.75, 0.75), left drx is 0.5, so
			// the hole spans 50 - 1 = 49 to 150 + 1 = 151. The same list used as a solid polygon
			// spans 51 to 149, leaving a gap of one rthick on each side.
			path.moveTo((float)(rectF.width()*erasePolygon.get(0).x-erasePolygon.get(0).drx*rthick), (float)(erasePolygon.get(0).y*rectF.height()-rthick*erasePolygon.get(0).dry));
			for(int i=1;i<erasePolygon.size();++i)
			{
				path.lineTo((float)(rectF.width()*erasePolygon.get(i).x-erasePolygon.get(i).drx*rthick), (float)(erasePolygon.get(i).y*rectF.height()-rthick*erasePolygon.get(i).dry));
			}
			path.lineTo((float)(rectF.width()*erasePolygon.get(0).x-erasePolygon.get(0).drx*rthick), (float)(erasePolygon.get(0).y*rectF.height()-rthick*erasePolygon.get(0).dry));
			// Filled per the caller's paint style; with Paint's default fill style, the whole
			// enclosed area is erased.
			canvas.drawPath(path, paint);
		}
		if((eraseMasks!=null)&&(eraseMasks.size()>0))
		{
			for(ScalableMask im:eraseMasks)
			{
				RectF newrf=new RectF();
				float rww=(im.stretchType==0?Math.min(rectF.width(), rectF.height()):rectF.width());
				float rhh=(im.stretchType==0?Math.min(rectF.width(), rectF.height()):rectF.height());
				// Edges shift opposite to the solid-mask formula. With srLeft 0.5 and srRight
				// -0.5, the hole grows half a thickness on each side, while the same rect used as
				// a solid mask shrinks by half a thickness. A cell and the mask cut from it
				// therefore sit one thickness apart.
				newrf.left=im.centerx*rectF.width()-im.sizew/2.0f*rww-im.srLeft*rthick;
				newrf.top=im.centery*rectF.height()-im.sizeh/2.0f*rhh-im.srTop*rthick;
				newrf.right=im.centerx*rectF.width()+im.sizew/2.0f*rww-im.srRight*rthick;
				newrf.bottom=im.centery*rectF.height()+im.sizeh/2.0f*rhh-im.srBottom*rthick;
				canvas.drawBitmap(im.maskBmp,new Rect(0,0,im.maskBmp.getWidth(),im.maskBmp.getHeight()), newrf , paint);
			}
		}
		// Restores the caller's transfer mode so later drawing with this paint is not erased.
		paint.setXfermode(oldMode);
	}
	/**
	 * Builds a four-corner polygon, ordered top-left, top-right, bottom-right, bottom-left, from
	 * fractional edges. Each offset is a full thickness when its edge equals root2 (left, top) or
	 * 1.0 (right, bottom), and half a thickness otherwise, with signs pointing into the rect.
	 * Example: (0.25, 0.25, 0.75, 0.75) gives offsets (0.5, 0.5), (-0.5, 0.5), (-0.5, -0.5) and
	 * (0.5, -0.5).
	 */
	public static List<ScalablePoint> getSPListfromRect(float l,float t,float r,float b)
	{
		List<ScalablePoint> pp=new ArrayList<ScalablePoint>();
		pp.add(new ScalablePoint(l,t,l==root2?1.0:0.5,t==root2?1.0:0.5));
		pp.add(new ScalablePoint(r,t,r==1.0f?-1.0:-0.5,t==root2?1.0:0.5));
		pp.add(new ScalablePoint(r,b,r==1.0f?-1.0:-0.5,b==1.0f?-1.0:-0.5));
		pp.add(new ScalablePoint(l,b,l==root2?1.0:0.5,b==1.0f?-1.0:-0.5));
		return pp;
	}
	/**
	 * Turns fractional edges into a mask centre and size plus edge offsets chosen by the same rule
	 * as getSPListfromRect. Example: (0.25, 0.25, 0.75, 0.75) gives centre (0.5, 0.5), size 0.5 by
	 * 0.5, srLeft and srTop 0.5, and srRight and srBottom -0.5. stretchType keeps whatever value
	 * the ScalableMask constructor set.
	 */
	public static ScalableMask getSMFromRect(int maskId,float l,float t,float r,float b)
	{
		ScalableMask sm=new ScalableMask(maskId,(r+l)/2.0f, (b+t)/2.0f, r-l, b-t);
		sm.srLeft=(l==root2?1.0f:0.5f);
		sm.srTop=(t==root2?1.0f:0.5f);
		sm.srRight=(r==1.0f?-1.0f:-0.5f);
		sm.srBottom=(b==1.0f?-1.0f:-0.5f);
		return sm;
	}
	/**
	 * Same as the five-argument form, then sets stretchType; 0 keeps the mask's proportions in
	 * drawMask and getRect.
	 */
	public static ScalableMask getSMFromRect(int maskId,float l,float t,float r,float b,int stretchType)
	{
		ScalableMask sm=new ScalableMask(maskId,(r+l)/2.0f, (b+t)/2.0f, r-l, b-t);
		sm.srLeft=(l==root2?1.0f:0.5f);
		sm.srTop=(t==root2?1.0f:0.5f);
		sm.srRight=(r==1.0f?-1.0f:-0.5f);
		sm.srBottom=(b==1.0f?-1.0f:-0.5f);
		sm.stretchType=stretchType;
		return sm;
	}
	/**
	 * Returns the cells of layout i, each a new description; an index outside 0 to 39 matches no
	 * case and yields an empty list. The outer list is built fresh on every call, but within one
	 * layout some cells share list objects.
	 */
	public static List<FuncyImageDescription> getFuncyImageDescriptions(int i)
	{
		List<FuncyImageDescription> ret=new ArrayList<FuncyImageDescription>();
		switch(i)
		{
		// One rectangle over the whole frame, each corner pulled in by two thicknesses on both
		// axes. On 1080x1920 with rthick 19.2, the left edge lands at 38.4 px.
		case 0:
		{
			List<ScalablePoint> pp=new ArrayList<ScalablePoint>();
			pp.add(new ScalablePoint(0.0,0.0,2,2));
			pp.add(new ScalablePoint(1.0,0.0,-2,2));
			pp.add(new ScalablePoint(1.0,1.0,-2,-2));
			pp.add(new ScalablePoint(0.0,1.0,2,-2));
			ret.add(new FuncyImageDescription(pp, null, null, null));
		}
			break;
		// A single heart mask 0.94 wide and full height. stretchType 0 sizes both of its sides
		// from the shorter target side.
		case 1:
		{
			List<ScalableMask> mm=new ArrayList<ScalableMask>();
			mm.add(getSMFromRect(R.drawable.mask_heart,0.03f,0.0f,0.97f,1.0f,0));
			ret.add(new FuncyImageDescription(null, null, mm, null));
		}
			break;
		// Same placement as case 1, with the star mask.
		case 2:
		{
			List<ScalableMask> mm=new ArrayList<ScalableMask>();
			mm.add(getSMFromRect(R.drawable.mask_star,0.03f,0.0f,0.97f,1.0f,0));
			ret.add(new FuncyImageDescription(null, null, mm, null));
		}
			break;
		// Circle mask inset by 0.03 on every side.
		case 3:
		{
			List<ScalableMask> mm=new ArrayList<ScalableMask>();
			mm.add(getSMFromRect(R.drawable.mask_circle,0.03f,0.03f,0.97f,0.97f,0));
			ret.add(new FuncyImageDescription(null, null, mm, null));
		}
			break;
		// Full-frame mask. With l and t at 0.0, srLeft and srTop are 0.5; r and b equal 1.0, so
		// srRight and srBottom are -1.0.
		case 4:
		{
			List<ScalableMask> mm=new ArrayList<ScalableMask>();
			mm.add(getSMFromRect(R.drawable.mask_hexagonal_1,0.0f,0.0f,1.0f,1.0f,0));
			ret.add(new FuncyImageDescription(null, null, mm, null));
		}
			break;
		case 5:
		{
			List<ScalableMask> mm=new ArrayList<ScalableMask>();
			mm.add(getSMFromRect(R.drawable.mask_hexagonal_2,0.0f,0.0f,1.0f,1.0f,0));
			ret.add(new FuncyImageDescription(null, null, mm, null));
		}
			break;
		// Two cells. The first is the whole frame with zero offsets, with a heart cut out as an
		// erase mask; the second is the heart itself. Both use the same mask list, so the hole and
		// the heart match in place, and the opposite sr signs leave one thickness between them.
		case 6:
		{
			List<ScalablePoint> pp=new ArrayList<ScalablePoint>();
			pp.add(new ScalablePoint(0.0,0.0,0,0));
			pp.add(new ScalablePoint(1.0,0.0,0,0));
			pp.add(new ScalablePoint(1.0,1.0,0,0));
			pp.add(new ScalablePoint(0.0,1.0,0,0));
			List<ScalableMask> mm=new ArrayList<ScalableMask>();
			mm.add(getSMFromRect(R.drawable.mask_heart,0.15f,0.15f,0.85f,0.85f,0));
			ret.add(new FuncyImageDescription(pp, null, null, mm));
			ret.add(new FuncyImageDescription(null, null, mm, null));
		}
			break;
		// Like case 6, with a circle spanning 0.2 to 0.8.
		case 7:
		{
			List<ScalablePoint> pp=new ArrayList<ScalablePoint>();
			pp.add(new ScalablePoint(0.0,0.0,0,0));
			pp.add(new ScalablePoint(1.0,0.0,0,0));
			pp.add(new ScalablePoint(1.0,1.0,0,0));
			pp.add(new ScalablePoint(0.0,1.0,0,0));
			List<ScalableMask> mm=new ArrayList<ScalableMask>();
			mm.add(getSMFromRect(R.drawable.mask_circle,0.2f,0.2f,0.8f,0.8f,0));
			ret.add(new FuncyImageDescription(pp, null, null, mm));
			ret.add(new FuncyImageDescription(null, null, mm, null));
		}
			break;
		case 8:
		{
			List<ScalablePoint> pp=new ArrayList<ScalablePoint>();
			pp.add(ScalablePoint.getSpecialPoint(0));
			pp.add(ScalablePoint.getSpecialPoint(16));
			pp.add(ScalablePoint.getSpecialPoint(21));
			pp.add(ScalablePoint.getSpecialPoint(3));
			ret.add(new FuncyImageDescription(pp, null, null, null));
			
			List<ScalablePoint> pp1=new ArrayList<ScalablePoint>();
			pp1.add(ScalablePoint.getSpecialPoint(17));
			pp1.add(ScalablePoint.getSpecialPoint(1));
			pp1.add(ScalablePoint.getSpecialPoint(2));
			pp1.add(ScalablePoint.getSpecialPoint(20));
			ret.add(new FuncyImageDescription(pp1, null, null, null));
		}
			break;
		case 9:
		{
			List<ScalablePoint> pp=new ArrayList<ScalablePoint>();
			pp.add(ScalablePoint.getSpecialPoint(0));
			pp.add(ScalablePoint.getSpecialPoint(1));
			pp.add(ScalablePoint.getSpecialPoint(18));
			pp.add(ScalablePoint.getSpecialPoint(23));
			ret.add(new FuncyImageDescription(pp, null, null, null));
			
			List<ScalablePoint> pp1=new ArrayList<ScalablePoint>();
			pp1.add(ScalablePoint.getSpecialPoint(22));
			pp1.add(ScalablePoint.getSpecialPoint(19));
			pp1.add(ScalablePoint.getSpecialPoint(2));
			pp1.add(ScalablePoint.getSpecialPoint(3));
			ret.add(new FuncyImageDescription(pp1, null, null, null));
		}
			break;
		// Two triangular cells built from getSpecialPoint entries.
		case 10:
		{
			List<ScalablePoint> pp=new ArrayList<ScalablePoint>();
			pp.add(ScalablePoint.getSpecialPoint(0));
			pp.add(ScalablePoint.getSpecialPoint(5));
			pp.add(ScalablePoint.getSpecialPoint(14));
			ret.add(new FuncyImageDescription(pp, null, null, null));
			List<ScalablePoint> pp1=new ArrayList<ScalablePoint>();
			pp1.add(ScalablePoint.getSpecialPoint(7));
			pp1.add(ScalablePoint.getSpecialPoint(2));
			pp1.add(ScalablePoint.getSpecialPoint(11));
			ret.add(new FuncyImageDescription(pp1, null, null, null));
		}
			break;
		case 11:
		{
			List<ScalablePoint> pp=new ArrayList<ScalablePoint>();
			pp.add(ScalablePoint.getSpecialPoint(13));
			pp.add(ScalablePoint.getSpecialPoint(10));
			pp.add(ScalablePoint.getSpecialPoint(3));
			ret.add(new FuncyImageDescription(pp, null, null, null));
			List<ScalablePoint> pp1=new ArrayList<ScalablePoint>();
			pp1.add(ScalablePoint.getSpecialPoint(4));
			pp1.add(ScalablePoint.getSpecialPoint(1));
			pp1.add(ScalablePoint.getSpecialPoint(8));
			ret.add(new FuncyImageDescription(pp1, null, null, null));
		}	
			break;		
		// Two cells split by a zigzag. The five inner vertices are shared, with drx -0.5 on the
		// left cell and +0.5 on the right, so the seam is one thickness wide. Example with rthick
		// 19.2 on 1080 px: x 0.45 becomes 476.4 px on the left cell and 495.6 px on the right. dry
		// runs from 0.8 down to -0.8 along the seam.
		case 12:
		{
			List<ScalablePoint> pp=new ArrayList<ScalablePoint>();
			pp.add(ScalablePoint.getSpecialPoint(0));
			pp.add(ScalablePoint.getSpecialPoint(16));
			pp.add(new ScalablePoint(0.45, 0.1, -0.5, 0.8));
			pp.add(new ScalablePoint(0.55, 0.3, -0.5, 0.4));
			pp.add(new ScalablePoint(0.45, 0.5, -0.5, 0));
			pp.add(new ScalablePoint(0.55, 0.7, -0.5, -0.4));
			pp.add(new ScalablePoint(0.45, 0.9, -0.5, -0.8));
			pp.add(ScalablePoint.getSpecialPoint(21));
			pp.add(ScalablePoint.getSpecialPoint(3));
			ret.add(new FuncyImageDescription(pp, null, null, null));
			List<ScalablePoint> pp1=new ArrayList<ScalablePoint>();
			pp1.add(ScalablePoint.getSpecialPoint(1));
			pp1.add(ScalablePoint.getSpecialPoint(17));
			pp1.add(new ScalablePoint(0.45, 0.1, 0.5, 0.8));
			pp1.add(new ScalablePoint(0.55, 0.3, 0.5, 0.4));
			pp1.add(new ScalablePoint(0.45, 0.5, 0.5, 0));
			pp1.add(new ScalablePoint(0.55, 0.7, 0.5, -0.4));
			pp1.add(new ScalablePoint(0.45, 0.9, 0.5, -0.8));
			pp1.add(ScalablePoint.getSpecialPoint(20));
			pp1.add(ScalablePoint.getSpecialPoint(2));
			ret.add(new FuncyImageDescription(pp1, null, null, null));
		}
			break;
		// The zigzag seam of case 12 turned horizontal. y alternates between 0.55 and 0.45; the
		// top cell's dry is -0.5 and the bottom cell's is +0.5.
		case 13:
		{
			List<ScalablePoint> pp=new ArrayList<ScalablePoint>();
			pp.add(ScalablePoint.getSpecialPoint(0));
			pp.add(ScalablePoint.getSpecialPoint(23));
			pp.add(new ScalablePoint(0.1, 0.55, 0.8, -0.5));
			pp.add(new ScalablePoint(0.3, 0.45, 0.4, -0.5));
			pp.add(new ScalablePoint(0.5, 0.55, 0, -0.5));
			pp.add(new ScalablePoint(0.7, 0.45, -0.4, -0.5));
			pp.add(new ScalablePoint(0.9, 0.55, -0.8, -0.5));
			pp.add(ScalablePoint.getSpecialPoint(18));
			pp.add(ScalablePoint.getSpecialPoint(1));
			ret.add(new FuncyImageDescription(pp, null, null, null));
			List<ScalablePoint> pp1=new ArrayList<ScalablePoint>();
			pp1.add(ScalablePoint.getSpecialPoint(3));
			pp1.add(ScalablePoint.getSpecialPoint(22));
			pp1.add(new ScalablePoint(0.1, 0.55, 0.8, 0.5));
			pp1.add(new ScalablePoint(0.3, 0.45, 0.4, 0.5));
			pp1.add(new ScalablePoint(0.5, 0.55, 0, 0.5));
			pp1.add(new ScalablePoint(0.7, 0.45, -0.4, 0.5));
			pp1.add(new ScalablePoint(0.9, 0.55, -0.8, 0.5));
			pp1.add(ScalablePoint.getSpecialPoint(19));
			pp1.add(ScalablePoint.getSpecialPoint(2));
			ret.add(new FuncyImageDescription(pp1, null, null, null));
		}
			break;
		// Two masks covering 0 to 0.55 and 0.44 to 1.0 of the width, so they overlap by 0.11. The
		// four-argument getSMFromRect leaves stretchType at the ScalableMask default. The inner
		// edges get half-thickness offsets (srRight -0.5 at 0.55, srLeft 0.5 at 0.44).
		case 14:
		{
			List<ScalableMask> mm=new ArrayList<ScalableMask>();
			mm.add(getSMFromRect(R.drawable.mask_sp13_1,0.0f,0.0f,0.55f,1.0f));
			ret.add(new FuncyImageDescription(null, null, mm, null));
			List<ScalableMask> mm1=new ArrayList<ScalableMask>();
			mm1.add(getSMFromRect(R.drawable.mask_sp13_2,0.44f,0.0f,1.0f,1.0f));
			ret.add(new FuncyImageDescription(null, null, mm1, null));
		}
			break;
		// The vertical counterpart of case 14: the masks cover 0 to 0.56 and 0.44 to 1.0 of the
		// height.
		case 15:
		{
			List<ScalableMask> mm=new ArrayList<ScalableMask>();
			mm.add(getSMFromRect(R.drawable.mask_sp14_1,0.0f,0.0f,1.0f,0.56f));
			ret.add(new FuncyImageDescription(null, null, mm, null));
			List<ScalableMask> mm1=new ArrayList<ScalableMask>();
			mm1.add(getSMFromRect(R.drawable.mask_sp14_2,0.0f,0.44f,1.0f,1.0f));
			ret.add(new FuncyImageDescription(null, null, mm1, null));
		}
			break;
		// Three triangular cells; cases 17 to 19 are further three-triangle arrangements.
		case 16:
		{
			List<ScalablePoint> pp=new ArrayList<ScalablePoint>();
			pp.add(ScalablePoint.getSpecialPoint(4));
			pp.add(ScalablePoint.getSpecialPoint(5));
			pp.add(ScalablePoint.getSpecialPoint(6));
			ret.add(new FuncyImageDescription(pp, null, null, null));
			List<ScalablePoint> pp1=new ArrayList<ScalablePoint>();
			pp1.add(ScalablePoint.getSpecialPoint(13));
			pp1.add(ScalablePoint.getSpecialPoint(14));
			pp1.add(ScalablePoint.getSpecialPoint(15));
			ret.add(new FuncyImageDescription(pp1, null, null, null));
			List<ScalablePoint> pp2=new ArrayList<ScalablePoint>();
			pp2.add(ScalablePoint.getSpecialPoint(7));
			pp2.add(ScalablePoint.getSpecialPoint(2));
			pp2.add(ScalablePoint.getSpecialPoint(11));
			ret.add(new FuncyImageDescription(pp2, null, null, null));
		}
			break;
		case 17:
		{
			List<ScalablePoint> pp=new ArrayList<ScalablePoint>();
			pp.add(ScalablePoint.getSpecialPoint(4));
			pp.add(ScalablePoint.getSpecialPoint(5));
			pp.add(ScalablePoint.getSpecialPoint(6));
			ret.add(new FuncyImageDescription(pp, null, null, null));
			List<ScalablePoint> pp1=new ArrayList<ScalablePoint>();
			pp1.add(ScalablePoint.getSpecialPoint(7));
			pp1.add(ScalablePoint.getSpecialPoint(8));
			pp1.add(ScalablePoint.getSpecialPoint(9));
			ret.add(new FuncyImageDescription(pp1, null, null, null));
			List<ScalablePoint> pp2=new ArrayList<ScalablePoint>();
			pp2.add(ScalablePoint.getSpecialPoint(13));
			pp2.add(ScalablePoint.getSpecialPoint(10));
			pp2.add(ScalablePoint.getSpecialPoint(3));
			ret.add(new FuncyImageDescription(pp2, null, null, null));
		}
			break;
		case 18:
		{
			List<ScalablePoint> pp=new ArrayList<ScalablePoint>();
			pp.add(ScalablePoint.getSpecialPoint(0));
			pp.add(ScalablePoint.getSpecialPoint(5));
			pp.add(ScalablePoint.getSpecialPoint(14));
			ret.add(new FuncyImageDescription(pp, null, null, null));
			List<ScalablePoint> pp1=new ArrayList<ScalablePoint>();
			pp1.add(ScalablePoint.getSpecialPoint(7));
			pp1.add(ScalablePoint.getSpecialPoint(8));
			pp1.add(ScalablePoint.getSpecialPoint(9));
			ret.add(new FuncyImageDescription(pp1, null, null, null));
			
			List<ScalablePoint> pp2=new ArrayList<ScalablePoint>();
			pp2.add(ScalablePoint.getSpecialPoint(10));
			pp2.add(ScalablePoint.getSpecialPoint(11));
			pp2.add(ScalablePoint.getSpecialPoint(12));
			ret.add(new FuncyImageDescription(pp2, null, null, null));
		}
			break; 
		case 19:
		{
			List<ScalablePoint> pp=new ArrayList<ScalablePoint>();
			pp.add(ScalablePoint.getSpecialPoint(10));
			pp.add(ScalablePoint.getSpecialPoint(11));
			pp.add(ScalablePoint.getSpecialPoint(12));
			ret.add(new FuncyImageDescription(pp, null, null, null));
			
			List<ScalablePoint> pp1=new ArrayList<ScalablePoint>();
			pp1.add(ScalablePoint.getSpecialPoint(13));
			pp1.add(ScalablePoint.getSpecialPoint(14));
			pp1.add(ScalablePoint.getSpecialPoint(15));
			ret.add(new FuncyImageDescription(pp1, null, null, null));
			
			List<ScalablePoint> pp2=new ArrayList<ScalablePoint>();
			pp2.add(ScalablePoint.getSpecialPoint(4));
			pp2.add(ScalablePoint.getSpecialPoint(1));
			pp2.add(ScalablePoint.getSpecialPoint(8));
			ret.add(new FuncyImageDescription(pp2, null, null, null));
		}
			break; 
		// Three cells. The first two meet at the frame centre, where the shared vertex gets a y
		// offset of -0.5 * (root2 - 1), about -0.207 thickness, and x offsets of -0.5 and +0.5
		// that keep the two cells apart across the seam.
		case 20:
		{
			List<ScalablePoint> pp=new ArrayList<ScalablePoint>();
			pp.add(ScalablePoint.getSpecialPoint(0));
			pp.add(ScalablePoint.getSpecialPoint(16));
			pp.add(new ScalablePoint(0.5,0.5,-0.5,-0.5*(root2-1)));
			pp.add(ScalablePoint.getSpecialPoint(14));
			ret.add(new FuncyImageDescription(pp, null, null, null));
			
			List<ScalablePoint> pp1=new ArrayList<ScalablePoint>();
			pp1.add(ScalablePoint.getSpecialPoint(17));
			pp1.add(ScalablePoint.getSpecialPoint(1));
			pp1.add(ScalablePoint.getSpecialPoint(8));
			pp1.add(new ScalablePoint(0.5,0.5,0.5,-0.5*(root2-1)));
			ret.add(new FuncyImageDescription(pp1, null, null, null));
			
			List<ScalablePoint> pp2=new ArrayList<ScalablePoint>();
			pp2.add(ScalablePoint.getSpecialPoint(12));
			pp2.add(ScalablePoint.getSpecialPoint(10));
			pp2.add(ScalablePoint.getSpecialPoint(11));
			ret.add(new FuncyImageDescription(pp2, null, null, null));
		}
			break; 
		// Rotated variant of case 20. Each centre vertex is offset about 0.207 of a thickness on
		// one axis and half a thickness on the other.
		case 21:
		{
			List<ScalablePoint> pp=new ArrayList<ScalablePoint>();
			pp.add(ScalablePoint.getSpecialPoint(6));
			pp.add(ScalablePoint.getSpecialPoint(4));
			pp.add(ScalablePoint.getSpecialPoint(5));
			ret.add(new FuncyImageDescription(pp, null, null, null));
			
			List<ScalablePoint> pp1=new ArrayList<ScalablePoint>();
			pp1.add(ScalablePoint.getSpecialPoint(21));
			pp1.add(ScalablePoint.getSpecialPoint(3));
			pp1.add(ScalablePoint.getSpecialPoint(13));
			pp1.add(new ScalablePoint(0.5,0.5,-0.5,0.5*(root2-1)));
			ret.add(new FuncyImageDescription(pp1, null, null, null));
			
			List<ScalablePoint> pp2=new ArrayList<ScalablePoint>();
			pp2.add(ScalablePoint.getSpecialPoint(2));
			pp2.add(ScalablePoint.getSpecialPoint(20));
			pp2.add(new ScalablePoint(0.5,0.5,0.5,0.5*(root2-1)));
			pp2.add(ScalablePoint.getSpecialPoint(7));
			ret.add(new FuncyImageDescription(pp2, null, null, null));
		}
			break; 
		case 22:
		{
			List<ScalablePoint> pp=new ArrayList<ScalablePoint>();
			pp.add(ScalablePoint.getSpecialPoint(9));
			pp.add(ScalablePoint.getSpecialPoint(7));
			pp.add(ScalablePoint.getSpecialPoint(8));
			ret.add(new FuncyImageDescription(pp, null, null, null));
			
			List<ScalablePoint> pp1=new ArrayList<ScalablePoint>();
			
			pp1.add(ScalablePoint.getSpecialPoint(23));
			pp1.add(ScalablePoint.getSpecialPoint(0));
			pp1.add(ScalablePoint.getSpecialPoint(5));
			pp1.add(new ScalablePoint(0.5,0.5,-0.5*(root2-1),-0.5));
			ret.add(new FuncyImageDescription(pp1, null, null, null));
			
			List<ScalablePoint> pp2=new ArrayList<ScalablePoint>();
			pp2.add(ScalablePoint.getSpecialPoint(3));
			pp2.add(ScalablePoint.getSpecialPoint(22));
			pp2.add(new ScalablePoint(0.5,0.5,-0.5*(root2-1),0.5));
			pp2.add(ScalablePoint.getSpecialPoint(10));
			ret.add(new FuncyImageDescription(pp2, null, null, null));
		}
			break; 
		case 23:
		{
			List<ScalablePoint> pp=new ArrayList<ScalablePoint>();
			pp.add(ScalablePoint.getSpecialPoint(15));
			pp.add(ScalablePoint.getSpecialPoint(13));
			pp.add(ScalablePoint.getSpecialPoint(14));
			ret.add(new FuncyImageDescription(pp, null, null, null));
			
			List<ScalablePoint> pp1=new ArrayList<ScalablePoint>();
			pp1.add(ScalablePoint.getSpecialPoint(19));
			pp1.add(ScalablePoint.getSpecialPoint(2));
			pp1.add(ScalablePoint.getSpecialPoint(11));
			pp1.add(new ScalablePoint(0.5,0.5,0.5*(root2-1),0.5));
			ret.add(new FuncyImageDescription(pp1, null, null, null));
			
			List<ScalablePoint> pp2=new ArrayList<ScalablePoint>();
			pp2.add(ScalablePoint.getSpecialPoint(1));
			pp2.add(ScalablePoint.getSpecialPoint(18));
			pp2.add(new ScalablePoint(0.5,0.5,0.5*(root2-1),-0.5));
			pp2.add(ScalablePoint.getSpecialPoint(4));
			ret.add(new FuncyImageDescription(pp2, null, null, null));
		}
			break; 
		// Two rectangles and a circle. Each rectangle has its own circle list as an erase mask at
		// 0.25 to 0.75, and the third cell draws that circle as solid, so the circle sits inside
		// holes cut through the rectangles.
		case 24:
		{
			List<ScalablePoint> pp=new ArrayList<ScalablePoint>();
			pp.add(ScalablePoint.getSpecialPoint(0));
			pp.add(ScalablePoint.getSpecialPoint(1));
			pp.add(ScalablePoint.getSpecialPoint(18));
			pp.add(ScalablePoint.getSpecialPoint(23));
			List<ScalableMask> mm=new ArrayList<ScalableMask>();
			mm.add(getSMFromRect(R.drawable.mask_circle,0.25f,0.25f,0.75f,0.75f,0));
			ret.add(new FuncyImageDescription(pp, null, null, mm));
			
			List<ScalablePoint> pp1=new ArrayList<ScalablePoint>();
			pp1.add(ScalablePoint.getSpecialPoint(22));
			pp1.add(ScalablePoint.getSpecialPoint(19));
			pp1.add(ScalablePoint.getSpecialPoint(2));
			pp1.add(ScalablePoint.getSpecialPoint(3));
			List<ScalableMask> mm1=new ArrayList<ScalableMask>();
			mm1.add(getSMFromRect(R.drawable.mask_circle,0.25f,0.25f,0.75f,0.75f,0));
			ret.add(new FuncyImageDescription(pp1, null, null, mm1));
			List<ScalableMask> mm2=new ArrayList<ScalableMask>();
			mm2.add(getSMFromRect(R.drawable.mask_circle,0.25f,0.25f,0.75f,0.75f,0));
			ret.add(new FuncyImageDescription(null, null, mm2, null));
		}
			break; 
		// Same pattern as case 24 with different outer cells; cases 26 to 29 repeat it, the last
		// three with a heart mask.
		case 25:
		{
			List<ScalablePoint> pp=new ArrayList<ScalablePoint>();
			pp.add(ScalablePoint.getSpecialPoint(13));
			pp.add(ScalablePoint.getSpecialPoint(10));
			pp.add(ScalablePoint.getSpecialPoint(3));
			List<ScalableMask> mm=new ArrayList<ScalableMask>();
			mm.add(getSMFromRect(R.drawable.mask_circle,0.25f,0.25f,0.75f,0.75f,0));
			ret.add(new FuncyImageDescription(pp, null, null, mm));
			
			List<ScalablePoint> pp1=new ArrayList<ScalablePoint>();
			pp1.add(ScalablePoint.getSpecialPoint(4));
			pp1.add(ScalablePoint.getSpecialPoint(1));
			pp1.add(ScalablePoint.getSpecialPoint(8));
			List<ScalableMask> mm1=new ArrayList<ScalableMask>();
			mm1.add(getSMFromRect(R.drawable.mask_circle,0.25f,0.25f,0.75f,0.75f,0));
			ret.add(new FuncyImageDescription(pp1, null, null, mm1));
			List<ScalableMask> mm2=new ArrayList<ScalableMask>();
			mm2.add(getSMFromRect(R.drawable.mask_circle,0.25f,0.25f,0.75f,0.75f,0));
			ret.add(new FuncyImageDescription(null, null, mm2, null));
		}
			break;
			
		case 26:
		{
			List<ScalablePoint> pp=new ArrayList<ScalablePoint>();
			pp.add(ScalablePoint.getSpecialPoint(0));
			pp.add(ScalablePoint.getSpecialPoint(16));
			pp.add(ScalablePoint.getSpecialPoint(21));
			pp.add(ScalablePoint.getSpecialPoint(3));
			List<ScalableMask> mm=new ArrayList<ScalableMask>();
			mm.add(getSMFromRect(R.drawable.mask_circle,0.25f,0.25f,0.75f,0.75f,0));
			ret.add(new FuncyImageDescription(pp, null, null, mm));
			
			List<ScalablePoint> pp1=new ArrayList<ScalablePoint>();
			pp1.add(ScalablePoint.getSpecialPoint(17));
			pp1.add(ScalablePoint.getSpecialPoint(1));
			pp1.add(ScalablePoint.getSpecialPoint(2));
			pp1.add(ScalablePoint.getSpecialPoint(20));
			List<ScalableMask> mm1=new ArrayList<ScalableMask>();
			mm1.add(getSMFromRect(R.drawable.mask_circle,0.25f,0.25f,0.75f,0.75f,0));
			ret.add(new FuncyImageDescription(pp1, null, null, mm1));
			List<ScalableMask> mm2=new ArrayList<ScalableMask>();
			mm2.add(getSMFromRect(R.drawable.mask_circle,0.25f,0.25f,0.75f,0.75f,0));
			ret.add(new FuncyImageDescription(null, null, mm2, null));

		}
			break; 
		case 27:
		{
			List<ScalablePoint> pp=new ArrayList<ScalablePoint>();
			pp.add(ScalablePoint.getSpecialPoint(13));
			pp.add(ScalablePoint.getSpecialPoint(10));
			pp.add(ScalablePoint.getSpecialPoint(3));
			List<ScalableMask> mm=new ArrayList<ScalableMask>();
			mm.add(getSMFromRect(R.drawable.mask_heart,0.25f,0.25f,0.75f,0.75f,0));
			ret.add(new FuncyImageDescription(pp, null, null, mm));
			
			List<ScalablePoint> pp1=new ArrayList<ScalablePoint>();
			pp1.add(ScalablePoint.getSpecialPoint(4));
			pp1.add(ScalablePoint.getSpecialPoint(1));
			pp1.add(ScalablePoint.getSpecialPoint(8));
			List<ScalableMask> mm1=new ArrayList<ScalableMask>();
			mm1.add(getSMFromRect(R.drawable.mask_heart,0.25f,0.25f,0.75f,0.75f,0));
			ret.add(new FuncyImageDescription(pp1, null, null, mm1));
			List<ScalableMask> mm2=new ArrayList<ScalableMask>();
			mm2.add(getSMFromRect(R.drawable.mask_heart,0.25f,0.25f,0.75f,0.75f,0));
			ret.add(new FuncyImageDescription(null, null, mm2, null));
		}
			break;
			
		case 28:
		{
			List<ScalablePoint> pp=new ArrayList<ScalablePoint>();
			pp.add(ScalablePoint.getSpecialPoint(0));
			pp.add(ScalablePoint.getSpecialPoint(1));
			pp.add(ScalablePoint.getSpecialPoint(14));
			List<ScalableMask> mm=new ArrayList<ScalableMask>();
			mm.add(getSMFromRect(R.drawable.mask_heart,0.25f,0.25f,0.75f,0.75f,0));
			ret.add(new FuncyImageDescription(pp, null, null, mm));
			
			List<ScalablePoint> pp1=new ArrayList<ScalablePoint>();
			pp1.add(ScalablePoint.getSpecialPoint(7));
			pp1.add(ScalablePoint.getSpecialPoint(2));
			pp1.add(ScalablePoint.getSpecialPoint(3));

			List<ScalableMask> mm1=new ArrayList<ScalableMask>();
			mm1.add(getSMFromRect(R.drawable.mask_heart,0.25f,0.25f,0.75f,0.75f,0));
			ret.add(new FuncyImageDescription(pp1, null, null, mm1));
			List<ScalableMask> mm2=new ArrayList<ScalableMask>();
			mm2.add(getSMFromRect(R.drawable.mask_heart,0.25f,0.25f,0.75f,0.75f,0));
			ret.add(new FuncyImageDescription(null, null, mm2, null));
		}
			break;
			
		case 29:
		{
			List<ScalablePoint> pp=new ArrayList<ScalablePoint>();
			pp.add(ScalablePoint.getSpecialPoint(0));
			pp.add(ScalablePoint.getSpecialPoint(1));
			pp.add(ScalablePoint.getSpecialPoint(18));
			pp.add(ScalablePoint.getSpecialPoint(23));
			List<ScalableMask> mm=new ArrayList<ScalableMask>();
			mm.add(getSMFromRect(R.drawable.mask_heart,0.25f,0.25f,0.75f,0.75f,0));
			ret.add(new FuncyImageDescription(pp, null, null, mm));
			
			List<ScalablePoint> pp1=new ArrayList<ScalablePoint>();
			pp1.add(ScalablePoint.getSpecialPoint(22));
			pp1.add(ScalablePoint.getSpecialPoint(19));
			pp1.add(ScalablePoint.getSpecialPoint(2));
			pp1.add(ScalablePoint.getSpecialPoint(3));
			List<ScalableMask> mm1=new ArrayList<ScalableMask>();
			mm1.add(getSMFromRect(R.drawable.mask_heart,0.25f,0.25f,0.75f,0.75f,0));
			ret.add(new FuncyImageDescription(pp1, null, null, mm1));
			List<ScalableMask> mm2=new ArrayList<ScalableMask>();
			mm2.add(getSMFromRect(R.drawable.mask_heart,0.25f,0.25f,0.75f,0.75f,0));
			ret.add(new FuncyImageDescription(null, null, mm2, null));
		}
			break;
			
		// Three cells: the left and right cells wrap a central rectangle spanning 0.2 to 0.8
		// across and 0.25 to 0.75 down. The centre rectangle's offsets are ±1.5 on x and ±0.5 on
		// y, against ±0.5 on the outer cells' matching vertices, which leaves one thickness
		// between them on both axes.
		case 30:
		{
			List<ScalablePoint> pp=new ArrayList<ScalablePoint>();
			pp.add(ScalablePoint.getSpecialPoint(0));
			pp.add(ScalablePoint.getSpecialPoint(16));
			pp.add(new ScalablePoint(0.5,0.25,-0.5,-0.5));
			pp.add(new ScalablePoint(0.2,0.25,0.5,-0.5));
			pp.add(new ScalablePoint(0.2,0.75,0.5,0.5));
			pp.add(new ScalablePoint(0.5,0.75,-0.5,0.5));
			
			pp.add(ScalablePoint.getSpecialPoint(21));
			pp.add(ScalablePoint.getSpecialPoint(3));
			ret.add(new FuncyImageDescription(pp, null, null, null));
			
			List<ScalablePoint> pp1=new ArrayList<ScalablePoint>();
			pp1.add(ScalablePoint.getSpecialPoint(2));
			pp1.add(ScalablePoint.getSpecialPoint(20));
			pp1.add(new ScalablePoint(0.5,0.75,0.5,0.5));
			pp1.add(new ScalablePoint(0.8, 0.75, -0.5, 0.5));
			pp1.add(new ScalablePoint(0.8, 0.25, -0.5, -0.5));
			pp1.add(new ScalablePoint(0.5, 0.25, 0.5, -0.5));
			pp1.add(ScalablePoint.getSpecialPoint(17));
			pp1.add(ScalablePoint.getSpecialPoint(1));
			ret.add(new FuncyImageDescription(pp1, null, null, null));
			
			List<ScalablePoint> pp2=new ArrayList<ScalablePoint>();
			pp2.add(new ScalablePoint(0.2, 0.25, 1.5, 0.5));
			pp2.add(new ScalablePoint(0.8, 0.25, -1.5, 0.5));
			pp2.add(new ScalablePoint(0.8, 0.75, -1.5, -0.5));
			pp2.add(new ScalablePoint(0.2, 0.75, 1.5, -0.5));
			ret.add(new FuncyImageDescription(pp2, null, null, null));
		}
			break;
			
		// Top and bottom cells wrapping the same central rectangle as case 30, again one thickness
		// apart.
		case 31:
		{
			List<ScalablePoint> pp=new ArrayList<ScalablePoint>();
			pp.add(ScalablePoint.getSpecialPoint(0));
			pp.add(ScalablePoint.getSpecialPoint(1));
			pp.add(ScalablePoint.getSpecialPoint(18));
			pp.add(new ScalablePoint(0.8,0.5,-0.5,-0.5));
			pp.add(new ScalablePoint(0.8,0.25,-0.5,-0.5));
			pp.add(new ScalablePoint(0.2,0.25,0.5,-0.5));
			pp.add(new ScalablePoint(0.2,0.5,0.5,-0.5));
			pp.add(ScalablePoint.getSpecialPoint(23));
			ret.add(new FuncyImageDescription(pp, null, null, null));
			
			List<ScalablePoint> pp1=new ArrayList<ScalablePoint>();
			pp1.add(ScalablePoint.getSpecialPoint(22));
			pp1.add(new ScalablePoint(0.2,0.5,0.5,0.5));
			pp1.add(new ScalablePoint(0.2,0.75,0.5,0.5));
			pp1.add(new ScalablePoint(0.8,0.75,-0.5,0.5));
			pp1.add(new ScalablePoint(0.8,0.5,-0.5,0.5));
			pp1.add(ScalablePoint.getSpecialPoint(19));
			pp1.add(ScalablePoint.getSpecialPoint(2));
			pp1.add(ScalablePoint.getSpecialPoint(3));

			ret.add(new FuncyImageDescription(pp1, null, null, null));
			
			List<ScalablePoint> pp2=new ArrayList<ScalablePoint>();
			pp2.add(new ScalablePoint(0.2, 0.25, 1.5, 0.5));
			pp2.add(new ScalablePoint(0.8, 0.25, -1.5, 0.5));
			pp2.add(new ScalablePoint(0.8, 0.75, -1.5, -0.5));
			pp2.add(new ScalablePoint(0.2, 0.75, 1.5, -0.5));
			ret.add(new FuncyImageDescription(pp2, null, null, null));
		}
		break;
		
		// Four six-vertex cells around the middle. Each inner vertex appears in two neighbouring
		// cells with the sign of one offset flipped, for example (0.4, 0.25) with drx -0.5 in the
		// first cell and +0.5 in the second.
		case 32:
		{
			List<ScalablePoint> pp=new ArrayList<ScalablePoint>();
			pp.add(ScalablePoint.getSpecialPoint(0));
			pp.add(ScalablePoint.getSpecialPoint(16));
			pp.add(new ScalablePoint(0.4, 0.25, -0.5, 0.5));
			pp.add(ScalablePoint.getSpecialPoint(24));
			pp.add(new ScalablePoint(0.25, 0.6, 0.5, -0.5));
			pp.add(ScalablePoint.getSpecialPoint(23));
			ret.add(new FuncyImageDescription(pp, null, null, null));
			
			List<ScalablePoint> pp1=new ArrayList<ScalablePoint>();
			pp1.add(ScalablePoint.getSpecialPoint(1));
			pp1.add(ScalablePoint.getSpecialPoint(18));
			pp1.add(new ScalablePoint(0.75,0.4,-0.5,-0.5));
			pp1.add(ScalablePoint.getSpecialPoint(25));
			pp1.add(new ScalablePoint(0.4,0.25,0.5,0.5));
			pp1.add(ScalablePoint.getSpecialPoint(17));
			ret.add(new FuncyImageDescription(pp1, null, null, null));
			
			List<ScalablePoint> pp2=new ArrayList<ScalablePoint>();
			pp2.add(ScalablePoint.getSpecialPoint(2));
			pp2.add(ScalablePoint.getSpecialPoint(20));
			pp2.add(new ScalablePoint(0.6, 0.75, 0.5, -0.5));
			pp2.add(ScalablePoint.getSpecialPoint(26));
			pp2.add(new ScalablePoint(0.75,0.4,-0.5,0.5));
			pp2.add(ScalablePoint.getSpecialPoint(19));
			ret.add(new FuncyImageDescription(pp2, null, null, null));
			
			List<ScalablePoint> pp3=new ArrayList<ScalablePoint>();
			pp3.add(ScalablePoint.getSpecialPoint(3));
			pp3.add(ScalablePoint.getSpecialPoint(22));
			pp3.add(new ScalablePoint(0.25,0.6,0.5,0.5));
			pp3.add(ScalablePoint.getSpecialPoint(27));
			pp3.add(new ScalablePoint(0.6, 0.75, -0.5, -0.5));
			pp3.add(ScalablePoint.getSpecialPoint(21));
			ret.add(new FuncyImageDescription(pp3, null, null, null));
		}
		break;
		
		// Four quadrilaterals meeting at (0.5, 0.5). Each cell gives that point its own offset,
		// for example (-1, -0.5) in the first cell and (0.5, -1) in the second.
		case 33:
		{
			List<ScalablePoint> pp=new ArrayList<ScalablePoint>();
			pp.add(ScalablePoint.getSpecialPoint(0));
			pp.add(new ScalablePoint(0.25,0,-0.5,1));
			pp.add(new ScalablePoint(0.5, 0.5, -1, -0.5));
			pp.add(new ScalablePoint(0, 0.75,1,-1));
			ret.add(new FuncyImageDescription(pp, null, null, null));
			
			List<ScalablePoint> pp1=new ArrayList<ScalablePoint>();
			pp1.add(new ScalablePoint(0.25,0,1,1));
			pp1.add(ScalablePoint.getSpecialPoint(1));
			pp1.add(new ScalablePoint(1,0.25,-1,-1));
			pp1.add(new ScalablePoint(0.5,0.5,0.5,-1));
			ret.add(new FuncyImageDescription(pp1, null, null, null));
			
			List<ScalablePoint> pp2=new ArrayList<ScalablePoint>();
			pp2.add(new ScalablePoint(0.5, 0.5, 1, 0.5));
			pp2.add(new ScalablePoint(1, 0.25, -1, 1));
			pp2.add(ScalablePoint.getSpecialPoint(2));
			pp2.add(new ScalablePoint(0.75,1,0.5,-1));
			ret.add(new FuncyImageDescription(pp2, null, null, null));
			
			List<ScalablePoint> pp3=new ArrayList<ScalablePoint>();
			pp3.add(new ScalablePoint(0, 0.75, 1, 0.5));
			pp3.add(new ScalablePoint(0.5, 0.5, -0.5, 1));
			pp3.add(new ScalablePoint(0.75,1,-1,-1));
			pp3.add(ScalablePoint.getSpecialPoint(3));
			ret.add(new FuncyImageDescription(pp3, null, null, null));
		}
		break;

		// Four triangular cells.
		case 34:
		{
			List<ScalablePoint> pp=new ArrayList<ScalablePoint>();
			pp.add(ScalablePoint.getSpecialPoint(6));
			pp.add(ScalablePoint.getSpecialPoint(4));
			pp.add(ScalablePoint.getSpecialPoint(5));
			ret.add(new FuncyImageDescription(pp, null, null, null));
			List<ScalablePoint> pp1=new ArrayList<ScalablePoint>();
			pp1.add(ScalablePoint.getSpecialPoint(9));
			pp1.add(ScalablePoint.getSpecialPoint(7));
			pp1.add(ScalablePoint.getSpecialPoint(8));
			ret.add(new FuncyImageDescription(pp1, null, null, null));
			List<ScalablePoint> pp2=new ArrayList<ScalablePoint>();
			pp2.add(ScalablePoint.getSpecialPoint(12));
			pp2.add(ScalablePoint.getSpecialPoint(10));
			pp2.add(ScalablePoint.getSpecialPoint(11));
			ret.add(new FuncyImageDescription(pp2, null, null, null));
			List<ScalablePoint> pp3=new ArrayList<ScalablePoint>();
			pp3.add(ScalablePoint.getSpecialPoint(15));
			pp3.add(ScalablePoint.getSpecialPoint(13));
			pp3.add(ScalablePoint.getSpecialPoint(14));
			ret.add(new FuncyImageDescription(pp3, null, null, null));
		}
			break;

		// Four quadrilaterals meeting at the centre, each pulling the shared vertex back half a
		// thickness on both axes. On a 200 px square with rthick 2, the first cell's corner lands
		// at (99, 99) and the third cell's at (101, 101).
		case 35:
		{
			List<ScalablePoint> pp=new ArrayList<ScalablePoint>();
			pp.add(ScalablePoint.getSpecialPoint(0));
			pp.add(ScalablePoint.getSpecialPoint(16));
			pp.add(new ScalablePoint(0.5,0.5,-0.5,-0.5));
			pp.add(ScalablePoint.getSpecialPoint(23));
			ret.add(new FuncyImageDescription(pp, null, null, null));
			List<ScalablePoint> pp1=new ArrayList<ScalablePoint>();
			pp1.add(ScalablePoint.getSpecialPoint(17));
			pp1.add(ScalablePoint.getSpecialPoint(1));
			pp1.add(ScalablePoint.getSpecialPoint(18));
			pp1.add(new ScalablePoint(0.5, 0.5, 0.5, -0.5));
			ret.add(new FuncyImageDescription(pp1, null, null, null));
			List<ScalablePoint> pp2=new ArrayList<ScalablePoint>();
			pp2.add(new ScalablePoint(0.5, 0.5, 0.5, 0.5));
			pp2.add(ScalablePoint.getSpecialPoint(19));
			pp2.add(ScalablePoint.getSpecialPoint(2));
			pp2.add(ScalablePoint.getSpecialPoint(20));
			ret.add(new FuncyImageDescription(pp2, null, null, null));
			List<ScalablePoint> pp3=new ArrayList<ScalablePoint>();
			pp3.add(ScalablePoint.getSpecialPoint(22));
			pp3.add(new ScalablePoint(0.5, 0.5, -0.5, 0.5));
			pp3.add(ScalablePoint.getSpecialPoint(21));
			pp3.add(ScalablePoint.getSpecialPoint(3));
			ret.add(new FuncyImageDescription(pp3, null, null, null));
		}
			break;

		// Four triangles, each with the central square from getSPListfromRect cut out, plus that
		// square as a fifth cell. The hole grows half a thickness per side and the solid square
		// shrinks by the same amount. Each call builds a separate list.
		case 36:
		{
			List<ScalablePoint> pp=new ArrayList<ScalablePoint>();
			pp.add(ScalablePoint.getSpecialPoint(6));
			pp.add(ScalablePoint.getSpecialPoint(4));
			pp.add(ScalablePoint.getSpecialPoint(5));
			ret.add(new FuncyImageDescription(pp,getSPListfromRect(0.25f,0.25f,0.75f,0.75f), null, null));
			List<ScalablePoint> pp1=new ArrayList<ScalablePoint>();
			pp1.add(ScalablePoint.getSpecialPoint(9));
			pp1.add(ScalablePoint.getSpecialPoint(7));
			pp1.add(ScalablePoint.getSpecialPoint(8));
			ret.add(new FuncyImageDescription(pp1, getSPListfromRect(0.25f,0.25f,0.75f,0.75f),null, null));
			List<ScalablePoint> pp2=new ArrayList<ScalablePoint>();
			pp2.add(ScalablePoint.getSpecialPoint(12));
			pp2.add(ScalablePoint.getSpecialPoint(10));
			pp2.add(ScalablePoint.getSpecialPoint(11));
			ret.add(new FuncyImageDescription(pp2, getSPListfromRect(0.25f,0.25f,0.75f,0.75f), null, null));
			List<ScalablePoint> pp3=new ArrayList<ScalablePoint>();
			pp3.add(ScalablePoint.getSpecialPoint(15));
			pp3.add(ScalablePoint.getSpecialPoint(13));
			pp3.add(ScalablePoint.getSpecialPoint(14));
			ret.add(new FuncyImageDescription(pp3, getSPListfromRect(0.25f,0.25f,0.75f,0.75f), null, null));
			ret.add(new FuncyImageDescription(getSPListfromRect(0.25f,0.25f,0.75f,0.75f), null, null, null));
			
		}
			break;
		// Four triangles, each with a circle hole, and the circle as a fifth cell.
		case 37:
		{
			List<ScalablePoint> pp=new ArrayList<ScalablePoint>();
			pp.add(ScalablePoint.getSpecialPoint(6));
			pp.add(ScalablePoint.getSpecialPoint(4));
			pp.add(ScalablePoint.getSpecialPoint(5));
			List<ScalableMask> mm=new ArrayList<ScalableMask>();
			mm.add(getSMFromRect(R.drawable.mask_circle,0.25f,0.25f,0.75f,0.75f,0));
			ret.add(new FuncyImageDescription(pp, null, null, mm));
			
			List<ScalablePoint> pp1=new ArrayList<ScalablePoint>();
			pp1.add(ScalablePoint.getSpecialPoint(9));
			pp1.add(ScalablePoint.getSpecialPoint(7));
			pp1.add(ScalablePoint.getSpecialPoint(8));
			List<ScalableMask> mm1=new ArrayList<ScalableMask>();
			mm1.add(getSMFromRect(R.drawable.mask_circle,0.25f,0.25f,0.75f,0.75f,0));
			ret.add(new FuncyImageDescription(pp1, null, null, mm1));
			List<ScalablePoint> pp2=new ArrayList<ScalablePoint>();
			pp2.add(ScalablePoint.getSpecialPoint(12));
			pp2.add(ScalablePoint.getSpecialPoint(10));
			pp2.add(ScalablePoint.getSpecialPoint(11));
			List<ScalableMask> mm2=new ArrayList<ScalableMask>();
			mm2.add(getSMFromRect(R.drawable.mask_circle,0.25f,0.25f,0.75f,0.75f,0));
			ret.add(new FuncyImageDescription(pp2, null, null, mm2));
			List<ScalablePoint> pp3=new ArrayList<ScalablePoint>();
			pp3.add(ScalablePoint.getSpecialPoint(15));
			pp3.add(ScalablePoint.getSpecialPoint(13));
			pp3.add(ScalablePoint.getSpecialPoint(14));
			List<ScalableMask> mm3=new ArrayList<ScalableMask>();
			mm3.add(getSMFromRect(R.drawable.mask_circle,0.25f,0.25f,0.75f,0.75f,0));
			ret.add(new FuncyImageDescription(pp3, null, null, mm3));
			List<ScalableMask> mm4=new ArrayList<ScalableMask>();
			mm4.add(getSMFromRect(R.drawable.mask_circle,0.25f,0.25f,0.75f,0.75f,0));
			ret.add(new FuncyImageDescription(null, null, mm4, null));
			
		}
			break;
		// Five cells: a central square from 0.25 to 0.75 inset one thickness per side, and four
		// six-vertex cells around it. Their corners at the square use zero offsets, leaving a gap
		// of one thickness.
		case 38:
		{
			List<ScalablePoint> pp=new ArrayList<ScalablePoint>();
			pp.add(ScalablePoint.getSpecialPoint(0));
			pp.add(ScalablePoint.getSpecialPoint(16));
			pp.add(new ScalablePoint(0.5,0.25,-0.5,0));
			pp.add(new ScalablePoint(0.25,0.25,0,0));
			pp.add(new ScalablePoint(0.25,0.5,0,-0.5));
			
			pp.add(ScalablePoint.getSpecialPoint(23));
			
			ret.add(new FuncyImageDescription(pp, null, null, null));
			List<ScalablePoint> pp1=new ArrayList<ScalablePoint>();
			pp1.add(ScalablePoint.getSpecialPoint(17));
			pp1.add(ScalablePoint.getSpecialPoint(1));
			pp1.add(ScalablePoint.getSpecialPoint(18));
			
			pp1.add(new ScalablePoint(0.75,0.5,0,-0.5));
			pp1.add(new ScalablePoint(0.75,0.25,0,0));
			pp1.add(new ScalablePoint(0.5,0.25,0.5,0));
			ret.add(new FuncyImageDescription(pp1, null, null, null));
			List<ScalablePoint> pp2=new ArrayList<ScalablePoint>();
			pp2.add(new ScalablePoint(0.25,0.25,1,1));
			pp2.add(new ScalablePoint(0.75,0.25,-1,1));
			pp2.add(new ScalablePoint(0.75,0.75,-1,-1));
			pp2.add(new ScalablePoint(0.25,0.75,1,-1));
			ret.add(new FuncyImageDescription(pp2, null, null, null));
			List<ScalablePoint> pp3=new ArrayList<ScalablePoint>();
			pp3.add(new ScalablePoint(0.5,0.75,0.5,0));
			pp3.add(new ScalablePoint(0.75,0.75,0,0));
			pp3.add(new ScalablePoint(0.75,0.5,0,0.5));
			
			pp3.add(ScalablePoint.getSpecialPoint(19));
			pp3.add(ScalablePoint.getSpecialPoint(2));
			pp3.add(ScalablePoint.getSpecialPoint(20));
			
			ret.add(new FuncyImageDescription(pp3, null, null, null));
			List<ScalablePoint> pp4=new ArrayList<ScalablePoint>();
			pp4.add(ScalablePoint.getSpecialPoint(22));
			pp4.add(new ScalablePoint(0.25,0.5,0,0.5));
			pp4.add(new ScalablePoint(0.25,0.75,0,0));
			pp4.add(new ScalablePoint(0.5,0.75,-0.5,0));
			pp4.add(ScalablePoint.getSpecialPoint(21));
			pp4.add(ScalablePoint.getSpecialPoint(3));
			ret.add(new FuncyImageDescription(pp4, null, null, null));
		}
		break;
		
		// Four quadrants meeting at the centre as in case 35, each cut by the same circle list,
		// which also forms the fifth cell. Because the list is shared, changing a mask in it moves
		// every hole and the centre cell together.
		case 39:
		{
			List<ScalablePoint> pp=new ArrayList<ScalablePoint>();
			pp.add(ScalablePoint.getSpecialPoint(0));
			pp.add(ScalablePoint.getSpecialPoint(16));
			pp.add(new ScalablePoint(0.5,0.5,-0.5,-0.5));
			
			pp.add(ScalablePoint.getSpecialPoint(23));
			List<ScalableMask> mm=new ArrayList<ScalableMask>();
			mm.add(getSMFromRect(R.drawable.mask_circle,0.25f,0.25f,0.75f,0.75f,0));			
			ret.add(new FuncyImageDescription(pp, null, null, mm));
			List<ScalablePoint> pp1=new ArrayList<ScalablePoint>();
			pp1.add(ScalablePoint.getSpecialPoint(17));
			pp1.add(ScalablePoint.getSpecialPoint(1));
			pp1.add(ScalablePoint.getSpecialPoint(18));
			pp1.add(new ScalablePoint(0.5,0.5,0.5,-0.5));
			ret.add(new FuncyImageDescription(pp1, null, null, mm));
			
			List<ScalablePoint> pp2=new ArrayList<ScalablePoint>();
			pp2.add(new ScalablePoint(0.5,0.5,0.5,0.5));
			pp2.add(ScalablePoint.getSpecialPoint(19));
			pp2.add(ScalablePoint.getSpecialPoint(2));
			pp2.add(ScalablePoint.getSpecialPoint(20));
			ret.add(new FuncyImageDescription(pp2, null, null, mm));
			List<ScalablePoint> pp3=new ArrayList<ScalablePoint>();
			pp3.add(ScalablePoint.getSpecialPoint(22));
			pp3.add(new ScalablePoint(0.5,0.5,-0.5,0.5));
			pp3.add(ScalablePoint.getSpecialPoint(21));
			pp3.add(ScalablePoint.getSpecialPoint(3));
			ret.add(new FuncyImageDescription(pp3, null, null, mm));
			ret.add(new FuncyImageDescription(null, null, mm, null));
		}
		break;
		}
		// Empty when i matched no case.
		return ret;
	}
	
}
