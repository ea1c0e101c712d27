/*
 * Page state lives in the argument bundle, so it survives recreation. The ImageLoader is kept only
 * in a field and fetched again when the system recreates the fragment without it. onCreateView
 * tags the photo view with its asset path, then either sets a cached drawable and clears the tag,
 * or leaves the tag for the callback. setCaptionVisible records the choice in the arguments before
 * touching the panel, so a page whose view is gone comes back in the right state.
 */
package com.mivorio.dev714841.app763548;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of the photo screen: the photo, and its title and caption on a sliding panel.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ARG_PATH = "path";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTION_VISIBLE = "captionVisible";

    private ImageLoader store;
    private SlidingPanel captionPanel;

    public static PhotoViewerFragment newInstance(String path, String title, String caption, boolean captionVisible, ImageLoader store) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTION_VISIBLE, captionVisible);
        fragment.setArguments(args);
        // ImageLoader is not Parcelable, so it travels in a field. After recreation the field is
        // null, and onCreateView fetches a loader.
        fragment.store = store;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (store == null) {
            // recreated by the system
            store = ImageLoader.getInstance(getActivity());
        }
        View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.photo);
        String path = args.getString(ARG_PATH);
        // The tag marks the view as waiting for this path; it is cleared below when the cache
        // answers at once.
        photoView.setTag(path);
        // Returns the cached drawable now, or null and a later callback on the main thread.
        BitmapDrawable bitmap = store.getBitmapDrawable(path, new PhotoViewBitmapCallback(photoView, path));
        if (bitmap != null) {
            photoView.setImageDrawable(bitmap);
            photoView.setTag(null);
        }
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(ARG_CAPTION));
        captionPanel = (SlidingPanel) view.findViewById(R.id.caption_panel);
        captionPanel.setBackgroundDrawable(GradientDrawables.getGradientDrawable());
        // Applied without animation, so a recreated page shows its caption state at once.
        captionPanel.setPanelVisible(args.getBoolean(ARG_CAPTION_VISIBLE), false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so that setCaptionVisible, which can be called while the page has no view, skips
        // the detached panel.
        captionPanel = null;
    }

    public void setCaptionVisible(boolean show, boolean animate) {
        // Needs arguments, as newInstance sets them; writing the flag here lets the next
        // onCreateView restore it.
        getArguments().putBoolean(ARG_CAPTION_VISIBLE, show);
        if (captionPanel != null) {
            captionPanel.setPanelVisible(show, animate);
        }
    }
}
