/*
 * Pairs a list of integer indexes with a list of string paths. The constructor and setters store
 * the caller's lists, not copies, so later changes made through either reference are shared.
 */
package com.smart.collage;

import java.util.ArrayList;
import java.util.List;

public class ObjectArray {
	List<Integer> indexHolderImageBottom = new ArrayList<Integer>();
	List<String> pathImageCaptureCamera =  new ArrayList<String>();
	/**
	 * The lists passed here replace the empty lists created by the field initializers.
	 */
	public ObjectArray(List<Integer> indexHolderImageBottom, List<String> pathImageCaptureCamera) {
		super();
		this.indexHolderImageBottom = indexHolderImageBottom;
		this.pathImageCaptureCamera = pathImageCaptureCamera;
	}
	public List<String> getPathImageCaptureCamera() {
		return pathImageCaptureCamera;
	}
	public void setPathImageCaptureCamera(List<String> pathImageCaptureCamera) {
		this.pathImageCaptureCamera = pathImageCaptureCamera;
	}
	public List<Integer> getIndexHolderImageBottom() {
		return indexHolderImageBottom;
	}
	public void setIndexHolderImageBottom(List<Integer> indexHolderImageBottom) {
		this.indexHolderImageBottom = indexHolderImageBottom;
	}
	
	
}
