package com.smart.collage;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.bravonex.photocollage.R;
import com.smart.collage.classes.StickerImageView;

import java.io.IOException;

/**
 * The text screen: the edit panel that makes a text sticker or changes the words of one, and the
 * font, colour, shadow and background panels that style the text sticker being edited.
 */
public class TextFragment extends Fragment implements OnClickListener, OnSeekBarChangeListener {
	/**
	 * The text sticker being edited; the panels apply to it.
	 */
	public static StickerImageView sampleView;
	public static EditText edittextText;
	public static TextView textViewTextTopAlert;

	public View relativeLayoutMainText, relativeLayoutEditTextTop, relativeLayoutTextFontTop, relativeLayoutTextColorTop,
			relativeLayoutTextShadowTop, relativeLayoutTextBgTop;

	/**
	 * The sticker whose words are changed: onButtonChangeText opens this screen with the sticker
	 * current and off the layer, onButtonAddText with no current sticker.
	 */
	StickerImageView changedSticker;

	public static final TextFragment newInstance() {
		return new TextFragment();
	}

	public void setSampleView(StickerImageView view) {
		sampleView = view;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_text, container, false);
		changedSticker = WorkSpace.currentStickerImageView;

		edittextText = (EditText) layout.findViewById(R.id.edittextText);
		textViewTextTopAlert = (TextView) layout.findViewById(R.id.textViewTextTopAlert);
		relativeLayoutMainText = layout.findViewById(R.id.relativeLayoutMainText);
		relativeLayoutEditTextTop = layout.findViewById(R.id.relativeLayoutEditTextTop);
		relativeLayoutTextFontTop = layout.findViewById(R.id.relativeLayoutTextFontTop);
		relativeLayoutTextColorTop = layout.findViewById(R.id.relativeLayoutTextColorTop);
		relativeLayoutTextShadowTop = layout.findViewById(R.id.relativeLayoutTextShadowTop);
		relativeLayoutTextBgTop = layout.findViewById(R.id.relativeLayoutTextBgTop);

		layout.findViewById(R.id.ok_text_edit).setOnClickListener(this);
		layout.findViewById(R.id.close_text_edit).setOnClickListener(this);
		layout.findViewById(R.id.close_text_font).setOnClickListener(this);
		layout.findViewById(R.id.close_text_color).setOnClickListener(this);
		layout.findViewById(R.id.close_text_shadow).setOnClickListener(this);
		layout.findViewById(R.id.close_text_bg).setOnClickListener(this);
		((SeekBar) layout.findViewById(R.id.seekBarTextShadow)).setOnSeekBarChangeListener(this);

		return layout;
	}

	/**
	 * Adds a choice to a panel's row; its tag is its index, which onItemClickListener applies.
	 */
	private View addItem(LinearLayout row, View item, int index) {
		int size = WorkSpace.screenHeight / 14;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(item instanceof TextView ? LinearLayout.LayoutParams.WRAP_CONTENT : size, size);
		params.setMargins(size / 8, size / 8, size / 8, size / 8);
		item.setLayoutParams(params);
		item.setTag(index);
		item.setOnClickListener(onItemClickListener);
		row.addView(item);
		return item;
	}

	private OnClickListener onItemClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			int index = (Integer) v.getTag();
			switch (((View) v.getParent()).getId()) {
			case R.id.linearLayoutTextFonts:
				sampleView.setFont(index);
				break;
			case R.id.linearLayoutTextColors:
				sampleView.setTextColor(WorkSpace.selColors[index]);
				break;
			case R.id.linearLayoutTextShadowColors:
				sampleView.setShadowColor(WorkSpace.selColors[index]);
				break;
			case R.id.linearLayoutTextBgs:
				sampleView.setTextBackground(index);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Hides every panel of the screen.
	 */
	public void removeAllViewText() {
		relativeLayoutMainText.setVisibility(View.GONE);
		relativeLayoutEditTextTop.setVisibility(View.GONE);
		relativeLayoutTextFontTop.setVisibility(View.GONE);
		relativeLayoutTextColorTop.setVisibility(View.GONE);
		relativeLayoutTextShadowTop.setVisibility(View.GONE);
		relativeLayoutTextBgTop.setVisibility(View.GONE);
	}

	/*
	 * Each panel's choices are built when the panel is shown, so the screen loads only the fonts or
	 * grounds of the panel in use.
	 */
	public void onButtonTextFont() {
		LinearLayout fonts = (LinearLayout) getView().findViewById(R.id.linearLayoutTextFonts);
		for (int i = 0; i < WorkSpace.fontFamilyNames.length; i++) {
			TextView font = new TextView(getActivity());
			font.setText(WorkSpace.fontFamilyNames[i]);
			font.setTextColor(Color.WHITE);
			font.setTextSize(20);
			font.setTypeface(i == 0 ? Typeface.DEFAULT_BOLD
					: Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + WorkSpace.fontNames[i]));
			addItem(fonts, font, i);
		}
		relativeLayoutTextFontTop.setVisibility(View.VISIBLE);
	}

	public void onButtonTextColor() {
		addColors(R.id.linearLayoutTextColors);
		relativeLayoutTextColorTop.setVisibility(View.VISIBLE);
	}

	public void onButtonTextShadow() {
		addColors(R.id.linearLayoutTextShadowColors);
		relativeLayoutTextShadowTop.setVisibility(View.VISIBLE);
	}

	private void addColors(int rowId) {
		LinearLayout colors = (LinearLayout) getView().findViewById(rowId);
		for (int i = 0; i < WorkSpace.selColors.length; i++) {
			addItem(colors, new View(getActivity()), i).setBackgroundColor(WorkSpace.selColors[i]);
		}
	}

	public void onButtonTextBg() {
		LinearLayout grounds = (LinearLayout) getView().findViewById(R.id.linearLayoutTextBgs);
		for (int i = 0; i < WorkSpace.TotalTextBgCount; i++) {
			ImageView ground = new ImageView(getActivity());
			try {
				ground.setImageBitmap(BitmapFactory.decodeStream(getActivity().getAssets().open("images/ground/ground_" + i + ".png")));
			} catch (IOException e) {
				e.printStackTrace();
			}
			addItem(grounds, ground, i);
		}
		relativeLayoutTextBgTop.setVisibility(View.VISIBLE);
	}

	/**
	 * OK makes a text sticker of the words, or gives them to the sticker being changed; the close
	 * buttons leave the words as they were. Either way a changed sticker goes back on the layer
	 * and the screen goes back to the editor.
	 */
	@Override
	public void onClick(View v) {
		String text = edittextText.getText().toString();
		boolean ok = v.getId() == R.id.ok_text_edit;
		if (changedSticker != null && changedSticker.getParent() == null) {
			if (ok)
				changedSticker.setText(text);
			WorkSpace.layerStickers.addView(changedSticker);
		} else if (ok && text.length() > 0) {
			sampleView = new StickerImageView(getActivity(), text, 0, this);
			WorkSpace.currentStickerImageView = sampleView;
			WorkSpace.layerStickers.addView(sampleView);
		}
		MainActivity.instance.onBackPressed();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		sampleView.setShadowSize(progress / 10f);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
