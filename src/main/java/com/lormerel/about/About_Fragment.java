/*
 * Shows the about screen by inflating one fixed layout; it holds no state.
 */
package com.lormerel.about;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lormerel.avc.R;

/** 关于页 */
public class About_Fragment extends Fragment {
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        // false keeps the inflater from attaching the view, because the fragment system adds it to
        // the container itself.
        return inflater.inflate(R.layout.fragment_about, container, false);
    }
}
