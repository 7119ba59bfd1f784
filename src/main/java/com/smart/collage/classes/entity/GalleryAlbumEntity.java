package com.smart.collage.classes.entity;

/**
 * One album of the media store: its bucket, its display name, how many images it holds and the
 * file path of the image shown as its cover.
 */
public class GalleryAlbumEntity {
	public int bucket_id;
	public String bucket_name;
	public int count;
	public String image_path;
}
