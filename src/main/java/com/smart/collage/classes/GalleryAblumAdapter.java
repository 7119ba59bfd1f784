/*
 * Feeds a list of photo albums to an AdapterView, one row per album. Each row shows the bucket
 * name with its image count and a thumbnail loaded from a local file path through Universal Image
 * Loader. Rows are recycled through a ViewHolder kept in the view's tag. The list may be null, in
 * which case getCount reports no rows.
 */
package com.smart.collage.classes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravonex.photocollage.R;
import com.smart.collage.MainActivity;
import com.smart.collage.classes.entity.GalleryAlbumEntity;

import java.util.List;

public class GalleryAblumAdapter extends BaseAdapter {

	private List<GalleryAlbumEntity> galleryAlbumList;
	private Context mContext;

	/**
	 * Leaves the list null until setGalleryAlbumList is called.
	 */
	public GalleryAblumAdapter(Context mContext) {
		this.mContext = mContext;
	}

	public GalleryAblumAdapter(Context context, List<GalleryAlbumEntity> galleryAlbumList) {
		this.mContext = context;
		this.galleryAlbumList = galleryAlbumList;
	}

	@Override
	public int getCount() {
		if (galleryAlbumList != null && !galleryAlbumList.isEmpty()) {
			return galleryAlbumList.size();
		} else {
			return 0;
		}
	}

	public List<GalleryAlbumEntity> getGalleryAlbumList() {
		return galleryAlbumList;
	}

	@Override
	public GalleryAlbumEntity getItem(int position) {
		GalleryAlbumEntity item = null;
		try {
			item = galleryAlbumList.get(position);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return item;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gallery_album, null);
			viewHolder = new ViewHolder();
			viewHolder.mItemImageView = (ImageView) convertView.findViewById(R.id.item_image_view);
			viewHolder.mItemTitle = (TextView) convertView.findViewById(R.id.item_title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		GalleryAlbumEntity galleryAlbumEntity = galleryAlbumList.get(position);
		// The title reads as the name followed by the count in parentheses, e.g. Camera(42).
		viewHolder.mItemTitle.setText(galleryAlbumEntity.bucket_name + "(" + galleryAlbumEntity.count + ")");
		// Clearing the image keeps a recycled row from showing another album's thumbnail.
		if(galleryAlbumEntity.image_path == null) {
			viewHolder.mItemImageView.setImageDrawable(null);
		} else {
			ImageLoader.getInstance().displayImage(Uri.parse("file://" + galleryAlbumEntity.image_path).toString(), viewHolder.mItemImageView, MainActivity.options);
		}
		return convertView;
	}

	/**
	 * Does not notify observers; notifyDataSetChanged must follow for the list view to refresh.
	 */
	public void setGalleryAlbumList(List<GalleryAlbumEntity> galleryAlbumList) {
		this.galleryAlbumList = galleryAlbumList;
	}

	static class ViewHolder {
		ImageView mItemImageView;
		TextView mItemTitle;
	}

}
