/*
 * Shows the images of one album in a grid and reports which image the user taps. onCreate loads
 * the album's image Uris by albumId once. ImageAdapter binds each Uri through Universal Image
 * Loader, showing a per-cell progress bar until the load completes or fails. A tap passes the Uri,
 * the cell's layout size and its position on screen to MainActivity.onImageSelectedAnimation. The
 * top back button calls onBackPressed and the OK button finishes selection; when the grid is
 * opened from the editor, the OK button and bottom placeholder are hidden.
 */
package com.smart.collage;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.bravonex.common.util.ImageTool;
import com.bravonex.photocollage.R;

import java.util.List;

/**
 * Shows the images of one album in a grid.
 */
public class GalleryFragment extends AbsListViewBaseFragment implements View.OnClickListener {

	public static final int INDEX = 1;
	/**
	 * Screen x and y of the last tapped cell's image, filled by getLocationOnScreen.
	 */
	int[] location;
	ImageButton imageButtonGalleryBack;
	ImageButton imageButtonGalleryTopOk;
	View itemImageView;
	int clickedPosition;
	private boolean isFromEditor = false;
	List<Uri> imageUrlList;

	private int albumId;

	private String albumName;

	public static final GalleryFragment newInstance(boolean isFromEditor, int albumId, String albumName) {
		GalleryFragment fragment = new GalleryFragment();
		fragment.isFromEditor = isFromEditor;
		fragment.albumId = albumId;
		fragment.albumName = albumName;
		return fragment;
	}

	public boolean isFromEditor() {
		return isFromEditor;
	}

	@Override
	public void onClick(View v) {
		// Only the back button and, outside editor mode, the OK button get this listener, so the
		// default case is the OK button.
		switch (v.getId()) {
		case R.id.imageButtonGalleryTopBack:
			MainActivity.instance.onBackPressed();
			break;
		default:
			MainActivity.instance.onImageSelectionFinished();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs once per fragment instance, before onCreateView, so the adapter's count and taps
		// read this list; it is not reloaded on resume.
		imageUrlList = ImageTool.getInstance().getCameraImagesByAlbumId(getActivity(), albumId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_gallery, container, false);
		listView = (AbsListView) rootView.findViewById(R.id.grid);
		((GridView) listView).setAdapter(new ImageAdapter());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				clickedPosition = position;
				itemImageView = view.findViewById(R.id.itemImage);
				location = new int[2];
				itemImageView.getLocationOnScreen(location);
				// The int array is width, height, x, y; e.g. a 200 by 200 cell at screen point
				// (40, 300) sends {200, 200, 40, 300}. Width and height come from layout params,
				// not measured size.
				MainActivity.instance.onImageSelectedAnimation(
						imageUrlList.get(position),
						new int[] { itemImageView.getLayoutParams().width, itemImageView.getLayoutParams().height,
								location[0], location[1] });

			}
		});
		rootView.findViewById(R.id.imageButtonGalleryTopBack).setOnClickListener(this);
		if (isFromEditor) {
			rootView.findViewById(R.id.gallery_bottom_placeholder).setVisibility(View.GONE);
			rootView.findViewById(R.id.imageButtonGalleryTopOk).setVisibility(View.GONE);
		} else {
			rootView.findViewById(R.id.imageButtonGalleryTopOk).setOnClickListener(this);
			rootView.findViewById(R.id.gallery_bottom_placeholder).setVisibility(View.VISIBLE);
		}
		return rootView;
	}

	static class ViewHolder {
		ImageView itemImage;
		ProgressBar itemProgress;
	}

	public class ImageAdapter extends BaseAdapter {

		private LayoutInflater inflater = LayoutInflater.from(getActivity());

		ImageAdapter() {}

		public int getCount() {
			return imageUrlList.size();
		}

		public Object getItem(int position) {
			// Returns no item; callers read imageUrlList by position instead, as the click
			// listener does.
			return null;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			final ViewHolder holder;
			// Inflates and caches child views in a ViewHolder tag only for new rows; recycled
			// views reuse their holder.
			if (convertView == null) {
				view = inflater.inflate(R.layout.item_gallery, parent, false);
				holder = new ViewHolder();
				assert view != null;
				holder.itemImage = (ImageView) view.findViewById(R.id.itemImage);
				holder.itemProgress = (ProgressBar) view.findViewById(R.id.itemProgress);

				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			// The final holder lets the callbacks below update this cell's progress bar.
			ImageLoader.getInstance().displayImage(imageUrlList.get(position).toString(), holder.itemImage,
					MainActivity.options, new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							holder.itemProgress.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
							holder.itemProgress.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingStarted(String imageUri, View view) {
							holder.itemProgress.setProgress(0);
							holder.itemProgress.setVisibility(View.VISIBLE);
						}
					}, new ImageLoadingProgressListener() {
						@Override
						public void onProgressUpdate(String imageUri, View view, int current, int total) {
							// Float division avoids integer truncation; e.g. 2 of 3 gives
							// round(66.67) = 67, where integer division would give 66.
							holder.itemProgress.setProgress(Math.round(100.0f * current / total));
						}
					});
			return view;
		}
	}
}
