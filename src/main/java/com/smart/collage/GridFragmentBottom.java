/*
 * Shows a paged picker of fancy grid frames and marks the grid that is currently in use.
 * onCreateView inflates the layout and routes six toolbar controls to onClick, which only triggers
 * back navigation. It then attaches a GridFancyPagerAdapter and a circle indicator to the
 * ViewPager and opens the page that holds WorkSpace._gridNumber. The adapter builds each page from
 * five ImageButtons, loads their images from assets by index, and tags each button with
 * FancyGridMaskNumber plus that index. The button whose tag equals WorkSpace._gridNumber gets the
 * primary colour and is stored in the static currentGridImageButton.
 */
package com.smart.collage;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.bravonex.photocollage.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.InputStream;

public class GridFragmentBottom extends Fragment implements View.OnClickListener{
	
	/**
	 * Static, so one value is shared by every instance of this fragment; instantiateItem sets it
	 * to the highlighted button.
	 */
	static ImageButton currentGridImageButton;
	View relativeLayoutStyleTopGridBottom;
	
	ViewPager viewPagerGridFancy;
	
	/**
	 * getCount returns PAGE_COUNT, so the pager has 8 pages; each page shows BUTTONS_PER_PAGE = 5
	 * buttons.
	 * 8 × 5 = 40 is the bound on the asset index used in instantiateItem.
	 */
	private static final int PAGE_COUNT = 8;
	private static final int BUTTONS_PER_PAGE = 5;
	
	public GridFragmentBottom() 
	{
		super();
		
		// Because the field is static, clearing it here keeps a new fragment from holding a button
		// left by an earlier instance.
		currentGridImageButton = null;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		View rootView = inflater.inflate(R.layout.fragment_grid_bottom, container, false);
		
		relativeLayoutStyleTopGridBottom = rootView.findViewById(R.id.relativeLayoutStyleTopGridBottom);
		
		// All six controls share this fragment's onClick, so each of them leads to the same back
		// navigation.
		rootView.findViewById(R.id.close_grid_bottom).setOnClickListener(this);
		rootView.findViewById(R.id.guideUserImageGrid).setOnClickListener(this);
		rootView.findViewById(R.id.questionImageGrid).setOnClickListener(this);
		rootView.findViewById(R.id.backHomeGrid).setOnClickListener(this);
		rootView.findViewById(R.id.saveImageGrid).setOnClickListener(this);
		rootView.findViewById(R.id.shareImageGrid).setOnClickListener(this);
		
		viewPagerGridFancy = (ViewPager) rootView.findViewById(R.id.viewPagerGridFancy);
		// The activity context is what the adapter uses both to inflate pages and to open assets.
		viewPagerGridFancy.setAdapter(new GridFancyPagerAdapter(getActivity()));

		CirclePageIndicator titleIndicator = (CirclePageIndicator)rootView
		        .findViewById(R.id.pagerIndicatorGridFancy);
		// The indicator is bound before the page jump below. For example, a grid number of
		// FancyGridMaskNumber + 12 gives page 12 / 5 = 2, which holds indexes 10 to 14; values up
		// to 0 or below the mask leave the pager on page 0.
		titleIndicator.setViewPager(viewPagerGridFancy);
		
		// Fancy grids are numbered from 256; jump to the page holding the current one
		if(WorkSpace._gridNumber > 0 && WorkSpace._gridNumber < WorkSpace.FancyGridMaskNumber) {}
		else if(WorkSpace._gridNumber >= WorkSpace.FancyGridMaskNumber)
			viewPagerGridFancy.setCurrentItem((WorkSpace._gridNumber - WorkSpace.FancyGridMaskNumber) / BUTTONS_PER_PAGE);
			
		return rootView;
	}

	@Override
	public void onResume() 
	{
		super.onResume();
	}
	
	@Override
	public void onClick(View view) 
	{
		// Handles clicks from every registered control, whichever one it is.
		MainActivity.instance.onBackPressed();
	}
	
	/**
	 * Builds one page of five grid buttons per pager position; each page is rebuilt from assets
	 * whenever the pager recreates it.
	 */
	public class GridFancyPagerAdapter extends PagerAdapter {
	    Context mContext;
	    
	    public GridFancyPagerAdapter(Context context) {
	        mContext = context;
	    }

	    @Override
	    public int getCount() {
	    	return PAGE_COUNT;
	    }

	    @Override
	    public boolean isViewFromObject(View arg0, Object arg1) {
	    	// Each page's key object is its own root view, returned by instantiateItem, so an
	    	// identity check is enough.
	    	return arg0 == arg1;
	    }

	    @Override
	    public Object instantiateItem(ViewGroup container, int pageIndex) 
	    {
	    	LayoutInflater layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    	// Inflated without a parent; the view is attached to the container by hand at the end
	    	// of instantiateItem.
	    	View viewPagerItem = layoutInflater.inflate(R.layout.grid_one_page_bottom, null, false);
	    	    
    		ImageButton imageButtonGrid0 = (ImageButton)viewPagerItem.findViewById(R.id.imageButtonGrid0);
    		ImageButton imageButtonGrid1 = (ImageButton)viewPagerItem.findViewById(R.id.imageButtonGrid1);
	    	ImageButton imageButtonGrid2 = (ImageButton)viewPagerItem.findViewById(R.id.imageButtonGrid2);
	    	ImageButton imageButtonGrid3 = (ImageButton)viewPagerItem.findViewById(R.id.imageButtonGrid3);
	    	ImageButton imageButtonGrid4 = (ImageButton)viewPagerItem.findViewById(R.id.imageButtonGrid4);
	    	
	    	// First asset index on this page: page 3 covers indexes 15 to 19.
	    	int position = pageIndex * BUTTONS_PER_PAGE;
	    	
	    	// One try covers all five loads, so a failure on one button leaves it and the later
	    	// buttons on this page without an image or tag.
	    	try{
	    		InputStream is;
	    		
	    		if(position < 40){
	    			is = mContext.getAssets().open("images/grid_buttons/fancyBtnFrame" + (position) + ".png");
	    			imageButtonGrid0.setImageBitmap(BitmapFactory.decodeStream(is));
	    			is.close();
	    			// The tag uses the same numbering as WorkSpace._gridNumber, so the match below
	    			// can compare them directly.
	    			imageButtonGrid0.setTag(WorkSpace.FancyGridMaskNumber+(position));
	    		}
	    		if((position + 1) < 40){
	    			is = mContext.getAssets().open("images/grid_buttons/fancyBtnFrame" + (position + 1) + ".png");
	    			imageButtonGrid1.setImageBitmap(BitmapFactory.decodeStream(is));
	    			is.close();
	    			imageButtonGrid1.setTag(WorkSpace.FancyGridMaskNumber+(position+1));
	    		}
	    		if((position + 2) < 40){
	    			is = mContext.getAssets().open("images/grid_buttons/fancyBtnFrame" + (position + 2) + ".png");
	    			imageButtonGrid2.setImageBitmap(BitmapFactory.decodeStream(is));
	    			is.close();
	    			imageButtonGrid2.setTag(WorkSpace.FancyGridMaskNumber+(position+2));
	    		}
	    		if((position + 3) < 40){
	    			is = mContext.getAssets().open("images/grid_buttons/fancyBtnFrame" + (position + 3) + ".png");
	    			imageButtonGrid3.setImageBitmap(BitmapFactory.decodeStream(is));
	    			is.close();
	    			imageButtonGrid3.setTag(WorkSpace.FancyGridMaskNumber+(position+3));
	    		}
	    		if((position + 4) < 40){
	    			is = mContext.getAssets().open("images/grid_buttons/fancyBtnFrame" + (position + 4) + ".png");
	    			imageButtonGrid4.setImageBitmap(BitmapFactory.decodeStream(is));
	    			is.close();
	    			imageButtonGrid4.setTag(WorkSpace.FancyGridMaskNumber+(position+4));
	    		}
	    		
	    	} catch(Exception ex){
	    		ex.printStackTrace();
	    	}
			
	    	// A grid number of -1 means there is nothing to highlight.
	    	if(WorkSpace._gridNumber != -1) {
		    	// Buttons whose load failed have no tag, which is why each test checks for null
		    	// before unboxing.
		    	if(imageButtonGrid0.getTag() != null && WorkSpace._gridNumber == (Integer)imageButtonGrid0.getTag()){
		    		imageButtonGrid0.setBackgroundColor(getResources().getColor(R.color.color_primary));
		        	currentGridImageButton = imageButtonGrid0;
		    	}
		    	else try{
		    		// Only the first matching button is highlighted, and any exception in these
		    		// checks is caught without a message.
		    		if(imageButtonGrid1.getTag() != null && WorkSpace._gridNumber == (Integer)imageButtonGrid1.getTag()){
		    			imageButtonGrid1.setBackgroundColor(getResources().getColor(R.color.color_primary));
		            	currentGridImageButton = imageButtonGrid1;
		        	}
		    		else if(imageButtonGrid2.getTag() != null && WorkSpace._gridNumber == (Integer)imageButtonGrid2.getTag()){
			    		imageButtonGrid2.setBackgroundColor(getResources().getColor(R.color.color_primary));
			        	currentGridImageButton = imageButtonGrid2;
			    	}
		    		else if(imageButtonGrid3.getTag() != null && WorkSpace._gridNumber == (Integer)imageButtonGrid3.getTag()){
			    		imageButtonGrid3.setBackgroundColor(getResources().getColor(R.color.color_primary));
			        	currentGridImageButton = imageButtonGrid3;
			    	}
		    		else if(imageButtonGrid4.getTag() != null && WorkSpace._gridNumber == (Integer)imageButtonGrid4.getTag()){
			    		imageButtonGrid4.setBackgroundColor(getResources().getColor(R.color.color_primary));
			        	currentGridImageButton = imageButtonGrid4;
			    	}
		    	} catch(Exception ex) {}
	    	}
	    	
	        // The pager needs the page in its container; the returned view becomes the key checked
	        // in isViewFromObject.
	        container.addView(viewPagerItem);
	    	return viewPagerItem;
	    }

	    /**
	     * Removes a page the pager no longer keeps; it is rebuilt from assets if the user scrolls
	     * back to it.
	     */
	    @Override
	    public void destroyItem(ViewGroup collection, int position, Object view) {
	    	((ViewPager) collection).removeView((View) view);
	    }
	}
}
