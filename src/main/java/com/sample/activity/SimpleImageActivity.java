/*
 * Lists the files of the save directory in path order and shows each in a grid cell. The Universal
 * Image Loader fills the cell from the file's Uri with MainActivity.options.
 */
package com.sample.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bravonex.photocollage.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.smart.collage.MainActivity;

import java.io.File;
import java.util.Arrays;

/**
 * The saved-collages screen: a grid of the image files in MainActivity.IMAGE_SAVE_PATH.
 */
public class SimpleImageActivity extends Activity {
	File[] images;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simple_image);
		// listFiles gives null when the path is not a readable directory; the empty array keeps
		// the grid's count at zero instead of failing.
		images = new File(MainActivity.IMAGE_SAVE_PATH).listFiles();
		if (images == null)
			images = new File[0];
		// File compares by its path name, so the grid runs in file-name order.
		Arrays.sort(images);
		((GridView) findViewById(R.id.grid)).setAdapter(new BaseAdapter() {
			public int getCount() {
				return images.length;
			}

			public Object getItem(int position) {
				return images[position];
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled cell is reused as it is; only a new cell is inflated from
				// item_gallery.
				View view = convertView != null ? convertView
						: LayoutInflater.from(SimpleImageActivity.this).inflate(R.layout.item_gallery, parent, false);
				// The adapter position also serves as the item id, and the image is loaded off the
				// main thread by the loader.
				ImageLoader.getInstance().displayImage(Uri.fromFile(images[position]).toString(),
						(ImageView) view.findViewById(R.id.itemImage), MainActivity.options);
				return view;
			}
		});
	}
}
