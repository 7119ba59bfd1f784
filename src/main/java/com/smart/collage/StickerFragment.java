/*
 * Lets the user pick a sticker group and then a sticker, which is added as a StickerImageView to
 * WorkSpace.layerStickers. onCreateView inflates the layout and wires the toolbar controls to back
 * navigation. onStart calls initScrollViews, which builds one button per group and selects group
 * 6. That click fills the preview row through resetSubScrollView. The selected group is kept in
 * stickergroup and used both for preview asset paths and for new stickers.
 */
package com.smart.collage;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.bravonex.photocollage.R;
import com.smart.collage.classes.StickerImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class StickerFragment extends Fragment implements
		SeekBar.OnSeekBarChangeListener,View.OnClickListener {

	RelativeLayout relativeLayoutStickerTop;
	LinearLayout layout_bottom_sticker;
	LinearLayout linearLayoutStickerButtons;
	/**
	 * Holds the fragment handed out by newInstance.
	 */
	private static StickerFragment instance;
	private View view;
	HorizontalScrollView stickerScrollView;
	int stickergroup = 0;
	List<ImageButton> groupButtons = new ArrayList<ImageButton>();
	/**
	 * Every call after the first returns the same fragment, so its fields, such as stickergroup
	 * and groupButtons, carry over between uses.
	 */
	public static final StickerFragment newInstance() {
		if (instance == null) {
			instance = new StickerFragment();
		}
		return instance;
	}
	public StickerFragment() {
		super();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		view = inflater.inflate(R.layout.fragment_sticker, container, false);
		relativeLayoutStickerTop = (RelativeLayout) view.findViewById(R.id.relativeLayoutStickerTop);
		linearLayoutStickerButtons = (LinearLayout) view.findViewById(R.id.linearLayoutStickerButtons);									
		stickerScrollView = (HorizontalScrollView) view.findViewById(R.id.stickerScrollView);
		layout_bottom_sticker = (LinearLayout) view.findViewById(R.id.layout_bottom_sticker);
		view.findViewById(R.id.shareImageSticker).setOnClickListener(this);
		view.findViewById(R.id.saveImageSticker).setOnClickListener(this);
		view.findViewById(R.id.backGotomainSticker).setOnClickListener(this);
		view.findViewById(R.id.questionImageSticker).setOnClickListener(this);
		view.findViewById(R.id.guideUserImageSticker).setOnClickListener(this);
		view.findViewById(R.id.close_sticker).setOnClickListener(this);
		return view;
	}

	/**
	 * True when the event's coordinates fall inside the view's on-screen rectangle, edges
	 * included: a 50×40 view at (100, 200) accepts x from 100 to 150 and y from 200 to 240.
	 */
	private boolean inRangeOfView(View view, MotionEvent ev){
	    boolean xFlag = false;
	    boolean yFlag = false;
	    int location[] = new int[2];
	    view.getLocationOnScreen(location);
	    int x = location[0];
	    int y = location[1];

	    if (ev.getX() >= x && ev.getX() <= x + view.getWidth()){
	        xFlag = true;
	    }

	    if (ev.getY() >= y && ev.getY() <= y + view.getHeight())
	        yFlag = true;

	    return xFlag && yFlag;
	}
	
	private View.OnClickListener onGroupClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View view) 
		{
			// Group buttons are tagged 0 upward, so only negative tags are ignored. The selection
			// moves to the clicked button before the preview row is rebuilt.
			if((Integer)(((ImageButton)view).getTag()) >= 0){
				stickergroup = (Integer)(((ImageButton)view).getTag());						
				for(ImageButton button : groupButtons)
					button.setSelected(false);
				((ImageButton)view).setSelected(true);						
				resetSubScrollView();
			}
		}
	};
	
	private View.OnClickListener onStickerClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View view) 
		{
			// Existing stickers are reset first. The new view then takes the current group and the
			// preview's tag as its sticker index.
			WorkSpace.resetAllStickerActive();
			StickerImageView currentStickerImageView = new StickerImageView(getActivity(), stickergroup, (Integer)(((ImageButton)view).getTag()));	
			WorkSpace.layerStickers.addView(currentStickerImageView);
		}
	};
	
	void initScrollViews()
	{
		// Clearing both lists lets onStart run again without duplicating group buttons.
		groupButtons.clear();
		layout_bottom_sticker.removeAllViews();
		
		LinearLayout.LayoutParams params;
		ImageButton imageButton;
		int i = 0;
		// Sizes scale with screen height; at 1200 pixels the margin is 10, and buttons are 120
		// wide and 80 high.
		int buttonLeftMargin = WorkSpace.screenHeight/120;
		int buttonWidth = WorkSpace.screenHeight/10;
		int buttonHeight = WorkSpace.screenHeight/15;
		
		// One LayoutParams object is shared by every group button.
		params = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
		params.setMargins(buttonLeftMargin+2, 5, buttonLeftMargin+2, buttonLeftMargin+2);
		
		for(i = 0; i < WorkSpace.stickerGroupButtonResourceIds.length; i ++){		
			imageButton = new ImageButton(getActivity());					
			imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			imageButton.setBackgroundDrawable(null);
			imageButton.setBackgroundResource(R.anim.button_highlight_primary);
			imageButton.setImageResource(WorkSpace.stickerGroupButtonResourceIds[i]);
			imageButton.setLayoutParams(params);
			// The tag is the group index that onGroupClickListener reads back.
			imageButton.setTag(i);
			imageButton.setOnClickListener(onGroupClickListener);		
			groupButtons.add(imageButton);
			layout_bottom_sticker.addView(imageButton);
		}
		// Selects group 6 by simulating its click, so there must be at least seven group buttons
		// or get throws.
		this.stickergroup = 6;
		onGroupClickListener.onClick(groupButtons.get(this.stickergroup));
	}

	@Override
	public void onStart() {
		super.onStart();
		initScrollViews();
		
		// The scan stops at the first StickerImageView that reports isActive.
		for(int i = 0; i < WorkSpace.layerStickers.getChildCount(); i ++){
			View currentChild = WorkSpace.layerStickers.getChildAt(i);
			
			if(currentChild instanceof StickerImageView)
			{
				StickerImageView currentStickerImageView = (StickerImageView)currentChild;
				if(currentStickerImageView.isActive()){
					break;
				}
				
			}
		}	
		
	}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean seekFromUser) 
	{
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
	
	void resetSubScrollView(){
		// An out-of-range group or a missing layout returns early and leaves the current previews
		// in place.
		if(stickergroup < 0 || stickergroup >= WorkSpace.stickerCountofGroup.length)
			return;
		if(linearLayoutStickerButtons != null)
			linearLayoutStickerButtons.removeAllViews();
		else
			return;
		
		LinearLayout.LayoutParams params;
		ImageButton imageButton;
		int i = 0;
		// Square buttons; at 1400 pixels high each side is 100.
		int buttonWidth = WorkSpace.screenHeight/14;
		int buttonHeight = WorkSpace.screenHeight/14;
		
		params = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
		
		// Tries preview indexes 0 to 19. For group 2 and index 5 the path is
		// images/stickers/s2/s2_5_preview.png.
		for( i = 0; i < 20; i ++ ){		
			
			imageButton = new ImageButton(getActivity());					
								
			String resourcePath = "images/stickers/s" + stickergroup + "/s" + stickergroup + "_" + i + "_preview.png";
			
			try {
				// A missing file throws before the button is added, so a group with fewer previews
				// simply shows fewer buttons.
				InputStream is = getActivity().getAssets().open(resourcePath);
				imageButton.setImageBitmap(BitmapFactory.decodeStream(is));
				is.close();
				
				linearLayoutStickerButtons.addView(imageButton);
				
				// Keeps the row scrolled back to its start while buttons are added.
				stickerScrollView.scrollTo(0, 0);
				
				imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				imageButton.setBackgroundDrawable(null);
				imageButton.setLayoutParams(params);
				// The tag is the sticker index within the group, used by onStickerClickListener.
				imageButton.setTag(i);
				imageButton.setOnClickListener(onStickerClickListener);
			}catch (IOException e) {
				e.printStackTrace();
			}											
		}
	}





	@Override
	public void onClick(View v) {
		// Every toolbar control registered in onCreateView leads here.
		MainActivity.instance.onBackPressed();
	}
}
