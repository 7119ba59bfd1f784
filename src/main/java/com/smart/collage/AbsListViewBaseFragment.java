package com.smart.collage;

import android.support.v4.app.Fragment;
import android.widget.AbsListView;

/**
 * Base for the fragments that show their items in a list or grid view.
 */
public abstract class AbsListViewBaseFragment extends Fragment {
	protected AbsListView listView;
}
