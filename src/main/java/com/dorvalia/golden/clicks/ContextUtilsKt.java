/*
 * Context and fragment helpers: screen size in pixels from the window service, a slide transition
 * for fragment transactions, and two prompts. Each prompt is built by handing f_2.a a configuring
 * lambda, then calling a() on what it returns. Each configuring lambda writes the text, passes
 * false, and attaches listeners whose only job is to invoke the caller's Function0 when clicked
 * with a DialogInterface. The Lambda subclasses keep their captured values in final fields, and
 * their untyped invoke casts the argument before delegating to a typed method.
 */
package com.dorvalia.golden.clicks;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.dorvalia.golden.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.a.a.d_2;
import org.a.a.f_2;

public final class ContextUtilsKt {

    /**
     * Lambda of arity one that fills a d_2 with the message and a single R.string.ok entry wired
     * to onYesClicked.
     */
    static final class MessageBuilder extends Lambda implements Function1 {
        private final String message;
        private final Function0<Unit> onYesClicked;

        /**
         * Bridges a click to the caller; the DialogInterface argument is checked for null and
         * otherwise ignored.
         */
        static final class OkListener extends Lambda implements Function1 {
            private final Function0<Unit> onYesClicked;

            OkListener(Function0<Unit> onYesClicked) {
                super(1);
                this.onYesClicked = onYesClicked;
            }

            @Override
            public Object invoke(Object obj) {
                // An argument that is not a DialogInterface fails here with ClassCastException;
                // the result is always Unit.
                onClick((DialogInterface) obj);
                return Unit.INSTANCE;
            }

            public final void onClick(DialogInterface dialogInterface) {
                Intrinsics.checkParameterIsNotNull(dialogInterface, "it");
                this.onYesClicked.invoke();
            }
        }

        MessageBuilder(String message, Function0<Unit> onYesClicked) {
            super(1);
            this.message = message;
            this.onYesClicked = onYesClicked;
        }

        @Override
        public Object invoke(Object obj) {
            configure((d_2<? extends DialogInterface>) (d_2) obj);
            return Unit.INSTANCE;
        }

        public final void configure(d_2<? extends DialogInterface> builder) {
            Intrinsics.checkParameterIsNotNull(builder, "$receiver");
            builder.a((CharSequence) this.message);
            // ConfirmBuilder passes the same false at the same point, so both prompts share this
            // setting.
            builder.a(false);
            builder.a(R.string.ok, new OkListener(this.onYesClicked));
        }
    }

    /**
     * Two-choice variant that needs the Context only to resolve the cancel and settings labels, so
     * the labels come from that Context's resources when configure runs, not when the lambda is
     * built.
     */
    static final class ConfirmBuilder extends Lambda implements Function1 {
        private final Context context;
        private final String msg;
        private final Function0<Unit> onCancelClicked;
        private final Function0<Unit> onSettingClicked;

        /**
         * Wraps onCancelClicked for the cancel label passed to b.
         */
        static final class CancelListener extends Lambda implements Function1 {
            private final Function0<Unit> onCancelClicked;

            CancelListener(Function0<Unit> onCancelClicked) {
                super(1);
                this.onCancelClicked = onCancelClicked;
            }

            @Override
            public Object invoke(Object obj) {
                onClick((DialogInterface) obj);
                return Unit.INSTANCE;
            }

            public final void onClick(DialogInterface dialogInterface) {
                Intrinsics.checkParameterIsNotNull(dialogInterface, "it");
                this.onCancelClicked.invoke();
            }
        }

        /**
         * Wraps onSettingClicked for the settings label passed to a.
         */
        static final class SettingsListener extends Lambda implements Function1 {
            private final Function0<Unit> onSettingClicked;

            SettingsListener(Function0<Unit> onSettingClicked) {
                super(1);
                this.onSettingClicked = onSettingClicked;
            }

            @Override
            public Object invoke(Object obj) {
                onClick((DialogInterface) obj);
                return Unit.INSTANCE;
            }

            public final void onClick(DialogInterface dialogInterface) {
                Intrinsics.checkParameterIsNotNull(dialogInterface, "it");
                this.onSettingClicked.invoke();
            }
        }

        ConfirmBuilder(Context context, String msg, Function0<Unit> onCancelClicked, Function0<Unit> onSettingClicked) {
            super(1);
            this.context = context;
            this.msg = msg;
            this.onCancelClicked = onCancelClicked;
            this.onSettingClicked = onSettingClicked;
        }

        @Override
        public Object invoke(Object obj) {
            configure((d_2<? extends DialogInterface>) (d_2) obj);
            return Unit.INSTANCE;
        }

        public final void configure(d_2<? extends DialogInterface> builder) {
            Intrinsics.checkParameterIsNotNull(builder, "$receiver");
            builder.a((CharSequence) this.msg);
            builder.a(false);
            // getString resolves the label here, so a missing resource fails during configure
            // rather than at construction.
            String string = this.context.getString(R.string.alertDialogCancel);
            Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.alertDialogCancel)");
            // Each label is passed together with its own listener: cancel through b and settings
            // through a. Moving one call without its listener would attach a callback to the wrong
            // label.
            builder.b(string, new CancelListener(this.onCancelClicked));
            String string2 = this.context.getString(R.string.alertDialogSettings);
            Intrinsics.checkExpressionValueIsNotNull(string2, "getString(R.string.alertDialogSettings)");
            builder.a(string2, new SettingsListener(this.onSettingClicked));
        }
    }

    /**
     * Returns the default display's height in pixels, or 0 when the window service or the display
     * is unavailable.
     */
    public static final int getScreenHeight(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "$receiver");
        // The result is type-checked rather than cast directly, so an unexpected service object
        // leads to the zero fallback instead of a ClassCastException.
        Object systemService = context.getSystemService("window");
        if (!(systemService instanceof WindowManager)) {
            systemService = null;
        }
        WindowManager windowManager = (WindowManager) systemService;
        // A fresh DisplayMetrics keeps its zero fields unless getMetrics fills it, which is what
        // makes 0 the fallback.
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
     * Same lookup and zero fallback as getScreenHeight, but returns widthPixels.
     */
    public static final int getScreenWidth(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "$receiver");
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
        Intrinsics.checkParameterIsNotNull(fragmentTransaction, "$receiver");
        // The slots are enter, exit, popEnter and popExit. The entering fragment slides in from
        // the right, and on a pop the leaving one slides out to the right; 0 means no animation in
        // the other two slots.
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, 0, 0, R.anim.slide_out_right);
    }

    /**
     * All four arguments are checked for null before anything is built; each callback runs only
     * when its own choice is clicked.
     */
    public static final void showConfirmDialog(Context context, String msg, Function0<Unit> onCancelClicked, Function0<Unit> onSettingClicked) {
        Intrinsics.checkParameterIsNotNull(context, "$receiver");
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        Intrinsics.checkParameterIsNotNull(onCancelClicked, "onCancelClicked");
        Intrinsics.checkParameterIsNotNull(onSettingClicked, "onSettingClicked");
        // The Context is passed twice: to f_2.a, and into ConfirmBuilder, which needs it for its
        // labels.
        f_2.a(context, new ConfirmBuilder(context, msg, onCancelClicked, onSettingClicked)).a();
    }

    /**
     * Single-choice counterpart of showConfirmDialog. No Context is captured, because its only
     * label is a resource id passed straight to the builder.
     */
    public static final void showMessage(Context context, String message, Function0<Unit> onYesClicked) {
        Intrinsics.checkParameterIsNotNull(context, "$receiver");
        Intrinsics.checkParameterIsNotNull(message, "mesg");
        Intrinsics.checkParameterIsNotNull(onYesClicked, "onYesClicked");
        f_2.a(context, new MessageBuilder(message, onYesClicked)).a();
    }
}
