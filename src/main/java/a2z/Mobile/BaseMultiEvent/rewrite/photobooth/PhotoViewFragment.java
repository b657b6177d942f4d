/*
 * Shows the photo at the URL that newInstance stores as the "url" argument, in a zoomable
 * PhotoView loaded by Picasso. The views are bound with ButterKnife in onCreateView and unbound in
 * onDestroyView, and the load callbacks must cope with that.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.photobooth;

import a2z.Mobile.Event4706.R;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * One zoomable photo of PhotosActivity; the spinner shows until the photo has loaded.
 */
public class PhotoViewFragment extends Fragment {

    @BindView(R.id.photo_view) PhotoView photoView;
    @BindView(R.id.photo_loading) ProgressBar photoLoading;

    private Unbinder unbinder;

    /**
     * The URL travels in the arguments Bundle, so it survives when the system recreates the
     * fragment.
     */
    static PhotoViewFragment newInstance(String url) {
        PhotoViewFragment fragment = new PhotoViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_view, container, false);
        unbinder = ButterKnife.bind(this, view);
        Picasso.with(getContext()).load(getArguments().getString("url")).into(photoView, new Callback() {
            @Override
            public void onSuccess() {
                // unbind clears the bound fields, so a load that finishes after onDestroyView
                // finds null and does nothing.
                if (photoLoading != null) {
                    photoLoading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError() {
                // A failed load also hides the spinner and shows no error.
                if (photoLoading != null) {
                    photoLoading.setVisibility(View.GONE);
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
