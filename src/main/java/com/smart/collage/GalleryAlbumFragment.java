/*
 * Lists the device's photo albums and opens the image grid of the tapped album. The adapter is
 * created empty in onCreate and refilled in every onResume, so the list reloads each time the
 * fragment comes back to the front, including after the grid is popped off the back stack. A tap
 * replaces the fragment container with a GalleryFragment for that album, adds it to the back stack
 * and records it in WorkSpace.currentView. isFromEditor is passed along and also hides the bottom
 * placeholder.
 */
package com.smart.collage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bravonex.common.util.ImageTool;
import com.bravonex.photocollage.R;
import com.smart.collage.classes.GalleryAblumAdapter;

public class GalleryAlbumFragment extends Fragment implements View.OnClickListener {
	public static GalleryAlbumFragment instance;
	ListView listView = null;
	GalleryAblumAdapter adapter = null;
	private boolean isFromEditor = false;

	/**
	 * When the framework recreates the fragment through this constructor, isFromEditor keeps its
	 * default false, since newInstance sets it only as a field.
	 */
	public GalleryAlbumFragment() {

	}

	public static final GalleryAlbumFragment newInstance(boolean isFromEditor) {
		GalleryAlbumFragment fragment = new GalleryAlbumFragment();
		fragment.isFromEditor = isFromEditor;
		return fragment;
	}

	public boolean isFromEditor() {
		return isFromEditor;
	}

	@Override
	public void onClick(View v) {
		// With only a default case, any clicked view, here just the top back button, goes back.
		switch (v.getId()) {
		default:
			MainActivity.instance.onBackPressed();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new GalleryAblumAdapter(getActivity(), null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_gallery_album, container, false);
		listView = (ListView) v.findViewById(R.id.gallery_album_list_view);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				GalleryFragment fragment = GalleryFragment.newInstance(isFromEditor, adapter.getItem(position).bucket_id,
						adapter.getItem(position).bucket_name);
				MainActivity.instance.getSupportFragmentManager().beginTransaction()
						.replace(R.id.fragment_continer, fragment).addToBackStack(null).commit();
				WorkSpace.currentView = fragment;
				// Runs the committed replace at once instead of later on the main loop.
				MainActivity.instance.getSupportFragmentManager().executePendingTransactions();
			}
		});
		v.findViewById(R.id.imageButtonGalleryAlbumTopBack).setOnClickListener(this);
		if (isFromEditor) {
			v.findViewById(R.id.gallery_bottom_placeholder).setVisibility(View.GONE);
		} else {
			v.findViewById(R.id.gallery_bottom_placeholder).setVisibility(View.VISIBLE);
		}
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		adapter.setGalleryAlbumList(ImageTool.getInstance().getAlbumList(getActivity()));
		adapter.notifyDataSetChanged();
	}
}
