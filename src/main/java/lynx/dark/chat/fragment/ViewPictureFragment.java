/*
 * Shows a picture full screen. The title and image URL come from the arguments that
 * ViewPictureBuilder fills. The title is set at once, and the image is loaded through the shared
 * cache manager and set when it arrives.
 */
package lynx.dark.chat.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.kik.cache.CacheManager;

import lynx.dark.R;
import lynx.dark.chat.KikApplication;
import lynx.dark.chat.activity.LaunchBundle;

/**
 * Shows one picture full screen under its title.
 */
public class ViewPictureFragment extends KikScopedDialogFragment {
    public static final String EXTRA_TITLE = "ViewPictureFragment.EXTRA_TITLE";
    public static final String EXTRA_IMAGE_URL = "ViewPictureFragment.EXTRA_IMAGE_URL";

    public static class ViewPictureBuilder extends LaunchBundle {
        public ViewPictureBuilder() {
            super(ViewPictureFragment.class);
        }

        public ViewPictureBuilder setTitle(String title) {
            args.putString(EXTRA_TITLE, title);
            return this;
        }

        public ViewPictureBuilder setImageUrl(String url) {
            args.putString(EXTRA_IMAGE_URL, url);
            return this;
        }

        /**
         * Returns the same builder unchanged, ending a chain of setters.
         */
        public ViewPictureBuilder done() {
            return this;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.code_picture, container, false);
        ((TextView) view.findViewById(R.id.picture_title)).setText(getArguments().getString(EXTRA_TITLE));
        ImageView image = (ImageView) view.findViewById(R.id.picture_image);
        // The load is asynchronous; the bitmap is set only in onResponse. On error nothing is set,
        // so only the title shows.
        KikApplication.get().cacheManager.loadImage(getActivity(), Uri.parse(getArguments().getString(EXTRA_IMAGE_URL)), new CacheManager.Callback() {
            @Override
            public void onResponse(CacheManager.Entry entry, boolean cached) {
                image.setImageBitmap(entry.getBitmap());
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        return view;
    }
}
