/*
 * Shows a button that opens the saved-images folder and a pager of grid choice buttons, and marks
 * the grid that is currently chosen. onCreateView wires the folder button, attaches
 * GridFancyPagerAdapter and a circle indicator to the pager, and turns the pager to the page that
 * holds the grid stored in the static WorkSpace._gridNumber. The adapter builds each page on
 * demand from one 20-button layout. For each button it decodes a bitmap from the app assets and
 * tags it with a grid number offset by 256. While building a page it compares those tags with
 * WorkSpace._gridNumber, colors the button that matches and records it in currentGridImageButton,
 * so the chosen grid must be set in WorkSpace before the pages are built.
 */
package com.smart.collage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bravonex.photocollage.R;
import com.sample.activity.SimpleImageActivity;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;

/**
 * Fragment with a saved-images folder button and a pager of grid buttons. The pager has PAGE_COUNT
 * pages of BUTTONS_PER_PAGE buttons each. The button whose tag equals WorkSpace._gridNumber is
 * highlighted.
 */
public class GridFragment extends Fragment implements View.OnClickListener {
	/**
	 * The number of pager pages, as returned by getCount.
	 */
	private static final int PAGE_COUNT = 2;
	/**
	 * Must equal the number of button ids in grid_one_page (imageButtonGrid0 to
	 * imageButtonGrid19). It sets the first asset index of each page in instantiateItem and the
	 * page chosen for a saved grid in onCreateView, so both places change together.
	 */
	private static final int BUTTONS_PER_PAGE = 20;
	/**
	 * Assigned in onCreateView and handed to the page indicator there, so it is null before the
	 * view is created.
	 */
	ViewPager viewPagerGridFancy;
	ImageView folderImage;
	/**
	 * The button highlighted for WorkSpace._gridNumber. It stays null until the pager builds the
	 * one page whose button tag matches. Tags are unique across pages (256 to 295), so at most one
	 * button ever matches.
	 */
	ImageButton currentGridImageButton = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching, as a fragment must, because the framework adds the returned
		// view to the container itself.
		View v = inflater.inflate(R.layout.fragment_grid, container, false);

		folderImage = (ImageView) v.findViewById(R.id.folderImage);
		folderImage.setOnClickListener(new View.OnClickListener() {
			// Resolved once, when the listener is created inside onCreateView, while the fragment
			// is attached and getString can reach the resources.
			final String emptyFolderText = getString(R.string.folder_is_empty);

            public void onClick(View v) {
				// Each click builds a fresh File for MainActivity.IMAGE_SAVE_PATH, so images saved
				// since the view was created are counted.
				final File f = new File(MainActivity.IMAGE_SAVE_PATH);
				// mkdirs is a no-op when the folder already exists, and its result is ignored.
				f.mkdirs();
				File[] files = f.listFiles();

				// A missing or unreadable folder counts as empty
				if (files == null || files.length == 0) {
					// If folder is empty, show dialog message that says it's
					// empty.
					AlertDialog.Builder emptyFolderDialog = new AlertDialog.Builder(
							getContext());
					// The dialog is built on each click with getContext(), so it needs the
					// fragment to still be attached when the button is pressed.
					emptyFolderDialog.setMessage(emptyFolderText);
					emptyFolderDialog.setPositiveButton(android.R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// Closes dialog if OK button is pressed
						}
					});
					emptyFolderDialog.show();
				} else {
					// Only reached when the folder holds at least one entry. Any file or subfolder
					// counts, not only images.
					Intent i = new Intent(getContext(),
							SimpleImageActivity.class);
					// Passes the value 1 under this key. What that index selects is decided by
					// SimpleImageActivity, not here.
					i.putExtra(
							"com.nostra13.example.universalimageloader.FRAGMENT_INDEX",
							1);
					startActivity(i);
				}
			}
		});

		viewPagerGridFancy = (ViewPager) v.findViewById(R.id.viewPagerGridFancy);
		// The activity is the adapter's context. instantiateItem uses it to get the layout
		// inflater and the asset manager.
		viewPagerGridFancy.setAdapter(new GridFancyPagerAdapter(getActivity()));

		CirclePageIndicator pagerIndicatorGridFancy = (CirclePageIndicator) v
				.findViewById(R.id.pagerIndicatorGridFancy);
		// The indicator reads its page count and current page from the pager, so the adapter has
		// to be set first, as it is above.
		pagerIndicatorGridFancy.setViewPager(viewPagerGridFancy);

		// -1 marks that no grid has been chosen. instantiateItem uses the same value as
		// GRID_LOWER_BOUND.
		final int INITIAL_GRID_NUMBER = -1;

		// For grid numbers below WorkSpace.FancyGridMaskNumber, setCurrentItem is never called, so
		// the pager stays on its default first page.
		if (WorkSpace._gridNumber > INITIAL_GRID_NUMBER
				&& WorkSpace._gridNumber < WorkSpace.FancyGridMaskNumber) {

		} else if (WorkSpace._gridNumber >= WorkSpace.FancyGridMaskNumber) {
			// Maps a grid number to the page that holds it, using integer division by the page
			// size. For example, a grid number of FancyGridMaskNumber + 25 gives 25 / 20 = 1, the
			// second page, and FancyGridMaskNumber + 19 gives 0, the first page.
			viewPagerGridFancy.setCurrentItem((WorkSpace._gridNumber - WorkSpace.FancyGridMaskNumber) / BUTTONS_PER_PAGE);
		}

		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

    public void onClick(View v) {
		int resId = v.getId();
		switch (resId) {

		}
	}

	/**
	 * Serves PAGE_COUNT pages of grid buttons to the ViewPager. Each instantiateItem call inflates
	 * a new page and decodes its bitmaps again. destroyItem only detaches the page, and no views
	 * are reused.
	 */
	public class GridFancyPagerAdapter extends PagerAdapter {
		/**
		 * Set once in the constructor and used for the inflater and the asset manager. The
		 * fragment passes its activity here.
		 */
		Context mContext;


		/** 
		* GridFancyPagerAdapter constructor, with @param context 
		*/ 
		public GridFancyPagerAdapter(Context context) {
			mContext = context;
		} 

		@Override
		public int getCount() {
			// Fixed at PAGE_COUNT pages. Positions passed to instantiateItem are therefore 0 and 1
			// only.
			return PAGE_COUNT;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key object, so an identity check
			// is enough to match a view with its page.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The inflater comes from the adapter's context, not from the fragment, so pages can
			// be built as long as that context is alive.
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			final ImageButton imageButtonGrid0;
			final ImageButton imageButtonGrid1;
			final ImageButton imageButtonGrid2;
			final ImageButton imageButtonGrid3;
			final ImageButton imageButtonGrid4;
			final ImageButton imageButtonGrid5;
			final ImageButton imageButtonGrid6;
			final ImageButton imageButtonGrid7;
			final ImageButton imageButtonGrid8;
			final ImageButton imageButtonGrid9;
			final ImageButton imageButtonGrid10;
			final ImageButton imageButtonGrid11;
			final ImageButton imageButtonGrid12;
			final ImageButton imageButtonGrid13;
			final ImageButton imageButtonGrid14;
			final ImageButton imageButtonGrid15;
			final ImageButton imageButtonGrid16;
			final ImageButton imageButtonGrid17;
			final ImageButton imageButtonGrid18;
			final ImageButton imageButtonGrid19;

			// Inflated with no parent, so the root's own layout parameters are not applied here.
			// The ViewPager lays the page out when it is added at the end of this method.
			View view = inflater.inflate(R.layout.grid_one_page, null, false);

			imageButtonGrid0 = (ImageButton) view
					.findViewById(R.id.imageButtonGrid0);
			imageButtonGrid1 = (ImageButton) view
					.findViewById(R.id.imageButtonGrid1);
			imageButtonGrid2 = (ImageButton) view
					.findViewById(R.id.imageButtonGrid2);
			imageButtonGrid3 = (ImageButton) view
					.findViewById(R.id.imageButtonGrid3);
			imageButtonGrid4 = (ImageButton) view
					.findViewById(R.id.imageButtonGrid4);
			imageButtonGrid5 = (ImageButton) view
					.findViewById(R.id.imageButtonGrid5);
			imageButtonGrid6 = (ImageButton) view
					.findViewById(R.id.imageButtonGrid6);
			imageButtonGrid7 = (ImageButton) view
					.findViewById(R.id.imageButtonGrid7);
			imageButtonGrid8 = (ImageButton) view
					.findViewById(R.id.imageButtonGrid8);
			imageButtonGrid9 = (ImageButton) view
					.findViewById(R.id.imageButtonGrid9);
			imageButtonGrid10 = (ImageButton) view
					.findViewById(R.id.imageButtonGrid10);
			imageButtonGrid11 = (ImageButton) view
					.findViewById(R.id.imageButtonGrid11);
			imageButtonGrid12 = (ImageButton) view
					.findViewById(R.id.imageButtonGrid12);
			imageButtonGrid13 = (ImageButton) view
					.findViewById(R.id.imageButtonGrid13);
			imageButtonGrid14 = (ImageButton) view
					.findViewById(R.id.imageButtonGrid14);
			imageButtonGrid15 = (ImageButton) view
					.findViewById(R.id.imageButtonGrid15);
			imageButtonGrid16 = (ImageButton) view
					.findViewById(R.id.imageButtonGrid16);
			imageButtonGrid17 = (ImageButton) view
					.findViewById(R.id.imageButtonGrid17);
			imageButtonGrid18 = (ImageButton) view
					.findViewById(R.id.imageButtonGrid18);
			imageButtonGrid19 = (ImageButton) view
					.findViewById(R.id.imageButtonGrid19);

			// Prefix of the asset file name. The full name is this prefix plus the button's index
			// plus ".png". Index 7, for example, opens the prefix followed by "7.png".
			final String TILED_RESOURCE = "images/grid_buttons/fancyBtnFrame";
			// GridFragment specific constants
			final int GRID_BUTTON_START = 256;
			// Upper bound, exclusive, on button indexes. With 2 pages of 20 buttons the indexes
			// run from 0 to 39, so every button passes. If more pages were added, buttons past
			// index 39 would get no image and no tag.
			final int GRID_BUTTON_END = 40;

			// Page 0 holds indexes 0 to 19, and page 1 holds 20 to 39.
			final int imgNum0 = position * BUTTONS_PER_PAGE;
			// Each button's index is one more than the previous one. For page 1, button 5 gets 20
			// + 5 = 25.
			final int imgNum1 = imgNum0 + 1;
			final int imgNum2 = imgNum1 + 1;
			final int imgNum3 = imgNum2 + 1;
			final int imgNum4 = imgNum3 + 1;
			final int imgNum5 = imgNum4 + 1;
			final int imgNum6 = imgNum5 + 1;
			final int imgNum7 = imgNum6 + 1;
			final int imgNum8 = imgNum7 + 1;
			final int imgNum9 = imgNum8 + 1;
			final int imgNum10 = imgNum9 + 1;
			final int imgNum11 = imgNum10 + 1;
			final int imgNum12 = imgNum11 + 1;
			final int imgNum13 = imgNum12 + 1;
			final int imgNum14 = imgNum13 + 1;
			final int imgNum15 = imgNum14 + 1;
			final int imgNum16 = imgNum15 + 1;
			final int imgNum17 = imgNum16 + 1;
			final int imgNum18 = imgNum17 + 1;
			final int imgNum19 = imgNum18 + 1;

			// A single try covers all 20 loads. If any asset is missing or cannot be decoded, the
			// buttons after it on that page keep their layout image and get no tag.
			try {

				// Worked example: on page 1, imgNum0 is 20, which is below 40. The button shows
				// asset number 20 and gets the tag 20 + 256 = 276.
				if (imgNum0 < GRID_BUTTON_END) {
					imageButtonGrid0.setImageBitmap(BitmapFactory
							.decodeStream(mContext.getAssets().open(TILED_RESOURCE + imgNum0 + ".png")));
					imageButtonGrid0.setTag(imgNum0 + GRID_BUTTON_START);
				}

				if (imgNum1 < GRID_BUTTON_END) {
					imageButtonGrid1.setImageBitmap(BitmapFactory
							.decodeStream(mContext.getAssets().open(TILED_RESOURCE + imgNum1 + ".png")));
					imageButtonGrid1.setTag(imgNum1 + GRID_BUTTON_START);
				}

				if (imgNum2 < GRID_BUTTON_END) {
					imageButtonGrid2.setImageBitmap(BitmapFactory
							.decodeStream(mContext.getAssets().open(TILED_RESOURCE + imgNum2 + ".png")));
					imageButtonGrid2.setTag(imgNum2 + GRID_BUTTON_START);
				}

				if (imgNum3 < GRID_BUTTON_END) {
					imageButtonGrid3.setImageBitmap(BitmapFactory
							.decodeStream(mContext.getAssets().open(TILED_RESOURCE + imgNum3 + ".png")));
					imageButtonGrid3.setTag(imgNum3 + GRID_BUTTON_START);
				}

				if (imgNum4 < GRID_BUTTON_END) {
					imageButtonGrid4.setImageBitmap(BitmapFactory
							.decodeStream(mContext.getAssets().open(TILED_RESOURCE + imgNum4 + ".png")));
					imageButtonGrid4.setTag(imgNum4 + GRID_BUTTON_START);
				}

				if (imgNum5 < GRID_BUTTON_END) {
					imageButtonGrid5.setImageBitmap(BitmapFactory
							.decodeStream(mContext.getAssets().open(TILED_RESOURCE + imgNum5 + ".png")));
					imageButtonGrid5.setTag(imgNum5 + GRID_BUTTON_START);
				}

				if (imgNum6 < GRID_BUTTON_END) {
					imageButtonGrid6.setImageBitmap(BitmapFactory
							.decodeStream(mContext.getAssets().open(TILED_RESOURCE + imgNum6 + ".png")));
					imageButtonGrid6.setTag(imgNum6 + GRID_BUTTON_START);
				}

				if (imgNum7 < GRID_BUTTON_END) {
					imageButtonGrid7.setImageBitmap(BitmapFactory
							.decodeStream(mContext.getAssets().open(TILED_RESOURCE + imgNum7 + ".png")));
					imageButtonGrid7.setTag(imgNum7 + GRID_BUTTON_START);
				}

				if (imgNum8 < GRID_BUTTON_END) {
					imageButtonGrid8.setImageBitmap(BitmapFactory
							.decodeStream(mContext.getAssets().open(TILED_RESOURCE + imgNum8 + ".png")));
					imageButtonGrid8.setTag(imgNum8 + GRID_BUTTON_START);
				}

				if (imgNum9 < GRID_BUTTON_END) {
					imageButtonGrid9.setImageBitmap(BitmapFactory
							.decodeStream(mContext.getAssets().open(TILED_RESOURCE + imgNum9 + ".png")));
					imageButtonGrid9.setTag(imgNum9 + GRID_BUTTON_START);
				}

				if (imgNum10 < GRID_BUTTON_END) {
					imageButtonGrid10.setImageBitmap(BitmapFactory
							.decodeStream(mContext.getAssets().open(TILED_RESOURCE + imgNum10 + ".png")));
					imageButtonGrid10.setTag(imgNum10 + GRID_BUTTON_START);
				}

				if (imgNum11 < GRID_BUTTON_END) {
					imageButtonGrid11.setImageBitmap(BitmapFactory
							.decodeStream(mContext.getAssets().open(TILED_RESOURCE + imgNum11 + ".png")));
					imageButtonGrid11.setTag(imgNum11 + GRID_BUTTON_START);
				}

				if (imgNum12 < GRID_BUTTON_END) {
					imageButtonGrid12.setImageBitmap(BitmapFactory
							.decodeStream(mContext.getAssets().open(TILED_RESOURCE + imgNum12 + ".png")));
					imageButtonGrid12.setTag(imgNum12 + GRID_BUTTON_START);
				}

				if (imgNum13 < GRID_BUTTON_END) {
					imageButtonGrid13.setImageBitmap(BitmapFactory
							.decodeStream(mContext.getAssets().open(TILED_RESOURCE + imgNum13 + ".png")));
					imageButtonGrid13.setTag(imgNum13 + GRID_BUTTON_START);
				}

				if (imgNum14 < GRID_BUTTON_END) {
					imageButtonGrid14.setImageBitmap(BitmapFactory
							.decodeStream(mContext.getAssets().open(TILED_RESOURCE + imgNum14 + ".png")));
					imageButtonGrid14.setTag(imgNum14 + GRID_BUTTON_START);
				}

				if (imgNum15 < GRID_BUTTON_END) {
					imageButtonGrid15.setImageBitmap(BitmapFactory
							.decodeStream(mContext.getAssets().open(TILED_RESOURCE + imgNum15 + ".png")));
					imageButtonGrid15.setTag(imgNum15 + GRID_BUTTON_START);
				}

				if (imgNum16 < GRID_BUTTON_END) {
					imageButtonGrid16.setImageBitmap(BitmapFactory
							.decodeStream(mContext.getAssets().open(TILED_RESOURCE + imgNum16 + ".png")));
					imageButtonGrid16.setTag(imgNum16 + GRID_BUTTON_START);
				}

				if (imgNum17 < GRID_BUTTON_END) {
					imageButtonGrid17.setImageBitmap(BitmapFactory
							.decodeStream(mContext.getAssets().open(TILED_RESOURCE + imgNum17 + ".png")));
					imageButtonGrid17.setTag(imgNum17 + GRID_BUTTON_START);
				}

				if (imgNum18 < GRID_BUTTON_END) {
					imageButtonGrid18.setImageBitmap(BitmapFactory
							.decodeStream(mContext.getAssets().open(TILED_RESOURCE + imgNum18 + ".png")));
					imageButtonGrid18.setTag(imgNum18 + GRID_BUTTON_START);
				}

				if (imgNum19 < GRID_BUTTON_END) {
					imageButtonGrid19.setImageBitmap(BitmapFactory
							.decodeStream(mContext.getAssets().open(TILED_RESOURCE + imgNum19 + ".png")));
					imageButtonGrid19.setTag(imgNum19 + GRID_BUTTON_START);
				}

			} catch (Exception e) {
				// The failure is only logged. Building the page continues, and any buttons already
				// tagged can still be highlighted.
				e.printStackTrace();
			}

			// A color resource id, not a color value. It is turned into a color through the
			// fragment's resources, so this needs the fragment to be attached when the pager
			// builds a page.
			final int SELECTED_BUTTON_COLOR = R.color.color_primary;
			final int GRID_LOWER_BOUND = -1;
			// With no grid chosen, no button is compared or colored and currentGridImageButton is
			// left unchanged.
			if (WorkSpace._gridNumber != GRID_LOWER_BOUND) {

				// The null check must come first. Casting a null tag to Integer and comparing it
				// with an int would unbox null and throw, and a button whose asset failed to load
				// has no tag.
				if ((imageButtonGrid0.getTag() != null)
						&& WorkSpace._gridNumber == (Integer) imageButtonGrid0
								.getTag()) {
					imageButtonGrid0.setBackgroundColor(getResources().getColor(SELECTED_BUTTON_COLOR));
					currentGridImageButton = imageButtonGrid0;

				} else {
					// Buttons 1 to 19 are checked in order, and only the first match is colored.
					// Any exception in these checks is swallowed, so the page is then shown
					// without a highlight.
					try {
						if ((imageButtonGrid1.getTag() != null)
								&& WorkSpace._gridNumber == (Integer) imageButtonGrid1
										.getTag()) {
							imageButtonGrid1.setBackgroundColor(getResources().getColor(SELECTED_BUTTON_COLOR));
							currentGridImageButton = imageButtonGrid1;

						} else if ((imageButtonGrid2.getTag() != null)
								&& WorkSpace._gridNumber == (Integer) imageButtonGrid2
										.getTag()) {
							imageButtonGrid2.setBackgroundColor(getResources().getColor(SELECTED_BUTTON_COLOR));
							currentGridImageButton = imageButtonGrid2;

						} else if ((imageButtonGrid3.getTag() != null)
								&& WorkSpace._gridNumber == (Integer) imageButtonGrid3
										.getTag()) {
							imageButtonGrid3.setBackgroundColor(getResources().getColor(SELECTED_BUTTON_COLOR));
							currentGridImageButton = imageButtonGrid3;

						} else if ((imageButtonGrid4.getTag() != null)
								&& WorkSpace._gridNumber == (Integer) imageButtonGrid4
										.getTag()) {
							imageButtonGrid4.setBackgroundColor(getResources().getColor(SELECTED_BUTTON_COLOR));
							currentGridImageButton = imageButtonGrid4;

						} else if ((imageButtonGrid5.getTag() != null)
								&& WorkSpace._gridNumber == (Integer) imageButtonGrid5
										.getTag()) {
							imageButtonGrid5.setBackgroundColor(getResources().getColor(SELECTED_BUTTON_COLOR));
							currentGridImageButton = imageButtonGrid5;

						} else if ((imageButtonGrid6.getTag() != null)
								&& WorkSpace._gridNumber == (Integer) imageButtonGrid6
										.getTag()) {
							imageButtonGrid6.setBackgroundColor(getResources().getColor(SELECTED_BUTTON_COLOR));
							currentGridImageButton = imageButtonGrid6;

						} else if ((imageButtonGrid7.getTag() != null)
								&& WorkSpace._gridNumber == (Integer) imageButtonGrid7
										.getTag()) {
							imageButtonGrid7.setBackgroundColor(getResources().getColor(SELECTED_BUTTON_COLOR));
							currentGridImageButton = imageButtonGrid7;

						} else if ((imageButtonGrid8.getTag() != null)
								&& WorkSpace._gridNumber == (Integer) imageButtonGrid8
										.getTag()) {
							imageButtonGrid8.setBackgroundColor(getResources().getColor(SELECTED_BUTTON_COLOR));
							currentGridImageButton = imageButtonGrid8;

						} else if ((imageButtonGrid9.getTag() != null)
								&& WorkSpace._gridNumber == (Integer) imageButtonGrid9
										.getTag()) {
							imageButtonGrid9.setBackgroundColor(getResources().getColor(SELECTED_BUTTON_COLOR));
							currentGridImageButton = imageButtonGrid9;

						} else if ((imageButtonGrid10.getTag() != null)
								&& WorkSpace._gridNumber == (Integer) imageButtonGrid10
										.getTag()) {
							imageButtonGrid10.setBackgroundColor(getResources().getColor(SELECTED_BUTTON_COLOR));
							currentGridImageButton = imageButtonGrid10;

						} else if ((imageButtonGrid11.getTag() != null)
								&& WorkSpace._gridNumber == (Integer) imageButtonGrid11
										.getTag()) {
							imageButtonGrid11.setBackgroundColor(getResources().getColor(SELECTED_BUTTON_COLOR));
							currentGridImageButton = imageButtonGrid11;

						} else if ((imageButtonGrid12.getTag() != null)
								&& WorkSpace._gridNumber == (Integer) imageButtonGrid12
										.getTag()) {
							imageButtonGrid12.setBackgroundColor(getResources().getColor(SELECTED_BUTTON_COLOR));
							currentGridImageButton = imageButtonGrid12;

						} else if ((imageButtonGrid13.getTag() != null)
								&& WorkSpace._gridNumber == (Integer) imageButtonGrid13
										.getTag()) {
							imageButtonGrid13.setBackgroundColor(getResources().getColor(SELECTED_BUTTON_COLOR));
							currentGridImageButton = imageButtonGrid13;

						} else if ((imageButtonGrid14.getTag() != null)
								&& WorkSpace._gridNumber == (Integer) imageButtonGrid14
										.getTag()) {
							imageButtonGrid14.setBackgroundColor(getResources().getColor(SELECTED_BUTTON_COLOR));
							currentGridImageButton = imageButtonGrid14;
						} else if ((imageButtonGrid15.getTag() != null)
								&& WorkSpace._gridNumber == (Integer) imageButtonGrid15
										.getTag()) {
							imageButtonGrid15.setBackgroundColor(getResources().getColor(SELECTED_BUTTON_COLOR));
							currentGridImageButton = imageButtonGrid15;

						} else if ((imageButtonGrid16.getTag() != null)
								&& WorkSpace._gridNumber == (Integer) imageButtonGrid16
										.getTag()) {
							imageButtonGrid16.setBackgroundColor(getResources().getColor(SELECTED_BUTTON_COLOR));
							currentGridImageButton = imageButtonGrid16;

						} else if ((imageButtonGrid17.getTag() != null)
								&& WorkSpace._gridNumber == (Integer) imageButtonGrid17
										.getTag()) {
							imageButtonGrid17.setBackgroundColor(getResources().getColor(SELECTED_BUTTON_COLOR));
							currentGridImageButton = imageButtonGrid17;

						} else if ((imageButtonGrid18.getTag() != null)
								&& WorkSpace._gridNumber == (Integer) imageButtonGrid18
										.getTag()) {
							imageButtonGrid18.setBackgroundColor(getResources().getColor(SELECTED_BUTTON_COLOR));
							currentGridImageButton = imageButtonGrid18;

						} else if ((imageButtonGrid19.getTag() != null)
								&& WorkSpace._gridNumber == (Integer) imageButtonGrid19
										.getTag()) {
							imageButtonGrid19.setBackgroundColor(getResources().getColor(SELECTED_BUTTON_COLOR));
							currentGridImageButton = imageButtonGrid19;

						}
					} catch (Exception e) {

					}
				}
			}

			// The adapter must add the page to the container itself. The returned view is the key
			// object that isViewFromObject and destroyItem receive.
			container.addView(view);
			return view;
		} 

		/**
		 * The container is the ViewPager that owns this adapter, and the object passed in is the
		 * page view returned by instantiateItem. Removing it detaches the page and its decoded
		 * bitmaps from the pager.
		 */
		@Override 
		public void destroyItem(ViewGroup container, int position, Object view) {
			((ViewPager) container).removeView((View) view);

		}
	}
}
