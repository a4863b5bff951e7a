/*
 * Finds the ten views of the detail page layout once and keeps them in fields, so callers need no
 * findViewById. inflate builds the layout with no parent and hands it to bind. bind looks each id
 * up in turn and either returns a binding holding all of the views or throws, naming the first id
 * not found.
 */
package com.example.cartoon360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cartoon360.R;

/**
 * View binding for activity_cartoon_detail.xml, written by hand in the form the view binding
 * generator gives: one field per view id.
 */
public final class ActivityCartoonDetailBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final TextView backButton;

    @NonNull
    public final TextView catalogButton;

    @NonNull
    public final LinearLayout navLayout;

    @NonNull
    public final TextView nextButton;

    @NonNull
    public final TextView prevButton;

    @NonNull
    public final ImageView progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleView;

    /**
     * Private, so every instance comes from bind, which has checked that each view is present.
     */
    private ActivityCartoonDetailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
            @NonNull TextView backButton, @NonNull TextView catalogButton, @NonNull LinearLayout navLayout,
            @NonNull TextView nextButton, @NonNull TextView prevButton, @NonNull ImageView progressBar,
            @NonNull RecyclerView recyclerView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.backButton = backButton;
        this.catalogButton = catalogButton;
        this.navLayout = navLayout;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    /**
     * The top LinearLayout of the layout, the view to hand to setContentView.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCartoonDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's layout parameters from the XML are
        // not applied until it is added to a parent.
        View root = inflater.inflate(R.layout.activity_cartoon_detail, null, false);
        return bind(root);
    }

    @NonNull
    public static ActivityCartoonDetailBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump straight to the error code below; only a
        // full set of views reaches the return.
        missingId: {
            // id is set before each lookup, so on a break it still holds the id that was not
            // found.
            id = R.id.ad_container;
            FrameLayout adContainer = rootView.findViewById(id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.back_button;
            TextView backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.catalog_button;
            TextView catalogButton = rootView.findViewById(id);
            if (catalogButton == null) {
                break missingId;
            }

            id = R.id.nav_layout;
            LinearLayout navLayout = rootView.findViewById(id);
            if (navLayout == null) {
                break missingId;
            }

            id = R.id.next_button;
            TextView nextButton = rootView.findViewById(id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.prev_button;
            TextView prevButton = rootView.findViewById(id);
            if (prevButton == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ImageView progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title_view;
            TextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            // rootView must be a LinearLayout; any other root type throws ClassCastException here.
            return new ActivityCartoonDetailBinding((LinearLayout) rootView, adContainer, backButton, catalogButton,
                    navLayout, nextButton, prevButton, progressBar, recyclerView, titleView);
        }
        // getResourceName turns the id into its full resource name, such as
        // package:id/back_button, so the message tells which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
