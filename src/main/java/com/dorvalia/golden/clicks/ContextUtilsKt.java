package com.dorvalia.golden.clicks;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import c.d.a.a_2;
import c.d.a.b_2;
import c.d.b.k;
import c.d.b.l;
import c.p;

import com.dorvalia.golden.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.a.a.d_2;
import org.a.a.f_2;

/**
 * Context helpers for screen size, fragment animation and two alert dialogs.
 */
public final class ContextUtilsKt {

    /**
     * Configures a one-button message dialog; the user cannot dismiss it without pressing OK.
     */
    static final class MessageBuilder extends l implements b_2 {
        private final String message;
        private final a_2<p> onYesClicked;

        /**
         * Adapts the dialog's click callback to the no-argument action, ignoring the dialog
         * itself.
         */
        static final class OkListener extends l implements b_2 {
            private final a_2<p> onYesClicked;

            OkListener(a_2<p> onYesClicked) {
                super(1);
                this.onYesClicked = onYesClicked;
            }

            @Override
            public Object a(Object obj) {
                onClick((DialogInterface) obj);
                return p.a;
            }

            public final void onClick(DialogInterface dialogInterface) {
                k.b(dialogInterface, "it");
                this.onYesClicked.a();
            }
        }

        MessageBuilder(String message, a_2<p> onYesClicked) {
            super(1);
            this.message = message;
            this.onYesClicked = onYesClicked;
        }

        @Override
        public Object a(Object obj) {
            configure((d_2<? extends DialogInterface>) (d_2) obj);
            return p.a;
        }

        public final void configure(d_2<? extends DialogInterface> builder) {
            k.b(builder, "$receiver");
            builder.a((CharSequence) this.message);
            // Non-cancelable, so back or an outside tap never closes it and OK is the only way
            // out.
            builder.a(false);
            builder.a(R.string.ok, (b_2) new OkListener(this.onYesClicked));
        }
    }

    /**
     * Configures a two-button dialog offering Cancel and Settings, each running its own action.
     */
    static final class ConfirmBuilder extends l implements b_2 {
        private final Context context;
        private final String msg;
        private final a_2<p> onCancelClicked;
        private final a_2<p> onSettingClicked;

        /**
         * Runs the cancel action when the negative button is pressed.
         */
        static final class CancelListener extends l implements b_2 {
            private final a_2<p> onCancelClicked;

            CancelListener(a_2<p> onCancelClicked) {
                super(1);
                this.onCancelClicked = onCancelClicked;
            }

            @Override
            public Object a(Object obj) {
                onClick((DialogInterface) obj);
                return p.a;
            }

            public final void onClick(DialogInterface dialogInterface) {
                k.b(dialogInterface, "it");
                this.onCancelClicked.a();
            }
        }

        /**
         * Runs the settings action when the positive button is pressed.
         */
        static final class SettingsListener extends l implements b_2 {
            private final a_2<p> onSettingClicked;

            SettingsListener(a_2<p> onSettingClicked) {
                super(1);
                this.onSettingClicked = onSettingClicked;
            }

            @Override
            public Object a(Object obj) {
                onClick((DialogInterface) obj);
                return p.a;
            }

            public final void onClick(DialogInterface dialogInterface) {
                k.b(dialogInterface, "it");
                this.onSettingClicked.a();
            }
        }

        ConfirmBuilder(Context context, String msg, a_2<p> onCancelClicked, a_2<p> onSettingClicked) {
            super(1);
            this.context = context;
            this.msg = msg;
            this.onCancelClicked = onCancelClicked;
            this.onSettingClicked = onSettingClicked;
        }

        @Override
        public Object a(Object obj) {
            configure((d_2<? extends DialogInterface>) (d_2) obj);
            return p.a;
        }

        public final void configure(d_2<? extends DialogInterface> builder) {
            k.b(builder, "$receiver");
            builder.a((CharSequence) this.msg);
            // Non-cancelable, so exactly one of the two callbacks runs once the dialog closes by a
            // button.
            builder.a(false);
            String string = this.context.getString(R.string.alertDialogCancel);
            k.a(string, "getString(R.string.alertDialogCancel)");
            // Cancel goes on the negative button and Settings on the positive one; swapping these
            // calls swaps the button placement.
            builder.b(string, (b_2) new CancelListener(this.onCancelClicked));
            String string2 = this.context.getString(R.string.alertDialogSettings);
            k.a(string2, "getString(R.string.alertDialogSettings)");
            builder.a(string2, (b_2) new SettingsListener(this.onSettingClicked));
        }
    }

    /**
     * Returns 0 when no window manager or display is available, since the metrics stay at their
     * defaults.
     */
    public static final int getScreenHeight(Context context) {
        k.b(context, "$receiver");
        Object systemService = context.getSystemService("window");
        if (!(systemService instanceof WindowManager)) {
            systemService = null;
        }
        WindowManager windowManager = (WindowManager) systemService;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (windowManager != null) {
            Display defaultDisplay = windowManager.getDefaultDisplay();
            if (defaultDisplay != null) {
                defaultDisplay.getMetrics(displayMetrics);
            }
        }
        return displayMetrics.heightPixels;
    }

    /**
     * Same fallback as the height: 0 when no window manager or display is available.
     */
    public static final int getScreenWidth(Context context) {
        k.b(context, "$receiver");
        Object systemService = context.getSystemService("window");
        if (!(systemService instanceof WindowManager)) {
            systemService = null;
        }
        WindowManager windowManager = (WindowManager) systemService;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (windowManager != null) {
            Display defaultDisplay = windowManager.getDefaultDisplay();
            if (defaultDisplay != null) {
                defaultDisplay.getMetrics(displayMetrics);
            }
        }
        return displayMetrics.widthPixels;
    }

    public static final void setSlideAnimation(FragmentTransaction fragmentTransaction) {
        k.b(fragmentTransaction, "$receiver");
        // Zero means no animation for those two transitions; only entering and popping out slide.
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, 0, 0, R.anim.slide_out_right);
    }

    public static final void showConfirmDialog(Context context, String msg, Function0<Unit> onCancelClicked, Function0<Unit> onSettingClicked) {
        k.b(context, "$receiver");
        k.b(msg, "msg");
        k.b(onCancelClicked, "onCancelClicked");
        k.b(onSettingClicked, "onSettingClicked");
        // The dialog is shown immediately; the caller's context must be able to host a window.
        f_2.a(context, (b_2) new ConfirmBuilder(context, msg, (a_2) onCancelClicked::invoke, (a_2) onSettingClicked::invoke)).a();
    }

    /**
     * The null check reports this parameter as "mesg", not "message".
     */
    public static final void showMessage(Context context, String message, Function0<Unit> onYesClicked) {
        k.b(context, "$receiver");
        k.b(message, "mesg");
        k.b(onYesClicked, "onYesClicked");
        f_2.a(context, (b_2) new MessageBuilder(message, (a_2) onYesClicked::invoke)).a();
    }
}
