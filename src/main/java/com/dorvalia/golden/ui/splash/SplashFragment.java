package com.dorvalia.golden.ui.splash;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvalia.golden.ui.drawer.HeaderLayout;
import com.dorvalia.golden.ui.home.HomeFragment;
import com.dorvalia.golden.ui.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import org.a.a.l;
import org.jetbrains.anko.AnkoContext;

/**
 * First screen on every start after the first: the app's icon, name and version, then the camera
 * screen.
 */
public final class SplashFragment extends Fragment {
    public static final Factory factory = new Factory();
    /**
     * 1500 ms; tests wait two seconds to get past it.
     */
    private static final long SPLASH_DURATION = 1500L;

    /**
     * Made with no looper argument, so it posts to the thread that creates the fragment, the main
     * one for fragments.
     */
    private final Handler handler = new Handler();
    private final Runnable showHome = new Runnable() {
        @Override
        public void run() {
            FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity) {
                // Mask 6 marks the second and third arguments as left out, so their defaults apply
                // and the null and false passed here are ignored.
                MainActivity.replaceFragment$default((MainActivity) activity, HomeFragment.Companion.createInstance(), null, false, 6, null);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // The drawer's header already shows icon, name and version on the primary colour.
        View view = new HeaderLayout().createView(AnkoContext.Companion.a(inflater.getContext(), container, false));
        view.setLayoutParams(new ViewGroup.LayoutParams(l.a(), l.a()));
        return view;
    }

    /**
     * The countdown runs only while the screen is shown, so the switch never commits after the
     * activity has saved its state.
     */
    @Override
    public void onResume() {
        super.onResume();
        handler.postDelayed(showHome, SPLASH_DURATION);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing cancels the switch; the next resume waits the full 1500 ms again.
        handler.removeCallbacks(showHome);
    }

    public static final class Factory {
        private Factory() {
        }

        public final SplashFragment create() {
            return new SplashFragment();
        }
    }
}
