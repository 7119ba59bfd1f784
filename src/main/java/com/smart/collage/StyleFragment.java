/*
 * Shows the collage style panels (shape, background, frame and aspect ratio) and feeds the user's
 * choices into the shared WorkSpace state. onCreateView inflates the layout, sends the close and
 * toolbar buttons to a back-press handler, caches the panel and seek bar views, and seeds the seek
 * bars from WorkSpace's current values. onStart rebuilds the ratio, background-pattern and frame
 * button rows, then opens the background panel. Button listeners and onProgressChanged write
 * straight into WorkSpace.workLayer, turning each bar's progress into that setting's range.
 */
package com.smart.collage;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.bravonex.photocollage.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StyleFragment extends Fragment implements OnClickListener, OnSeekBarChangeListener {
	
	View linearLayoutStyleShape, linearLayoutStyleBg, linearLayoutStyleFrame, linearLayoutStyleRatio;
	View relativeLayoutStyleTopBG, relativeLayoutStyleTopFrame, relativeLayoutStyleTopShape;
	
	/**
	 * seekBarStyleColor and seekBarStyleColorTmp both cover the same color index range and are
	 * kept at the same progress by onProgressChanged.
	 */
	public SeekBar seekBarBorder, seekBarShadow, seekBarCorner, seekBarStyleColor, seekBarStyleColorTmp;
	/**
	 * Rebuilt on every onStart; the position of each button equals its tag, which the ratio
	 * listener relies on to highlight the chosen button.
	 */
	List<ImageButton> ratioButtons = new ArrayList<>();
	/**
	 * Index i becomes button tag i, which picks case i of the size switch in
	 * onRatioImageClickListener.
	 */
	static final int ratioImageResourceIds[] = { R.drawable.ratio_0, R.drawable.ratio_1, R.drawable.ratio_2,
			R.drawable.ratio_3, R.drawable.ratio_4, R.drawable.ratio_5, R.drawable.ratio_6 };
	
	public static StyleFragment instance;
	/**
	 * Each call replaces the static instance with the newly created fragment.
	 */
	public static final StyleFragment newInstance()
	{
		instance = new StyleFragment();
		return instance;
	}
	
	View styleShapeCorner;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	/**
	 * Hides the four panels so each onButton method can then show only its own; the shape panel is
	 * the one that also brings back the ratio panel.
	 */
	void deselectAll()
	{
		linearLayoutStyleShape.setVisibility(View.GONE);
		linearLayoutStyleBg.setVisibility(View.GONE);
		linearLayoutStyleFrame.setVisibility(View.GONE);
		linearLayoutStyleRatio.setVisibility(View.GONE);
	}
	public void onButtonShape()
	{
	
		deselectAll();
		linearLayoutStyleShape.setVisibility(View.VISIBLE);
		linearLayoutStyleRatio.setVisibility(View.VISIBLE);
	}
	public void onButtonBG()
	{
		deselectAll();
		
		linearLayoutStyleBg.setVisibility(View.VISIBLE);
		
	}
	public void onButtonFrame()
	{
		deselectAll();
		linearLayoutStyleFrame.setVisibility(View.VISIBLE);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		default:
			MainActivity.instance.onBackPressed();
			break;
		}
	}	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View layout = inflater.inflate(R.layout.fragment_style, container, false);
		
		layout.findViewById(R.id.close_style_shape).setOnClickListener(this);
		layout.findViewById(R.id.close_style_bg).setOnClickListener(this);
		layout.findViewById(R.id.close_style_frame).setOnClickListener(this);

		layout.findViewById(R.id.guideUserImageStyle).setOnClickListener(this);
		layout.findViewById(R.id.questionImageGrid).setOnClickListener(this);
		layout.findViewById(R.id.backHomeGrid).setOnClickListener(this);
		layout.findViewById(R.id.saveImageGrid).setOnClickListener(this);
		layout.findViewById(R.id.shareImageGrid).setOnClickListener(this);

		layout.findViewById(R.id.guideUserImageFrame).setOnClickListener(this);
		layout.findViewById(R.id.questionImageFrame).setOnClickListener(this);
		layout.findViewById(R.id.backHomeFrame).setOnClickListener(this);
		layout.findViewById(R.id.saveImageFrame).setOnClickListener(this);
		layout.findViewById(R.id.shareImageFrame).setOnClickListener(this);

		layout.findViewById(R.id.guideUserImageShape).setOnClickListener(this);
		layout.findViewById(R.id.questionImageShape).setOnClickListener(this);
		layout.findViewById(R.id.backHomeShape).setOnClickListener(this);
		layout.findViewById(R.id.saveImageShape).setOnClickListener(this);
		layout.findViewById(R.id.shareImageShape).setOnClickListener(this);

		linearLayoutStyleShape = layout.findViewById(R.id.linearLayoutStyleShape);
		linearLayoutStyleBg = layout.findViewById(R.id.linearLayoutStyleBg);
		linearLayoutStyleFrame = layout.findViewById(R.id.linearLayoutStyleFrame);
		linearLayoutStyleRatio = layout.findViewById(R.id.linearLayoutStyleRatio);
		
		
		seekBarBorder = (SeekBar) layout.findViewById(R.id.seekBarBorder);
		seekBarShadow = (SeekBar) layout.findViewById(R.id.seekBarShadow);
		seekBarCorner = (SeekBar) layout.findViewById(R.id.seekBarCorner);
		seekBarStyleColor = (SeekBar) layout.findViewById(R.id.seekBarStyleColor);
		seekBarStyleColorTmp = (SeekBar) layout.findViewById(R.id.seekBarStyleColorTmp);
		
		styleShapeCorner = layout.findViewById(R.id.linearLayoutStyleShapeCorner);
		
		relativeLayoutStyleTopBG = layout.findViewById(R.id.relativeLayoutStyleTopBG);
		relativeLayoutStyleTopFrame = layout.findViewById(R.id.relativeLayoutStyleTopFrame);
		relativeLayoutStyleTopShape = layout.findViewById(R.id.relativeLayoutStyleTopShape);
		
		// Max is length - 1 so every progress value is a valid index into WorkSpace.selColors, for
		// example 0..11 for twelve colors.
		seekBarStyleColorTmp.setMax(WorkSpace.selColors.length - 1);
		seekBarStyleColorTmp.setOnSeekBarChangeListener(this);
		// The tmp bar gets the empty_bg thumb, while the main bar's thumb shows the selected
		// color.
		seekBarStyleColorTmp.setThumb(getResources().getDrawable(R.drawable.empty_bg));
		
		seekBarStyleColor.setMax(WorkSpace.selColors.length-1);
		seekBarStyleColor.setOnSeekBarChangeListener(this);
		// Progress starts at 0, so the thumb starts with the hint color for index 0.
		seekBarStyleColor.setThumb(WorkSpace.getHintColorDrawable(this.getResources(), 0));
		
		// Each bar's progress is set before its listener is attached, so seeding does not call
		// onProgressChanged and write values back. Thickness maps onto 0..100 as the inverse of
		// onProgressChanged: 0.03 gives 50.
		seekBarBorder.setProgress((int)(WorkSpace.lineThickness / 0.06f * 100.0f));
		seekBarBorder.setOnSeekBarChangeListener(this);
		
		// A radius of half MAX_CORNER_RADIUS gives progress 50.
		seekBarCorner.setProgress((int)(WorkSpace.cornerRadius / WorkSpace.MAX_CORNER_RADIUS * 100.0f));
		seekBarCorner.setOnSeekBarChangeListener(this);
		
		// Shadow size runs 0..1, so 0.25 gives progress 25.
		seekBarShadow.setProgress((int)(WorkSpace.shadowSize / 1f * 100.0f));
		seekBarShadow.setOnSeekBarChangeListener(this);
		
		return layout;
	}
	
	private OnClickListener onFrameClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The tag is -1 for the default frame button or a frame index from 0 to
			// TotalFrameCount - 1.
			WorkSpace.workLayer.setCustomBorderId((Integer) ((ImageButton)v).getTag());
		}
	};
	private OnClickListener onBgImageClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The tag is the index into WorkSpace.bgImagePatternResourceIds that this button was
			// built from.
			WorkSpace.workLayer.setCustomBackgroundImageId((Integer) ((ImageButton)v).getTag());
		}
	};

	private OnClickListener onRatioImageClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			// All buttons are cleared before one is selected, so exactly one ratio stays
			// highlighted.
			for (ImageButton ratioButton : ratioButtons) {
				ratioButton.setSelected(false);
			}
			
			WorkSpace.selectedRatio = (Integer) ((ImageButton)v).getTag();
			ratioButtons.get(WorkSpace.selectedRatio).setSelected(true);
			
			// M is maxWorkWidthHeight. Odd cases make the height shorter than the width, and the
			// next even case swaps the two. With M = 900: case 1 gives 900x600, case 3 gives
			// 900x675, and case 5 gives 900x450. Any other tag leaves the size unchanged.
			switch (WorkSpace.selectedRatio) {
			case 0:
				// Ratio 0 gives a square of maxWorkWidthHeight on each side.
				WorkSpace.workLayer.setSize(WorkSpace.maxWorkWidthHeight, WorkSpace.maxWorkWidthHeight);
				break;
			case 1:
									
				WorkSpace.workLayer.setSize(WorkSpace.maxWorkWidthHeight, (int) (WorkSpace.maxWorkWidthHeight * 2f / 3f));
				break;
			case 2:
				
				WorkSpace.workLayer.setSize((int) (WorkSpace.maxWorkWidthHeight * 2f / 3f), WorkSpace.maxWorkWidthHeight);
				break;
			case 3:
				
				WorkSpace.workLayer.setSize(WorkSpace.maxWorkWidthHeight, (int) (WorkSpace.maxWorkWidthHeight * 3f / 4f));
				break;
			case 4:
				
				WorkSpace.workLayer.setSize((int) (WorkSpace.maxWorkWidthHeight * 3f / 4f), WorkSpace.maxWorkWidthHeight);
				break;
			case 5:
				WorkSpace.workLayer.setSize(WorkSpace.maxWorkWidthHeight, (int) (WorkSpace.maxWorkWidthHeight / 2f));
				break;
			case 6:
				WorkSpace.workLayer.setSize((int) (WorkSpace.maxWorkWidthHeight / 2f), WorkSpace.maxWorkWidthHeight);
				break;

			default:
				break;
			}
			
			// set layerStickers size
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams( WorkSpace.width, WorkSpace.height);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			WorkSpace.layerStickers.setLayoutParams(layoutParams);
			
		}
	};

	@Override
	public void onStart() {
		super.onStart();
		
		// Integer division of the screen height: at 1200 px, pR is 12 and bSize is 100, which
		// gives margins of 24, 12, 24, 12.
		int pR = WorkSpace.screenHeight / 100;
		
		int bSize = WorkSpace.screenHeight / 12;
		// All three button rows share this single params object.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(bSize, bSize);
		
		params.setMargins(pR * 2, pR, pR * 2, pR);
		
		ratioButtons.clear();
		
		LinearLayout linearRatioButtons = (LinearLayout) getActivity().findViewById(R.id.linearLayoutStyleRatioButtons); 
		linearRatioButtons.removeAllViews();
		
		//fill ratio buttons
		for (int i = 0; i < ratioImageResourceIds.length; i++) {
			ImageButton ab = new ImageButton(getActivity());
			ab.setBackgroundResource(R.anim.button_highlight_primary);
			ab.setImageResource(ratioImageResourceIds[i]);
			ab.setLayoutParams(params);
			linearRatioButtons.addView(ab);
			ab.setTag(i);
			ab.setOnClickListener(onRatioImageClickListener);
			ratioButtons.add(ab);
		}
		
		//fill bg image buttons
		LinearLayout linearBgButtons = (LinearLayout) getActivity().findViewById(R.id.linearLayoutStyleBgButtons); 
		
		// The background and frame rows are filled only when the activity's hierarchy contains
		// them.
		if (linearBgButtons != null) {
			linearBgButtons.removeAllViews();
			for (int i = 0; i< WorkSpace.bgImagePatternResourceIds.length; i++) {
				ImageButton ab = new ImageButton(getActivity());
				
				ab.setBackgroundResource(WorkSpace.bgImagePatternResourceIds[i]);
				ab.setLayoutParams(params);
				linearBgButtons.addView(ab);
				
				ab.setTag(i);
				ab.setOnClickListener(onBgImageClickListener);
			}
		}
		
		//fill frame buttons
		LinearLayout linearFrameButtons = (LinearLayout) getActivity().findViewById(R.id.linearLayoutStyleFrameButtons); 
		
		if (linearFrameButtons != null) {
			linearFrameButtons.removeAllViews();
			
			// The default-frame button goes first with tag -1, ahead of the numbered frames.
			ImageButton ib = new ImageButton(getActivity());
			try {
				// If the asset cannot be opened, the stack trace is printed and the button is
				// still added with its default background.
				ib.setBackgroundDrawable(new BitmapDrawable(this.getResources(), BitmapFactory.decodeStream(getActivity().getAssets().open("images/frames/s_frame_default_preview.png"))));
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			linearFrameButtons.addView(ib);
			ib.setTag(-1);
			ib.setOnClickListener(onFrameClickListener);
			ib.setLayoutParams(params);
			
			// Loads the assets s_frame_0_preview.png through
			// s_frame_(TotalFrameCount-1)_preview.png in order, tagging each button with its
			// number.
			for (int i = 0; i < WorkSpace.TotalFrameCount; i++) {
				 ib = new ImageButton(getActivity());
				try {
					ib.setBackgroundDrawable(new BitmapDrawable(this.getResources(), BitmapFactory.decodeStream(getActivity().getAssets().open("images/frames/s_frame_"+i+"_preview.png"))));
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				linearFrameButtons.addView(ib);
				ib.setLayoutParams(params);
				ib.setTag(i);
				ib.setOnClickListener(onFrameClickListener);
			}
		}
		
		// After the rows are built, the background panel is the one shown.
		onButtonBG();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Border, shadow and corner bars keep SeekBar's default 0..100 range, so progress / 100 is
		// the fraction of each setting's maximum.
		switch (seekBar.getId()) {
		
		case R.id.seekBarStyleColor:
			// Applies the color index, updates the thumb color, then mirrors the value to the tmp
			// bar. The inequality check stops the two bars from setting each other back and forth.
			WorkSpace.workLayer.setCustomBackgroundColorId(progress);
			seekBarStyleColor.setThumb(WorkSpace.getHintColorDrawable(this.getResources(), progress));
			if (seekBarStyleColorTmp.getProgress() != progress) {
				seekBarStyleColorTmp.setProgress(progress);
			}
			break;
			
		case R.id.seekBarStyleColorTmp:
			//Keep the color seek bar in step with the tmp seek bar.
			if (seekBarStyleColor.getProgress() != progress) {
				// The color itself is applied by the seekBarStyleColor case, which runs when this
				// setProgress changes that bar.
				seekBarStyleColor.setProgress(progress);
			}
			break;
			
		case R.id.seekBarBorder:
			// Progress 50 gives a thickness of 0.03, half of the 0.06 maximum.
			WorkSpace.workLayer.setLineThickness( 0.06f * ((float)progress / 100f));
			break;
			
		case R.id.seekBarShadow:
			// Progress maps directly onto a shadow size from 0 to 1, so 40 gives 0.4.
			WorkSpace.workLayer.setShadowSize(1f * ((float)progress / 100f));
			break;
			
		case R.id.seekBarCorner:
			// Progress 25 gives a quarter of MAX_CORNER_RADIUS.
			WorkSpace.workLayer.setCornerRadius(WorkSpace.MAX_CORNER_RADIUS * ((float)progress / 100f));
			break;
			

		default:
			break;
		}
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
}
